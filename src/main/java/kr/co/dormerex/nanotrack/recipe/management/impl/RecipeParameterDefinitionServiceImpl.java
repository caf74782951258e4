/*
 * Serves RecipeParameterDefinition records keyed by RecipeParameterDefinitionKey through the
 * generic CommonServiceDAO base. RecipeNameSpaceServiceImpl reaches it via RecipeServiceProxy for
 * its insert, select, update and delete calls.
 */
package kr.co.dormerex.nanotrack.recipe.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.recipe.management.RecipeParameterDefinitionService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinition;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinitionKey;

public class RecipeParameterDefinitionServiceImpl extends CommonServiceDAO<RecipeParameterDefinitionKey, RecipeParameterDefinition> implements RecipeParameterDefinitionService {

}
