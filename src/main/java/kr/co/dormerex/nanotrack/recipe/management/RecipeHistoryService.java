/*
 * Declares the history service for recipes by binding the shared history contract to
 * RecipeHistoryKey and RecipeHistory, adding no methods.
 */
package kr.co.dormerex.nanotrack.recipe.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeHistory;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeHistoryKey;

public interface RecipeHistoryService extends CommonHistoryService<RecipeHistoryKey, RecipeHistory> {

}
