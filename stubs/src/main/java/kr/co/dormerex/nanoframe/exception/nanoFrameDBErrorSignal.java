/*
 * Stand-in for the nanoFrame framework's database error signal: an error code, a message key and
 * the SQL that failed.
 */
package kr.co.dormerex.nanoframe.exception;

public class nanoFrameDBErrorSignal extends nanoFrameErrorSignal
{
	public nanoFrameDBErrorSignal(String code, String key, String sql)
	{
		super(code + " " + key + ": " + sql);
	}
}
