/*
 * Decides whether an alarm definition passes the alarm plan's level and type filters, trims the
 * alarm history tables to the plan's row limit, and prepares and runs the actions configured for
 * an alarm. executeActions asks each of five private prepare methods for an action, in a fixed
 * order: lot, machine, message, email, then user. Each prepare method first checks its own "y"
 * flag on the transition info, then reads that alarm's action settings by alarm id, and returns
 * null whenever a setting is missing or any exception occurs. The non-null actions go to the
 * shared action executor in a single call. parameterMapping fills ${name} placeholders in message,
 * subject and sender texts from the alarm's own fields.
 */
package kr.co.dormerex.nanotrack.alarm.management.policy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kr.co.dormerex.nanoframe.nanoFrameServiceProxy;
import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.alarm.AlarmServiceProxy;
import kr.co.dormerex.nanotrack.alarm.management.action.Action;
import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistoryKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinition;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailActionKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmLotAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmLotActionKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMachineAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMachineActionKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMessageAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMessageActionKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmUserAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmUserActionKey;
import kr.co.dormerex.nanotrack.alarm.management.info.CreateAlarmInfo;
import kr.co.dormerex.nanotrack.alarm.management.info.EmailActionInfo;
import kr.co.dormerex.nanotrack.alarm.management.info.MessageActionInfo;
import kr.co.dormerex.nanotrack.alarm.management.info.UserActionInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.info.MakeCommunicationStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateByStateInfo;
import kr.co.dormerex.nanotrack.user.management.impl.EncryptUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.helpers.OptionConverter;

public class AlarmPolicy extends CommonPolicy {
	
	/**
	 * Table names trimmed by addHistory; left empty until the first addHistory call fills it, then
	 * kept for every later call on this instance.
	 */
	private ArrayList<String> deleteTables =  new ArrayList<String>(); 
	
