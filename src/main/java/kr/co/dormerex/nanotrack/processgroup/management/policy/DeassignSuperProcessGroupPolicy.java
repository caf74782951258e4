/*
 * Detaches a process group from its super group by blanking the super group name on the new data,
 * after a validation on the old data.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.info.DeassignSuperProcessGroupInfo;

public class DeassignSuperProcessGroupPolicy extends CommonPolicy {
	public void deassignSuperProcessGroup(DataInfo oData, DataInfo nData, EventInfo eventInfo, 
			TransitionInfo transitionInfo) throws FrameworkErrorSignal {
		
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
				
		DeassignSuperProcessGroupInfo info = (DeassignSuperProcessGroupInfo)  transitionInfo;
		
		// The rule receives the super group name from oldData, the value before this change,
		// because newData is the copy being cleared.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "NotYetAssignedToProcessGroup",
				newData.getKey(), new Object[] { oldData.getSuperProcessGroupName() });
		
		// Only the super group name is written here; the group's other fields are left as they are
		// in newData.
		newData.setSuperProcessGroupName("");
	}
}
