package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * A comment row on one chart point, keyed by control id, chart name and time key.
 */
public class SPCControlDataComment extends FieldAccessor implements DataInfo<SPCControlDataCommentKey> {

	//===== FIELDS
	private SPCControlDataCommentKey key;


	//===== PROPERTY
	@Override
	public SPCControlDataCommentKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlDataCommentKey _key) {
		this.key = _key;
	}
}
