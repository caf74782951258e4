/*
 * Handles the clear transition of an alarm and the duration bookkeeping that follows. clearAlarm
 * deletes the stored alarm, rebuilds the in-memory one from RemoveAlarmInfo and the old alarm, and
 * fills the info's action flags and history from the AlarmDefinition. calculateDuration finds the
 * history row for this alarm and event and subtracts the creation time held in the info's
 * createdAlarm. It stores the gap both in milliseconds and as text in the unit configured in the
 * alarm plan. createdAlarm must be set on the info before calculateDuration is called.
 */
package kr.co.dormerex.nanotrack.alarm.management.policy;

import java.text.DecimalFormat;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.alarm.AlarmServiceProxy;
import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinition;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinitionKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistoryKey;
import kr.co.dormerex.nanotrack.alarm.management.info.RemoveAlarmInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemovePolicy extends AlarmPolicy
{
	private static Log log = LogFactory.getLog(RemovePolicy.class);
	
	@SuppressWarnings("unused")
	public void clearAlarm(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal,
																										FrameworkErrorSignal,
																										InvalidStateTransitionSignal,
																										NotFoundSignal
	{
		Alarm nAlarm = (Alarm) newAlarm;
		Alarm oAlarm = (Alarm) oldAlarm;
		RemoveAlarmInfo removeAlarmInfo = (RemoveAlarmInfo) transitionInfo;
		
		// The row is deleted under the key as it stands, before any id rewrite below, so it is the
		// originally stored alarm that is removed.
		AlarmServiceProxy.getAlarmService().delete(nAlarm.getKey());
		
		// Only a non-empty originAlarmId that differs from the current id changes the key; the
		// definition lookup below then uses the origin id.
		if ( StringUtils.isNotEmpty(removeAlarmInfo.getOriginAlarmId()) ) 
		{
			if ( !nAlarm.getKey().getAlarmId().equals(removeAlarmInfo.getOriginAlarmId()) )
				nAlarm.getKey().setAlarmId(removeAlarmInfo.getOriginAlarmId());
		}
		
		nAlarm.setAlarmState(removeAlarmInfo.getAlarmState());
		nAlarm.setLotName(removeAlarmInfo.getLotName());
		nAlarm.setMachineName(removeAlarmInfo.getMachineName());
		
		nAlarm.setUserMessage(removeAlarmInfo.getUserMessage());
		// Type and description are carried over from the old alarm, not from the info.
		nAlarm.setAlarmType(oAlarm.getAlarmType());
		nAlarm.setDescription(oAlarm.getDescription());
		
		try 
		{
			AlarmDefinitionKey alarmDefinitionKey = new AlarmDefinitionKey();
			alarmDefinitionKey.setAlarmId(nAlarm.getKey().getAlarmId());

			AlarmDefinition alarmDefinition = AlarmServiceProxy.getAlarmDefinitionService().selectByKey(alarmDefinitionKey);
			
			// Failing either inherited check returns, leaving the info's flags and history as they
			// were.
			if( !validationAlarmLevel(alarmDefinition) ) return;
			if( !validationAlarmType(alarmDefinition) ) return;
			
			removeAlarmInfo.setEmailActionFlag(alarmDefinition.getEmailActionFlag());
			removeAlarmInfo.setLotActionFlag(alarmDefinition.getLotActionFlag());
			removeAlarmInfo.setMachineActionFlag(alarmDefinition.getMachineActionFlag());
			removeAlarmInfo.setMessageActionFlag(alarmDefinition.getMessageActionFlag());
			removeAlarmInfo.setUserActionFlag(alarmDefinition.getUserActionFlag());
			
			AlarmActionHistory alarmActionHistory = new AlarmActionHistory();
			alarmActionHistory.setLotAction(removeAlarmInfo.getLotActionFlag());
			alarmActionHistory.setMachineAction(removeAlarmInfo.getMachineActionFlag());
			alarmActionHistory.setEmailAction(removeAlarmInfo.getEmailActionFlag());
			alarmActionHistory.setMessageAction(removeAlarmInfo.getMessageActionFlag());
			alarmActionHistory.setUserAction(removeAlarmInfo.getUserActionFlag());
			removeAlarmInfo.setAlarmActionHistory(alarmActionHistory);
			
		} catch( NotFoundSignal nsf )
		{
			// Defined Alarm DB Info Does Not Exist
		}
	}
	
	public void calculateDuration(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal,
																							FrameworkErrorSignal,
																							InvalidStateTransitionSignal,
																							NotFoundSignal
	{

		Alarm nAlarm = (Alarm) newAlarm;
		RemoveAlarmInfo removeAlarmInfo = (RemoveAlarmInfo) transitionInfo;
		
		// The key combines the cleared alarm's id and alarm time key with this event's time key,
		// pointing at the history row of this clear event; a missing row raises NotFoundSignal out
		// of this method, as it is not caught here.
		AlarmHistoryKey alarmHistoryKey = new AlarmHistoryKey();
		alarmHistoryKey.setAlarmId(nAlarm.getKey().getAlarmId());
		alarmHistoryKey.setAlarmTimeKey(nAlarm.getKey().getAlarmTimeKey());
		alarmHistoryKey.setTimeKey(eventInfo.getEventTimeKey());
		
		AlarmHistory alarmHistory = AlarmServiceProxy.getAlarmHistoryService().selectByKey(alarmHistoryKey);
		
		// Milliseconds between the alarm's creation (createdAlarm's last event time) and this
		// history event; e.g. created at 10:00:00 and cleared at 11:30:00 gives 5,400,000.
		long elapsedTime = alarmHistory.getEventTime().getTime() - removeAlarmInfo.getCreatedAlarm().getLastEventTime().getTime();
		
		alarmHistory.setRemoveDurationTime(elapsedTime);
		// The unit is read from the alarm plan's in-memory data on each call.
		alarmHistory.setRemoveDuration(this.getElapsedTime(elapsedTime, AlarmServiceProxy.getAlarmPlanService().getMemoryData().getRemoveDurationUnit()));
		
		AlarmServiceProxy.getAlarmHistoryService().update(alarmHistory);
				
	}
	
	/**
	 * Formats milliseconds in the given unit, matched case-insensitively: "hour" divides by
	 * 3,600,000 and "min" by 60,000, both shown with grouping and two decimals, so 5,400,000 ms
	 * gives "1.50" hours or "90.00" minutes, and 90,000,000 ms in minutes gives "1,500.00". Any
	 * other unit returns the raw millisecond count as a plain string, e.g. "5400000".
	 */
	private String getElapsedTime(long time, String unit)
	{
		DecimalFormat df = new DecimalFormat("###,##0.00");
		
		if ( unit.toLowerCase().equals("hour") )
		{
			double hour = (double)time/1000.0/60.0/60.0;
			
			return df.format(hour);
		}
		else if ( unit.toLowerCase().equals("min") )
		{
			double min = (double)time/1000.0/60.0;
			
			return df.format(min);
		}
		else
			return String.valueOf(time);
	}
}
