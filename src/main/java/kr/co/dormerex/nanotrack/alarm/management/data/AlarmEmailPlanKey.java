/*
 * Single-field key for AlarmEmailPlan that holds a plan id.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import java.io.Serializable;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class AlarmEmailPlanKey extends FieldAccessor implements KeyInfo, Serializable
{

	/**
	 * Starts as "DEFAULT", so a key built with no setter call already names that plan;
	 * setAlarmPlanId(null) replaces it with null, because no check is made.
	 */
	private String alarmPlanId = "DEFAULT";

	public String getAlarmPlanId() {
		return alarmPlanId;
	}
	public void setAlarmPlanId(String alarmPlanId) {
		this.alarmPlanId = alarmPlanId;
	}

}
