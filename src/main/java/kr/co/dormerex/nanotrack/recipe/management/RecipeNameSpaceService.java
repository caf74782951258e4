/*
 * Contract for recipe name spaces and the parameter definitions attached to them, built on the
 * generic CommonService operations keyed by RecipeNameSpaceKey. Besides removing a name space, its
 * methods look up, list, add, set and remove parameter definitions, each addressed by a name-space
 * key and, where one item is meant, a name string. Every method declares NotFoundSignal and
 * FrameworkErrorSignal.
 */
package kr.co.dormerex.nanotrack.recipe.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeNameSpace;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeNameSpaceKey;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinition;

public interface RecipeNameSpaceService extends CommonService<RecipeNameSpaceKey, RecipeNameSpace> {
    void remove(RecipeNameSpaceKey recipeNameSpaceKey) throws NotFoundSignal, FrameworkErrorSignal;

    RecipeParameterDefinition findRecipeParameterDefinition(RecipeNameSpaceKey recipeNameSpaceKey, String recipeParameterName) throws NotFoundSignal, FrameworkErrorSignal;

    List<RecipeParameterDefinition> allRecipeParameterDefinitions(RecipeNameSpaceKey recipeNameSpaceKey) throws NotFoundSignal, FrameworkErrorSignal;

    /**
     * Only this method declares DuplicateNameSignal, so it is the one call here whose
     * implementations can report a name clash as a checked exception.
     */
    void addParameterDefinition(RecipeNameSpaceKey recipeNameSpaceKey, String connectionName, RecipeParameterDefinition recipeParameterDefinition) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

    void removeParameterDefinition(RecipeNameSpaceKey recipeNameSpaceKey, String connectionName) throws NotFoundSignal, FrameworkErrorSignal;

    void removeAllParameterDefinitions(RecipeNameSpaceKey recipeNameSpaceKey) throws NotFoundSignal, FrameworkErrorSignal;

    /**
     * Declares no DuplicateNameSignal, so an implementation cannot report a name clash through a
     * checked exception from this call.
     */
    void setParameterDefinitions(RecipeNameSpaceKey recipeNameSpaceKey, String connectionName, RecipeParameterDefinition connectionDefaultParameter) throws NotFoundSignal, FrameworkErrorSignal;

}
