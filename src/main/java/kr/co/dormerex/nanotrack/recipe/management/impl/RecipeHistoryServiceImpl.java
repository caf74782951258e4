/*
 * Binds RecipeHistoryKey and RecipeHistory to the generic history DAO base and serves them as
 * RecipeHistoryService. Every operation comes from CommonHistoryServiceDAO; none is added here.
 */
package kr.co.dormerex.nanotrack.recipe.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.recipe.management.RecipeHistoryService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeHistory;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeHistoryKey;

public class RecipeHistoryServiceImpl extends CommonHistoryServiceDAO<RecipeHistoryKey, RecipeHistory>implements RecipeHistoryService {

}
