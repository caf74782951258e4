/*
 * Moves every material of a process group into processing by calling makeProcessing once per
 * member. Only products and child process groups are handled. Any other material type, Lot
 * included, raises FrameworkErrorSignal, whereas the hold and rework policies in this package do
 * nothing in that case. Each member gets a fresh info with the group's area, machine, machine
 * recipe and material UDFs, and every call shares one event info.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeProcessingInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeProcessingPolicy extends CommonPolicy {
	/**
	 * The casts require a ProcessGroup state and the process-group MakeProcessingInfo, and throw
	 * ClassCastException otherwise.
	 */
	public void makeAllMaterialsProcessing(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeProcessingInfo info = (MakeProcessingInfo) transitionInfo;

		// There is no Lot branch here, so a group of lots reaches the throw at the end.
		if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			List<Product> produdctList = ProductServiceProxy.getProductService()
					.allProductsByProcessGroup(newData.getKey().getProcessGroupName());

			// Members are the products listed under the group's name. An empty list makes no
			// calls, and a throwing call stops the loop before the remaining products.
			for (int i = 0; i < produdctList.size(); i++) {
				kr.co.dormerex.nanotrack.product.management.info.MakeProcessingInfo prodMPInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeProcessingInfo();
				prodMPInfo.setAreaName(info.getAreaName());
				prodMPInfo.setMachineName(info.getMachineName());
				prodMPInfo.setMachineRecipeName(info.getMachineRecipeName());
				// Products take the group's material UDFs as their UDFs.
				prodMPInfo.setUdfs(info.getMaterialUdfs());
				ProductServiceProxy.getProductService().makeProcessing(produdctList.get(i).getKey(), eventInfo,
						prodMPInfo);
			}
		} else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService()
					.allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());

			// Child groups are found by super process group name, so only direct children receive
			// makeProcessing.
			for (int i = 0; i < processGroupList.size(); i++) {
				MakeProcessingInfo prgpMPInfo = new MakeProcessingInfo();
				prgpMPInfo.setAreaName(info.getAreaName());
				prgpMPInfo.setMachineName(info.getMachineName());
				prgpMPInfo.setMachineRecipeName(info.getMachineRecipeName());
				// The parent's material UDFs become the child's UDFs, and the parent's
				// sub-material UDFs become the child's material UDFs, one level down.
				prgpMPInfo.setUdfs(info.getMaterialUdfs());
				prgpMPInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				ProcessGroupServiceProxy.getProcessGroupService().makeProcessing(processGroupList.get(i).getKey(),
						eventInfo, prgpMPInfo);
			}
		} else {
			// The message key is paired with the group name and its material type as arguments. A
			// null material type also reaches this throw, since equalsIgnoreCase(null) is false.
			throw new FrameworkErrorSignal("CanNotDoToContainingMaterialType",
					new Object[] { newData.getKey().getProcessGroupName(), newData.getMaterialType() });
		}
	}
}
