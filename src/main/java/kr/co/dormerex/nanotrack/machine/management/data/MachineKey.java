/*
 * Wraps a single machine name as the KeyInfo used by Machine; with only the implicit constructor,
 * machineName starts null until setMachineName is called.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A machine is identified by its name alone.
 */
public class MachineKey extends FieldAccessor implements KeyInfo
{
	private String machineName;

	public String getMachineName()
	{
		return machineName;
	}

	public void setMachineName(String machineName)
	{
		this.machineName = machineName;
	}
}
