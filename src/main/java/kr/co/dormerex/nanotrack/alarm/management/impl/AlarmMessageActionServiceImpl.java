/*
 * Binds message-action records and their key type to the inherited generic service DAO; every
 * operation comes from that parent.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmMessageActionService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMessageAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMessageActionKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmMessageActionServiceImpl extends CommonServiceDAO<AlarmMessageActionKey, AlarmMessageAction> implements AlarmMessageActionService{

}
