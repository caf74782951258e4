/*
 * Binds user-action records and their key type to the inherited generic service DAO, adding no
 * behaviour of its own.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmUserActionService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmUserAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmUserActionKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmUserActionServiceImpl extends CommonServiceDAO<AlarmUserActionKey, AlarmUserAction> implements AlarmUserActionService{

}
