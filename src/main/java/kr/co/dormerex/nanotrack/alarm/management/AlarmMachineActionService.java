/*
 * Common keyed service for machine action records, with no operations beyond CommonService.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMachineAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMachineActionKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmMachineActionService extends CommonService<AlarmMachineActionKey, AlarmMachineAction> 
{

}
