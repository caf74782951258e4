/*
 * Binds machine-action records and their key type to the inherited generic service DAO; every
 * operation comes from that parent.
 */
package kr.co.dormerex.nanotrack.alarm.management.impl;

import kr.co.dormerex.nanotrack.alarm.management.AlarmMachineActionService;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMachineAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMachineActionKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class AlarmMachineActionServiceImpl extends CommonServiceDAO<AlarmMachineActionKey, AlarmMachineAction> implements AlarmMachineActionService{

}
