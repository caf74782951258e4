/*
 * Holds an alarm's message action as stored fields keyed by AlarmMessageActionKey; the getters and
 * setters pass values through unchanged.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The message action of an alarm: the subject it is sent to and its texts; targetMessage names the text field to send (message01 when empty).
 */
public class AlarmMessageAction extends UdfAccessor implements DataInfo<AlarmMessageActionKey>
{
	private AlarmMessageActionKey key;
	/**
	 * A single subject name, unlike AlarmEmailAction, which keeps a recipient list and a separate
	 * subject.
	 */
	private String subjectName;
	/**
	 * Names one of the three message fields; the class stores the name only and never looks up the
	 * text.
	 */
	private String targetMessage;
	/**
	 * All three texts are optional here and start null.
	 */
	private String message01;
	private String message02;
	private String message03;

	@Override
	public AlarmMessageActionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(AlarmMessageActionKey key)
	{
		this.key = key;
	}

	public String getSubjectName()
	{
		return subjectName;
	}

	public void setSubjectName(String subjectName)
	{
		this.subjectName = subjectName;
	}

	public String getTargetMessage()
	{
		return targetMessage;
	}

	public void setTargetMessage(String targetMessage)
	{
		this.targetMessage = targetMessage;
	}

	public String getMessage01()
	{
		return message01;
	}

	public void setMessage01(String message01)
	{
		this.message01 = message01;
	}

	public String getMessage02()
	{
		return message02;
	}

	public void setMessage02(String message02)
	{
		this.message02 = message02;
	}

	public String getMessage03()
	{
		return message03;
	}

	public void setMessage03(String message03)
	{
		this.message03 = message03;
	}
}
