/*
 * Declares the spec capability service as a CommonService over SPCControlSpecCapabilityKey and
 * SPCControlSpecCapability, adding no operations.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapabilityKey;

public interface SPCControlSpecCapabilityService extends CommonService<SPCControlSpecCapabilityKey, SPCControlSpecCapability> {
}
