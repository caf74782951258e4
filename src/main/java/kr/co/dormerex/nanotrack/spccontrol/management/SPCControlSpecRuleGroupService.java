/*
 * Declares the spec rule group service as a CommonService over SPCControlSpecRuleGroupKey and
 * SPCControlSpecRuleGroup, adding no operations of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroup;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupKey;

public interface SPCControlSpecRuleGroupService extends CommonService<SPCControlSpecRuleGroupKey, SPCControlSpecRuleGroup> {
}
