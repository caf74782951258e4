/*
 * Declares the data control-limit service as a CommonService over SPCControlDataControlLimitKey
 * and SPCControlDataControlLimit, with no added operations.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataControlLimit;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataControlLimitKey;

public interface SPCControlDataControlLimitService extends CommonService<SPCControlDataControlLimitKey, SPCControlDataControlLimit> {
}
