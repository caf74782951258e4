/*
 * Exercises the recipe service together with its history, parameter, parameter-history and
 * name-space services, all reached through RecipeServiceProxy after ProgramContext starts once.
 * Recipes are built in name space NS1 and written with a user and a comment. The tests then check
 * the stored recipe, the history rows the calls write, and NotFoundSignal after removal. Recipe
 * names R1 and R2 and name space NS2 must be free at the start, since the tests create them.
 */
package kr.co.dormerex.nanotrack.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.recipe.management.data.Recipe;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeHistory;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeHistoryKey;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeKey;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeNameSpace;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeNameSpaceKey;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameter;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterDefinition;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterHistory;
import kr.co.dormerex.nanotrack.recipe.management.data.RecipeParameterHistoryKey;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecipeServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/**
	 * Builds an unsaved recipe with an estimated run time of 30. Callers change fields on this
	 * same object and pass it to later calls, so its key is reused for lookups.
	 */
	private static Recipe recipe(String name)
	{
		RecipeKey key = new RecipeKey();
		key.setRecipeNameSpaceName("NS1");
		key.setRecipeName(name);
		Recipe recipe = new Recipe();
		recipe.setKey(key);
		recipe.setDescription("etch");
		recipe.setEstimatedRunTime(30);
		return recipe;
	}

	/** create and change write the recipe and a history row each; remove deletes it. */
	@Test
	public void createChangeAndRemoveRecipeWithHistory()
	{
		Recipe recipe = recipe("R1");
		// create and changeData each take a user and a comment; the change raises the run time to
		// 45, which the stored row shows.
		RecipeServiceProxy.getRecipeService().create(recipe, "admin", "new");
		recipe.setEstimatedRunTime(45);
		RecipeServiceProxy.getRecipeService().changeData(recipe, "admin", "longer");
		assertEquals(45.0, RecipeServiceProxy.getRecipeService().selectByKey(recipe.getKey()).getEstimatedRunTime(), 0);

		RecipeHistoryKey historyKey = new RecipeHistoryKey();
		historyKey.setRecipeNameSpaceName("NS1");
		historyKey.setRecipeName("R1");
		// History is read by recipe name only, ordered by time key, so the first row is the
		// create, and it still holds 30, the value before the change.
		List<RecipeHistory> history = RecipeServiceProxy.getRecipeHistoryService().select(
				"WHERE recipeName = ? ORDER BY timeKey", new Object[] { "R1" });
		assertEquals(2, history.size());
		assertEquals("create", history.get(0).getEventName());
		assertEquals(30.0, history.get(0).getEstimatedRunTime(), 0);
		// selectLastOne on the history key returns the newest row, the changeData.
		assertEquals("changeData", RecipeServiceProxy.getRecipeHistoryService().selectLastOne(historyKey).getEventName());

		RecipeServiceProxy.getRecipeService().remove(recipe.getKey());
		try
		{
			RecipeServiceProxy.getRecipeService().selectByKey(recipe.getKey());
			fail("the recipe was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Parameters with their history, parameter definitions and name spaces. */
	@Test
	public void parametersDefinitionsAndNameSpaces()
	{
		Recipe recipe = recipe("R2");
		RecipeServiceProxy.getRecipeService().create(recipe, "admin", "");
		// After addParameter and then setParameter on TEMP, the newest parameter history row is
		// named changeData and carries the comment from the setParameter call.
		RecipeServiceProxy.getRecipeService().addParameter(recipe.getKey(), "TEMP", new RecipeParameter(), "admin", "add");
		RecipeServiceProxy.getRecipeService().setParameter(recipe.getKey(), "TEMP", new RecipeParameter(), "admin", "set");
		assertEquals("TEMP", RecipeServiceProxy.getRecipeService().findRecipeParameter(recipe.getKey(), "TEMP").getKey().getRecipeParameterName());
		RecipeParameterHistoryKey historyKey = new RecipeParameterHistoryKey();
		historyKey.setRecipeNameSpaceName("NS1");
		historyKey.setRecipeName("R2");
		historyKey.setRecipeParameterName("TEMP");
		RecipeParameterHistory last = RecipeServiceProxy.getRecipeParameterHistoryService().selectLastOne(historyKey);
		assertEquals("changeData", last.getEventName());
		assertEquals("set", last.getEventComment());
		// With its only parameter removed, allRecipeParameters raises NotFoundSignal instead of
		// returning an empty list.
		RecipeServiceProxy.getRecipeService().removeParameter(recipe.getKey(), "TEMP");
		try
		{
			RecipeServiceProxy.getRecipeService().allRecipeParameters(recipe.getKey());
			fail("the parameter was removed");
		}
		catch (NotFoundSignal expected)
		{
		}

		// The name space is inserted directly and then given two parameter definitions.
		RecipeNameSpaceKey nameSpaceKey = new RecipeNameSpaceKey();
		nameSpaceKey.setRecipeNameSpaceName("NS2");
		RecipeNameSpace nameSpace = new RecipeNameSpace();
		nameSpace.setKey(nameSpaceKey);
		RecipeServiceProxy.getRecipeNameSpaceService().insert(nameSpace);
		RecipeServiceProxy.getRecipeNameSpaceService().addParameterDefinition(nameSpaceKey, "PRESSURE", new RecipeParameterDefinition());
		RecipeServiceProxy.getRecipeNameSpaceService().addParameterDefinition(nameSpaceKey, "FLOW", new RecipeParameterDefinition());
		List<RecipeParameterDefinition> definitions = RecipeServiceProxy.getRecipeNameSpaceService().allRecipeParameterDefinitions(nameSpaceKey);
		// FLOW comes first although it was added second, so the list is not in insertion order.
		assertEquals("FLOW", definitions.get(0).getKey().getRecipeParameterName());
		assertEquals(2, definitions.size());
		// Removing the name space also takes its definitions, so finding FLOW afterwards raises
		// NotFoundSignal.
		RecipeServiceProxy.getRecipeNameSpaceService().remove(nameSpaceKey);
		try
		{
			RecipeServiceProxy.getRecipeNameSpaceService().findRecipeParameterDefinition(nameSpaceKey, "FLOW");
			fail("the name space and its definitions were removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
