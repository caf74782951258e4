/*
 * Single-part key for a recipe name space, holding only its name. RecipeKey,
 * RecipeParameterDefinitionKey and both history keys repeat this name as their first part.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class RecipeNameSpaceKey extends FieldAccessor implements KeyInfo {
    private String recipeNameSpaceName;

    public String getRecipeNameSpaceName() {
        return recipeNameSpaceName;
    }

    public void setRecipeNameSpaceName(String recipeNameSpaceName) {
        this.recipeNameSpaceName = recipeNameSpaceName;
    }

}
