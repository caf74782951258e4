/*
 * Identifies one SPCControlRule by its name; the field holds whatever string is set, and is null
 * until then.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlRuleKey extends FieldAccessor implements KeyInfo {

	//===== FIELDS
	private String SPCControlRuleName;

	public String getSPCControlRuleName() {
		return SPCControlRuleName;
	}
	public void setSPCControlRuleName(String controlRuleName) {
		SPCControlRuleName = controlRuleName;
	}
}
