/*
 * Gives callers static access to the product request services. Each method looks its interface up
 * through BundleUtil.getBundleServiceClass and casts the result to that interface. The class keeps
 * no state of its own, so each call asks BundleUtil again.
 */
package kr.co.dormerex.nanotrack.productrequest;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.productrequest.management.ProductRequestAttributeHistoryService;
import kr.co.dormerex.nanotrack.productrequest.management.ProductRequestService;

public class ProductRequestServiceProxy {

    /**
     * To get Service
     * @sign getProductRequestService()->ProductRequestService
     * @return ProductRequestService
     */
    public static ProductRequestService getProductRequestService() {
        // The cast assumes the bundle lookup hands back an object implementing
        // ProductRequestService; any other object fails here with a ClassCastException.
        return (ProductRequestService)BundleUtil.getBundleServiceClass(ProductRequestService.class);
    }  
    
    /**
     * To get Service
     * @sign getProductRequestAttributeHistoryService()->ProductRequestAttributeHistoryService
     * @return ProductRequestAttributeHistoryService
     */
    public static ProductRequestAttributeHistoryService getProductRequestAttributeHistoryService() {
        return (ProductRequestAttributeHistoryService)BundleUtil.getBundleServiceClass(ProductRequestAttributeHistoryService.class);
    }
}
