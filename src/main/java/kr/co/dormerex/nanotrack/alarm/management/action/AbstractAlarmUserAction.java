/*
 * Base for custom alarm actions, which AlarmActionExecutor finds by service class name and runs
 * through executeAction; any throw is recorded as "F".
 */
package kr.co.dormerex.nanotrack.alarm.management.action;

import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public abstract class AbstractAlarmUserAction {
	
	public abstract void executeAction(Alarm alarm, EventInfo eventInfo, TransitionInfo transitionInfo); 

}
