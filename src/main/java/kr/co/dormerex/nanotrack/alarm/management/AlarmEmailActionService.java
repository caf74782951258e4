/*
 * Common keyed service for e-mail action records, with no operations of its own beyond
 * CommonService.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailActionKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmEmailActionService extends CommonService<AlarmEmailActionKey, AlarmEmailAction> 
{

}
