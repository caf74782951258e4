/*
 * Keys a machine spec by one machine name. The no-argument constructor leaves it null for a later
 * setMachineName, and the other constructor sets it at construction.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A machine spec has the key of its machine.
 */
public class MachineSpecKey extends FieldAccessor implements KeyInfo
{
	private String machineName;

	public MachineSpecKey()
	{
	}

	public MachineSpecKey(String machineName)
	{
		this.machineName = machineName;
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
