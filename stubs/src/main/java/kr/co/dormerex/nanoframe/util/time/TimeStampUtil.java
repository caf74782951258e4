/*
 * Stand-in for the nanoFrame framework's TimeStampUtil: the current time to the microsecond, never
 * the same twice, so that time keys made from it are unique.
 */
package kr.co.dormerex.nanoframe.util.time;

import java.sql.Timestamp;
import java.util.concurrent.atomic.AtomicLong;

public class TimeStampUtil
{
	private static final AtomicLong lastMicros = new AtomicLong();

	public static Timestamp getCurrentTimestamp()
	{
		long now = System.currentTimeMillis() * 1000;
		long last;
		do
		{
			last = lastMicros.get();
			if (now <= last)
				now = last + 1;
		}
		while (!lastMicros.compareAndSet(last, now));
		Timestamp time = new Timestamp(now / 1000);
		time.setNanos((int) (now % 1000000) * 1000);
		return time;
	}
}
