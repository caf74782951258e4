/*
 * Binds the generic history service contract to spec rule history records and their key type,
 * adding no methods of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleHistoryKey;

public interface SPCControlSpecRuleHistoryService extends
		CommonHistoryService<SPCControlSpecRuleHistoryKey, SPCControlSpecRuleHistory>{

}
