/*
 * Cascades a rework transition from a process group to each lot, product or child process group it
 * contains, chosen by the group's material type compared without regard to case. Each member gets
 * a fresh rework info carrying the group's area, flow and operation names and versions, node stack
 * and rework node id, with UDFs from the group's info. That info goes with the shared event info
 * to the member service's makeInRework. A material type matching none of the three branches,
 * including null, leaves the method doing nothing.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeInReworkPolicy extends CommonPolicy{
	
	/**
	 * Members are found by the process group name in the new data. An exception from any member's
	 * makeInRework propagates out and ends the loop, so earlier members have already been moved
	 * and later ones have not.
	 */
	public void makeAllMaterialsInRework(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		// The casts expect process-group data and process-group rework info; anything else raises
		// ClassCastException.
		MakeInReworkInfo info = (MakeInReworkInfo) transitionInfo;

		//////////////////////////////////////////////////////////////////////////////
		// Make All Lots in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {
			// An empty lot list makes the loop a no-op.
			List<Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < lotList.size(); i++) {
				// The fully qualified name avoids a clash with the imported process-group
				// MakeInReworkInfo.
				kr.co.dormerex.nanotrack.lot.management.info.MakeInReworkInfo lotMIRInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeInReworkInfo();

				lotMIRInfo.setAreaName(info.getAreaName());
				lotMIRInfo.setProcessFlowName(info.getProcessFlowName());
				lotMIRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				lotMIRInfo.setProcessOperationName(info.getProcessOperationName());
				lotMIRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				lotMIRInfo.setNodeStack(info.getNodeStack());
				lotMIRInfo.setReworkNodeId(info.getReworkNodeId());
				// The lot's UDFs come from the group's material UDFs.
				lotMIRInfo.setUdfs(info.getMaterialUdfs());

				LotServiceProxy.getLotService().makeInRework(lotList.get(i).getKey(), eventInfo, lotMIRInfo);
			}
		}
		//////////////////////////////////////////////////////////////////////////////
		// Make All Products in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		else if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			// Products are looked up by the same group name.
			List<Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < productList.size(); i++) {
				// The fully qualified name is needed for the same reason as in the lot branch.
				kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo prodMIRInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo();

				prodMIRInfo.setAreaName(info.getAreaName());
				prodMIRInfo.setProcessFlowName(info.getProcessFlowName());
				prodMIRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prodMIRInfo.setProcessOperationName(info.getProcessOperationName());
				prodMIRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prodMIRInfo.setNodeStack(info.getNodeStack());
				prodMIRInfo.setReworkNodeId(info.getReworkNodeId());		
				// The product's UDFs come from the group's material UDFs, as they do for lots.
				prodMIRInfo.setUdfs(info.getMaterialUdfs());
				
				ProductServiceProxy.getProductService().makeInRework(productList.get(i).getKey(), eventInfo, prodMIRInfo);
			}
		}
		//////////////////////////////////////////////////////////////////////////////
		// Make All ProcessGroups in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			// Child groups are found with this group's name as their super process group.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < processGroupList.size(); i++) {
				MakeInReworkInfo prgpMIRInfo = new MakeInReworkInfo();

				prgpMIRInfo.setAreaName(info.getAreaName());
				prgpMIRInfo.setProcessFlowName(info.getProcessFlowName());
				prgpMIRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prgpMIRInfo.setProcessOperationName(info.getProcessOperationName());
				prgpMIRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prgpMIRInfo.setNodeStack(info.getNodeStack());
				prgpMIRInfo.setReworkNodeId(info.getReworkNodeId());	
				// UDFs shift down one level: the child group's own UDFs come from materialUdfs,
				// and its material UDFs come from subMaterialUdfs.
				prgpMIRInfo.setUdfs(info.getMaterialUdfs());
				prgpMIRInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				// Every child group call receives the same event info object as the parent's
				// transition.
				ProcessGroupServiceProxy.getProcessGroupService().makeInRework(processGroupList.get(i).getKey(), eventInfo, prgpMIRInfo);				
			}
		}
	}

	
}
