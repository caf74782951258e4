/*
 * Bundle event listener whose message hook does nothing with the messages it receives.
 */
package kr.co.dormerex.nanotrack.user.formatter;

import kr.co.dormerex.nanoframe.event.AbstractBundleEventTemplate;

public class MessageFormatter extends AbstractBundleEventTemplate
{

	public void onBundleMessage(String className, Object data)
	{
	}
}
