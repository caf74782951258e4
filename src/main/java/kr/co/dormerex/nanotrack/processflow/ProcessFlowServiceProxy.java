/*
 * Static lookup points for the process-flow services. Each getter asks
 * BundleUtil.getBundleServiceClass for the object it resolves for the interface's class and casts
 * it to that interface. Nothing is cached here, so every call repeats the lookup.
 */
package kr.co.dormerex.nanotrack.processflow;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.processflow.management.ArcService;
import kr.co.dormerex.nanotrack.processflow.management.NodeService;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowAttributeHistoryService;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowHistoryService;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowService;

/**
 * Has only static getters. AutoGenerateCoordinates calls getProcessFlowService through it rather
 * than being handed a service.
 */
public class ProcessFlowServiceProxy {

	public static ArcService getArcService() {
		return (ArcService) BundleUtil.getBundleServiceClass(ArcService.class);
	}

	public static NodeService getNodeService() {
		return (NodeService) BundleUtil.getBundleServiceClass(NodeService.class);
	}

	public static ProcessFlowService getProcessFlowService() {
		return (ProcessFlowService) BundleUtil.getBundleServiceClass(ProcessFlowService.class);
	}

	public static ProcessFlowHistoryService getProcessFlowHistoryService() {
		return (ProcessFlowHistoryService) BundleUtil.getBundleServiceClass(ProcessFlowHistoryService.class);
	}

	public static ProcessFlowAttributeHistoryService getProcessFlowAttributeHistoryService() {
		return (ProcessFlowAttributeHistoryService) BundleUtil.getBundleServiceClass(ProcessFlowAttributeHistoryService.class);
	}

}
