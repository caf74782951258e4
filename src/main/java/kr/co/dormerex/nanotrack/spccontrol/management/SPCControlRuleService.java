/*
 * Declares the rule service as a CommonService over SPCControlRuleKey and SPCControlRule, with an
 * empty body of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleKey;

public interface SPCControlRuleService extends CommonService<SPCControlRuleKey, SPCControlRule> {

}
