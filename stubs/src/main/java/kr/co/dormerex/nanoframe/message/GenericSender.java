/*
 * Stand-in for the nanoFrame framework's message sender. The message bus it published to is not
 * rebuilt: each message is written to the log under its subject.
 */
package kr.co.dormerex.nanoframe.message;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenericSender
{
	private Log log = LogFactory.getLog(GenericSender.class);

	public void send(String subjectName, String message)
	{
		log.info("send [" + subjectName + "] " + message);
	}
}
