/*
 * Names one change to a port spec attribute by machine name, port name, attribute name and time
 * key. These are the same four parts that PortAttributeHistoryKey uses. All four are Strings,
 * stored unchanged.
 */
package kr.co.dormerex.nanotrack.port.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * One change of one attribute of a port spec.
 */
public class PortSpecAttributeHistoryKey extends FieldAccessor implements KeyInfo
{
	private String machineName;
	private String portName;
	/**
	 * Part of the key, so changes to different attributes at the same time key stay distinct.
	 */
	private String attributeName;
	/**
	 * Format not checked here. It separates repeated changes to the same attribute.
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

	public String getAttributeName()
	{
		return attributeName;
	}

	public void setAttributeName(String attributeName)
	{
		this.attributeName = attributeName;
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
