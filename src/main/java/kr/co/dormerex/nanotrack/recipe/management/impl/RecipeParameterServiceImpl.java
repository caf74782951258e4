/*
 * Serves RecipeParameter records through the generic CommonDataServiceDAO base. RecipeServiceImpl
 * reaches it via RecipeServiceProxy to create, change, select and delete a recipe's parameters.
 */
package kr.co.dormerex.nanotrack.recipe.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonDataServiceDAO;
import kr.co.dormerex.nanotrack.recipe.management.RecipeParameterService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameter;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterKey;

public class RecipeParameterServiceImpl extends CommonDataServiceDAO<RecipeParameterKey, RecipeParameter> implements RecipeParameterService {

}
