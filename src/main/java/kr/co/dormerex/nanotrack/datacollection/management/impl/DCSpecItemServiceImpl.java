/*
 * Service for the item rows of a spec, keyed by DCSpecItemKey; it declares no members of its own
 * and takes all of its behaviour from CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCSpecItemService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItemKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCSpecItemServiceImpl extends CommonServiceDAO<DCSpecItemKey, DCSpecItem> implements DCSpecItemService{

}
