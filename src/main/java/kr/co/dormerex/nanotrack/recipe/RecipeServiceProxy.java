/*
 * Static lookup helpers that hand callers the recipe management services. Each getter passes its
 * service interface's class object to BundleUtil.getBundleServiceClass and casts the returned
 * object to that interface. The class keeps no fields, so every call repeats the lookup, and
 * callers may hold the reference or fetch it again as they choose.
 */
package kr.co.dormerex.nanotrack.recipe;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.recipe.management.RecipeHistoryService;
import kr.co.dormerex.nanotrack.recipe.management.RecipeNameSpaceService;
import kr.co.dormerex.nanotrack.recipe.management.RecipeParameterDefinitionService;
import kr.co.dormerex.nanotrack.recipe.management.RecipeParameterHistoryService;
import kr.co.dormerex.nanotrack.recipe.management.RecipeParameterService;
import kr.co.dormerex.nanotrack.recipe.management.RecipeService;

public class RecipeServiceProxy {
    public static RecipeNameSpaceService getRecipeNameSpaceService() {
        // A returned object that does not implement the requested interface fails this cast with
        // ClassCastException here, not in the caller; a null result passes through the cast
        // unchanged as null.
        return (RecipeNameSpaceService) BundleUtil.getBundleServiceClass(RecipeNameSpaceService.class);
    }

    public static RecipeService getRecipeService() {
        return (RecipeService) BundleUtil.getBundleServiceClass(RecipeService.class);
    }

    public static RecipeHistoryService getRecipeHistoryService() {
        return (RecipeHistoryService) BundleUtil.getBundleServiceClass(RecipeHistoryService.class);
    }

    public static RecipeParameterDefinitionService getRecipeParameterDefinitionService() {
        return (RecipeParameterDefinitionService) BundleUtil.getBundleServiceClass(RecipeParameterDefinitionService.class);
    }

    public static RecipeParameterService getRecipeParameterService() {
        return (RecipeParameterService) BundleUtil.getBundleServiceClass(RecipeParameterService.class);
    }

    public static RecipeParameterHistoryService getRecipeParameterHistoryService() {
        return (RecipeParameterHistoryService) BundleUtil.getBundleServiceClass(RecipeParameterHistoryService.class);
    }

}
