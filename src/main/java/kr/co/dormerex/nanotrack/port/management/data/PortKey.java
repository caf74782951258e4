package kr.co.dormerex.nanotrack.port.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A port is identified by its machine name and its port name.
 */
public class PortKey extends FieldAccessor implements KeyInfo
{
	private String machineName;
	private String portName;

	public String getMachineName()
	{
		return machineName;
	}

	public void setMachineName(String machineName)
	{
		this.machineName = machineName;
	}

	public String getPortName()
	{
		return portName;
	}

	public void setPortName(String portName)
	{
		this.portName = portName;
	}
}
