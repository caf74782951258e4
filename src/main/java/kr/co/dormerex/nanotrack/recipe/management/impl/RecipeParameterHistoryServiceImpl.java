/*
 * Binds RecipeParameterHistoryKey and RecipeParameterHistory to the generic history DAO base as
 * RecipeParameterHistoryService. All of its operations are inherited from CommonHistoryServiceDAO.
 */
package kr.co.dormerex.nanotrack.recipe.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.recipe.management.RecipeParameterHistoryService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterHistory;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterHistoryKey;

public class RecipeParameterHistoryServiceImpl extends CommonHistoryServiceDAO<RecipeParameterHistoryKey, RecipeParameterHistory>implements RecipeParameterHistoryService {

}
