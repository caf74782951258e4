package kr.co.dormerex.nanotrack.processoperationspec.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One version of a process operation: whether it is the active one, whether a product must be logged in to leave it, and the area it runs in.
 */
public class ProcessOperationSpec extends UdfAccessor implements DataInfo<ProcessOperationSpecKey>
{
	private ProcessOperationSpecKey key;
	private String activeState;
	private String isLogInRequired;
	private String defaultAreaName;

	@Override
	public ProcessOperationSpecKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProcessOperationSpecKey key)
	{
		this.key = key;
	}

	public String getActiveState()
	{
		return activeState;
	}

	public void setActiveState(String activeState)
	{
		this.activeState = activeState;
	}

	public String getIsLogInRequired()
	{
		return isLogInRequired;
	}

	public void setIsLogInRequired(String isLogInRequired)
	{
		this.isLogInRequired = isLogInRequired;
	}

	public String getDefaultAreaName()
	{
		return defaultAreaName;
	}

	public void setDefaultAreaName(String defaultAreaName)
	{
		this.defaultAreaName = defaultAreaName;
	}
}
