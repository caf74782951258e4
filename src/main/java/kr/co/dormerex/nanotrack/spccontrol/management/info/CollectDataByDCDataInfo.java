/*
 * Carries one DC data id as an input object; unlike the other input classes here, it extends
 * UdfAccessor rather than FieldAccessor.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class CollectDataByDCDataInfo extends UdfAccessor implements TransitionInfo {
	
	private long DCDataId;

	public long getDCDataId() {
		return DCDataId;
	}

	public void setDCDataId(long dataId) {
		this.DCDataId = dataId;
	}
}
