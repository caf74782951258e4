/*
 * Holds one recipe history row as a mutable bean whose identity is a RecipeHistoryKey, bound
 * through DataInfo and reached through getKey and setKey. Its fields describe the recipe's content
 * plus the event that produced the row. Every accessor reads or writes its own field alone, with
 * no defaults beyond Java's (null for references, 0.0 for the double).
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One create or change of a recipe: the recipe as it was written.
 */
public class RecipeHistory extends UdfAccessor implements DataInfo<RecipeHistoryKey>
{
	/**
	 * The identity, whatever its parts, is held only in this key object; the class itself holds no
	 * recipe name.
	 */
	private RecipeHistoryKey key;
	private String description;
	private String recipeType;
	/**
	 * The abstract recipe is named by two strings, a name space and a name, that are stored
	 * independently.
	 */
	private String abstractRecipeNameSpaceName;
	private String abstractRecipeName;
	/**
	 * A double that defaults to 0.0, so a run time that was never set reads as zero.
	 */
	private double estimatedRunTime;
	/**
	 * The four event fields are independent; nothing here fills eventTime or eventUser
	 * automatically.
	 */
	private Timestamp eventTime;
	private String eventName;
	private String eventUser;
	private String eventComment;

	@Override
	public RecipeHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(RecipeHistoryKey key)
	{
		this.key = key;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getRecipeType()
	{
		return recipeType;
	}

	public void setRecipeType(String recipeType)
	{
		this.recipeType = recipeType;
	}

	public String getAbstractRecipeNameSpaceName()
	{
		return abstractRecipeNameSpaceName;
	}

	public void setAbstractRecipeNameSpaceName(String abstractRecipeNameSpaceName)
	{
		this.abstractRecipeNameSpaceName = abstractRecipeNameSpaceName;
	}

	public String getAbstractRecipeName()
	{
		return abstractRecipeName;
	}

	public void setAbstractRecipeName(String abstractRecipeName)
	{
		this.abstractRecipeName = abstractRecipeName;
	}

	public double getEstimatedRunTime()
	{
		return estimatedRunTime;
	}

	public void setEstimatedRunTime(double estimatedRunTime)
	{
		this.estimatedRunTime = estimatedRunTime;
	}

	public Timestamp getEventTime()
	{
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	public String getEventUser()
	{
		return eventUser;
	}

	public void setEventUser(String eventUser)
	{
		this.eventUser = eventUser;
	}

	public String getEventComment()
	{
		return eventComment;
	}

	public void setEventComment(String eventComment)
	{
		this.eventComment = eventComment;
	}
}
