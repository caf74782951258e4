/*
 * Identifies a user-defined limit by its SPCLimitName alone, without the spec-name field that the
 * other key classes here begin with.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlUserDefinedLimitKey extends FieldAccessor implements KeyInfo {

	private String SPCLimitName;

	public String getSPCLimitName() {
		return SPCLimitName;
	}

	public void setSPCLimitName(String limitName) {
		SPCLimitName = limitName;
	}
}
