/*
 * A key with two string parts; rows of one durable differ only by time key, so two events with the
 * same time key on one durable give the same key.
 */
package kr.co.dormerex.nanotrack.durable.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A durable's history rows: its name plus the event's time key.
 */
public class DurableHistoryKey extends FieldAccessor implements KeyInfo
{
	private String durableName;
	private String timeKey;

	public String getDurableName()
	{
		return durableName;
	}

	public void setDurableName(String durableName)
	{
		this.durableName = durableName;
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
