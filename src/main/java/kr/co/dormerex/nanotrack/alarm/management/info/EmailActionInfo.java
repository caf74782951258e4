package kr.co.dormerex.nanotrack.alarm.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * One e-mail to send: recipients, subject, text, sender and, when the plan asks for them, the
 * user and password of the mail server. All are null until set.
 */
public class EmailActionInfo extends UdfAccessor implements TransitionInfo
{
	private String[] recipients;
	private String subject;
	private String message;
	private String fromUser;
	private String authUserName;
	private String authPwd;

	public String[] getRecipients()
	{
		return recipients;
	}

	public void setRecipients(String[] recipients)
	{
		this.recipients = recipients;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getFromUser()
	{
		return fromUser;
	}

	public void setFromUser(String fromUser)
	{
		this.fromUser = fromUser;
	}

	public String getAuthUserName()
	{
		return authUserName;
	}

	public void setAuthUserName(String authUserName)
	{
		this.authUserName = authUserName;
	}

	public String getAuthPwd()
	{
		return authPwd;
	}

	public void setAuthPwd(String authPwd)
	{
		this.authPwd = authPwd;
	}
}
