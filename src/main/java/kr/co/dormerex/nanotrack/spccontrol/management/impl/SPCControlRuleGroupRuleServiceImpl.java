/*
 * Data-access service for SPCControlRuleGroupRule records keyed by SPCControlRuleGroupRuleKey;
 * nothing is declared here, so all behaviour is CommonServiceDAO's, bound to these two types.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlRuleGroupRuleService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroupRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroupRuleKey;

public class SPCControlRuleGroupRuleServiceImpl extends CommonServiceDAO<SPCControlRuleGroupRuleKey, SPCControlRuleGroupRule> implements SPCControlRuleGroupRuleService {

}
