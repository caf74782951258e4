/*
 * Composite key for a recipe history entry: the recipe's name-space name and recipe name, the same
 * two parts RecipeKey holds, plus a timeKey string that tells entries of one recipe apart. The
 * no-argument constructor leaves every part null for setter-based filling. The three-argument
 * constructor sets all parts at once, in the order name space, recipe, time.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class RecipeHistoryKey extends FieldAccessor implements KeyInfo {
    private String recipeNameSpaceName;
    private String recipeName;
    private String timeKey;

    public RecipeHistoryKey() {
    }

    public RecipeHistoryKey(String recipeNameSpaceName, String recipeName, String timeKey) {
        this.recipeNameSpaceName = recipeNameSpaceName;
        this.recipeName = recipeName;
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

    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }

}
