/*
 * Stand-in for the nanoFrame framework's e-mail transport: sends a plain-text mail over SMTP
 * (JavaMail) to the host and port it was last given, with or without a user and password.
 */
package kr.co.dormerex.nanoframe.mail;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Builds a new JavaMail session on each call from the previously set host and port, adding an
 * authenticator only when a user or password is given, then sends and restores the context class
 * loader.
 */
public class EmailTransport
{
	private String smtpHostName;
	private String smtpPort;

	public void setSmtpHostName(String smtpHostName)
	{
		this.smtpHostName = smtpHostName;
	}

	public void setSmtpPort(String smtpPort)
	{
		this.smtpPort = smtpPort;
	}

	public void postMail(String[] recipients, String subject, String message, String from) throws MessagingException
	{
		postMail(recipients, subject, message, from, null, null);
	}

	public void postMail(String[] recipients, String subject, String message, String from, final String authUser, final String authPwd)
			throws MessagingException
	{
		Properties properties = new Properties();
		properties.put("mail.smtp.host", smtpHostName);
		properties.put("mail.smtp.port", smtpPort);
		Session session;
		if (authUser == null && authPwd == null)
			session = Session.getInstance(properties);
		else
		{
			properties.put("mail.smtp.auth", "true");
			session = Session.getInstance(properties, new Authenticator()
			{
				protected PasswordAuthentication getPasswordAuthentication()
				{
					return new PasswordAuthentication(authUser, authPwd);
				}
			});
		}
		MimeMessage mail = new MimeMessage(session);
		mail.setFrom(new InternetAddress(from));
		for (String recipient : recipients)
			mail.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
		mail.setSubject(subject);
		mail.setText(message);
		// JavaMail finds its content handlers through the context class loader.
		ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(EmailTransport.class.getClassLoader());
		try
		{
			Transport.send(mail);
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(contextLoader);
		}
	}
}
