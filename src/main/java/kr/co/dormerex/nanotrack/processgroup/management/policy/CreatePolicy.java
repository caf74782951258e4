/*
 * Creates a process group and attaches the named materials to it. setCreateInfo fills the new
 * record's key and fields from the CreateInfo and the event. assignAllMaterials checks the
 * requested quantity against the name list, then assigns each named lot, product or child process
 * group to this group. create inserts the record through the process group service. All three read
 * the group name from newData's key, so assignAllMaterials and create depend on setCreateInfo
 * having written it on the same object.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.AssignProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupKey;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignSuperProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;

public class CreatePolicy extends CommonPolicy {
	/**
	 * Copies name, type, material types and quantity from info; creation time and user come from
	 * eventInfo, so the record shows the event that made it.
	 */
	public void setCreateInfo(DataInfo oData, DataInfo nData, EventInfo eventInfo, 
			TransitionInfo transitionInfo){
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
			
		CreateInfo info = (CreateInfo) transitionInfo;
		
		// Handle main information
		newData.getKey().setProcessGroupName(info.getProcessGroupName());
		newData.setProcessGroupType(info.getProcessGroupType());
		newData.setMaterialType(info.getMaterialType());
		newData.setDetailMaterialType(info.getDetailMaterialType());
		// A new group starts with a blank super group name whatever info holds.
		newData.setSuperProcessGroupName("");
		newData.setMaterialQuantity(info.getMaterialQuantity());
		newData.setCreateTime(eventInfo.getEventTime());
		newData.setCreateUser(eventInfo.getEventUser());
	} 
	
	public void assignAllMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo, 
			TransitionInfo transitionInfo) {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		
		CreateInfo info = (CreateInfo) transitionInfo;
		
		// Passes the requested quantity and the number of names to the InvalidMaterialQuantity
		// rule; for example, quantity 3 with names [A, B, C] passes 3 and 3. The assignments below
		// run only after this call returns.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidMaterialQuantity", newData.getKey(), 
			new Object[] {info.getMaterialQuantity(), info.getMaterialNames().size()});
		
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) 
		{
			// Names are used as given; each one builds a fresh key and request, and the material's
			// udfs come from info's material udfs.
			for(String materialName : info.getMaterialNames())
			{
				// Set Lot Key
				LotKey lotKey = new LotKey();
				lotKey.setLotName(materialName);
						
				AssignProcessGroupInfo lotAPGInfo = new AssignProcessGroupInfo();		
				lotAPGInfo.setProcessGroupName(newData.getKey().getProcessGroupName());
				lotAPGInfo.setUdfs(info.getMaterialUdfs());
				
				LotServiceProxy.getLotService().assignProcessGroup(lotKey,eventInfo,lotAPGInfo);	
			}
		
		} 
		else if ("Product".equalsIgnoreCase(newData.getMaterialType())) 
		{
			for(String materialName : info.getMaterialNames())
			{
				// Set Product Key
				ProductKey prodKey = new ProductKey();
				prodKey.setProductName(materialName);
								
				kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo prodAPGInfo = new kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo();		
				prodAPGInfo.setProcessGroupName(newData.getKey().getProcessGroupName());
				prodAPGInfo.setUdfs(info.getMaterialUdfs());
							
				ProductServiceProxy.getProductService().assignProcessGroup(prodKey,eventInfo,prodAPGInfo);
				
			}
		} 
		else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) 
		{
			for(String materialName : info.getMaterialNames())
			{
				// Set ProcessGroup Key
				ProcessGroupKey prgpKey = new ProcessGroupKey();
				prgpKey.setProcessGroupName(materialName);
								
				AssignSuperProcessGroupInfo prgpASPGInfo = new AssignSuperProcessGroupInfo();		
				// For child groups the new group becomes their super group, so the link is written
				// on each child through assignSuperProcessGroup rather than assignProcessGroup.
				prgpASPGInfo.setSuperProcessGroupName(newData.getKey().getProcessGroupName());
				prgpASPGInfo.setUdfs(info.getMaterialUdfs());
							
				ProcessGroupServiceProxy.getProcessGroupService().assignSuperProcessGroup(prgpKey, eventInfo, prgpASPGInfo);
			}
		}
	}
	
	public void create(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) 
	{
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		CreateInfo info = (CreateInfo) transitionInfo;
		
		// Insert PG object
		ProcessGroupServiceProxy.getProcessGroupService().insert(newData);
	}
	
}
