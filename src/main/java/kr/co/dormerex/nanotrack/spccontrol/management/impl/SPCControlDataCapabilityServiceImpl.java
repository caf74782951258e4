/*
 * Data-access service for SPCControlDataCapability records keyed by SPCControlDataCapabilityKey;
 * it adds no members, so every operation it exposes is inherited from CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataCapabilityService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCapabilityKey;

public class SPCControlDataCapabilityServiceImpl extends CommonServiceDAO<SPCControlDataCapabilityKey, SPCControlDataCapability> implements SPCControlDataCapabilityService {

}
