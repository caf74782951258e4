/*
 * Gives static access to the lot services and to two types from the policy util package. Each
 * getter passes the requested interface's Class object to BundleUtil.getBundleServiceClass and
 * casts the result to that type. The class has no fields, so every call repeats the lookup instead
 * of reusing an earlier result.
 */
package kr.co.dormerex.nanotrack.lot;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.lot.management.LotAttributeHistoryService;
import kr.co.dormerex.nanotrack.lot.management.LotFutureActionService;
import kr.co.dormerex.nanotrack.lot.management.LotFutureConditionService;
import kr.co.dormerex.nanotrack.lot.management.LotHistoryService;
import kr.co.dormerex.nanotrack.lot.management.LotMultiHoldService;
import kr.co.dormerex.nanotrack.lot.management.LotService;
import kr.co.dormerex.nanotrack.lot.management.policy.util.LotHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.lot.management.policy.util.LotProcessPolicyUtil;

public class LotServiceProxy
{
	/**
	 * If the lookup returns an object of another type, the cast throws ClassCastException. A null
	 * result passes through the cast unchanged to the caller.
	 */
	public static LotService getLotService()
	{
		return (LotService) BundleUtil.getBundleServiceClass(LotService.class);
	}
	public static LotMultiHoldService getLotMultiHoldService()
	{
		return (LotMultiHoldService) BundleUtil.getBundleServiceClass(LotMultiHoldService.class);
	}
	
	public static LotFutureActionService getLotFutureActionService()
	{
		return (LotFutureActionService) BundleUtil.getBundleServiceClass(LotFutureActionService.class);
	}
	public static LotFutureConditionService getLotFutureConditionService()
	{
		return (LotFutureConditionService) BundleUtil.getBundleServiceClass(LotFutureConditionService.class);
	}
	public static LotHistoryService getLotHistoryService()
	{
		return (LotHistoryService) BundleUtil.getBundleServiceClass(LotHistoryService.class);
	}
	/**
	 * LotHistoryDataAdaptor and LotProcessPolicyUtil are not in the management package, but they
	 * are fetched through the same lookup-and-cast as the services.
	 */
	public static LotHistoryDataAdaptor getLotHistoryDataAdaptor()
	{
		return (LotHistoryDataAdaptor) BundleUtil.getBundleServiceClass(LotHistoryDataAdaptor.class);
	}
	public static LotAttributeHistoryService getLotAttributeHistoryService()
	{
		return (LotAttributeHistoryService) BundleUtil.getBundleServiceClass(LotAttributeHistoryService.class);
	}
	
	public static LotProcessPolicyUtil getLotProcessPolicyUtil()
	{
		return (LotProcessPolicyUtil) BundleUtil.getBundleServiceClass(LotProcessPolicyUtil.class);
	}
}
