/*
 * Service for DCItem records keyed by DCItemKey; it declares no members of its own and takes all
 * of its behaviour from the generic CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCItemService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCItemKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCItemServiceImpl extends CommonServiceDAO<DCItemKey, DCItem> implements DCItemService {


}
