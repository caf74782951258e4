/*
 * Service for spec history rows keyed by DCSpecHistoryKey; unlike its siblings, it takes all of
 * its behaviour from CommonHistoryServiceDAO and declares no members.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCSpecHistoryService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecHistory;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecHistoryKey;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryServiceDAO;

public class DCSpecHistoryServiceImpl extends CommonHistoryServiceDAO<DCSpecHistoryKey, DCSpecHistory> implements DCSpecHistoryService {

}
