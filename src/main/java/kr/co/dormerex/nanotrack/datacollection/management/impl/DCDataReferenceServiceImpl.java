/*
 * Service for DCDataReference records keyed by DCDataReferenceKey; it adds no members and inherits
 * all of its behaviour from the generic CommonServiceDAO base class.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCDataReferenceService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReference;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReferenceKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCDataReferenceServiceImpl extends CommonServiceDAO<DCDataReferenceKey, DCDataReference> implements DCDataReferenceService{

}
