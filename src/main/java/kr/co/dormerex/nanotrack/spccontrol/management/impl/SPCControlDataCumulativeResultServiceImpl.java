/*
 * Data-access service binding CommonServiceDAO to SPCControlDataCumulativeResultKey and
 * SPCControlDataCumulativeResult; it declares nothing itself, so each operation it offers is the
 * inherited generic one.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataCumulativeResultService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCumulativeResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCumulativeResultKey;

public class SPCControlDataCumulativeResultServiceImpl extends CommonServiceDAO<SPCControlDataCumulativeResultKey, SPCControlDataCumulativeResult> implements  SPCControlDataCumulativeResultService {

}
