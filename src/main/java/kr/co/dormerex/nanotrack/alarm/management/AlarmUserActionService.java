/*
 * Common keyed service for user action records, with no operations beyond CommonService.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmUserAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmUserActionKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmUserActionService extends CommonService<AlarmUserActionKey, AlarmUserAction> 
{

}
