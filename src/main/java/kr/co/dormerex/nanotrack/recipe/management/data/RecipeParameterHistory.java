/*
 * Holds one recipe parameter history row as a mutable bean, with its identity in a
 * RecipeParameterHistoryKey reached through getKey and setKey. The remaining fields record the
 * event name, time, user and comment, and each is read and written on its own.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One create or change of a recipe parameter.
 */
public class RecipeParameterHistory extends UdfAccessor implements DataInfo<RecipeParameterHistoryKey>
{
	/**
	 * The key carries the row's identity; replacing it with setKey changes which row this object
	 * stands for.
	 */
	private RecipeParameterHistoryKey key;
	/**
	 * Starts as null, and nothing in this class stamps it.
	 */
	private Timestamp eventTime;
	private String eventName;
	private String eventUser;
	private String eventComment;

	@Override
	public RecipeParameterHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(RecipeParameterHistoryKey key)
	{
		this.key = key;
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
