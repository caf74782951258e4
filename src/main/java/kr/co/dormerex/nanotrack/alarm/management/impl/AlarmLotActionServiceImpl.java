/*
 * Binds lot-action records and their key type to the inherited generic service DAO, adding no
 * behaviour of its own.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmLotActionService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmLotAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmLotActionKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmLotActionServiceImpl extends CommonServiceDAO<AlarmLotActionKey, AlarmLotAction> implements AlarmLotActionService{

}
