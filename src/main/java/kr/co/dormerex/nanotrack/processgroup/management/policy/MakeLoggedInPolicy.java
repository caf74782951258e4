/*
 * Cascades a logged-in transition from a process group to the lots or child process groups it
 * holds, chosen by the group's material type compared without regard to case. Each member gets new
 * logged-in info carrying the group's area, machine and machine recipe plus UDFs. The member is
 * then passed with the shared event info to its service's makeLoggedIn. Products and every other
 * material type are refused with FrameworkErrorSignal.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeLoggedInInfo;

public class MakeLoggedInPolicy extends CommonPolicy {
	/**
	 * Members are found by the process group name in the new data. A failing member call
	 * propagates and stops the loop.
	 */
	public void makeAllMaterialsLoggedIn(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		// The casts require process-group data and process-group logged-in info; other types raise
		// ClassCastException.
		MakeLoggedInInfo info = (MakeLoggedInInfo) transitionInfo;

		//////////////////////////////////////////////////////////////////////////////
		// Make All Lots in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {
			// An empty list means no lot is logged in.
			List<Lot> lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < lotList.size(); i++) {
				// The fully qualified name avoids a clash with the imported process-group
				// MakeLoggedInInfo.
				kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedInInfo lotMLIInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedInInfo();

				lotMLIInfo.setAreaName(				info.getAreaName());
				lotMLIInfo.setMachineName(			info.getMachineName());
				lotMLIInfo.setMachineRecipeName(	info.getMachineRecipeName());
				// The lot's UDFs come from the group's material UDFs.
				lotMLIInfo.setUdfs(					info.getMaterialUdfs());				
				
				LotServiceProxy.getLotService().makeLoggedIn(lotList.get(i).getKey(), eventInfo, lotMLIInfo);
			}
		}
		//////////////////////////////////////////////////////////////////////////////
		// Make All ProcessGroups in the ProcessGroup
		//////////////////////////////////////////////////////////////////////////////
		else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			// Child groups are looked up with this group's name as their super process group.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			for (int i = 0; i < processGroupList.size(); i++) {
				MakeLoggedInInfo prgpMLIInfo = new MakeLoggedInInfo();

				prgpMLIInfo.setAreaName(			info.getAreaName());
				prgpMLIInfo.setMachineName(			info.getMachineName());
				prgpMLIInfo.setMachineRecipeName(	info.getMachineRecipeName());				
				// UDFs shift down one level: materialUdfs become the child's UDFs, and
				// subMaterialUdfs become its material UDFs.
				prgpMLIInfo.setUdfs(				info.getMaterialUdfs());
				prgpMLIInfo.setMaterialUdfs(		info.getSubMaterialUdfs());
				
				ProcessGroupServiceProxy.getProcessGroupService().makeLoggedIn(processGroupList.get(i).getKey(), eventInfo, prgpMLIInfo);				
			}
		}
		else {			
			// Product lands here too. The message arguments are the group name and its material
			// type, which may be null.
			String msg[] = new String[] {newData.getKey().getProcessGroupName(), newData.getMaterialType()};
			throw new FrameworkErrorSignal("CanNotDoToContainingMaterialType", msg);
		}

	}
}
