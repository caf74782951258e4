/*
 * Data-access service for SPCControlDataRuleOut records keyed by SPCControlDataRuleOutKey; its
 * empty body leaves every operation to CommonServiceDAO, typed by these key and record classes.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataRuleOutService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataRuleOut;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataRuleOutKey;

public class SPCControlDataRuleOutServiceImpl extends CommonServiceDAO<SPCControlDataRuleOutKey, SPCControlDataRuleOut> implements SPCControlDataRuleOutService {

}
