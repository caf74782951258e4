/*
 * Holds a target subject name and a message text for a message action, behind plain accessors;
 * like the other info classes it is a UdfAccessor that can travel as a TransitionInfo.
 */
package kr.co.dormerex.nanotrack.alarm.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MessageActionInfo extends UdfAccessor implements TransitionInfo
{
	private String targetSubjectName;

	public String getTargetSubjectName()
	{
		return targetSubjectName;
	}
	
	public void setTargetSubjectName(String targetSubjectName)
	{
		this.targetSubjectName = targetSubjectName;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public void setMessage(String message)
	{
		this.message = message;
	}

	private String message;
	
	
}
