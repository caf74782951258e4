/*
 * Declares the rule group rule service as a CommonService keyed by SPCControlRuleGroupRuleKey,
 * with no operations beyond those inherited.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroupRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroupRuleKey;

public interface SPCControlRuleGroupRuleService extends CommonService<SPCControlRuleGroupRuleKey, SPCControlRuleGroupRule> {
}
