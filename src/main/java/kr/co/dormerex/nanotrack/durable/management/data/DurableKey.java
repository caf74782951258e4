package kr.co.dormerex.nanotrack.durable.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A durable (a carrier, a tool) is identified by its name alone.
 */
public class DurableKey extends FieldAccessor implements KeyInfo
{
	private String durableName;

	public String getDurableName()
	{
		return durableName;
	}

	public void setDurableName(String durableName)
	{
		this.durableName = durableName;
	}
}
