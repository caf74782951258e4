/*
 * Declares the rule group service as a CommonService over SPCControlRuleGroupKey and
 * SPCControlRuleGroup, adding no operations of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroup;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroupKey;

public interface SPCControlRuleGroupService extends CommonService<SPCControlRuleGroupKey, SPCControlRuleGroup> {
}
