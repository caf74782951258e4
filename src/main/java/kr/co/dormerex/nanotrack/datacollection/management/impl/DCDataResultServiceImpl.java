/*
 * Service for DCDataResult records keyed by DCDataResultKey; it declares no members of its own and
 * takes all of its behaviour from CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCDataResultService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResultKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCDataResultServiceImpl extends CommonServiceDAO<DCDataResultKey, DCDataResult> implements DCDataResultService{

}
