/*
 * Binds email-action records and their key type to the inherited generic service DAO; every
 * operation comes from that parent and this class adds no behaviour.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmEmailActionService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailActionKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmEmailActionServiceImpl extends CommonServiceDAO<AlarmEmailActionKey, AlarmEmailAction> implements AlarmEmailActionService{

}