	/**
	 * Returns true when the plan sets no level, since an empty plan level lets every alarm
	 * through; otherwise the definition service's isAcceptableLevel decides by comparing the plan
	 * level with the definition level.
	 */
	public boolean validationAlarmLevel(AlarmDefinition aAlarmDefinition) {
		
		if(StringUtils.isEmpty(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmLevel()))
			return true;

		// A rejected level is logged at info and reported as false, so the caller can skip the
		// alarm.
		if(!AlarmServiceProxy.getAlarmDefinitionService().isAcceptableLevel(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmLevel(), aAlarmDefinition.getAlarmLevel())) {
			log.info(new StringBuilder("AlarmLevel(").append(aAlarmDefinition.getAlarmLevel()).append(") is less than ALARMPLAN.ALARMLEVEL(").append(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmLevel()).append(")").toString());
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts the definition when the plan type is empty or "all" in any letter case; any other
	 * plan type must match the definition's type exactly, ignoring case.
	 */
	public boolean validationAlarmType(AlarmDefinition aAlarmDefinition) {
		
		if(StringUtils.isEmpty(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmType()))
			return true;
		
		// For example, a plan type of "ALL" is lower-cased to "all" here and accepts every alarm
		// type.
		if(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmType().toLowerCase().equals("all"))
			return true;
			
		// The plan's and the definition's types match in any case.
		if(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmType().equalsIgnoreCase(aAlarmDefinition.getAlarmType()))
			return true;
		
		// Mismatches are logged at info and reported as false rather than thrown.
		log.info(new StringBuilder("AlarmType(").append(aAlarmDefinition.getAlarmType()).append(") is not matched on ALARMPLAN.ALARMTYPE(").append(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmType()).append(")").toString());
		return false;
	}

	/**
	 * Before writing the new history row, cuts old rows out of each table in deleteTables, then
	 * links the action history carried on the transition info to the new history's key.
	 */
	@Override
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {	
		
		// Fills the list only once; later calls find it non-empty and reuse it.
		if( deleteTables.size() == 0){
			deleteTables.add("alarmHistory");			
			deleteTables.add("alarmActionHistory");
		}

		// Trim the history tables down to the plan's maximum row count
		for( int i= 0; i < deleteTables.size(); i++){

			String tableName = deleteTables.get(i);
			try{
				// A limit of zero or less turns trimming off for that table.
				if( AlarmServiceProxy.getAlarmPlanService().getMemoryData().getMaxRowsForHistory() > 0 ) {
					
					// The whole table is counted, with no filter, and the count is compared
					// against the limit.
					int rowSize = GenericServiceProxy.getSqlMesTemplate().queryForInt(new StringBuilder("select count(*) from ").append(tableName).toString(), new Object[] {});
					// For example, 1200 rows against a limit of 1000 gives 200 rows over the
					// limit.
					long overRows = rowSize - AlarmServiceProxy.getAlarmPlanService().getMemoryData().getMaxRowsForHistory();
					
					if( overRows > 0 ) {
						// The cutoff is always the oldest timekey among the newest N rows of
						// alarmhistory, where N is the limit, so both tables are cut at the same
						// time boundary. The rownum filter is Oracle-style SQL.
						String timeKey = (String)GenericServiceProxy.getSqlMesTemplate().queryForObject("select min(timekey) from ( select timekey from alarmhistory order by timekey desc) where rownum <= ?", String.class, new Object[] {AlarmServiceProxy.getAlarmPlanService().getMemoryData().getMaxRowsForHistory()});
						// Deletes every row older than the cutoff; rows that share the cutoff
						// timekey are kept, so slightly more than N rows can remain.
						GenericServiceProxy.getSqlMesTemplate().update(new StringBuilder("delete from ").append(tableName).append(" where timekey < ?").toString(), new Object[] { timeKey });
					}
				}
			}
			catch(Exception ex) {
				// A failed trim is only logged, with the stack trace only when debug is on, so the
				// history row below is still written.
				if (log.isDebugEnabled())
					log.warn(ex,ex);
				else
					log.warn(ex);
			}
		}
			
		// The parent class writes the history row; the cast assumes the parent returns an
		// AlarmHistory for alarm data.
		AlarmHistory history = (AlarmHistory)super.addHistory(oldData, newData, eventInfo, transitionInfo);
		try{
			// The action history takes its alarm id, alarm timekey and timekey from the history
			// just written, so the two rows share one key.
			AlarmActionHistoryKey keyInfo = new AlarmActionHistoryKey(); 
			keyInfo.setAlarmId(history.getKey().getAlarmId());
			keyInfo.setAlarmTimeKey(history.getKey().getAlarmTimeKey());
			keyInfo.setTimeKey(history.getKey().getTimeKey());
			
			// The action history is read by field name from the transition info. Any exception in
			// this step is swallowed, and the history is still returned.
			AlarmActionHistory actionHistory = (AlarmActionHistory)ObjectUtil.getFieldValue(transitionInfo, "alarmActionHistory");
			actionHistory.setKey(keyInfo);
		}
		catch(Exception ex)	{
			
		}

		return history;

	}
	
	/**
	 * Builds a hold or unhold action for a lot, or returns null when nothing applies.
	 */
	private Action prepareLotAction(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		Alarm oAlarm = (Alarm)oldAlarm;
		Alarm nAlarm = (Alarm)newAlarm;

		// Any flag value other than "y" in any case, including null, skips the lot action.
		String actionFlag = (String)ObjectUtil.getFieldValue(transitionInfo, "lotActionFlag");
		if(!"y".equalsIgnoreCase(actionFlag)) {
			log.debug(new StringBuilder("No need to execute action, because actionFlag of transitionInfo is [").append(actionFlag).append("]").toString());
			return null;
		}
		
		// The lot action settings are looked up by the new alarm's id only.
		AlarmLotActionKey alarmLotActionKey = new AlarmLotActionKey();
		alarmLotActionKey.setAlarmId(nAlarm.getKey().getAlarmId());
		
	    try{
	    	AlarmLotAction alarmLotAction = (AlarmLotAction)AlarmServiceProxy.getAlarmLotActionService().selectByKey(alarmLotActionKey);
			// A lot name on the transition info takes precedence; the configured lot name is used
			// only when the transition gives none.
			String lotName = (String)ObjectUtil.getFieldValue(transitionInfo, "lotName");
	        if(StringUtils.isEmpty(lotName)){

	        	lotName = alarmLotAction.getLotName();
	        	if(StringUtils.isEmpty(lotName)){
	        		log.debug("No need to execute action, because of lotName [null]");
	                return null;
	        	}
	        	
	        	log.debug(new StringBuilder("lotName was assigned [").append(lotName).append("]").toString());
	        }

	        // Without a configured action name, no lot action can be chosen.
	        if(StringUtils.isEmpty(alarmLotAction.getActionName())){
        		log.warn("No need to execute action, because actionName of alarmAction is [null]");
	                return null;
	        }

	        LotKey lotKey = new LotKey();
	        lotKey.setLotName(lotName);

	        // A fresh event info takes only the reason code and type from the caller's event, so
	        // the caller's event is not changed.
	        EventInfo actionEventInfo = new EventInfo();
	        actionEventInfo.setReasonCode(eventInfo.getReasonCode());
	        actionEventInfo.setReasonCodeType(eventInfo.getReasonCodeType());

	        // The configured reason code fills in only when the event has none; the same rule
	        // applies to the reason code type below.
	        if(StringUtils.isEmpty(actionEventInfo.getReasonCode()) && !StringUtils.isEmpty(alarmLotAction.getReasonCode())) {
	                actionEventInfo.setReasonCode(alarmLotAction.getReasonCode());
	        }

	        if(StringUtils.isEmpty(actionEventInfo.getReasonCodeType()) && !StringUtils.isEmpty(alarmLotAction.getReasonCodeType())) {
	                actionEventInfo.setReasonCodeType(alarmLotAction.getReasonCodeType());
	        }
	        
	        // Action names are matched after lower-casing, so "HOLD" and "Hold" both choose hold.
	        if(alarmLotAction.getActionName().toLowerCase().equals("hold"))
	        {
	            MakeOnHoldInfo makeOnHoldInfo = new MakeOnHoldInfo();

	            return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(lotKey, actionEventInfo, makeOnHoldInfo, transitionInfo);
	        }
	        else if(alarmLotAction.getActionName().toLowerCase().equals("unhold"))
	        {
	            MakeNotOnHoldInfo makeNotOnHoldInfo = new MakeNotOnHoldInfo();
	            
	            return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(lotKey, actionEventInfo, makeNotOnHoldInfo, transitionInfo);
	        }

            // Any action name other than hold or unhold falls through to this warning and a null
            // result.
            log.warn(new StringBuilder("There is no action for supporting [").append(alarmLotAction.getActionName()).append("]").toString());	            
	    }
		catch (Exception notFound){
			if (log.isDebugEnabled())
				log.warn(notFound,notFound);
			else
				log.warn(notFound);
				
		}
	    
        return null;
	}
	
	/**
	 * Builds a machine state change action, or returns null when nothing applies.
	 */
	private Action prepareMachineAction(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		Alarm oAlarm = (Alarm)oldAlarm;
		Alarm nAlarm = (Alarm)newAlarm;

		// Only "y" in any case enables the machine action.
		String actionFlag = (String)ObjectUtil.getFieldValue(transitionInfo, "machineActionFlag");
		if(!"y".equalsIgnoreCase(actionFlag)) {
			log.debug(new StringBuilder("No need to execute action, because actionFlag of transitionInfo is [").append(actionFlag).append("]").toString());
			return null;
		}
		
		AlarmMachineActionKey alarmMachineActionKey = new AlarmMachineActionKey();
		alarmMachineActionKey.setAlarmId(nAlarm.getKey().getAlarmId());
		
	    try{
	    	// Machine action settings are looked up by the new alarm's id.
	    	AlarmMachineAction alarmMachineAction = (AlarmMachineAction)AlarmServiceProxy.getAlarmMachineActionService().selectByKey(alarmMachineActionKey);
			
			// A machine name on the transition info takes precedence over the configured one.
			String machineName = (String)ObjectUtil.getFieldValue(transitionInfo, "machineName");
	        if(StringUtils.isEmpty(machineName)){

	        	machineName = alarmMachineAction.getMachineName();
	        	if(StringUtils.isEmpty(machineName)){
	                log.debug("No need to execute action, because of machineName is null");
	                return null;
	        	}
	                log.debug(new StringBuilder("machineName was assigned [").append(machineName).append("]").toString());
	        }

	        // Without a configured action name, no machine action can be chosen.
	        if(StringUtils.isEmpty(alarmMachineAction.getActionName())){
        		log.warn("No need to execute action, because actionName of alarmAction is null");
	                return null;
		    }

		    MachineKey machineKey = new MachineKey();
	        machineKey.setMachineName(machineName);

	        // Reason code and type come from the caller's event first, and the configured values
	        // fill in only where the event has none.
	        EventInfo actionEventInfo = new EventInfo();
	        actionEventInfo.setReasonCode(eventInfo.getReasonCode());
	        actionEventInfo.setReasonCodeType(eventInfo.getReasonCodeType());

	        if(StringUtils.isEmpty(actionEventInfo.getReasonCode()) && !StringUtils.isEmpty(alarmMachineAction.getReasonCode())){
	                actionEventInfo.setReasonCode(alarmMachineAction.getReasonCode());
	        }

	        if(StringUtils.isEmpty(actionEventInfo.getReasonCodeType()) && !StringUtils.isEmpty(alarmMachineAction.getReasonCodeType())){
	                actionEventInfo.setReasonCodeType(alarmMachineAction.getReasonCodeType());
	        }
	        
	        // The configured new state must be non-empty, even when the transition supplies its
	        // own state below.
	        if(StringUtils.isEmpty(alarmMachineAction.getNewMachineState()))
	        {
	        	log.warn("No need to execute action, because newMachineState is null");
	            return null;
	        }
	        
	        // A new state on the transition info replaces the configured one on the loaded
	        // settings object before the action is built.
	        String newMachineState = (String)ObjectUtil.getFieldValue(transitionInfo, "newMachineState");
	        if(!StringUtils.isEmpty(newMachineState) ){
	        	log.info(new StringBuilder("newMachineState was cahnged by user = [").append(newMachineState).append("] Database = [").append(alarmMachineAction.getNewMachineState()).append("]").toString());
	        	alarmMachineAction.setNewMachineState(newMachineState);
	        }
	        
	        // Each supported action name puts the new state into a different field: E10 state,
	        // communication state, or machine state name.
	        if(alarmMachineAction.getActionName().toLowerCase().equals("makee10state"))
	        {
	            MakeE10StateInfo makeE10State = new MakeE10StateInfo();

	            makeE10State.setE10State(alarmMachineAction.getNewMachineState());

	            return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(machineKey, actionEventInfo, makeE10State, transitionInfo);
	        }
	        else if(alarmMachineAction.getActionName().toLowerCase().equals("makecommunicationstate"))
	        {
	            MakeCommunicationStateInfo makeCommunicationStateInfo = new MakeCommunicationStateInfo();
	            makeCommunicationStateInfo.setCommunicationState(alarmMachineAction.getNewMachineState());

	            return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(machineKey, actionEventInfo, makeCommunicationStateInfo, transitionInfo);
	        }
	        else if(alarmMachineAction.getActionName().toLowerCase().equals("makemachinestate"))
	        {
	            MakeMachineStateByStateInfo makeMachineStateByStateInfo = new MakeMachineStateByStateInfo();
	            makeMachineStateByStateInfo.setMachineStateName(alarmMachineAction.getNewMachineState());

	            return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(machineKey, actionEventInfo, makeMachineStateByStateInfo, transitionInfo);
	        }
            // Any other action name is logged and yields no action.
            log.warn(new StringBuilder("There is no action for supporting [").append(alarmMachineAction.getActionName()).append("]").toString());
	    }
		catch (Exception notFound){
			if (log.isDebugEnabled())
				log.warn(notFound,notFound);
			else
				log.warn(notFound);
		}
        return null;
	}
	
	/**
	 * Builds a message action that sends text to a configured subject, or returns null when
	 * nothing applies.
	 */
	private Action prepareMessageAction(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		Alarm oAlarm = (Alarm)oldAlarm;
		Alarm nAlarm = (Alarm)newAlarm;

		// Only "y" in any case enables the message action.
		String actionFlag = (String)ObjectUtil.getFieldValue(transitionInfo, "messageActionFlag");
		if(!"y".equalsIgnoreCase(actionFlag)) {
			log.debug(new StringBuilder("No need to execute action, because actionFlag of transitionInfo is [").append(actionFlag).append("]").toString());
			return null;
		}
				
		try{
			
			AlarmMessageActionKey alarmMessageActionKey = new AlarmMessageActionKey();
			alarmMessageActionKey.setAlarmId(nAlarm.getKey().getAlarmId());

			AlarmMessageAction alarmMessageAction = (AlarmMessageAction)AlarmServiceProxy.getAlarmMessageActionService().selectByKey(alarmMessageActionKey);
			String targetSubjectName = alarmMessageAction.getSubjectName();

			// Without a target subject there is nowhere to send, so no action is built.
			if(StringUtils.isEmpty(targetSubjectName)){
				log.debug("No need to execute action, because subjectname is null");
                return null;
			}
			
			// User-supplied text from the transition wins over the configured message.
			String messageForSend = (String)ObjectUtil.getFieldValue(transitionInfo, "userMessage");
			if(StringUtils.isEmpty(messageForSend)){

				// The configured targetMessage names which message field of the settings object to
				// read, and it defaults to "message01".
				String targetMessage = alarmMessageAction.getTargetMessage();
				if (StringUtils.isEmpty(targetMessage))
					targetMessage = "message01";
				
				  // The field name is lower-cased, so a targetMessage of "MESSAGE02" reads the
				  // field "message02".
				  messageForSend = (String)ObjectUtil.getFieldValue(alarmMessageAction, targetMessage.toLowerCase());
			}
            
			// Placeholders in the text are filled from the new alarm's fields.
			messageForSend = parameterMapping(messageForSend, null, nAlarm);
            
			MessageActionInfo messageActionInfo = new MessageActionInfo();
			messageActionInfo.setTargetSubjectName(targetSubjectName);
			messageActionInfo.setMessage(messageForSend);

			// The action is passed no object key, since a message is not tied to a lot or machine.
			return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(null, eventInfo, messageActionInfo, transitionInfo);

		}
		catch(Exception notFound){
			if (log.isDebugEnabled())
				log.warn(notFound,notFound);
			else
				log.warn(notFound);
            return null;
		}
	}
	
	/**
	 * Builds an e-mail action from the alarm's e-mail settings and the e-mail plan, or returns
	 * null when nothing applies.
	 */
	private Action prepareEmailAction(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		Alarm oAlarm = (Alarm)oldAlarm;
		Alarm nAlarm = (Alarm)newAlarm;

		// Only "y" in any case enables the e-mail action.
		String actionFlag = (String)ObjectUtil.getFieldValue(transitionInfo, "emailActionFlag");
		if(!"y".equalsIgnoreCase(actionFlag)) {
			log.debug(new StringBuilder("No need to execute action, because actionFlag of transitionInfo is [").append(actionFlag).append("]").toString());
			return null;
		}		
		
		try{

			AlarmEmailActionKey alarmEmailActionKey = new AlarmEmailActionKey();
			alarmEmailActionKey.setAlarmId(nAlarm.getKey().getAlarmId());

			AlarmEmailAction alarmEmailAction = (AlarmEmailAction)AlarmServiceProxy.getAlarmEmailActionService().selectByKey(alarmEmailActionKey);

			// An e-mail needs at least one recipient, so an empty recipient list ends here.
			if(StringUtils.isEmpty(alarmEmailAction.getUserEmails())){
				log.warn("Could not send e-mail, because recipients are null");
                return null;
			}

			// The configured recipients are a comma-separated list, split into an array.
			String[] recipients = org.springframework.util.StringUtils.commaDelimitedListToStringArray(alarmEmailAction.getUserEmails());

			// With no configured subject, one is built from the alarm id and level.
			if(StringUtils.isEmpty(alarmEmailAction.getSubject())) {
				String subject = new StringBuilder("ALARM.ID=[").append(nAlarm.getKey().getAlarmId()).append("] ALARM.LEVEL=[").append(nAlarm.getAlarmLevel()).append("]").toString();
                // A CreateAlarmInfo transition gives a "CREATE " prefix and any other transition
                // gives "REMOVE ". For example, id A1 at level 3 gives "CREATE ALARM.ID=[A1]
                // ALARM.LEVEL=[3]".
                if(transitionInfo instanceof CreateAlarmInfo)
                	alarmEmailAction.setSubject(new StringBuilder("CREATE ").append(subject).toString());
                else
                	alarmEmailAction.setSubject(new StringBuilder("REMOVE ").append(subject).toString());
            }

			// Message choice matches the message action: user text first, otherwise the settings
			// field named by targetMessage, which defaults to "message01".
			String messageForSend = (String)ObjectUtil.getFieldValue(transitionInfo, "userMessage");
			if(StringUtils.isEmpty(messageForSend)){

				String targetMessage = alarmEmailAction.getTargetMessage();
				if (StringUtils.isEmpty(targetMessage))
					targetMessage = "message01";

				messageForSend = (String)ObjectUtil.getFieldValue(alarmEmailAction, targetMessage.toLowerCase());
			}

			// Placeholders in both the body and the subject are filled from the new alarm.
			messageForSend = this.parameterMapping(messageForSend, null, nAlarm);
			
			alarmEmailAction.setSubject(this.parameterMapping(alarmEmailAction.getSubject(), null, nAlarm));
        	// An empty sender falls back to a fixed name; otherwise ${...} variables in the sender
        	// are filled by log4j.
        	String fromUser = AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData().getFromUser();
        	if(StringUtils.isEmpty(fromUser))
                fromUser = "nanoTrack.Alarm.Service";
            else
                fromUser = OptionConverter.substVars(fromUser, null);

    		fromUser = this.parameterMapping(fromUser, null, null);
            
		    // The SMTP host and port are set on the shared e-mail transport from the e-mail plan
		    // before the action is built.
		    nanoFrameServiceProxy.getEmailTransport().setSmtpHostName(AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData().getMailHost());
		    nanoFrameServiceProxy.getEmailTransport().setSmtpPort(AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData().getMailHostPort());

			// Collects recipients, subject, body and sender into the action info.
			EmailActionInfo emailActionInfo = new EmailActionInfo();
			emailActionInfo.setRecipients(recipients);
			emailActionInfo.setSubject(alarmEmailAction.getSubject());
			emailActionInfo.setMessage(messageForSend);
			emailActionInfo.setFromUser(fromUser);

            // An SSL option of "true" or "y", in any case, adds the plan's auth user and its
            // decrypted password.
            if("true".equalsIgnoreCase(AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData().getSslOption())||"y".equalsIgnoreCase(AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData().getSslOption()))
            {
            	emailActionInfo.setAuthUserName(AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData().getAuthUserName());
            	emailActionInfo.setAuthPwd(EncryptUtil.decrypt(AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData().getAuthPwd()));
            }

            // As with messages, the e-mail action is given no object key.
            return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(null, eventInfo, emailActionInfo, transitionInfo);
		}
		catch(Exception notFound){
			if (log.isDebugEnabled())
				log.warn(notFound,notFound);
			else
				log.warn(notFound);
            return null;
		}
	}
	
	/**
	 * Builds an action that hands the alarm to a configured service class, or returns null when
	 * nothing applies.
	 */
	private Action prepareUserAction(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
				
		Alarm oAlarm = (Alarm) oldAlarm;
		Alarm nAlarm = (Alarm) newAlarm;
		
		// Only "y" in any case enables the user action.
		String actionFlag = (String)ObjectUtil.getFieldValue(transitionInfo, "userActionFlag");
		if(!"y".equalsIgnoreCase(actionFlag)) {
			log.debug(new StringBuilder("No need to execute action, because actionFlag of transitionInfo is [").append(actionFlag).append("]").toString());
			return null;
		}
		
		try{

			AlarmUserActionKey alarmUserActionKey = new AlarmUserActionKey();
			alarmUserActionKey.setAlarmId(nAlarm.getKey().getAlarmId());

			AlarmUserAction alarmUserAction = (AlarmUserAction)AlarmServiceProxy.getAlarmUserActionService().selectByKey(alarmUserActionKey);
			// Without a service class name, there is nothing to call.
			if(StringUtils.isEmpty(alarmUserAction.getServiceClassName())){
				log.debug("No need to execute action, because serviceClassName is null");
                return null;
			}

			// The action info carries the alarm, event and transition, so the configured service
			// gets the full context.
			UserActionInfo userActionInfo = new UserActionInfo();

			userActionInfo.setServiceClassName(alarmUserAction.getServiceClassName());
			userActionInfo.setAlarm(nAlarm);
			userActionInfo.setEventInfo(eventInfo);
			userActionInfo.setTransitionInfo(transitionInfo);

			// The user action is also given no object key.
			return AlarmServiceProxy.getAlarmActionExecutor().prepareAction(null, eventInfo, userActionInfo, transitionInfo);

		}
		catch(Exception notFound){
			if (log.isDebugEnabled())
				log.warn(notFound,notFound);
			else
				log.warn(notFound);
            return null;
		}
	}

	/**
	 * Collects the actions in order (lot, machine, message, email, user) and skips any that were
	 * not prepared.
	 */
	public void executeActions(DataInfo oldAlarm, DataInfo newAlarm, EventInfo eventInfo, TransitionInfo transitionInfo) throws DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		// The list keeps the order in which the actions were prepared.
		List<Action> actionList = new ArrayList<Action>();

		// Failures during a settings lookup end in null inside each prepare method, so one failed
		// action does not stop the rest.
		Action lotAction = this.prepareLotAction(oldAlarm, newAlarm, eventInfo, transitionInfo);
		if(lotAction != null)
			actionList.add(lotAction);
		
		Action machineAction = this.prepareMachineAction(oldAlarm, newAlarm, eventInfo, transitionInfo);
		if(machineAction != null)
			actionList.add(machineAction);
		
		Action messageAction = this.prepareMessageAction(oldAlarm, newAlarm, eventInfo, transitionInfo);
		if(messageAction != null)
			actionList.add(messageAction);
		
		Action emailAction = this.prepareEmailAction(oldAlarm, newAlarm, eventInfo, transitionInfo);
		if(emailAction != null)
			actionList.add(emailAction);
		
		Action userAction = this.prepareUserAction(oldAlarm, newAlarm, eventInfo, transitionInfo);
		if(userAction != null)
			actionList.add(userAction);

		// The executor is called even when the list is empty.
		AlarmServiceProxy.getAlarmActionExecutor().executeActions((Alarm)newAlarm, actionList);
	}
	
	// Substitutes ${fieldName} placeholders with the field values of srcObject (and its key objects)
	private String parameterMapping(String srcMessage, Properties props, Object srcObject)
	{
		// With no source object, the text comes back unchanged.
		if( srcObject == null ) return srcMessage;
		
		// A recursive call receives the caller's map, so fields of key objects are collected into
		// the same map.
		if( props == null )
			props = new Properties();
		
		// Only fields declared by the object's own class are read; inherited fields are not.
		Field[] sourcefields = srcObject.getClass().getDeclaredFields();
		for(int i = 0 ; i < sourcefields.length; i++)
		{
			// Private fields need this call before they can be read.
			sourcefields[i].setAccessible( true );

			try{
				Object value = sourcefields[i].get(srcObject);

				// A KeyInfo field's own fields are added through recursion. For example, a key
				// holding alarmId A1 lets ${alarmId} become A1. Only the map it fills is used
				// here; its returned string is not.
				if(value instanceof KeyInfo) {
					parameterMapping(srcMessage, props, value);
				}
				
				// Properties is a Hashtable, so a null field value throws here, and the empty
				// catch skips that field.
				props.put(sourcefields[i].getName(), value);							
			}catch(Exception ex) { }
		}
		
		// log4j's substVars replaces each ${name} placeholder, and Properties.getProperty finds
		// only String values.
		srcMessage = OptionConverter.substVars(srcMessage, props);
		// The second pass passes no map, so it resolves placeholders from system properties only.
		return OptionConverter.substVars(srcMessage, null);
	}
}
