package kr.co.dormerex.nanotrack.generic.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import kr.co.dormerex.nanoframe.util.time.TimeStampUtil;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Event times and event time keys. A time key is yyyyMMddHHmmss followed by six digits of
 * microseconds, so keys compare as strings in time order. Keys handed out by
 * getCurrentEventTimeKey never repeat.
 */
public class TimeUtils
{
	private static final String KEY_FORMAT = "yyyyMMddHHmmss";

	/** A time never handed out before, so history keys made from it do not repeat either. */
	public static Timestamp getCurrentTimestamp()
	{
		return TimeStampUtil.getCurrentTimestamp();
	}

	public static String getCurrentEventTimeKey()
	{
		return getEventTimeKeyFromTimestamp(getCurrentTimestamp());
	}

	public static String getEventTimeKeyFromTimestamp(Timestamp time)
	{
		return new SimpleDateFormat(KEY_FORMAT).format(time) + StringUtils.leftPad(String.valueOf(time.getNanos() / 1000), 6, '0');
	}

	/** The time of a time key; the digits past the seconds are microseconds. */
	public static Timestamp getTimestamp(String timeKey)
	{
		try
		{
			Timestamp time = new Timestamp(new SimpleDateFormat(KEY_FORMAT).parse(timeKey.substring(0, KEY_FORMAT.length())).getTime());
			String micros = timeKey.substring(KEY_FORMAT.length());
			if (micros.length() > 0)
				time.setNanos(Integer.parseInt(StringUtils.rightPad(micros, 6, '0').substring(0, 6)) * 1000);
			return time;
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException("Invalid time key " + timeKey, e);
		}
	}

	/** Fills the event time and key that the caller left empty, each from the other or from now. */
	public static void setTime4EventInfo(String dataLastEventTimeKey, EventInfo eventInfo)
	{
		if (StringUtils.isEmpty(eventInfo.getEventTimeKey()))
		{
			if (eventInfo.getEventTime() == null)
			{
				eventInfo.setEventTimeKey(getCurrentEventTimeKey());
				eventInfo.setEventTime(getTimestamp(eventInfo.getEventTimeKey()));
			}
			else
				eventInfo.setEventTimeKey(getEventTimeKeyFromTimestamp(eventInfo.getEventTime()));
		}
		else if (eventInfo.getEventTime() == null)
			eventInfo.setEventTime(getTimestamp(eventInfo.getEventTimeKey()));
	}

	/** A time key that collides with the object's last one is replaced by a new current key. */
	public static boolean isUseSequence4TimeKey()
	{
		return true;
	}
}
