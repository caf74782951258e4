/*
 * Records that one rule belongs to one rule group. It holds only its SPCControlRuleGroupRuleKey,
 * so the key pair is the whole record.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlRuleGroupRule extends FieldAccessor implements DataInfo<SPCControlRuleGroupRuleKey> {

	//===== FIELDS
	private SPCControlRuleGroupRuleKey key;

	//===== PROPERTY
	@Override
	public SPCControlRuleGroupRuleKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlRuleGroupRuleKey _key) {
		this.key = _key;
	}
	
}
