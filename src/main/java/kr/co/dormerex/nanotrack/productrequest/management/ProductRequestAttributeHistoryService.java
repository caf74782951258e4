/*
 * Declares the service for product request attribute history records, keyed by
 * ProductRequestAttributeHistoryKey; every operation comes from CommonHistoryService and it adds
 * none of its own.
 */
package kr.co.dormerex.nanotrack.productrequest.management;

import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequestAttributeHistory;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequestAttributeHistoryKey;

public interface ProductRequestAttributeHistoryService extends CommonHistoryService<ProductRequestAttributeHistoryKey, ProductRequestAttributeHistory> {

	//extends default methods, plus you can append method
}
