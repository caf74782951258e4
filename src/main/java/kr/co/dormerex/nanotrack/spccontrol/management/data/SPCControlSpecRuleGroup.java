/*
 * Holds a rule group record as only its SPCControlSpecRuleGroupKey, mirroring SPCControlSpecRule
 * but keyed by the rule group name instead of the rule name.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecRuleGroup extends FieldAccessor implements DataInfo<SPCControlSpecRuleGroupKey> {

	private SPCControlSpecRuleGroupKey key;
	
	public SPCControlSpecRuleGroupKey getKey() {
		return key;
	}

	public void setKey(SPCControlSpecRuleGroupKey key) {
		this.key = key;
	}

}
