/*
 * Statically looks up the ProductRequestPlanService implementation through BundleUtil, so that
 * code such as CreatePolicy can reach the service without holding a reference.
 */
package kr.co.dormerex.nanotrack.productrequestplan;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.productrequestplan.management.ProductRequestPlanService;

public class ProductRequestPlanServiceProxy {
	public static ProductRequestPlanService getProductRequestPlanService() {
		return (ProductRequestPlanService)BundleUtil.getBundleServiceClass(ProductRequestPlanService.class);
    }
}
