/*
 * Binds the shared history contract to RecipeParameterHistoryKey and RecipeParameterHistory, so
 * recipe parameter history gets its own typed service with no added methods.
 */
package kr.co.dormerex.nanotrack.recipe.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterHistory;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterHistoryKey;

public interface RecipeParameterHistoryService extends CommonHistoryService<RecipeParameterHistoryKey, RecipeParameterHistory> {

}
