/*
 * Carries a shipped transition from a process group down to whatever it contains, chosen by the
 * group's material type: lots, products or sub process groups. The method casts the new data and
 * transition info to their process group types, loads the contained items by the group's name, and
 * calls the matching service's makeShipped once per item with the same event info. Each item gets
 * its own info object with the group's factory, area and direct-ship flag copied unchanged, and
 * the group's material UDFs become the item's UDFs.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

/**
 * Passes the shipped transition of a process group on to the materials it contains.
 * It inherits CommonPolicy class
 */
public class MakeShippedPolicy extends CommonPolicy {
	
	public void makeAllMaterialsShipped(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal,
			InvalidStateTransitionSignal {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeShippedInfo info = (MakeShippedInfo) transitionInfo;
		
		// The literal's equalsIgnoreCase means "lot" or "LOT" also match, and a null material type
		// matches no branch. A type other than the three names checked here leaves the method
		// without making any call.
		if("Lot".equalsIgnoreCase(newData.getMaterialType()))
		{
			// Lots are looked up by the new data's process group name; an empty list means the
			// loop runs zero times and no lot is shipped.
			List<Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < lotList.size(); i++)
			{
				kr.co.dormerex.nanotrack.lot.management.info.MakeShippedInfo lotMSInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeShippedInfo();
				
				lotMSInfo.setFactoryName(info.getFactoryName());
				lotMSInfo.setAreaName(info.getAreaName());
				lotMSInfo.setDirectShipFlag(info.getDirectShipFlag());
				lotMSInfo.setUdfs(info.getMaterialUdfs());
				
				// Calls run in list order, and an exception thrown by any makeShipped call leaves
				// the loop, so lots after it in the list are not reached in this call.
				LotServiceProxy.getLotService().makeShipped(lotList.get(i).getKey(), eventInfo, lotMSInfo);
			}
		}
		else if("Product".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < productList.size(); i++)
			{
				kr.co.dormerex.nanotrack.product.management.info.MakeShippedInfo prodMSInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeShippedInfo();
				
				prodMSInfo.setFactoryName(info.getFactoryName());
				prodMSInfo.setAreaName(info.getAreaName());
				prodMSInfo.setDirectShipFlag(info.getDirectShipFlag());
				prodMSInfo.setUdfs(info.getMaterialUdfs());
				prodMSInfo.setUdfs(info.getMaterialUdfs());
				
				ProductServiceProxy.getProductService().makeShipped(productList.get(i).getKey(), eventInfo, prodMSInfo);
			}
		}
		else if("ProcessGroup".equalsIgnoreCase(newData.getMaterialType()))
		{
			// Sub process groups are found by naming this group as their super process group, so
			// only the level directly below is visited here.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < processGroupList.size(); i++)
			{
				MakeShippedInfo prgpMSInfo = new MakeShippedInfo();
				
				prgpMSInfo.setFactoryName(info.getFactoryName());
				prgpMSInfo.setAreaName(info.getAreaName());
				prgpMSInfo.setDirectShipFlag(info.getDirectShipFlag());
				prgpMSInfo.setUdfs(info.getMaterialUdfs());
				// The sub-material UDFs shift down one level: they go into the child's
				// materialUdfs, the slot this method reads when handing values to contained items,
				// while this group's material UDFs become the child's own UDFs.
				prgpMSInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().makeShipped(processGroupList.get(i).getKey(), eventInfo, prgpMSInfo);
			}
		}
	}

}
