/*
 * Fans a not-in-rework transition of one process group out to every material the group contains.
 * The group's material type, matched case-insensitively against Lot, Product or ProcessGroup,
 * picks which service lists the members and which service gets one makeNotInRework call per
 * member. Each call gets its own transition info built from the group's info: the route fields,
 * the node stack and the group's material UDFs. The same event info is passed to every call, and a
 * material type that matches none of the three branches does nothing.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeNotInReworkPolicy extends CommonPolicy {
	/**
	 * Expects the new state to be a ProcessGroup and the transition info to be the process-group
	 * MakeNotInReworkInfo. Any other runtime type makes the casts below throw ClassCastException
	 * before any member is touched.
	 */
	public void makeAllMaterialsNotInRework(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeNotInReworkInfo info = (MakeNotInReworkInfo) transitionInfo;

		// equalsIgnoreCase returns false for a null argument, so a group with no material type
		// skips every branch, while "LOT" or "lot" both select this one.
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {
			List<Lot> lotList = LotServiceProxy.getLotService()
					.allLotsByProcessGroup(newData.getKey().getProcessGroupName());

			// An empty member list makes no service calls. A call that throws ends the loop, so
			// this method never reaches the members that follow it in the list.
			for (int i = 0; i < lotList.size(); i++) {
				// A new lot-package info object is built for each lot, so no two lots share one
				// info instance.
				kr.co.dormerex.nanotrack.lot.management.info.MakeNotInReworkInfo lotNMIRInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeNotInReworkInfo();
				lotNMIRInfo.setAreaName(info.getAreaName());
				lotNMIRInfo.setProcessFlowName(info.getProcessFlowName());
				lotNMIRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				lotNMIRInfo.setProcessOperationName(info.getProcessOperationName());
				lotNMIRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				lotNMIRInfo.setNodeStack(info.getNodeStack());
				// Each lot gets the group's material UDFs as its own UDFs, not the group's UDFs.
				lotNMIRInfo.setUdfs(info.getMaterialUdfs());

				LotServiceProxy.getLotService().makeNotInRework(lotList.get(i).getKey(), eventInfo, lotNMIRInfo);
			}
		} else if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			List<Product> productList = ProductServiceProxy.getProductService()
					.allProductsByProcessGroup(newData.getKey().getProcessGroupName());

			for (int i = 0; i < productList.size(); i++) {
				kr.co.dormerex.nanotrack.product.management.info.MakeNotInReworkInfo prodNMIRInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeNotInReworkInfo();
				prodNMIRInfo.setAreaName(info.getAreaName());
				prodNMIRInfo.setProcessFlowName(info.getProcessFlowName());
				prodNMIRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prodNMIRInfo.setProcessOperationName(info.getProcessOperationName());
				prodNMIRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prodNMIRInfo.setNodeStack(info.getNodeStack());
				prodNMIRInfo.setUdfs(info.getMaterialUdfs());

				ProductServiceProxy.getProductService().makeNotInRework(productList.get(i).getKey(), eventInfo,
						prodNMIRInfo);
			}
		} else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			// Here the members are the groups whose super process group is this group's name, so
			// only direct children are listed.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService()
					.allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());

			for (int i = 0; i < processGroupList.size(); i++) {
				MakeNotInReworkInfo prgpNMIRInfo = new MakeNotInReworkInfo();
				prgpNMIRInfo.setAreaName(info.getAreaName());
				prgpNMIRInfo.setProcessFlowName(info.getProcessFlowName());
				prgpNMIRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prgpNMIRInfo.setProcessOperationName(info.getProcessOperationName());
				prgpNMIRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prgpNMIRInfo.setNodeStack(info.getNodeStack());
				// The values move down one level. With parent material UDFs A and sub-material
				// UDFs B, each child gets udfs A and materialUdfs B. If the child's own transition
				// is fanned out by this same method, its members then get B.
				prgpNMIRInfo.setUdfs(info.getMaterialUdfs());
				prgpNMIRInfo.setMaterialUdfs(info.getSubMaterialUdfs());

				ProcessGroupServiceProxy.getProcessGroupService().makeNotInRework(processGroupList.get(i).getKey(),
						eventInfo, prgpNMIRInfo);
			}
		}
	}
}
