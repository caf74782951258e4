/*
 * Binds the generic history adaptor to machines by supplying how a machine's history key is
 * derived from the machine itself.
 */
package kr.co.dormerex.nanotrack.machine.management.policy.util;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistoryKey;

public class MachineHistoryDataAdaptor extends CommonHistoryDataAdaptor<Machine, MachineHistoryKey, MachineHistory>
{
	/**
	 * Copies only the machine name from the machine's key into a fresh history key; no other field
	 * of the new key is set here.
	 */
	@Override
	protected MachineHistoryKey getHistoryKey(Machine dataInfo) 
	{
		MachineHistoryKey historyKey=new MachineHistoryKey();
		historyKey.setMachineName(dataInfo.getKey().getMachineName());
		return historyKey; 
	}
	
}
