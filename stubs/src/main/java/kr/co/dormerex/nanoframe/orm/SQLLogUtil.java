/*
 * Stand-in for the nanoFrame framework's SQLLogUtil: the SQL text with its bind values put in, for
 * logs and error messages.
 */
package kr.co.dormerex.nanoframe.orm;

import org.apache.commons.logging.Log;

public class SQLLogUtil
{
	public static String getLogFormatSqlStatement(String sql, Object[] params, Log log)
	{
		StringBuilder builder = new StringBuilder();
		int next = 0;
		for (int i = 0; i < sql.length(); i++)
		{
			char c = sql.charAt(i);
			if (c == '?' && params != null && next < params.length)
			{
				Object param = params[next++];
				builder.append(param instanceof String ? "'" + param + "'" : String.valueOf(param));
			}
			else
				builder.append(c);
		}
		if (log != null && log.isDebugEnabled())
			log.debug(builder.toString());
		return builder.toString();
	}
}
