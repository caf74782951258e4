/*
 * Cascades a process group's completion to each material it holds. The group's material type,
 * compared without regard to case, decides whether those members are lots, products or child
 * process groups. For each member the code builds that member's own completion info, fills in UDFs
 * from the group's info, and calls the matching service's makeCompleted with the one shared event
 * info. Any other material type, including null, matches none of the branches, so the method
 * returns without doing anything.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeCompletedPolicy extends CommonPolicy {
	/**
	 * Members are found by the process group name in the new data. An exception from one member's
	 * makeCompleted propagates out and ends the loop, so members earlier in the list have already
	 * been asked to complete and later ones have not.
	 */
	public void makeAllMaterialsCompleted(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal{
		// These casts assume the caller passes process-group data and process-group completion
		// info; any other types raise ClassCastException here.
		ProcessGroup oldData = (ProcessGroup)oData;
		ProcessGroup newData = (ProcessGroup)nData;
		MakeCompletedInfo info = (MakeCompletedInfo) transitionInfo;
		
		//////////////////////////////////////////////////////////////////////////////
		// Make All Lots in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		if ("Lot".equalsIgnoreCase(newData.getMaterialType()))
		{
			// An empty list means no makeCompleted calls are made.
			List <Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < lotList.size(); i++ )
			{
				// The fully qualified name is needed because the imported process-group
				// MakeCompletedInfo has the same simple name.
				kr.co.dormerex.nanotrack.lot.management.info.MakeCompletedInfo lotMCInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeCompletedInfo();

				// Each lot gets a fresh info object whose UDFs come from the group's material
				// UDFs.
				lotMCInfo.setUdfs(		info.getMaterialUdfs());
				
				LotServiceProxy.getLotService().makeCompleted(lotList.get(i).getKey(), eventInfo, lotMCInfo);
			}
		}
		//////////////////////////////////////////////////////////////////////////////
		// Make All Products in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		else if ("Product".equalsIgnoreCase(newData.getMaterialType()))
		{
			// Products are found by the same group name that is used for lots.
			List <Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < productList.size(); i++ )
			{
				kr.co.dormerex.nanotrack.product.management.info.MakeCompletedInfo prodMCInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeCompletedInfo();

				prodMCInfo.setUdfs(		info.getMaterialUdfs());
				
				ProductServiceProxy.getProductService().makeCompleted(productList.get(i).getKey(), eventInfo, prodMCInfo);
			}
		}
		//////////////////////////////////////////////////////////////////////////////
		// Make All ProcessGroups in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType()))
		{
			// Child groups are looked up with this group's name as their super process group.
			List <ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < processGroupList.size(); i++ )
			{
				MakeCompletedInfo prgpMCInfo = new MakeCompletedInfo();

				// UDFs shift down one level: the child group's own UDFs come from materialUdfs,
				// and its material UDFs come from subMaterialUdfs. The group's info therefore
				// carries UDFs for two levels below it.
				prgpMCInfo.setUdfs(			info.getMaterialUdfs());
				prgpMCInfo.setMaterialUdfs(	info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().makeCompleted(processGroupList.get(i).getKey(), eventInfo, prgpMCInfo);
			}
		}
	}
}
