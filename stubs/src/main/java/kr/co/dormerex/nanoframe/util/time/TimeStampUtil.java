/*
 * Stand-in for the nanoFrame framework's TimeStampUtil.
 */
package kr.co.dormerex.nanoframe.util.time;

import java.sql.Timestamp;

public class TimeStampUtil
{
	public static Timestamp getCurrentTimestamp()
	{
		return new Timestamp(System.currentTimeMillis());
	}
}
