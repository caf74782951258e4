/*
 * Common keyed service for message action records, with no operations beyond CommonService.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMessageAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMessageActionKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmMessageActionService extends CommonService<AlarmMessageActionKey, AlarmMessageAction> 
{

}
