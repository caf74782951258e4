/*
 * Mutable data record for one recipe, identified by its RecipeKey through DataInfo and built on
 * UdfAccessor. Plain getters and setters expose each field without validation, so any value,
 * including null for the strings, is stored exactly as given.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class Recipe extends UdfAccessor implements DataInfo<RecipeKey> {
    private RecipeKey key;
    private String description;
    private String recipeType;

    /**
     * Together these two strings name a recipe by name space and recipe name, the same two parts a
     * RecipeKey holds; nothing in this class checks that they match an existing recipe.
     */
    private String abstractRecipeNameSpaceName;
    private String abstractRecipeName;

    /**
     * A primitive double, so a Recipe whose run time was never set reports 0.0 rather than null.
     */
    private double estimatedRunTime;

    public RecipeKey getKey() {
        return key;
    }

    public void setKey(RecipeKey key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecipeType() {
        return recipeType;
    }

    public void setRecipeType(String recipeType) {
        this.recipeType = recipeType;
    }

    public String getAbstractRecipeNameSpaceName() {
        return abstractRecipeNameSpaceName;
    }

    public void setAbstractRecipeNameSpaceName(String abstractRecipeNameSpaceName) {
        this.abstractRecipeNameSpaceName = abstractRecipeNameSpaceName;
    }

    public String getAbstractRecipeName() {
        return abstractRecipeName;
    }

    public void setAbstractRecipeName(String abstractRecipeName) {
        this.abstractRecipeName = abstractRecipeName;
    }

    public double getEstimatedRunTime() {
        return estimatedRunTime;
    }

    public void setEstimatedRunTime(double estimatedRunTime) {
        this.estimatedRunTime = estimatedRunTime;
    }

}
