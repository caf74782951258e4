/*
 * Cascades an idle transition from a process group to the products or child process groups it
 * holds, chosen by its material type compared without regard to case. Each member gets its own
 * idle info copied from the group's info: flow and operation names and versions, node stack,
 * rework fields, area, machine, recipe, complete flag and UDFs. The member is then passed with the
 * shared event info to its service's makeIdle. Lots are not handled here, and any type other than
 * Product or ProcessGroup raises FrameworkErrorSignal.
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
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeIdleInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeIdlePolicy extends CommonPolicy {
	
	/**
	 * Members are found by the process group name in the new data. A failing member call
	 * propagates and stops the loop, leaving members later in the list untouched.
	 */
	public void makeAllMaterialsIdle(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		// The casts require process-group data and process-group idle info; other types raise
		// ClassCastException.
		MakeIdleInfo info = (MakeIdleInfo) transitionInfo;

		//////////////////////////////////////////////////////////////////////////////
		// Make All Products in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			// If the group holds no products the list is empty and no makeIdle calls are made.
			List<Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for (int i = 0; i < productList.size(); i++) {
				// The name is fully qualified because the imported process-group MakeIdleInfo
				// shares its simple name.
				kr.co.dormerex.nanotrack.product.management.info.MakeIdleInfo prodMIInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeIdleInfo();

				prodMIInfo.setProcessFlowName(info.getProcessFlowName());
				prodMIInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prodMIInfo.setProcessOperationName(info.getProcessOperationName());
				prodMIInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prodMIInfo.setNodeStack(info.getNodeStack());
				prodMIInfo.setReworkFlag(info.getReworkFlag());
				prodMIInfo.setReworkNodeId(info.getReworkNodeId());
				// Carrier, position, product grade and the sub-product fields are not taken from
				// the group's info. Every product gets the same fixed empty string, -1L or -1.0
				// written in these lines.
				prodMIInfo.setCarrierName("");
				prodMIInfo.setPosition(-1L);
				prodMIInfo.setAreaName(info.getAreaName());
				prodMIInfo.setMachineName(info.getMachineName());
				prodMIInfo.setMachineRecipeName(info.getMachineRecipeName());
				prodMIInfo.setProductGrade("");
				prodMIInfo.setSubProductGrades1("");
				prodMIInfo.setSubProductGrades2("");
				prodMIInfo.setSubProductQuantity1(-1.0);
				prodMIInfo.setSubProductQuantity2(-1.0);
				prodMIInfo.setCompleteFlag(info.getCompleteFlag());
				// The product's UDFs come from the group's material UDFs.
				prodMIInfo.setUdfs(info.getMaterialUdfs());

				ProductServiceProxy.getProductService().makeIdle(productList.get(i).getKey(), eventInfo, prodMIInfo);
			}
		}
		//////////////////////////////////////////////////////////////////////////////
		// Make All ProcessGroups in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {

			// Child groups are looked up with this group's name as their super process group.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < processGroupList.size(); i++) {
				MakeIdleInfo prgpMIInfo = new MakeIdleInfo();

				prgpMIInfo.setProcessFlowName(info.getProcessFlowName());
				prgpMIInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prgpMIInfo.setProcessOperationName(info.getProcessOperationName());
				prgpMIInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prgpMIInfo.setNodeStack(info.getNodeStack());
				prgpMIInfo.setReworkFlag(info.getReworkFlag());
				prgpMIInfo.setReworkNodeId(info.getReworkNodeId());
				prgpMIInfo.setAreaName(info.getAreaName());
				prgpMIInfo.setMachineName(info.getMachineName());
				prgpMIInfo.setMachineRecipeName(info.getMachineRecipeName());
				prgpMIInfo.setCompleteFlag(info.getCompleteFlag());
				// UDFs shift down one level: materialUdfs become the child group's own UDFs, and
				// subMaterialUdfs become its material UDFs.
				prgpMIInfo.setUdfs(info.getMaterialUdfs());
				prgpMIInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().makeIdle(processGroupList.get(i).getKey(), eventInfo, prgpMIInfo);				
			}
		}
		else {			
			// This branch is reached for Lot as well, since there is no lot branch here. The
			// message arguments are the group name, then the material type. The type may be null,
			// because equalsIgnoreCase on a literal returns false for a null argument.
			String msg[] = new String[] {newData.getKey().getProcessGroupName(), newData.getMaterialType()};
			throw new FrameworkErrorSignal("CanNotDoToContainingMaterialType", msg);
		}
	}
}
