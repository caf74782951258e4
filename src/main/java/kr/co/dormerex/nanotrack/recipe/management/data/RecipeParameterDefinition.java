package kr.co.dormerex.nanotrack.recipe.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A parameter that the recipes of a name space may have.
 */
public class RecipeParameterDefinition extends UdfAccessor implements DataInfo<RecipeParameterDefinitionKey>
{
	private RecipeParameterDefinitionKey key;

	@Override
	public RecipeParameterDefinitionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(RecipeParameterDefinitionKey key)
	{
		this.key = key;
	}
}
