/*
 * Four-part key for a recipe parameter history entry. The name-space name, recipe name and
 * parameter name locate the parameter, and timeKey tells its entries apart. It holds
 * RecipeHistoryKey's three parts with the parameter name placed before timeKey, but it is a
 * separate class rather than a subclass, so neither key type can stand in for the other.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class RecipeParameterHistoryKey extends FieldAccessor implements KeyInfo {
    private String recipeNameSpaceName;
    private String recipeName;
    private String recipeParameterName;
    private String timeKey;

    public RecipeParameterHistoryKey() {
    }

    /**
     * Arguments follow the field order. All four are Strings, so swapping two of them still
     * compiles and silently builds a different key.
     */
    public RecipeParameterHistoryKey(String recipeNameSpaceName, String recipeName, String recipeParameterName, String timeKey) {
        this.recipeNameSpaceName = recipeNameSpaceName;
        this.recipeName = recipeName;
        this.recipeParameterName = recipeParameterName;
        this.timeKey = timeKey;
    }

    public String getRecipeNameSpaceName() {
        return recipeNameSpaceName;
    }

    public void setRecipeNameSpaceName(String recipeNameSpaceName) {
        this.recipeNameSpaceName = recipeNameSpaceName;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getRecipeParameterName() {
        return recipeParameterName;
    }

    public void setRecipeParameterName(String recipeParameterName) {
        this.recipeParameterName = recipeParameterName;
    }

    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }

}
