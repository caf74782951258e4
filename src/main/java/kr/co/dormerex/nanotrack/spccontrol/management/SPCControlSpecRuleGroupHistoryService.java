/*
 * Declares the spec rule group history service on CommonHistoryService, keyed by
 * SPCControlSpecRuleGroupHistoryKey and holding SPCControlSpecRuleGroupHistory, with no added
 * members.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupHistoryKey;

public interface SPCControlSpecRuleGroupHistoryService extends CommonHistoryService<SPCControlSpecRuleGroupHistoryKey, SPCControlSpecRuleGroupHistory> {
}
