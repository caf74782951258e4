/*
 * Data-access service for SPCControlDataControlLimit records keyed by
 * SPCControlDataControlLimitKey; its body is empty, so it only binds CommonServiceDAO's inherited
 * operations to these types.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataControlLimitService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataControlLimit;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataControlLimitKey;

public class SPCControlDataControlLimitServiceImpl extends CommonServiceDAO<SPCControlDataControlLimitKey, SPCControlDataControlLimit> implements SPCControlDataControlLimitService {

}
