package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A named group of rules; SPCControlRuleGroupRule rows link rules to it, and a chart takes all
 * its rules by adding the group.
 */
public class SPCControlRuleGroup extends FieldAccessor implements DataInfo<SPCControlRuleGroupKey> {

	//===== FIELDS
	private SPCControlRuleGroupKey key;


	//===== PROPERTY
	@Override
	public SPCControlRuleGroupKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlRuleGroupKey _key) {
		this.key = _key;
	}
}
