/*
 * Serves rule group history records by binding CommonHistoryServiceDAO to the rule group history
 * key and record types; it declares no members, so every operation is inherited.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleGroupHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupHistoryKey;

public class SPCControlSpecRuleGroupHistoryServiceImpl extends CommonHistoryServiceDAO<SPCControlSpecRuleGroupHistoryKey, SPCControlSpecRuleGroupHistory> implements SPCControlSpecRuleGroupHistoryService {

}
