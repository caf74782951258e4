/*
 * Common keyed service for lot action records, with no operations beyond CommonService.
 */
package kr.co.dormerex.nanotrack.alarm.management;

import kr.co.dormerex.nanotrack.alarm.management.data.AlarmLotAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmLotActionKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface AlarmLotActionService extends CommonService<AlarmLotActionKey, AlarmLotAction> 
{
}
