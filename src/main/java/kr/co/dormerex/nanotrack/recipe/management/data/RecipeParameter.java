package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A parameter of a recipe; its values are its UDF columns.
 */
public class RecipeParameter extends UdfAccessor implements DataInfo<RecipeParameterKey>
{
	private RecipeParameterKey key;

	@Override
	public RecipeParameterKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(RecipeParameterKey key)
	{
		this.key = key;
	}
}
