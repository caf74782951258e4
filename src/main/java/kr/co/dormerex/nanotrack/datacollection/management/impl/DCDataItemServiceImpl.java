/*
 * Service for DCDataItem records keyed by DCDataItemKey; it declares no members of its own and
 * takes all of its behaviour from the generic CommonServiceDAO base.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import kr.co.dormerex.nanotrack.datacollection.management.DCDataItemService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItemKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class DCDataItemServiceImpl extends CommonServiceDAO<DCDataItemKey, DCDataItem> implements DCDataItemService {

}
