/*
 * Service for DCDataSample records keyed by DCDataSampleKey; it declares no members of its own and
 * takes all of its behaviour from CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCDataSampleService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSample;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSampleKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCDataSampleServiceImpl extends CommonServiceDAO<DCDataSampleKey, DCDataSample> implements DCDataSampleService {

}
