/*
 * Data-access service for SPCControlRule records keyed by SPCControlRuleKey, inheriting all of its
 * operations from CommonServiceDAO without adding any.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlRuleService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleKey;

public class SPCControlRuleServiceImpl extends CommonServiceDAO<SPCControlRuleKey, SPCControlRule> implements SPCControlRuleService {

}
