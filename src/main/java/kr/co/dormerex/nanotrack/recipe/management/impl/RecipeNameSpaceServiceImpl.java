/*
 * Manages recipe name spaces and the parameter definitions that belong to them. Every method first
 * reads the name space by its key through the inherited selectByKey or selectByKeyForUpdate. Only
 * then does it work on definitions, through the definition service taken from RecipeServiceProxy.
 * A definition is keyed by its name space name plus its parameter name, and both always come from
 * the arguments, never from a key the caller filled in. Only remove runs inside an explicit
 * transaction, so its definition deletes and its name space delete commit or roll back together.
 */
package kr.co.dormerex.nanotrack.recipe.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.recipe.RecipeServiceProxy;
import kr.co.dormerex.nanotrack.recipe.management.RecipeNameSpaceService;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeNameSpace;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeNameSpaceKey;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinition;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinitionKey;

public class RecipeNameSpaceServiceImpl extends CommonServiceDAO<RecipeNameSpaceKey, RecipeNameSpace> implements RecipeNameSpaceService {

	@Override
	public void remove(RecipeNameSpaceKey recipeNameSpaceKey) throws NotFoundSignal, FrameworkErrorSignal {
		// The transaction begins before the try, so a failure in this call is not followed by the
		// rollback below.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			// Reads the name space inside the transaction before anything is deleted;
			// removeAllParameterDefinitions below reads it once more.
			super.selectByKeyForUpdate(recipeNameSpaceKey);

			try{
				removeAllParameterDefinitions(recipeNameSpaceKey);
			} catch (NotFoundSignal e) {
				// a name space without definitions has none to remove; any other failure aborts the removal
			}

			// Deleted only after its definitions, so no definition is left naming a name space
			// that no longer exists.
			super.delete(recipeNameSpaceKey);	

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public void addParameterDefinition(RecipeNameSpaceKey recipeNameSpaceKey, String recipeParameterName,
			RecipeParameterDefinition recipeParameterDefinition)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		super.selectByKey(recipeNameSpaceKey);

		// Overwrites the definition's key with the given names, so the caller's object is changed:
		// for name space N and parameter P the key becomes (N, P), whatever it held before.
		recipeParameterDefinition.getKey().setRecipeNameSpaceName(recipeNameSpaceKey.getRecipeNameSpaceName());
		recipeParameterDefinition.getKey().setRecipeParameterName(recipeParameterName);

		// This is an insert rather than an update, which is why this method declares
		// DuplicateNameSignal while setParameterDefinitions does not.
		RecipeServiceProxy.getRecipeParameterDefinitionService().insert(recipeParameterDefinition);
	}

	@Override
	public List<RecipeParameterDefinition> allRecipeParameterDefinitions(RecipeNameSpaceKey recipeNameSpaceKey)
			throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeNameSpaceKey);
		// The single placeholder is bound to the name space name, so only that name space's
		// definitions are selected, sorted by parameter name.
		return RecipeServiceProxy.getRecipeParameterDefinitionService().select("WHERE recipeNameSpaceName = ? ORDER BY recipeParameterName", new Object[] { recipeNameSpaceKey.getRecipeNameSpaceName() });
	}

	@Override
	public RecipeParameterDefinition findRecipeParameterDefinition(RecipeNameSpaceKey recipeNameSpaceKey,
			String recipeParameterName) throws NotFoundSignal, FrameworkErrorSignal {

		super.selectByKey(recipeNameSpaceKey);

		// Builds a fresh two-part key instead of taking one from the caller, so the lookup uses
		// exactly the name space name and the given parameter name.
		RecipeParameterDefinitionKey recipeParameterDefinitionKey = new RecipeParameterDefinitionKey();
		recipeParameterDefinitionKey.setRecipeNameSpaceName(recipeNameSpaceKey.getRecipeNameSpaceName());
		recipeParameterDefinitionKey.setRecipeParameterName(recipeParameterName);

		RecipeParameterDefinition recipeParameterDefinition = RecipeServiceProxy.getRecipeParameterDefinitionService().selectByKey(recipeParameterDefinitionKey);
		return recipeParameterDefinition;
	}

	@Override
	public void removeAllParameterDefinitions(RecipeNameSpaceKey recipeNameSpaceKey) throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeNameSpaceKey);

		// Deletes by condition rather than by key, removing every definition whose name space name
		// matches in one call; remove runs this before deleting the name space itself.
		RecipeServiceProxy.getRecipeParameterDefinitionService().delete("WHERE recipeNameSpaceName = ?", new Object[] { recipeNameSpaceKey.getRecipeNameSpaceName() });
	}

	@Override
	public void removeParameterDefinition(RecipeNameSpaceKey recipeNameSpaceKey, String recipeParameterName)
			throws NotFoundSignal, FrameworkErrorSignal {
		super.selectByKey(recipeNameSpaceKey);

		RecipeParameterDefinitionKey recipeParameterDefinitionKey = new RecipeParameterDefinitionKey();
		recipeParameterDefinitionKey.setRecipeNameSpaceName(recipeNameSpaceKey.getRecipeNameSpaceName());
		recipeParameterDefinitionKey.setRecipeParameterName(recipeParameterName);

		// Deletes one definition by its full two-part key.
		RecipeServiceProxy.getRecipeParameterDefinitionService().delete(recipeParameterDefinitionKey);
	}

	@Override
	public void setParameterDefinitions(RecipeNameSpaceKey recipeNameSpaceKey, String recipeParameterName,
			RecipeParameterDefinition recipeParameterDefinition) throws NotFoundSignal, FrameworkErrorSignal {

		super.selectByKey(recipeNameSpaceKey);

		recipeParameterDefinition.getKey().setRecipeNameSpaceName(recipeNameSpaceKey.getRecipeNameSpaceName());
		recipeParameterDefinition.getKey().setRecipeParameterName(recipeParameterName);

		// Goes through update, not insert, after the same key rewrite as addParameterDefinition.
		RecipeServiceProxy.getRecipeParameterDefinitionService().update(recipeParameterDefinition);
	}

}
