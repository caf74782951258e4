/*
 * Declares the cumulative result service as a CommonService over SPCControlDataCumulativeResultKey
 * and SPCControlDataCumulativeResult, adding no operations of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCumulativeResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCumulativeResultKey;

public interface SPCControlDataCumulativeResultService extends CommonService<SPCControlDataCumulativeResultKey, SPCControlDataCumulativeResult> {
}
