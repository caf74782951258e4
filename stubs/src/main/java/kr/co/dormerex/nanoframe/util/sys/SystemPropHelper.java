/*
 * Stand-in for the nanoFrame framework's SystemPropHelper: system values used in messages.
 */
package kr.co.dormerex.nanoframe.util.sys;

public class SystemPropHelper
{
	public static final String CR = System.getProperty("line.separator");
}
