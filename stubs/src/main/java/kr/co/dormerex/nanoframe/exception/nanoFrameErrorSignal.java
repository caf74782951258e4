/*
 * Stand-in for the nanoFrame framework's base error signal.
 */
package kr.co.dormerex.nanoframe.exception;

public class nanoFrameErrorSignal extends RuntimeException
{
	public nanoFrameErrorSignal(String message)
	{
		super(message);
	}
}
