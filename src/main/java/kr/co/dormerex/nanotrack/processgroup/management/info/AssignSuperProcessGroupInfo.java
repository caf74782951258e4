/*
 * Carries the name of the parent process group for an assign-super-process-group transition.
 * AssignMaterialsPolicy fills it with its own group name, and AssignSuperProcessGroupPolicy writes
 * it onto the group.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class AssignSuperProcessGroupInfo extends UdfAccessor implements
		TransitionInfo {
	private String superProcessGroupName;

	public String getSuperProcessGroupName() {
		return superProcessGroupName;
	}

	public void setSuperProcessGroupName(String superProcessGroupName) {
		this.superProcessGroupName = superProcessGroupName;
	}
}
