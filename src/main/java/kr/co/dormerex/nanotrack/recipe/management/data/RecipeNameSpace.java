/*
 * Mutable data record for a recipe name space, identified by a RecipeNameSpaceKey through DataInfo
 * and built on UdfAccessor; plain setters store every field as given.
 */
package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class RecipeNameSpace extends UdfAccessor implements DataInfo<RecipeNameSpaceKey> {
    private RecipeNameSpaceKey key;
    private String description;
    /**
     * Holds another name space's name as a bare string rather than as a key. Nothing here checks
     * that the named name space exists.
     */
    private String superRecipeNameSpaceName;
    private String recipeType;

    public RecipeNameSpaceKey getKey() {
        return key;
    }

    public void setKey(RecipeNameSpaceKey key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSuperRecipeNameSpaceName() {
        return superRecipeNameSpaceName;
    }

    public void setSuperRecipeNameSpaceName(String superRecipeNameSpaceName) {
        this.superRecipeNameSpaceName = superRecipeNameSpaceName;
    }

    public String getRecipeType() {
        return recipeType;
    }

    public void setRecipeType(String recipeType) {
        this.recipeType = recipeType;
    }

}
