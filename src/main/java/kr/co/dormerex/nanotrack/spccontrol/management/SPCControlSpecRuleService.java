/*
 * Binds the generic service contract to spec rule records and their key type; every operation is
 * inherited unchanged.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleKey;

public interface SPCControlSpecRuleService extends CommonService<SPCControlSpecRuleKey, SPCControlSpecRule> {

}
