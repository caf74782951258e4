/*
 * Pushes a spec change made on a process group down to every material currently in it.
 * changeSpecAllMaterials reads the group's material type and fetches the members by group name
 * through the Lot, Product or ProcessGroup service. For each member it copies the spec, flow,
 * operation, quantity, scheduling and location fields from the incoming ChangeSpecInfo into a new
 * per-material request, then calls that service's changeSpec. The type match ignores case, and a
 * type other than those three leaves every member untouched.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class ChangeSpecPolicy extends CommonPolicy {
	/**
	 * Expects nData to be a ProcessGroup and transitionInfo to be the process group
	 * ChangeSpecInfo; any other type fails the casts with ClassCastException before any member is
	 * touched.
	 */
	public void changeSpecAllMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo, 
			TransitionInfo transitionInfo) throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		ChangeSpecInfo info = (ChangeSpecInfo) transitionInfo;
				
		if ("Lot".equalsIgnoreCase(newData.getMaterialType()))  
		{
			// Members are looked up by the group's name from the new data; an empty list makes the
			// loop run zero times and the method returns without a service call.
			List<Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
				
			for(int i=0; i< lotList.size(); i++)
			{
				// The lot package has its own ChangeSpecInfo with the same simple name, so it is
				// written fully qualified here to avoid clashing with the import.
				kr.co.dormerex.nanotrack.lot.management.info.ChangeSpecInfo  lotCHInfo = new kr.co.dormerex.nanotrack.lot.management.info.ChangeSpecInfo();
				
				lotCHInfo.setProductionType(info.getProductionType());
				lotCHInfo.setProductSpecName(info.getProductSpecName());
				lotCHInfo.setProductSpecVersion(info.getProductSpecVersion());
				lotCHInfo.setProductSpec2Name(info.getProductSpec2Name());
				lotCHInfo.setProductSpec2Version(info.getProductSpec2Version());
				lotCHInfo.setProductRequestName(info.getProductRequestName());
				lotCHInfo.setSubProductUnitQuantity1(info.getSubProductUnitQuantity1());
				lotCHInfo.setSubProductUnitQuantity2(info.getSubProductUnitQuantity2());
				lotCHInfo.setDueDate(info.getDueDate());
				lotCHInfo.setPriority(info.getPriority());
				lotCHInfo.setFactoryName(info.getFactoryName());
				lotCHInfo.setAreaName(info.getAreaName());
				// Unlike the other fields, the three lot state fields are not taken from info;
				// they are set to fixed values here for every lot.
				lotCHInfo.setLotState("");
				lotCHInfo.setLotProcessState("");
				lotCHInfo.setLotHoldState("");
				lotCHInfo.setProcessFlowName(info.getProcessFlowName());
				lotCHInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				lotCHInfo.setProcessOperationName(info.getProcessOperationName());
				lotCHInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				lotCHInfo.setNodeStack(info.getNodeStack());
				// The lot's user-defined fields come from info's material udfs, not from info's
				// own udfs, so the group and its members can carry different values.
				lotCHInfo.setUdfs(info.getMaterialUdfs());
				
				// Each lot is changed by a separate service call in list order; if one call
				// throws, later lots in the list are not reached.
				LotServiceProxy.getLotService().changeSpec(lotList.get(i).getKey(), eventInfo, lotCHInfo);		
			}
		} 
		else if ("Product".equalsIgnoreCase(newData.getMaterialType())) 
		{
			List<Product> productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
				
			for(int i=0; i< productList.size(); i++)
			{
				kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo  prodMCInfo = new kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo();
				
				prodMCInfo.setProductionType(info.getProductionType());
				prodMCInfo.setProductSpecName(info.getProductSpecName());
				prodMCInfo.setProductSpecVersion(info.getProductSpecVersion());
				prodMCInfo.setProductSpec2Name(info.getProductSpec2Name());
				prodMCInfo.setProductSpec2Version(info.getProductSpec2Version());
				prodMCInfo.setProductRequestName(info.getProductRequestName());
				// Products get a fixed position of -1 rather than a value from info, and like lots
				// their three state fields are set here instead of copied.
				prodMCInfo.setPosition(-1L);
				prodMCInfo.setSubProductUnitQuantity1(info.getSubProductUnitQuantity1());
				prodMCInfo.setSubProductUnitQuantity2(info.getSubProductUnitQuantity2());
				prodMCInfo.setDueDate(info.getDueDate());
				prodMCInfo.setPriority(info.getPriority());
				prodMCInfo.setFactoryName(info.getFactoryName());
				prodMCInfo.setAreaName(info.getAreaName());
				prodMCInfo.setProductState("");
				prodMCInfo.setProductProcessState("");
				prodMCInfo.setProductHoldState("");
				prodMCInfo.setProcessFlowName(info.getProcessFlowName());
				prodMCInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prodMCInfo.setProcessOperationName(info.getProcessOperationName());
				prodMCInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prodMCInfo.setNodeStack(info.getNodeStack());
				prodMCInfo.setUdfs(info.getMaterialUdfs());
				
				ProductServiceProxy.getProductService().changeSpec(productList.get(i).getKey(), eventInfo, prodMCInfo);
			}
		}
		else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) 
		{
			// For nested groups the members are the groups whose super process group is this one,
			// found through the process group service.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
				
			for(int i=0; i< processGroupList.size(); i++)
			{
				// The unqualified ChangeSpecInfo here is the process group's own type, the same
				// class as info, and no state fields are set on it.
				ChangeSpecInfo  prgpMCInfo = new ChangeSpecInfo();
				
				prgpMCInfo.setProductionType(info.getProductionType());
				prgpMCInfo.setProductSpecName(info.getProductSpecName());
				prgpMCInfo.setProductSpecVersion(info.getProductSpecVersion());
				prgpMCInfo.setProductSpec2Name(info.getProductSpec2Name());
				prgpMCInfo.setProductSpec2Version(info.getProductSpec2Version());
				prgpMCInfo.setProductRequestName(info.getProductRequestName());
				prgpMCInfo.setSubProductUnitQuantity1(info.getSubProductUnitQuantity1());
				prgpMCInfo.setSubProductUnitQuantity2(info.getSubProductUnitQuantity2());
				prgpMCInfo.setDueDate(info.getDueDate());
				prgpMCInfo.setPriority(info.getPriority());
				prgpMCInfo.setFactoryName(info.getFactoryName());
				prgpMCInfo.setAreaName(info.getAreaName());
				prgpMCInfo.setProcessFlowName(info.getProcessFlowName());
				prgpMCInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prgpMCInfo.setProcessOperationName(info.getProcessOperationName());
				prgpMCInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prgpMCInfo.setNodeStack(info.getNodeStack());
				// The udfs shift one level down: the child group's own udfs take info's material
				// udfs, and its material udfs take info's sub-material udfs.
				prgpMCInfo.setUdfs(info.getMaterialUdfs());
				prgpMCInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().changeSpec(processGroupList.get(i).getKey(),eventInfo,prgpMCInfo);	
			}
		}
	} 
}
