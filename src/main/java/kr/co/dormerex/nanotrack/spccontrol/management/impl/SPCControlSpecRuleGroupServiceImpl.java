/*
 * Serves rule groups by binding CommonServiceDAO to the rule group key and record types; it
 * declares no members, so all behavior is inherited.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleGroupService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroup;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecRuleGroupKey;

public class SPCControlSpecRuleGroupServiceImpl extends CommonServiceDAO<SPCControlSpecRuleGroupKey, SPCControlSpecRuleGroup>
		implements SPCControlSpecRuleGroupService {

}
