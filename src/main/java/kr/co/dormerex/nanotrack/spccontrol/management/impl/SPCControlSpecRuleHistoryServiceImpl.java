/*
 * Serves rule history records by binding CommonHistoryServiceDAO to the rule history key and
 * record types; it declares no members, so every operation is inherited.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleHistoryKey;

public class SPCControlSpecRuleHistoryServiceImpl extends CommonHistoryServiceDAO<SPCControlSpecRuleHistoryKey, SPCControlSpecRuleHistory>
		implements SPCControlSpecRuleHistoryService {

}
