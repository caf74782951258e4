/*
 * Binds the generic service contract to user-defined limit records and their key type; it declares
 * nothing beyond the inherited operations.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlUserDefinedLimit;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlUserDefinedLimitKey;

public interface SPCControlUserDefinedLimitService extends
		CommonService<SPCControlUserDefinedLimitKey, SPCControlUserDefinedLimit> {

}
