/*
 * Binds the generic CommonService contract to RecipeParameterDefinitionKey and
 * RecipeParameterDefinition, giving parameter definitions their own typed service without adding
 * methods.
 */
package kr.co.dormerex.nanotrack.recipe.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinition;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinitionKey;

public interface RecipeParameterDefinitionService extends CommonService<RecipeParameterDefinitionKey, RecipeParameterDefinition> {

}
