/*
 * Pairs a rule group name with a rule name to key one SPCControlRuleGroupRule. Its two fields
 * carry the same names as the single fields of SPCControlRuleGroupKey and SPCControlRuleKey.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlRuleGroupRuleKey extends FieldAccessor implements KeyInfo {

	//===== FIELDS
	private String SPCControlRuleGroupName;
	private String SPCControlRuleName;
	
	//===== PROPERTY
	public String getSPCControlRuleGroupName() {
		return SPCControlRuleGroupName;
	}
	public void setSPCControlRuleGroupName(String controlRuleGroupName) {
		SPCControlRuleGroupName = controlRuleGroupName;
	}
	public String getSPCControlRuleName() {
		return SPCControlRuleName;
	}
	public void setSPCControlRuleName(String controlRuleName) {
		SPCControlRuleName = controlRuleName;
	}
	
}
