/*
 * Cascades a logged-out transition from a process group to the lots or child process groups it
 * holds, chosen by the group's material type compared without regard to case. Each member gets
 * fresh logged-out info copied from the group's info: flow and operation names and versions, node
 * stack, rework flag and node id, area, machine, recipe, complete flag and UDFs. The member is
 * then passed with the shared event info to its service's makeLoggedOut. Products and any other
 * type raise FrameworkErrorSignal.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeLoggedOutInfo;

public class MakeLoggedOutPolicy extends CommonPolicy{
	/**
	 * Members are found by the process group name in the new data. An exception from one member's
	 * makeLoggedOut propagates, so earlier members have already been logged out and later ones
	 * have not.
	 */
	public void makeAllMaterialsLoggedOut(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal{		ProcessGroup oldData = (ProcessGroup)oData;
		ProcessGroup newData = (ProcessGroup)nData;
		// The casts expect process-group data and process-group logged-out info; other types raise
		// ClassCastException.
		MakeLoggedOutInfo info = (MakeLoggedOutInfo) transitionInfo;
		
		//////////////////////////////////////////////////////////////////////////////
		// Make All Lots in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		if ("Lot".equalsIgnoreCase(newData.getMaterialType()))
		{
			// An empty lot list means no calls are made.
			List <Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < lotList.size(); i++ )
			{
				// The fully qualified name is needed because the imported process-group
				// MakeLoggedOutInfo has the same simple name.
				kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedOutInfo lotMLOInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedOutInfo();

				lotMLOInfo.setProcessFlowName(		info.getProcessFlowName());				
				lotMLOInfo.setProcessFlowVersion(	info.getProcessFlowVersion());				
				lotMLOInfo.setProcessOperationName(	info.getProcessOperationName());				
				lotMLOInfo.setProcessOperationVersion(info.getProcessOperationVersion());				
				lotMLOInfo.setNodeStack(			info.getNodeStack());				
				lotMLOInfo.setReworkFlag(			info.getReworkFlag());				
				lotMLOInfo.setReworkNodeId(			info.getReworkNodeId());				
				// Carrier name and lot grade are not taken from the group's info; every lot gets
				// an empty string for both.
				lotMLOInfo.setCarrierName(			"");
				lotMLOInfo.setAreaName(				info.getAreaName());				
				lotMLOInfo.setMachineName(			info.getMachineName());				
				lotMLOInfo.setMachineRecipeName(	info.getMachineRecipeName());				
				lotMLOInfo.setLotGrade(				"");
				lotMLOInfo.setCompleteFlag(			info.getCompleteFlag());				
				// The lot's UDFs come from the group's material UDFs.
				lotMLOInfo.setUdfs(					info.getMaterialUdfs());				
				
				LotServiceProxy.getLotService().makeLoggedOut(lotList.get(i).getKey(), eventInfo, lotMLOInfo);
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
				// Child group info copies the same flow, rework, area, machine, recipe and
				// complete-flag fields as the lot branch, but sets no carrier or grade.
				MakeLoggedOutInfo prgpMLOInfo = new MakeLoggedOutInfo();

				prgpMLOInfo.setProcessFlowName(		info.getProcessFlowName());				
				prgpMLOInfo.setProcessFlowVersion(	info.getProcessFlowVersion());				
				prgpMLOInfo.setProcessOperationName(info.getProcessOperationName());				
				prgpMLOInfo.setProcessOperationVersion(info.getProcessOperationVersion());				
				prgpMLOInfo.setNodeStack(			info.getNodeStack());				
				prgpMLOInfo.setReworkFlag(			info.getReworkFlag());				
				prgpMLOInfo.setReworkNodeId(		info.getReworkNodeId());				
				prgpMLOInfo.setAreaName(			info.getAreaName());				
				prgpMLOInfo.setMachineName(			info.getMachineName());				
				prgpMLOInfo.setMachineRecipeName(	info.getMachineRecipeName());				
				prgpMLOInfo.setCompleteFlag(		info.getCompleteFlag());				
				// UDFs shift down one level: the child group's own UDFs come from materialUdfs,
				// and its material UDFs come from subMaterialUdfs.
				prgpMLOInfo.setUdfs(				info.getMaterialUdfs());				
				prgpMLOInfo.setMaterialUdfs(		info.getSubMaterialUdfs());				
				
				ProcessGroupServiceProxy.getProcessGroupService().makeLoggedOut(processGroupList.get(i).getKey(), eventInfo, prgpMLOInfo);
			}
		}
		else 
		{
			// Product and any unknown or null type end here. The message arguments are the group
			// name followed by the material type.
			String msg[] = new String[] {newData.getKey().getProcessGroupName(), newData.getMaterialType()};
			throw new FrameworkErrorSignal("CanNotDoToContainingMaterialType", msg) ;
		}
	}

}
