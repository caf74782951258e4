/*
 * Extends the common alarm operations with create and remove in two call styles. One style takes a
 * key, an EventInfo and a create or remove info object. The other takes flat strings for the
 * machine, the alarm code, the state and the error code details. Every operation may signal
 * InvalidStateTransitionSignal or FrameworkErrorSignal.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmKey;
import kr.co.dormerex.nanotrack.alarm.management.info.CreateAlarmInfo;
import kr.co.dormerex.nanotrack.alarm.management.info.RemoveAlarmInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

public interface AlarmService extends CommonService<AlarmKey, Alarm> 
{	
	public Alarm create(AlarmKey keyInfo,EventInfo eventInfo, CreateAlarmInfo info) throws InvalidStateTransitionSignal,FrameworkErrorSignal;
	
	public void remove(String machineName, String alarmCode, String stateName, String errorCode, String errorCodeKey, String errorCodeMsg) throws InvalidStateTransitionSignal,FrameworkErrorSignal;
	
	public Alarm create(String machineName, String alarmCode, String stateName, String errorCode, String errorCodeKey, String errorCodeMsg) throws InvalidStateTransitionSignal,FrameworkErrorSignal;
		
	public void remove(AlarmKey keyInfo,EventInfo eventInfo, RemoveAlarmInfo info) throws InvalidStateTransitionSignal,FrameworkErrorSignal;
	
	/**
	 * Removes by way of an originally created alarm's key, with the alarm code, state name and
	 * reset type passed as strings.
	 */
	public void removeByCreatedAlarm(AlarmKey originalAlarmKey, String alarmCode,String stateName, String alarmResetType) throws InvalidStateTransitionSignal,FrameworkErrorSignal;
	
	public void removeByCreatedAlarm(AlarmKey keyInfo,EventInfo eventInfo, RemoveAlarmInfo info) throws InvalidStateTransitionSignal,FrameworkErrorSignal;

	/**
	 * Deprecated; returns the AlarmHistory for an AlarmKey.
	 */
	@Deprecated
	public AlarmHistory getAlarmHistory(AlarmKey alarmKey) throws InvalidStateTransitionSignal,FrameworkErrorSignal;
}
