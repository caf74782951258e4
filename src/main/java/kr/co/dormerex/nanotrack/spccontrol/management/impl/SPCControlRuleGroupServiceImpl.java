/*
 * Data-access service for SPCControlRuleGroup records keyed by SPCControlRuleGroupKey; its class
 * body is empty, and every operation is inherited from CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlRuleGroupService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroup;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRuleGroupKey;

public class SPCControlRuleGroupServiceImpl extends CommonServiceDAO<SPCControlRuleGroupKey, SPCControlRuleGroup> implements SPCControlRuleGroupService {

}
