/*
 * Carries an area change from a process group down to the lots, products or sub process groups it
 * contains, chosen by the group's material type. The method loads the contained items by the
 * group's name and, for each one, builds a new area info holding the area name and the group's
 * material UDFs, then calls the matching service's setArea with the shared event info. Lots and
 * products are found by process group, and sub groups by super process group.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

/**
 * Passes the area change of a process group on to the materials it contains.
 * It inherits CommonPolicy class
 */
public class SetAreaPolicy extends CommonPolicy {
	
	public void setAreaAllMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal,
			InvalidStateTransitionSignal {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		SetAreaInfo info = (SetAreaInfo) transitionInfo;
		
		// Matching ignores case, and a null or unlisted material type matches none of the three
		// branches, so the method returns without any call.
		if("Lot".equalsIgnoreCase(newData.getMaterialType()))
		{
			// An empty list leaves the loop with zero passes, so no lot is changed.
			List<Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < lotList.size(); i++)
			{
				kr.co.dormerex.nanotrack.lot.management.info.SetAreaInfo lotSetAreaInfo = new kr.co.dormerex.nanotrack.lot.management.info.SetAreaInfo();
				lotSetAreaInfo.setAreaName(info.getAreaName());
				lotSetAreaInfo.setUdfs(info.getMaterialUdfs());
				
				// An exception from any setArea call leaves the loop, so lots after it in the list
				// are not reached.
				LotServiceProxy.getLotService().setArea(lotList.get(i).getKey(), eventInfo, lotSetAreaInfo);
			}
		}
		else if("Product".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < productList.size(); i++)
			{
				kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo prodSetAreaInfo = new kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo();
				prodSetAreaInfo.setAreaName(info.getAreaName());
				prodSetAreaInfo.setUdfs(info.getMaterialUdfs());
				
				// Each product gets the same area name and UDFs as every other product in the
				// group.
				ProductServiceProxy.getProductService().setArea(productList.get(i).getKey(), eventInfo, prodSetAreaInfo);
			}
		}
		else if("ProcessGroup".equalsIgnoreCase(newData.getMaterialType()))
		{
			// Only groups whose super process group is this one are visited, so deeper levels are
			// reached through the child's own info.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < processGroupList.size(); i++)
			{
				SetAreaInfo prgpSetAreaInfo = new SetAreaInfo();
				prgpSetAreaInfo.setAreaName(info.getAreaName());
				prgpSetAreaInfo.setUdfs(info.getMaterialUdfs());
				// The sub-material UDFs become the child's material UDFs, shifting one level down
				// so the child can hand them to its own contents.
				prgpSetAreaInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().setArea(processGroupList.get(i).getKey(), eventInfo, prgpSetAreaInfo);
			}
		}
	}

}
