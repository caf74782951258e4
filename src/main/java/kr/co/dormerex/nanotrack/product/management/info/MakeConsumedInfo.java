/*
 * Names the consumer of a product, as a lot name, a product name and a time key, in three plain
 * Strings that only the setters fill, since just the implicit no-argument constructor exists.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeConsumedInfo extends UdfAccessor implements TransitionInfo {
	private String consumerLotName;
	private String consumerProductName;
	/**
	 * Kept as a String, so its format is left entirely to whoever sets and reads it.
	 */
	private String consumerTimeKey;
	
	public String getConsumerLotName() {
		return consumerLotName;
	}
	public void setConsumerLotName(String consumerLotName) {
		this.consumerLotName = consumerLotName;
	}
	public String getConsumerProductName() {
		return consumerProductName;
	}
	public void setConsumerProductName(String consumerProductName) {
		this.consumerProductName = consumerProductName;
	}
	public String getConsumerTimeKey() {
		return consumerTimeKey;
	}
	public void setConsumerTimeKey(String consumerTimeKey) {
		this.consumerTimeKey = consumerTimeKey;
	}
	
}
