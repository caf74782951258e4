/*
 * Runs the actions prepared for an alarm and records the outcome of each one. prepareAction
 * bundles a key, an event and two transition infos into an Action. executeActions passes each
 * Action to run, which picks the service call from the runtime type of the transition info and
 * writes "S" or "F" into the history object held in the alarm transition info. After the loop, the
 * history from the last action is inserted when the alarm plan's in-memory setting is "y".
 * Failures are logged and swallowed, never thrown to the caller.
 */
package kr.co.dormerex.nanotrack.alarm.management.action;

import java.util.List;

import kr.co.dormerex.nanoframe.nanoFrameServiceProxy;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.alarm.AlarmServiceProxy;
import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.alarm.management.info.EmailActionInfo;
import kr.co.dormerex.nanotrack.alarm.management.info.MessageActionInfo;
import kr.co.dormerex.nanotrack.alarm.management.info.UserActionInfo;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.info.MakeCommunicationStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateByStateInfo;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class AlarmActionExecutor implements InitializingBean {

	private Log log = LogFactory.getLog(AlarmActionExecutor.class);

	/**
	 * Spring calls this once the bean's properties are set; there is nothing to initialize.
	 */
	public void afterPropertiesSet() throws Exception {
	}

	/**
	 * Only stores the four arguments, without checking any of them.
	 */
	public Action prepareAction(KeyInfo keyInfo, EventInfo eventInfo, TransitionInfo transitionInfo, TransitionInfo alarmTransitionInfo) {
		Action action = new Action();		
		action.setKeyInfo(keyInfo);
		action.setEventInfo(eventInfo);
		action.setTransitionInfo(transitionInfo);
		action.setAlarmTransitionInfo(alarmTransitionInfo);
		
		return action;
	}

	/**
	 * 생성된 Alarm에 대해 지정된 Actions을 수행
	 * @param executeAlarm
	 * @param actionList
	 */
	public void executeActions(Alarm executeAlarm, List<Action> actionList) {
		// A null list and an empty list both return here after a warning, so no history is
		// inserted.
		if (CollectionUtils.isEmpty(actionList)) {
			log.warn("No defined Alarm Actions");
			return;
		} else {
			// executeAlarm is dereferenced outside the try block, so it must not be null.
			log.info(String.format("START AlarmAction of AlarmKey=%s : cnt=%d", executeAlarm.getKey().toString(), actionList.size()));
		
			try {
				Action action = null;
				int cnt = actionList.size();
				
				// run catches every Throwable itself, so one failing action never stops the
				// actions after it.
				for (int i = 0; i < cnt; i++) {
					action = actionList.get(i);
	
					// run Action
					run(action);
				}
				// The record comes from the last action only, so results from earlier actions
				// reach the insert only when all actions carry the same history object.
				AlarmActionHistory alarmActionHistory = (AlarmActionHistory)ObjectUtil.getFieldValue(action.getAlarmTransitionInfo(), "alarmActionHistory");
				// equalsIgnoreCase accepts "y" or "Y"; any other value, including null, skips the
				// insert.
				if("y".equalsIgnoreCase(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getAlarmActionHistory()))
				{
					AlarmServiceProxy.getAlarmActionHistoryService().insert(alarmActionHistory);
				}
			} catch (Exception e) {
				// A failure while reading or inserting the history is logged and dropped, and the
				// END line is still written.
				log.warn(e);
			}
			
			log.info(String.format("END AlarmAction of AlarmKey=%s", executeAlarm.getKey().toString()));
		}
	}
	
	/**
	 * Only the first branch whose type matches runs, and each family writes its own flag. Lot hold
	 * and release set lotAction, and the three machine state calls set machineAction; message,
	 * e-mail and user actions set their own flags. A transition info of any other type, or null,
	 * matches nothing and leaves the record untouched. For example, a MakeOnHoldInfo with a LotKey
	 * calls makeOnHold and sets lotAction to "S", or to "F" on any throw.
	 */
	public void run(Action action) {
		try 
		{	
			// If this record is null, setting a flag throws in the try and again in its catch, so
			// the outer catch logs the error and no "F" is recorded.
			AlarmActionHistory alarmActionHistory = (AlarmActionHistory)ObjectUtil.getFieldValue(action.getAlarmTransitionInfo(), "alarmActionHistory");
			
			TransitionInfo transitionInfo = action.getTransitionInfo();
			
			// Lot Action : On Hold
			if (transitionInfo instanceof MakeOnHoldInfo) 
			{				 
				try
				{
					// A key that is not a LotKey fails the cast inside the try, so it is recorded
					// as "F" like any service failure.
					LotServiceProxy.getLotService().makeOnHold((LotKey)action.getKeyInfo(), (EventInfo)action.getEventInfo(), (MakeOnHoldInfo)transitionInfo);
					alarmActionHistory.setLotAction("S");
				} 
				catch(Throwable e)
				{
					alarmActionHistory.setLotAction("F");
				}
			} 
			else if (transitionInfo instanceof MakeNotOnHoldInfo) 
			{
				try 
				{
				
					LotServiceProxy.getLotService().makeNotOnHold((LotKey)action.getKeyInfo(), (EventInfo)action.getEventInfo(), (MakeNotOnHoldInfo)transitionInfo);
					alarmActionHistory.setLotAction("S");
				} 
				catch(Throwable e)
				{
					alarmActionHistory.setLotAction("F");
				}
			}
			else if (transitionInfo instanceof MakeE10StateInfo) 
			{
				try 
				{
					MachineServiceProxy.getMachineService().makeE10State((MachineKey)action.getKeyInfo(), (EventInfo)action.getEventInfo(), (MakeE10StateInfo)transitionInfo);
					alarmActionHistory.setMachineAction("S");
				} 
				catch(Throwable e)
				{
					alarmActionHistory.setMachineAction("F");
				}
			}
			else if (transitionInfo instanceof MakeCommunicationStateInfo) 
			{
				try 
				{
					MachineServiceProxy.getMachineService().makeCommunicationState((MachineKey)action.getKeyInfo(), (EventInfo)action.getEventInfo(), (MakeCommunicationStateInfo)transitionInfo);					
					alarmActionHistory.setMachineAction("S");
				} 
				catch(Throwable e)
				{
					alarmActionHistory.setMachineAction("F");
				}
			}
			
			else if (transitionInfo instanceof MakeMachineStateByStateInfo) 
			{
				try 
				{
					MachineServiceProxy.getMachineService().makeMachineStateByState((MachineKey)action.getKeyInfo(), (EventInfo)action.getEventInfo(), (MakeMachineStateByStateInfo)transitionInfo);					
					alarmActionHistory.setMachineAction("S");
				} 
				catch(Throwable e)
				{
					alarmActionHistory.setMachineAction("F");
				}
			}
			
			// MessageAction
			else if (transitionInfo instanceof MessageActionInfo) 
			{
				try 
				{
					MessageActionInfo messageActionInfo = (MessageActionInfo) transitionInfo;
					nanoFrameServiceProxy.getGenericSender().send(messageActionInfo.getTargetSubjectName(), messageActionInfo.getMessage());
					alarmActionHistory.setMessageAction("S");

				} 
				catch(Throwable e)
				{					
					// Message, e-mail and user failures log the reason at info level, while lot
					// and machine failures only set the flag.
					log.info(String.format("Failed MessageAction : reason=%s", e.getMessage()));
					alarmActionHistory.setMessageAction("F");
				}				
			}
			
			// EmailAction
			else if (transitionInfo instanceof EmailActionInfo) 
			{
				try 
				{
					EmailActionInfo emailActionInfo = (EmailActionInfo) transitionInfo;
					
					// StringUtils.isEmpty treats null and "" alike. The unauthenticated overload
					// is used only when both credentials are empty, so a user name with an empty
					// password still takes the authenticated call.
					if(StringUtils.isEmpty(emailActionInfo.getAuthUserName()) && StringUtils.isEmpty(emailActionInfo.getAuthPwd()))
					{
						nanoFrameServiceProxy.getEmailTransport().postMail(
								emailActionInfo.getRecipients(), 
								emailActionInfo.getSubject(), 
								emailActionInfo.getMessage(), 
								emailActionInfo.getFromUser());
					}
					else
					{
						nanoFrameServiceProxy.getEmailTransport().postMail(
								emailActionInfo.getRecipients(), 
								emailActionInfo.getSubject(), 
								emailActionInfo.getMessage(), 
								emailActionInfo.getFromUser(),
								emailActionInfo.getAuthUserName(), 
								emailActionInfo.getAuthPwd());
					}
					
					alarmActionHistory.setEmailAction("S");
				} 
				catch(Throwable e)
				{
					log.info(String.format("Failed EmailAction : reason=%s", e.getMessage()));
					alarmActionHistory.setEmailAction("F");
				}				
			}
			
			
			// UserServiceAction
			else if (transitionInfo instanceof UserActionInfo)
			{
				try 
				{
					UserActionInfo userActionInfo = (UserActionInfo) transitionInfo;
					// The name is resolved through BundleUtil.getService; a service that does not
					// extend AbstractAlarmUserAction fails this cast and is recorded as "F".
					AbstractAlarmUserAction instance = (AbstractAlarmUserAction) BundleUtil.getService(userActionInfo.getServiceClassName());
					// The alarm, event and transition info passed on are the ones inside the
					// UserActionInfo, not the Action's own key and event.
					instance.executeAction(userActionInfo.getAlarm(), userActionInfo.getEventInfo(), userActionInfo.getTransitionInfo());
					alarmActionHistory.setUserAction("S");
				} 
				catch(Throwable e)
				{
					log.info(String.format("Failed UserAction : reason=%s", e.getMessage()));
					alarmActionHistory.setUserAction("F");
				}				
			}
								
		} catch (Throwable ex) {
			log.warn(ex);
		}	
	}	
	
}
