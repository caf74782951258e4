/*
 * Typed data service for recipe parameters, binding CommonDataService to RecipeParameterKey and
 * RecipeParameter without adding any methods.
 */
package kr.co.dormerex.nanotrack.recipe.management;

import kr.co.dormerex.nanotrack.generic.info.CommonDataService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameter;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterKey;

public interface RecipeParameterService extends CommonDataService<RecipeParameterKey, RecipeParameter> {

}
