/*
 * Hands out the SPC control service interfaces through static getters. Each getter asks BundleUtil
 * for an implementation by passing one interface's Class object, then casts the returned object to
 * that same interface. The class has no fields and caches nothing, so every call repeats the
 * lookup and returns whatever instance BundleUtil yields at that moment. Callers reach the spec,
 * item, chart, rule, rule group, data result, history, capability, comment, limit and simulator
 * services through these methods and never construct the implementations themselves.
 */
package kr.co.dormerex.nanotrack.spccontrol;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataCapabilityService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataCommentService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataControlLimitService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataCumulativeResultService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataResultService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataRuleOutService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlRuleGroupRuleService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlRuleGroupService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlRuleService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSimulatorService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecCapabilityService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecChartHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecChartService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecItemHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecItemService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleGroupHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleGroupService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleHistoryService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecRuleService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlUserDefinedLimitService;

/**
 * Every getter pairs the Class literal given to the lookup with a cast to the same interface, and
 * a new getter must keep the two names matched. The cast alone sets the declared return type, and
 * casting to an interface the returned object does not implement throws ClassCastException at run
 * time.
 */
public class SPCControlServiceProxy {
	/**
	 * If BundleUtil yields null, the cast passes null through unchanged, so the caller gets null
	 * and this method throws no exception of its own.
	 */
	public static SPCControlSpecService getSPCControlSpecService() {
		return (SPCControlSpecService) BundleUtil.getBundleServiceClass(SPCControlSpecService.class);
	}

	/**
	 * The spec, item, chart and rule group history getters return interfaces that extend
	 * CommonHistoryService, a different base from the CommonService used by the non-history data
	 * and spec interfaces.
	 */
	public static SPCControlSpecHistoryService getSPCControlSpecHistoryService() {
		return (SPCControlSpecHistoryService) BundleUtil.getBundleServiceClass(SPCControlSpecHistoryService.class);
	}

	public static SPCControlSpecItemService getSPCControlSpecItemService() {
		return (SPCControlSpecItemService) BundleUtil.getBundleServiceClass(SPCControlSpecItemService.class);
	}
	
	public static SPCControlSpecItemHistoryService getSPCControlSpecItemHistoryService() {
		return (SPCControlSpecItemHistoryService) BundleUtil.getBundleServiceClass(SPCControlSpecItemHistoryService.class);
	}

	/**
	 * Returns the only interface here that adds data collection and reset calls on top of its
	 * inherited keyed operations.
	 */
	public static SPCControlDataResultService getSPCControlDataResultService() {
		return (SPCControlDataResultService) BundleUtil.getBundleServiceClass(SPCControlDataResultService.class);
	}

	public static SPCControlDataCumulativeResultService getSPCControlDataCumulativeResultService() {
		return (SPCControlDataCumulativeResultService) BundleUtil.getBundleServiceClass(SPCControlDataCumulativeResultService.class);
	}

	public static SPCControlRuleService getSPCControlRuleService() {
		return (SPCControlRuleService) BundleUtil.getBundleServiceClass(SPCControlRuleService.class);
	}

	public static SPCControlRuleGroupService getSPCControlRuleGroupService() {
		return (SPCControlRuleGroupService) BundleUtil.getBundleServiceClass(SPCControlRuleGroupService.class);
	}

	public static SPCControlRuleGroupRuleService getSPCControlRuleGroupRuleService() {
		return (SPCControlRuleGroupRuleService) BundleUtil.getBundleServiceClass(SPCControlRuleGroupRuleService.class);
	}

	public static SPCControlSpecChartService getSPCControlSpecChartService() {
		return (SPCControlSpecChartService) BundleUtil.getBundleServiceClass(SPCControlSpecChartService.class);
	}

	public static SPCControlSpecChartHistoryService getSPCControlSpecChartHistoryService() {
		return (SPCControlSpecChartHistoryService) BundleUtil.getBundleServiceClass(SPCControlSpecChartHistoryService.class);
	}

	public static SPCControlSpecRuleGroupService getSPCControlSpecRuleGroupService() {
		return (SPCControlSpecRuleGroupService) BundleUtil.getBundleServiceClass(SPCControlSpecRuleGroupService.class);
	}

	public static SPCControlSpecRuleGroupHistoryService getSPCControlSpecRuleGroupHistoryService() {
		return (SPCControlSpecRuleGroupHistoryService) BundleUtil.getBundleServiceClass(SPCControlSpecRuleGroupHistoryService.class);
	}

	public static SPCControlSpecRuleService getSPCControlSpecRuleService() {
		return (SPCControlSpecRuleService) BundleUtil.getBundleServiceClass(SPCControlSpecRuleService.class);
	}

	public static SPCControlSpecRuleHistoryService getSPCControlSpecRuleHistoryService() {
		return (SPCControlSpecRuleHistoryService) BundleUtil.getBundleServiceClass(SPCControlSpecRuleHistoryService.class);
	}

	public static SPCControlDataRuleOutService getSPCControlDataRuleOutService() {
		return (SPCControlDataRuleOutService) BundleUtil.getBundleServiceClass(SPCControlDataRuleOutService.class);
	}

	public static SPCControlSpecCapabilityService getSPCControlSpecCapabilityService() {
		return (SPCControlSpecCapabilityService) BundleUtil.getBundleServiceClass(SPCControlSpecCapabilityService.class);
	}

	public static SPCControlDataCapabilityService getSPCControlDataCapabilityService() {
		return (SPCControlDataCapabilityService) BundleUtil.getBundleServiceClass(SPCControlDataCapabilityService.class);
	}

	public static SPCControlDataCommentService getSPCControlDataCommentService() {
		return (SPCControlDataCommentService) BundleUtil.getBundleServiceClass(SPCControlDataCommentService.class);
	}

	/**
	 * Unlike the interfaces built on CommonService or CommonHistoryService, the simulator
	 * interface has no base type. Its calls take a spec name and a list of control data, not a
	 * record key.
	 */
	public static SPCControlSimulatorService getSPCControlSimulatorService() {
		return (SPCControlSimulatorService) BundleUtil.getBundleServiceClass(SPCControlSimulatorService.class);
	}

	public static SPCControlUserDefinedLimitService getSPCControlUserDefinedLimitService() {
		return (SPCControlUserDefinedLimitService) BundleUtil.getBundleServiceClass(SPCControlUserDefinedLimitService.class);
	}

	/**
	 * Each call repeats the lookup. A caller that needs the service several times can hold the
	 * returned reference, or call again to pick up whatever instance BundleUtil provides at that
	 * point.
	 */
	public static SPCControlDataControlLimitService getSPCControlDataControlLimitService() {
		return (SPCControlDataControlLimitService) BundleUtil.getBundleServiceClass(SPCControlDataControlLimitService.class);
	}
}
