/*
 * Holds the three values that identify one attribute history record of a product request: the
 * request name, the attribute name and a time key. As a FieldAccessor and KeyInfo it is the key
 * type that ProductRequestAttributeHistoryService is bound to.
 */
package kr.co.dormerex.nanotrack.productrequest.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class ProductRequestAttributeHistoryKey extends FieldAccessor implements KeyInfo{

	
	private String productRequestName;
	
	private String attributeName;
	
	private String timeKey;

	public String getProductRequestName() {
		return productRequestName;
	}

	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}

   
}
