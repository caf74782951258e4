/*
 * Carries one alarm's e-mail settings as stored fields keyed by AlarmEmailActionKey; every
 * accessor reads or writes its field directly, without splitting or checking anything.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The e-mail action of an alarm: its comma-separated recipients, subject and texts; targetMessage names the text field to send (message01 when empty).
 */
public class AlarmEmailAction extends UdfAccessor implements DataInfo<AlarmEmailActionKey>
{
	private AlarmEmailActionKey key;
	/**
	 * Kept as a single String; this class never splits it into separate addresses.
	 */
	private String userEmails;
	private String subject;
	/**
	 * Holds a field name, not the text itself; the class never resolves it against message01 to
	 * message03.
	 */
	private String targetMessage;
	/**
	 * Three text slots exist, and any or all of them may stay null.
	 */
	private String message01;
	private String message02;
	private String message03;

	@Override
	public AlarmEmailActionKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(AlarmEmailActionKey key)
	{
		this.key = key;
	}

	public String getUserEmails()
	{
		return userEmails;
	}

	public void setUserEmails(String userEmails)
	{
		this.userEmails = userEmails;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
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
