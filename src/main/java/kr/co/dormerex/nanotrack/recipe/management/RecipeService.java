/*
 * Contract for recipes and the parameters attached to each recipe, extending the generic
 * CommonDataService keyed by RecipeKey. Its parameter methods address a recipe by its key and a
 * single parameter by a name string. They mirror the name-space definition methods but work on
 * RecipeParameter values.
 */
package kr.co.dormerex.nanotrack.recipe.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonDataService;
import kr.co.dormerex.nanotrack.recipe.management.data.Recipe;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeKey;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameter;

public interface RecipeService extends CommonDataService<RecipeKey, Recipe> {
    void remove(RecipeKey recipeKey) throws NotFoundSignal, FrameworkErrorSignal;

    RecipeParameter findRecipeParameter(RecipeKey recipeKey, String recipeParameterName) throws NotFoundSignal, FrameworkErrorSignal;

    List<RecipeParameter> allRecipeParameters(RecipeKey recipeKey) throws NotFoundSignal, FrameworkErrorSignal;

    /**
     * Takes actualCheckType and actualRunEquipment strings alongside the parameter, as
     * setParameter does. It is the only method here that declares DuplicateNameSignal.
     */
    void addParameter(RecipeKey recipeKey, String connectionName, RecipeParameter recipeParameter, String actualCheckType, String actualRunEquipment) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

    void removeParameter(RecipeKey recipeKey, String connectionName) throws NotFoundSignal, FrameworkErrorSignal;

    void removeAllParameter(RecipeKey recipeKey) throws NotFoundSignal, FrameworkErrorSignal;

    /**
     * Declares no DuplicateNameSignal, unlike addParameter.
     */
    void setParameter(RecipeKey recipeKey, String connectionName, RecipeParameter connectionDefaultParameter, String actualCheckType, String actualRunEquipment) throws NotFoundSignal, FrameworkErrorSignal;

}
