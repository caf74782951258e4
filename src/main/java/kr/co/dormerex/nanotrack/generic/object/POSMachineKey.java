package kr.co.dormerex.nanotrack.generic.object;

import java.io.Serializable;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Key of POSMachine: a machine of the Machine policy type under a POS condition.
 */
public class POSMachineKey extends FieldAccessor implements KeyInfo, Serializable
{
	private String conditionId;
	private String machineName;

	public String getConditionId()
	{
		return conditionId;
	}

	public void setConditionId(String conditionId)
	{
		this.conditionId = conditionId;
	}

	public String getMachineName()
	{
		return machineName;
	}

	public void setMachineName(String machineName)
	{
		this.machineName = machineName;
	}
}
