/*
 * Identifies a port spec by machine name and port name, the same pair PortSpecHistoryKey carries
 * without its time key.
 */
package kr.co.dormerex.nanotrack.port.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A port spec has the key of its port.
 */
public class PortSpecKey extends FieldAccessor implements KeyInfo
{
	private String machineName;
	private String portName;

	/**
	 * Leaves both fields null for filling through the setters; the two-argument constructor sets
	 * both at once, machine first.
	 */
	public PortSpecKey()
	{
	}

	public PortSpecKey(String machineName, String portName)
	{
		this.machineName = machineName;
		this.portName = portName;
	}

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
