/*
 * Holds the mail settings of an alarm plan: host, port, sender, SSL option, and the authentication
 * user name and password, keyed by AlarmEmailPlanKey. All six settings are Strings, including the
 * port, so any numeric parsing or range check belongs to the code that reads them. The class also
 * declares Serializable, and so does its key class.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import java.io.Serializable;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class AlarmEmailPlan extends UdfAccessor implements DataInfo<AlarmEmailPlanKey>, Serializable 
{
	/**
	 * Null until setKey runs; the key class itself starts its plan id at "DEFAULT".
	 */
	private AlarmEmailPlanKey key;
	
	private String mailHost;
	
	/**
	 * A String, so a value such as "25" must be converted by the caller before it can be used as a
	 * number.
	 */
	private String mailHostPort;
	
	private String fromUser;
	
	private String sslOption;
	
	private String authUserName;
	
	/**
	 * Returned and stored exactly as given; this class does no encoding.
	 */
	private String authPwd;

	@Override
	public AlarmEmailPlanKey getKey() {
		return this.key;
	}

	@Override
	public void setKey(AlarmEmailPlanKey key) {
		this.key = key;
	}

	public String getMailHost() {
		return mailHost;
	}

	public void setMailHost(String mailHost) {
		this.mailHost = mailHost;
	}

	public String getMailHostPort() {
		return mailHostPort;
	}

	public void setMailHostPort(String mailHostPort) {
		this.mailHostPort = mailHostPort;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getSslOption() {
		return sslOption;
	}

	public void setSslOption(String sslOption) {
		this.sslOption = sslOption;
	}

	public String getAuthUserName() {
		return authUserName;
	}

	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	public String getAuthPwd() {
		return authPwd;
	}

	public void setAuthPwd(String authPwd) {
		this.authPwd = authPwd;
	}

}
