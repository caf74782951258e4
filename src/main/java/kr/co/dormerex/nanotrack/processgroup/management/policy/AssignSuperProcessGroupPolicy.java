/*
 * Holds the policy step that places a process group under a parent group. It runs the
 * AlreadyAssignedToProcessGroup rule on the group's previous parent name, then copies the
 * requested parent name from AssignSuperProcessGroupInfo onto the new data.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignSuperProcessGroupInfo;

public class AssignSuperProcessGroupPolicy extends CommonPolicy {
	public void assignSuperProcessGroup(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws FrameworkErrorSignal {
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		AssignSuperProcessGroupInfo info = (AssignSuperProcessGroupInfo) transitionInfo;

		// Reads the parent name from oldData, the state before this transition, so the rule sees
		// the existing assignment and not the requested one.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AlreadyAssignedToProcessGroup",
				newData.getKey(), new Object[] { oldData.getSuperProcessGroupName() });

		// Runs after the validation, so a rule that throws leaves newData unchanged; otherwise the
		// requested name replaces any earlier value.
		newData.setSuperProcessGroupName(info.getSuperProcessGroupName());
	}
}
