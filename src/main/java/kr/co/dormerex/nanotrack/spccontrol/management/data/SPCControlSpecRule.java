/*
 * Holds a rule record as nothing but its SPCControlSpecRuleKey; it declares no other fields, and
 * getKey returns the reference given to setKey.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlSpecRule extends FieldAccessor implements DataInfo<SPCControlSpecRuleKey> {

	private SPCControlSpecRuleKey key;
	
	public SPCControlSpecRuleKey getKey() {
		return key;
	}

	public void setKey(SPCControlSpecRuleKey key) {
		this.key = key;
	}

}
