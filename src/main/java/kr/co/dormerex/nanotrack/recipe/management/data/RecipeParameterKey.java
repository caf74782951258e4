/*
 * Holds a three-part identity for a recipe parameter as a mutable bean that extends FieldAccessor
 * and implements KeyInfo. Only Java's default no-argument constructor exists, so each part starts
 * as null and is filled through its own setter.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A parameter of a recipe.
 */
public class RecipeParameterKey extends FieldAccessor implements KeyInfo
{
	/**
	 * The name space, the recipe name and the parameter name together form the key, and each part
	 * is stored independently.
	 */
	private String recipeNameSpaceName;
	private String recipeName;
	private String recipeParameterName;

	public String getRecipeNameSpaceName()
	{
		return recipeNameSpaceName;
	}

	public void setRecipeNameSpaceName(String recipeNameSpaceName)
	{
		this.recipeNameSpaceName = recipeNameSpaceName;
	}

	public String getRecipeName()
	{
		return recipeName;
	}

	public void setRecipeName(String recipeName)
	{
		this.recipeName = recipeName;
	}

	public String getRecipeParameterName()
	{
		return recipeParameterName;
	}

	public void setRecipeParameterName(String recipeParameterName)
	{
		this.recipeParameterName = recipeParameterName;
	}
}
