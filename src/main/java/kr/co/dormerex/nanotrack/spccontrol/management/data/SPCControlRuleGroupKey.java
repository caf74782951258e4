/*
 * Identifies a control rule group by its name alone; the one String field stays null until
 * setSPCControlRuleGroupName is called.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlRuleGroupKey extends FieldAccessor implements KeyInfo {

	//===== FIELDS
	private String SPCControlRuleGroupName;

	//===== PROPERTY
	public String getSPCControlRuleGroupName() {
		return SPCControlRuleGroupName;
	}
	public void setSPCControlRuleGroupName(String controlRuleGroupName) {
		SPCControlRuleGroupName = controlRuleGroupName;
	}
	

}
