/*
 * Carries a waiting-to-login transition from a process group down to its lots or sub process
 * groups, chosen by the group's material type. Each contained item gets its own info object
 * carrying the area, machine name, machine recipe name and the group's material UDFs, and is
 * passed to the lot or process group service's makeWaitingToLogin with the shared event info.
 * Products and any other material type are rejected with FrameworkErrorSignal.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeWaitingToLoginInfo;

/**
 * Passes the waiting-to-login transition of a process group on to the materials it contains.
 * It inherits CommonPolicy class
 */
public class MakeWaitingToLoginPolicy extends CommonPolicy {
	
	public void makeAllMaterialsWaitingToLogin(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal, NotFoundSignal,
			DuplicateNameSignal, InvalidStateTransitionSignal {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeWaitingToLoginInfo info = (MakeWaitingToLoginInfo) transitionInfo;
		
		// Matching ignores case; a null material type fails both tests and ends at the throw
		// below.
		if("Lot".equalsIgnoreCase(newData.getMaterialType()))
		{
			// An empty lot list means no lot is changed and the method returns normally.
			List<Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < lotList.size(); i++)
			{
				kr.co.dormerex.nanotrack.lot.management.info.MakeWaitingToLoginInfo lotWTLInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeWaitingToLoginInfo();
				
				lotWTLInfo.setAreaName(info.getAreaName());
				lotWTLInfo.setMachineName(info.getMachineName());
				lotWTLInfo.setMachineRecipeName(info.getMachineRecipeName());
				lotWTLInfo.setUdfs(info.getMaterialUdfs());
				
				// Calls run in list order; an exception from one lot leaves the loop before the
				// remaining lots.
				LotServiceProxy.getLotService().makeWaitingToLogin(lotList.get(i).getKey(), eventInfo, lotWTLInfo);
			}
		}
		else if("ProcessGroup".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			
			for(int i = 0; i < processGroupList.size(); i++)
			{
				MakeWaitingToLoginInfo prgpMWLInfo = new MakeWaitingToLoginInfo();
				
				prgpMWLInfo.setAreaName(info.getAreaName());
				prgpMWLInfo.setMachineName(info.getMachineName());
				prgpMWLInfo.setMachineRecipeName(info.getMachineRecipeName());
				prgpMWLInfo.setUdfs(info.getMaterialUdfs());
				// This group's sub-material UDFs are handed to the child as its material UDFs, the
				// slot read when the child's values reach its own contents.
				prgpMWLInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().makeWaitingToLogin(processGroupList.get(i).getKey(), eventInfo, prgpMWLInfo);
			}
		}
		else
		{
			// The message arguments are the group name and its material type, for example
			// {groupName, "Product"} for a group holding products.
			throw new FrameworkErrorSignal("CanNotDoToContainingMaterialType", new Object[]{newData.getKey().getProcessGroupName(), newData.getMaterialType()});
		}
	}

}
