/*
 * Names one port history row by machine name, port name and time key. A port that has two events
 * with the same time key would map both to one key.
 */
package kr.co.dormerex.nanotrack.port.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * One history row of a port per event time key.
 */
public class PortHistoryKey extends FieldAccessor implements KeyInfo
{
	private String machineName;
	private String portName;
	/**
	 * Kept as a String with no format check. It is what tells one port's history rows apart.
	 */
	private String timeKey;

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

	public String getTimeKey()
	{
		return timeKey;
	}

	public void setTimeKey(String timeKey)
	{
		this.timeKey = timeKey;
	}
}
