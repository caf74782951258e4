/*
 * Stand-in for the nanoFrame framework's bundle message receiver: a subclass handles each message
 * handed to it.
 */
package kr.co.dormerex.nanoframe.event;

public abstract class AbstractBundleEventTemplate
{
	public abstract void onBundleMessage(String className, Object data);
}
