/*
 * Exposes SPC control user-defined limit records through the operations inherited from
 * CommonServiceDAO, keyed by SPCControlUserDefinedLimitKey, and adds no members of its own.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlUserDefinedLimitService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlUserDefinedLimit;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlUserDefinedLimitKey;

public class SPCControlUserDefinedLimitServiceImpl extends CommonServiceDAO<SPCControlUserDefinedLimitKey, SPCControlUserDefinedLimit> implements SPCControlUserDefinedLimitService {
}
