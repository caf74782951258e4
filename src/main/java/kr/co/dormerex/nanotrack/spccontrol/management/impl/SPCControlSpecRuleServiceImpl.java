/*
 * Serves rules by binding CommonServiceDAO to the rule key and record types; it declares no
 * members, so all behavior is inherited.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleKey;

public class SPCControlSpecRuleServiceImpl extends CommonServiceDAO<SPCControlSpecRuleKey, SPCControlSpecRule>
		implements SPCControlSpecRuleService {
    
}
