package kr.co.dormerex.nanotrack.port.management.policy.util;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.data.PortHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortHistoryKey;

/**
 * History entries for a port are keyed by the machine name and the port name.
 */
public class PortHistoryDataAdaptor extends CommonHistoryDataAdaptor<Port, PortHistoryKey, PortHistory>
{
	@Override
	protected PortHistoryKey getHistoryKey(Port dataInfo)
	{
		PortHistoryKey historyKey = new PortHistoryKey();
		historyKey.setMachineName(dataInfo.getKey().getMachineName());
		historyKey.setPortName(dataInfo.getKey().getPortName());
		return historyKey;
	}
}
