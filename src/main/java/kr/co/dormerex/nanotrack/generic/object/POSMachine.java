/*
 * A keyed data record for a machine that exposes its POSMachineKey through DataInfo, together with
 * a numeric priority and a TEST string. All state is held in three plain fields.
 */
package kr.co.dormerex.nanotrack.generic.object;

import java.io.Serializable;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class POSMachine extends FieldAccessor implements DataInfo<POSMachineKey>, Serializable
{
	private POSMachineKey key;
	/**
	 * A primitive double, so an unset priority reads as 0.0 rather than null.
	 */
	private double priority;
	private String TEST;
	
	@Override
	public POSMachineKey getKey()
	{
		return key;
	}
	
	@Override
	public void setKey(POSMachineKey key)
	{
		this.key = key;
	}

	public double getPriority()
	{
		return priority;
	}

	public void setPriority(double priority)
	{
		this.priority = priority;
	}

	public String getTEST()
	{
		return TEST;
	}

	public void setTEST(String tEST)
	{
		TEST = tEST;
	}
}
