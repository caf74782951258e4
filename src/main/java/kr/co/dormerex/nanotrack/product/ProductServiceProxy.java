/*
 * Gives other modules, such as MakeIdlePolicy, one place to reach the product services and
 * helpers. Each getter casts the lookup result to the class it asked for, so a registered object
 * of another type fails with ClassCastException at the call.
 */
package kr.co.dormerex.nanotrack.product;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.product.management.ProductFutureActionService;
import kr.co.dormerex.nanotrack.product.management.ProductFutureConditionService;
import kr.co.dormerex.nanotrack.product.management.ProductHistoryService;
import kr.co.dormerex.nanotrack.product.management.ProductMultiHoldService;
import kr.co.dormerex.nanotrack.product.management.ProductService;
import kr.co.dormerex.nanotrack.product.management.ProductSpecHistoryService;
import kr.co.dormerex.nanotrack.product.management.ProductSpecPossiblePFService;
import kr.co.dormerex.nanotrack.product.management.ProductSpecService;
import kr.co.dormerex.nanotrack.product.management.policy.util.ProductHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.product.management.policy.util.ProductProcessPolicyUtil;

/**
 * Static entry points that fetch each product-related service from the bundle registry by its
 * interface class; every call repeats the lookup.
 */
public class ProductServiceProxy
{
	/**
	 * MakeIdlePolicy calls this once to list a group's products and again for every product it
	 * makes idle, so each of those calls does its own lookup.
	 */
	public static ProductService getProductService()
	{
		return (ProductService) BundleUtil.getBundleServiceClass(ProductService.class);
	}

	/**
	 * This one is the history service, whose undo works on a product's history rows.
	 */
	public static ProductHistoryService getProductHistoryService()
	{
		return (ProductHistoryService) BundleUtil.getBundleServiceClass(ProductHistoryService.class);
	}

	/**
	 * The history data adaptor and the process policy util come from the policy.util package, yet
	 * they are fetched through the same lookup as the services.
	 */
	public static ProductHistoryDataAdaptor getProductHistoryDataAdaptor()
	{
		return (ProductHistoryDataAdaptor) BundleUtil.getBundleServiceClass(ProductHistoryDataAdaptor.class);
	}

	public static ProductMultiHoldService getProductMultiHoldService()
	{
		return (ProductMultiHoldService) BundleUtil.getBundleServiceClass(ProductMultiHoldService.class);
	}

	public static ProductFutureActionService getProductFutureActionService()
	{
		return (ProductFutureActionService) BundleUtil.getBundleServiceClass(ProductFutureActionService.class);
	}

	public static ProductFutureConditionService getProductFutureConditionService()
	{
		return (ProductFutureConditionService) BundleUtil.getBundleServiceClass(ProductFutureConditionService.class);
	}

	public static ProductProcessPolicyUtil getProductProcessPolicyUtil()
	{
		return (ProductProcessPolicyUtil) BundleUtil.getBundleServiceClass(ProductProcessPolicyUtil.class);
	}

	public static ProductSpecService getProductSpecService()
	{
		return (ProductSpecService) BundleUtil.getBundleServiceClass(ProductSpecService.class);
	}

	public static ProductSpecHistoryService getProductSpecHistoryService()
	{
		return (ProductSpecHistoryService) BundleUtil.getBundleServiceClass(ProductSpecHistoryService.class);
	}

	public static ProductSpecPossiblePFService getProductSpecPossiblePFService()
	{
		return (ProductSpecPossiblePFService) BundleUtil.getBundleServiceClass(ProductSpecPossiblePFService.class);
	}
}
