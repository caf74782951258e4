/*
 * Carries an event set on a process group down to the lots, products or sub process groups it
 * contains, chosen by the group's material type. For each contained item it builds a new event
 * info holding only UDFs and calls the matching service's setEvent with the shared event info.
 * Lots and products receive the group's material UDFs; sub process groups also receive the
 * sub-material UDFs so those can travel another level down.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

/**
 * Passes an event set on a process group on to the materials it contains.
 * It inherits CommonPolicy class
 */
public class SetEventPolicy extends CommonPolicy {
	
	public void setEventAllMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal,
			InvalidStateTransitionSignal {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		SetEventInfo info = (SetEventInfo) transitionInfo;
		
		// Matching ignores case, and a null or unlisted material type matches none of the three
		// branches, so no setEvent call is made.
		if("Lot".equalsIgnoreCase(newData.getMaterialType()))
		{
			// Lots are looked up by the new data's process group name; an empty list means no
			// call.
			List<Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < lotList.size(); i++)
			{
				kr.co.dormerex.nanotrack.lot.management.info.SetEventInfo lotSetEventInfo = new kr.co.dormerex.nanotrack.lot.management.info.SetEventInfo();
				// Only UDFs are set on the lot's info; no area or other field comes from the
				// group.
				lotSetEventInfo.setUdfs(info.getMaterialUdfs());
				
				// An exception from one lot's setEvent ends the loop before the rest of the list.
				LotServiceProxy.getLotService().setEvent(lotList.get(i).getKey(), eventInfo, lotSetEventInfo);
			}
		}
		else if("Product".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < productList.size(); i++)
			{
				kr.co.dormerex.nanotrack.product.management.info.SetEventInfo prodSetEventInfo = new kr.co.dormerex.nanotrack.product.management.info.SetEventInfo();
				prodSetEventInfo.setUdfs(info.getMaterialUdfs());
				
				// Every product in the group gets the same material UDFs and the same event info.
				ProductServiceProxy.getProductService().setEvent(productList.get(i).getKey(), eventInfo, prodSetEventInfo);
			}
		}
		else if("ProcessGroup".equalsIgnoreCase(newData.getMaterialType()))
		{
			// Sub groups are those naming this group as their super process group.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < processGroupList.size(); i++)
			{
				SetEventInfo prgpSetEventInfo = new SetEventInfo();
				prgpSetEventInfo.setUdfs(info.getMaterialUdfs());
				// Sub-material UDFs move into the child's material UDFs, the slot the child's
				// contents are later given as their own UDFs.
				prgpSetEventInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().setEvent(processGroupList.get(i).getKey(), eventInfo, prgpSetEventInfo);
			}
		}
	}

}
