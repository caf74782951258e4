/*
 * Service for DCSite records keyed by DCSiteKey; it declares no members of its own and takes all
 * of its behaviour from the generic CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCSiteService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSite;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSiteKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCSiteServiceImpl extends CommonServiceDAO<DCSiteKey, DCSite> implements DCSiteService {
	
}
