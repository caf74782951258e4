/*
 * Carries a traveling transition from a process group down to its products or sub process groups,
 * chosen by the group's material type. The method loads the contained items by the group's name
 * and calls makeTraveling on each through the matching service, sharing the event info and
 * building a new info object per item. Only the area name and UDFs are passed on. Any other
 * material type, lots included, raises FrameworkErrorSignal.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeTravelingInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

/**
 * Passes the traveling transition of a process group on to the materials it contains.
 * It inherits CommonPolicy class
 */
public class MakeTravelingPolicy extends CommonPolicy {
	
	public void makeAllMaterialsTraveling(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal,
			InvalidStateTransitionSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeTravelingInfo info = (MakeTravelingInfo) transitionInfo;
		// Matching ignores case, so "product" also matches; a null material type fails both tests
		// and reaches the throw below.
		if("Product".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < productList.size(); i++)
			{
				kr.co.dormerex.nanotrack.product.management.info.MakeTravelingInfo prodMTInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeTravelingInfo();
				
				prodMTInfo.setAreaName(info.getAreaName());
				prodMTInfo.setUdfs(info.getMaterialUdfs());
				
				// An exception from one product's makeTraveling ends the loop, so products later
				// in the list are not reached.
				ProductServiceProxy.getProductService().makeTraveling(productList.get(i).getKey(), eventInfo, prodMTInfo);
			}
		}
		else if("ProcessGroup".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < processGroupList.size(); i++)
			{
				MakeTravelingInfo prgpMTInfo = new MakeTravelingInfo();
				
				prgpMTInfo.setAreaName(info.getAreaName());
				prgpMTInfo.setUdfs(info.getMaterialUdfs());
				// Sub-material UDFs become the child's material UDFs, so values meant for the
				// items one level further down travel with the child's info.
				prgpMTInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().makeTraveling(processGroupList.get(i).getKey(), eventInfo, prgpMTInfo);
			}
		}
		else
		{
			// The message key gets the group name and its material type as arguments, for example
			// {groupName, "Lot"} when a group holding lots is asked to travel.
			throw new FrameworkErrorSignal("CanNotDoToContainingMaterialType", new Object[]{newData.getKey().getProcessGroupName(), newData.getMaterialType()});
		}
	}
}
