/*
 * Holds a single process group name for a transition, set either through the one-argument
 * constructor or the setter; the no-argument constructor leaves it null until set.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class AssignProcessGroupInfo extends UdfAccessor implements TransitionInfo {
	private String processGroupName;
	
	public String getProcessGroupName() {
		return processGroupName;
	}

	public AssignProcessGroupInfo(){}
	
	public AssignProcessGroupInfo(String processGroupName){
		this.processGroupName = processGroupName;
	}
	
	public void setProcessGroupName(String processGroupName) {
		this.processGroupName = processGroupName;
	}
	

	
}
