/*
 * Declares the rule-out data service as a CommonService over SPCControlDataRuleOutKey and
 * SPCControlDataRuleOut, with no added members.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataRuleOut;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataRuleOutKey;

public interface SPCControlDataRuleOutService extends CommonService<SPCControlDataRuleOutKey, SPCControlDataRuleOut> {
}
