/*
 * Single-field key for AlarmPlan that holds a plan id.
 */
package kr.co.dormerex.nanotrack.alarm.management.data;

import java.io.Serializable;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class AlarmPlanKey extends FieldAccessor implements KeyInfo, Serializable {

	/**
	 * Starts as "DEFAULT", so a key built with no setter call names that plan; a later null or
	 * empty argument replaces it unchanged.
	 */
	private String alarmPlanId = "DEFAULT";

	public String getAlarmPlanId() {
		return alarmPlanId;
	}

	public void setAlarmPlanId(String alarmPlanId) {
		this.alarmPlanId = alarmPlanId;
	}

}
