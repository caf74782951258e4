/*
 * Key for a parameter definition, made of the owning name space's name and the parameter's name.
 * These are the same two values findRecipeParameterDefinition receives as a RecipeNameSpaceKey
 * plus a parameter name string.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class RecipeParameterDefinitionKey extends FieldAccessor implements KeyInfo {
    private String recipeNameSpaceName;
    private String recipeParameterName;

    public String getRecipeNameSpaceName() {
        return recipeNameSpaceName;
    }

    public void setRecipeNameSpaceName(String recipeNameSpaceName) {
        this.recipeNameSpaceName = recipeNameSpaceName;
    }

    public String getRecipeParameterName() {
        return recipeParameterName;
    }

    public void setRecipeParameterName(String recipeParameterName) {
        this.recipeParameterName = recipeParameterName;
    }

}
