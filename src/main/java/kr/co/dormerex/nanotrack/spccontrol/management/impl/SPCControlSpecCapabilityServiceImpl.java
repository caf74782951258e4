/*
 * Service for SPCControlSpecCapability records keyed by SPCControlSpecCapabilityKey; every
 * operation comes from CommonServiceDAO, and the class adds no members of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecCapabilityService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapabilityKey;

public class SPCControlSpecCapabilityServiceImpl extends CommonServiceDAO<SPCControlSpecCapabilityKey, SPCControlSpecCapability> implements SPCControlSpecCapabilityService {

}
