/*
 * Carries one lot name for a transition, given through the constructor or the setter, alongside
 * the user-defined fields it inherits from UdfAccessor.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class AssignLotInfo extends UdfAccessor implements TransitionInfo {
	private String lotName;
	
	
	public AssignLotInfo(){}
	
	public AssignLotInfo(String lotName){
		this.lotName = lotName;
	}
	
	public String getLotName() {
		return lotName;
	}
	public void setLotName(String lotName) {
		this.lotName = lotName;
	}
	
}
