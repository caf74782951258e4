/*
 * Fills in and inserts a new alarm during a create transition. createAlarm copies fields from the
 * CreateAlarmInfo onto the new Alarm and looks up the AlarmDefinition by the alarm id. The
 * definition fills blank event and alarm fields and supplies the action flags and an
 * AlarmActionHistory, which are written back into the info for later steps. The inherited
 * validation checks can end the method before the insert.
 */
package kr.co.dormerex.nanotrack.alarm.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.alarm.AlarmServiceProxy;
import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinition;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinitionKey;
import kr.co.dormerex.nanotrack.alarm.management.info.CreateAlarmInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CreatePolicy extends AlarmPolicy
{
	private static Log log = LogFactory.getLog(CreatePolicy.class);
	
	@SuppressWarnings("unused")
	public void createAlarm(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal,
																										FrameworkErrorSignal,
																										InvalidStateTransitionSignal,
																										NotFoundSignal
	{
		Alarm oAlarm = (Alarm) oldAlarm;
		Alarm nAlarm = (Alarm) newAlarm;
		
		// The cast throws ClassCastException if another TransitionInfo type is passed.
		CreateAlarmInfo createAlarmInfo = (CreateAlarmInfo) transitionInfo;
		
		nAlarm.setLotName(createAlarmInfo.getLotName());
		nAlarm.setMachineName(createAlarmInfo.getMachineName());
		nAlarm.setAlarmState(createAlarmInfo.getAlarmState());
		
		nAlarm.setUserMessage(createAlarmInfo.getUserMessage());
		nAlarm.setAlarmState(createAlarmInfo.getAlarmState());
		nAlarm.setAlarmLevel(createAlarmInfo.getAlarmLevel());
		nAlarm.setAlarmType(createAlarmInfo.getAlarmType());
		nAlarm.setDescription(createAlarmInfo.getDescription());
		
		try 
		{
			AlarmDefinitionKey alarmDefinitionKey = new AlarmDefinitionKey();
			// The definition is looked up under the same alarm id as the new alarm's key, so the
			// key must already carry that id.
			alarmDefinitionKey.setAlarmId(nAlarm.getKey().getAlarmId());
			
			AlarmDefinition alarmDefinition = AlarmServiceProxy.getAlarmDefinitionService().selectByKey(alarmDefinitionKey);
			
			// A false result from either check returns without inserting the alarm and without
			// touching the action flags.
			if ( !validationAlarmLevel(alarmDefinition) ) return;
			if( !validationAlarmType(alarmDefinition) ) return;
			
			// Values already on the alarm win and definition values only fill blanks, with
			// StringUtils.isEmpty treating null and "" alike; e.g. a level passed in the info
			// stays, while a null level takes the definition's level.
			if( StringUtils.isEmpty(nAlarm.getLastEventName()) )
				nAlarm.setLastEventName(alarmDefinition.getEventName());
			
			if( StringUtils.isEmpty(nAlarm.getLastEventUser()) )
				nAlarm.setLastEventUser(alarmDefinition.getEventUser());
			
			if( StringUtils.isEmpty(nAlarm.getLastEventComment()) )
				nAlarm.setLastEventComment(alarmDefinition.getEventComment());
			
			if ( StringUtils.isEmpty(nAlarm.getAlarmLevel()) )
				nAlarm.setAlarmLevel(alarmDefinition.getAlarmLevel());
			
			if( StringUtils.isEmpty(nAlarm.getAlarmType()) )
				nAlarm.setAlarmType(alarmDefinition.getAlarmType());
			
			if( StringUtils.isEmpty( nAlarm.getDescription()) )
				nAlarm.setDescription(alarmDefinition.getDescription());
			
			// The flags always come from the definition here, replacing any caller values, and the
			// history copies them one to one.
			createAlarmInfo.setEmailActionFlag(alarmDefinition.getEmailActionFlag());
			createAlarmInfo.setLotActionFlag(alarmDefinition.getLotActionFlag());
			createAlarmInfo.setMachineActionFlag(alarmDefinition.getMachineActionFlag());
			createAlarmInfo.setMessageActionFlag(alarmDefinition.getMessageActionFlag());
			createAlarmInfo.setUserActionFlag(alarmDefinition.getUserActionFlag());
			
			AlarmActionHistory alarmActionHistory = new AlarmActionHistory();
			alarmActionHistory.setLotAction(createAlarmInfo.getLotActionFlag());
			alarmActionHistory.setMachineAction(createAlarmInfo.getMachineActionFlag());
			alarmActionHistory.setEmailAction(createAlarmInfo.getEmailActionFlag());
			alarmActionHistory.setMessageAction(createAlarmInfo.getMessageActionFlag());
			alarmActionHistory.setUserAction(createAlarmInfo.getUserActionFlag());
			createAlarmInfo.setAlarmActionHistory(alarmActionHistory);
			
		} catch( NotFoundSignal nsf )
		{
			// Defined Alarm DB Info Does Not Exist
		}
		
		// Reached both after a found definition and after NotFoundSignal is caught, so an alarm
		// with no definition is still inserted, carrying only the info's fields, while the info's
		// flags and action history are left unchanged.
		AlarmServiceProxy.getAlarmService().insert(nAlarm);
	}
}
