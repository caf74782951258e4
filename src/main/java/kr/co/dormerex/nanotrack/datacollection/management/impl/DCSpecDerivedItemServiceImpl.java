/*
 * Service for the derived item rows of a spec, keyed by DCSpecDerivedItemKey; it declares no
 * members and takes all of its behaviour from CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCSpecDerivedItemService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItemKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCSpecDerivedItemServiceImpl extends CommonServiceDAO<DCSpecDerivedItemKey, DCSpecDerivedItem> implements DCSpecDerivedItemService{


}
