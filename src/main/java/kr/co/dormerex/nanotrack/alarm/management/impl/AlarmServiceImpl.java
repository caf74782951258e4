/*
 * Raises and clears alarm instances, each identified by alarm id plus alarm time key. create fills
 * a default time key and event user, then hands off to the inherited doWork with the "create"
 * verb. remove first works out which stored instance to clear: it copies action flags from the
 * alarm definition and may redirect to the definition's target alarm. It then reads the instance
 * by exact key, or else searches by lot and machine, before calling doWork with "remove". The
 * String overloads only build the key, EventInfo and info objects, and removeByCreatedAlarm skips
 * the search because the caller supplies the exact key.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.alarm.AlarmServiceProxy;
import kr.co.dormerex.nanotrack.alarm.management.AlarmService;
import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinition;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinitionKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmKey;
import kr.co.dormerex.nanotrack.alarm.management.info.CreateAlarmInfo;
import kr.co.dormerex.nanotrack.alarm.management.info.RemoveAlarmInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlarmServiceImpl extends CommonServiceDAO<AlarmKey, Alarm> implements AlarmService{
	/**
	 * Class logger, used for the warnings written just before a NotFoundSignal is thrown.
	 */
	private static Log log = LogFactory.getLog(AlarmServiceImpl.class);

	public Alarm create(AlarmKey alarmKey, EventInfo eventInfo, CreateAlarmInfo createAlarmInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal
	{
		// StringUtils.isEmpty treats null and "" alike, so either one gets the current event time
		// key as the new instance's time key.
		if(StringUtils.isEmpty(alarmKey.getAlarmTimeKey()))
			alarmKey.setAlarmTimeKey(TimeUtils.getCurrentEventTimeKey());
		
		// Events with no user are recorded under the service's own name; remove and
		// removeByCreatedAlarm apply the same default.
		if(StringUtils.isEmpty(eventInfo.getEventUser()))
			eventInfo.setEventUser("nanoTrack.Alarm.Service");
		
		return  super.doWork(alarmKey, eventInfo, createAlarmInfo, "create");
	}
	
	/**
	 * Builds a key with only the alarm id and an EventInfo with no user, so the full create fills
	 * in both the time key and the event user.
	 */
	public Alarm create(String alarmId, String reasonCode, String reasonCodeType,  String lotName, String machineName, String userMessage)throws InvalidStateTransitionSignal, FrameworkErrorSignal
	{
		AlarmKey alarmKey = new AlarmKey();
		alarmKey.setAlarmId(alarmId);
		
		EventInfo eventInfo = new EventInfo();
		eventInfo.setReasonCode(reasonCode);
		eventInfo.setReasonCodeType(reasonCodeType);
		
		CreateAlarmInfo createAlarmInfo = new CreateAlarmInfo();
		createAlarmInfo.setLotName(lotName);
		createAlarmInfo.setMachineName(machineName);
		createAlarmInfo.setUserMessage(userMessage);
		
		return create(alarmKey, eventInfo, createAlarmInfo);
	}
	
	public void remove(AlarmKey alarmKey, EventInfo eventInfo, RemoveAlarmInfo removeAlarmInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal
	{
		if(StringUtils.isEmpty(eventInfo.getEventUser()))
			eventInfo.setEventUser("nanoTrack.Alarm.Service");
		
		// Stays null when the definition lookup throws NotFoundSignal; the remove then keeps the
		// caller's alarm id and leaves the action flags as they came in.
		AlarmDefinition alarmDefinition = null;
		
		// check an entry in Alarm definition collection for this Alarm
		try
		{
			AlarmDefinitionKey alarmDefinitionKey = new AlarmDefinitionKey();
			alarmDefinitionKey.setAlarmId(alarmKey.getAlarmId());
			alarmDefinition = AlarmServiceProxy.getAlarmDefinitionService().selectByKey(alarmDefinitionKey);
		}
		catch(NotFoundSignal ne)
		{
			// a missing definition is allowed
		}

		if(alarmDefinition != null)
		{
			removeAlarmInfo.setEmailActionFlag(alarmDefinition.getEmailActionFlag());
			removeAlarmInfo.setLotActionFlag(alarmDefinition.getLotActionFlag());
			removeAlarmInfo.setMachineActionFlag(alarmDefinition.getMachineActionFlag());
			removeAlarmInfo.setMessageActionFlag(alarmDefinition.getMessageActionFlag());
			removeAlarmInfo.setUserActionFlag(alarmDefinition.getUserActionFlag());
			// Records the id the caller asked for, before the redirect below may replace it in
			// alarmKey.
			removeAlarmInfo.setOriginAlarmId(alarmKey.getAlarmId());
		
			// When the definition's state type equals the Off constant, the remove targets the
			// definition's target alarm id. The time key is blanked so the search branch below
			// finds that alarm's own instance instead of using a key that belonged to the caller's
			// id.
			if(alarmDefinition.getAlarmStateType().equals(GenericServiceProxy.getConstantMap().AlarmState_Off))
			{
				alarmKey.setAlarmId(alarmDefinition.getTargetAlarmId());
				alarmKey.setAlarmTimeKey("");
			}
		}
		
		// With a time key the instance is read directly; a missing row raises NotFoundSignal from
		// selectByKey.
		if(!StringUtils.isEmpty(alarmKey.getAlarmTimeKey()))
		{
			Alarm createdAlarm = AlarmServiceProxy.getAlarmService().selectByKey(alarmKey);
			removeAlarmInfo.setCreatedAlarm(createdAlarm);
			
			// Takes the time key from the stored row so doWork acts on exactly the instance that
			// was loaded.
			alarmKey.setAlarmTimeKey(createdAlarm.getKey().getAlarmTimeKey());
			
			super.doWork(alarmKey, eventInfo, removeAlarmInfo, "remove");
		}
		else
		{
			String sql = "";
			List<Map<String, Object>> resultList;
				
			// The query narrows by whichever names are non-empty: lot "L1" with an empty machine
			// uses the alarmid-and-lotname query, and neither name matches on alarm id alone.
			if(StringUtils.isNotEmpty(removeAlarmInfo.getLotName())&&
			   StringUtils.isNotEmpty(removeAlarmInfo.getMachineName()))
			{
				sql = "select * from alarm where alarmid = ? and lotname = ? and machinename = ? order by alarmtimekey";
				
				resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql
																				,new Object[]{alarmKey.getAlarmId()
																				,removeAlarmInfo.getLotName()
																				,removeAlarmInfo.getMachineName()});
			}
			else if(StringUtils.isNotEmpty(removeAlarmInfo.getLotName()))
			{
				sql = "select * from alarm where alarmid = ? and lotname = ? order by alarmtimekey";
								
				resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql
																				, new Object[]{alarmKey.getAlarmId()
																				,removeAlarmInfo.getLotName()});
			}
			else if(StringUtils.isNotEmpty(removeAlarmInfo.getMachineName()))
			{
				sql = "select * from alarm where alarmid = ? and machinename = ? order by alarmtimekey";		
				
				resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql
																				, new Object[]{alarmKey.getAlarmId()
																				,removeAlarmInfo.getMachineName()});
			}
			else
			{
				sql = "select * from alarm where alarmid = ? order by alarmtimekey";					
				
				resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql
																				, new Object[]{alarmKey.getAlarmId()});
			}
													
			// No open instance matches, so the alarm id, lot and machine names go into the
			// NotFoundSignal message together with the SQL that was run.
			if (resultList.size() == 0){
				Map<String, Object> messageKey = new HashMap<String, Object>();
				messageKey.put("alarmId", alarmKey.getAlarmId());
				messageKey.put("lotName", removeAlarmInfo.getLotName());
				messageKey.put("machineName", removeAlarmInfo.getMachineName());
				
				log.warn("There is no created-Alarm [" + alarmKey.getAlarmId() + "]");
				throw new NotFoundSignal(ObjectUtil.getString(messageKey), sql);
			}

			// Only the first row is mapped, and the query sorts by alarmtimekey, so the oldest
			// instance is cleared: rows with time keys 100 and 200 give the 100 row.
			Alarm createdAlarm = (Alarm)OrmStandardEngineUtil.ormExecute(new Alarm(), resultList.subList(0, 1));
			alarmKey.setAlarmTimeKey(createdAlarm.getKey().getAlarmTimeKey());
			
			// Missing names are taken from the found instance, so the remove event carries the lot
			// and machine even when the caller gave none.
			if(StringUtils.isEmpty(removeAlarmInfo.getLotName()))
				removeAlarmInfo.setLotName(createdAlarm.getLotName());
			if(StringUtils.isEmpty(removeAlarmInfo.getMachineName()))
				removeAlarmInfo.setMachineName(createdAlarm.getMachineName());
			removeAlarmInfo.setCreatedAlarm(createdAlarm);

			super.doWork(alarmKey, eventInfo, removeAlarmInfo, "remove");
		}
	}
	
	/**
	 * Leaves the time key unset, so the full remove always resolves the instance through the
	 * lot/machine search or the definition redirect.
	 */
	public void remove(String alarmId, String reasonCode, String reasonCodeType, String lotName, String machineName, String userMessage) throws InvalidStateTransitionSignal, FrameworkErrorSignal
	{
		AlarmKey alarmKey = new AlarmKey();
		alarmKey.setAlarmId(alarmId);
		
		EventInfo eventInfo = new EventInfo();
		eventInfo.setReasonCode(reasonCode);
		eventInfo.setReasonCodeType(reasonCodeType);
		
		RemoveAlarmInfo removeAlarmInfo = new RemoveAlarmInfo();
		removeAlarmInfo.setLotName(lotName);
		removeAlarmInfo.setMachineName(machineName);
		removeAlarmInfo.setUserMessage(userMessage);
		
		remove(alarmKey, eventInfo, removeAlarmInfo);
	}
	
	/**
	 * Wraps the reason and message into fresh EventInfo and RemoveAlarmInfo objects; lot and
	 * machine start empty and are later filled from the stored alarm.
	 */
	public void removeByCreatedAlarm(AlarmKey alarmKey, String reasonCode, String reasonCodeType,  String userMessage)throws InvalidStateTransitionSignal, FrameworkErrorSignal
	{
		EventInfo eventInfo = new EventInfo();
		eventInfo.setReasonCode(reasonCode);
		eventInfo.setReasonCodeType(reasonCodeType);
		
		RemoveAlarmInfo removeAlarmInfo = new RemoveAlarmInfo();
		removeAlarmInfo.setUserMessage(userMessage);
		
		removeByCreatedAlarm(alarmKey, eventInfo, removeAlarmInfo);
	}
	
	/**
	 * Clears one known instance by exact key with no redirect and no search; a missing alarm fails
	 * at the first read. Unlike remove, the origin alarm id is set to the definition's target
	 * alarm id, not the id the caller passed.
	 */
	public void removeByCreatedAlarm(AlarmKey alarmKey, EventInfo eventInfo, RemoveAlarmInfo removeAlarmInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal
	{
		Alarm createdAlarm = AlarmServiceProxy.getAlarmService().selectByKey(alarmKey);
		
		// get Alarm Definition
		AlarmDefinitionKey alarmDefinitionKey = new AlarmDefinitionKey();
		alarmDefinitionKey.setAlarmId(alarmKey.getAlarmId());
		try
		{
			AlarmDefinition alarmDefinition = AlarmServiceProxy.getAlarmDefinitionService().selectByKey(alarmDefinitionKey);
			
			removeAlarmInfo.setEmailActionFlag(alarmDefinition.getEmailActionFlag());
			removeAlarmInfo.setLotActionFlag(alarmDefinition.getLotActionFlag());
			removeAlarmInfo.setMachineActionFlag(alarmDefinition.getMachineActionFlag());
			removeAlarmInfo.setMessageActionFlag(alarmDefinition.getMessageActionFlag());
			removeAlarmInfo.setUserActionFlag(alarmDefinition.getUserActionFlag());
			removeAlarmInfo.setOriginAlarmId(alarmDefinition.getTargetAlarmId());
		}
		catch(NotFoundSignal ne)
		{
			// a missing definition is allowed
		}
		
		if(StringUtils.isEmpty(removeAlarmInfo.getLotName()))
			removeAlarmInfo.setLotName(createdAlarm.getLotName());
		if(StringUtils.isEmpty(removeAlarmInfo.getMachineName()))
			removeAlarmInfo.setMachineName(createdAlarm.getMachineName());
		removeAlarmInfo.setCreatedAlarm(createdAlarm);
		
		if(StringUtils.isEmpty(eventInfo.getEventUser()))
			eventInfo.setEventUser("nanoTrack.Alarm.Service");
		
		super.doWork(alarmKey, eventInfo, removeAlarmInfo, "remove");
	}
	
	@Deprecated
	public AlarmHistory getAlarmHistory(AlarmKey alarmKey) throws InvalidStateTransitionSignal, FrameworkErrorSignal
	{
		// Reads history rows for one alarm instance with no ordering; if several match, whichever
		// row the database returns first is mapped, and no match raises NotFoundSignal.
		String sql = "select * from alarmhistory where alarmid = ? and alarmtimekey = ?";
		List<Map<String, Object>> resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, new Object[]{alarmKey.getAlarmId(), alarmKey.getAlarmTimeKey()});
		
		if (resultList.size() == 0)
		{
			Map<String, Object> messageKey = new HashMap<String, Object>();
			messageKey.put("alarmId", alarmKey.getAlarmId());
			messageKey.put("alarmTimeKey", alarmKey.getAlarmTimeKey());
				
			log.warn("There is no history data [" + alarmKey.getAlarmId() + "]");
			throw new NotFoundSignal(ObjectUtil.getString(messageKey), sql);
		}
		else
		{
			AlarmHistory alarmHistory = (AlarmHistory)OrmStandardEngineUtil.ormExecute(new AlarmHistory(), resultList.subList(0, 1));
			
			return alarmHistory;	
		}
	}
}
