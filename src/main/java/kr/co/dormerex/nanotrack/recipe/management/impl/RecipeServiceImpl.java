/*
 * Manages recipes and the parameter values stored under them. Every method first reads the recipe
 * by its key through the inherited selectByKey or selectByKeyForUpdate. It then works on
 * parameters through the parameter service from RecipeServiceProxy. A parameter is keyed by three
 * names (the recipe's name space name, the recipe name and the parameter name), all taken from the
 * arguments. Creating and changing a parameter pass the user and comment through to that service,
 * and only remove wraps its steps in an explicit transaction.
 */
package kr.co.dormerex.nanotrack.recipe.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonDataServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.recipe.RecipeServiceProxy;
import kr.co.dormerex.nanotrack.recipe.management.RecipeService;
import kr.co.dormerex.nanotrack.recipe.management.data.Recipe;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeKey;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameter;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterKey;

public class RecipeServiceImpl extends CommonDataServiceDAO<RecipeKey, Recipe> implements RecipeService {

	@Override
	public void remove(RecipeKey recipeKey) throws NotFoundSignal, FrameworkErrorSignal {

		// Begun outside the try, so a failure here is not followed by a rollback.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			// Reads the recipe inside the transaction before its parameters and the recipe row are
			// deleted; removeAllParameter reads it again.
			super.selectByKeyForUpdate(recipeKey);

			try {
				removeAllParameter(recipeKey);
			} catch (NotFoundSignal e) {
				// a recipe without parameters has none to remove; any other failure aborts the removal
			}

			// Deleted only after its parameters, so no parameter is left naming a removed recipe.
			super.delete(recipeKey);	

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public void addParameter(RecipeKey recipeKey, String recipeParameterName, RecipeParameter recipeParameter, String user, String comment)	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		super.selectByKey(recipeKey);
		// All three key parts are overwritten from the arguments, so the caller's object is
		// changed: for recipe (N, R) and parameter P the key becomes (N, R, P).
		recipeParameter.getKey().setRecipeNameSpaceName(recipeKey.getRecipeNameSpaceName());
		recipeParameter.getKey().setRecipeName(recipeKey.getRecipeName());
		recipeParameter.getKey().setRecipeParameterName(recipeParameterName);
		// Uses create rather than a plain insert, passing the user and comment along with the
		// parameter.
		RecipeServiceProxy.getRecipeParameterService().create(recipeParameter, user, comment);
	}

	@Override
	public List<RecipeParameter> allRecipeParameters(RecipeKey recipeKey)	throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeKey);

		// Both placeholders are bound in order, name space name and then recipe name, so a
		// same-named recipe in another name space contributes nothing; no ordering is requested,
		// unlike the definition listing.
		return RecipeServiceProxy.getRecipeParameterService().select(
				"WHERE recipeNameSpaceName = ? AND recipeName = ?",
				new Object[] { recipeKey.getRecipeNameSpaceName(), recipeKey.getRecipeName() });
	}

	@Override
	public RecipeParameter findRecipeParameter(RecipeKey recipeKey, String recipeParameterName) throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeKey);

		// A fresh three-part key, so the lookup depends only on the recipe key and the given
		// parameter name.
		RecipeParameterKey recipeParameterKey = new RecipeParameterKey();
		recipeParameterKey.setRecipeNameSpaceName(recipeKey.getRecipeNameSpaceName());
		recipeParameterKey.setRecipeName(recipeKey.getRecipeName());
		recipeParameterKey.setRecipeParameterName(recipeParameterName);

		RecipeParameter recipeParameter = RecipeServiceProxy.getRecipeParameterService().selectByKey(recipeParameterKey);
		return recipeParameter;
	}

	@Override
	public void removeAllParameter(RecipeKey recipeKey)	throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeKey);
		// Bulk delete matching both name space name and recipe name; remove runs it before
		// deleting the recipe.
		RecipeServiceProxy.getRecipeParameterService().delete(
				"WHERE recipeNameSpaceName = ? AND recipeName = ?",
				new Object[] { recipeKey.getRecipeNameSpaceName(), recipeKey.getRecipeName() });
	}


	@Override
	public void removeParameter(RecipeKey recipeKey, String recipeParameterName)
			throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeKey);

		RecipeParameterKey recipeParameterKey = new RecipeParameterKey();
		recipeParameterKey.setRecipeNameSpaceName(recipeKey.getRecipeNameSpaceName());
		recipeParameterKey.setRecipeName(recipeKey.getRecipeName());
		recipeParameterKey.setRecipeParameterName(recipeParameterName);

		// Deletes a single parameter by its full three-part key.
		RecipeServiceProxy.getRecipeParameterService().delete(recipeParameterKey);
	}

	@Override
	public void setParameter(RecipeKey recipeKey, String recipeParameterName, RecipeParameter recipeParameter, String user, String comment)		throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeKey);

		recipeParameter.getKey().setRecipeNameSpaceName(recipeKey.getRecipeNameSpaceName());
		recipeParameter.getKey().setRecipeName(recipeKey.getRecipeName());
		recipeParameter.getKey().setRecipeParameterName(recipeParameterName);

		// changeData receives the same key rewrite as addParameter, plus the user and comment.
		RecipeServiceProxy.getRecipeParameterService().changeData(recipeParameter, user, comment);
	}

}
