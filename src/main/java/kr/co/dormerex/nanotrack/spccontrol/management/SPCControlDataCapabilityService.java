/*
 * Declares the data capability service as a CommonService over SPCControlDataCapabilityKey and
 * SPCControlDataCapability, with no operations of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCapabilityKey;

public interface SPCControlDataCapabilityService extends CommonService<SPCControlDataCapabilityKey, SPCControlDataCapability> {
}
