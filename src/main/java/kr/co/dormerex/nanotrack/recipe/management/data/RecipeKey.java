/*
 * Two-part key naming a recipe by name-space name and recipe name. It has only the implicit
 * no-argument constructor, so both parts stay null until their setters are called.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class RecipeKey extends FieldAccessor implements KeyInfo {
    private String recipeNameSpaceName;
    private String recipeName;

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

}
