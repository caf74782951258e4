package kr.co.dormerex.nanotrack.productrequest.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Key of a product request, made up of its name only. The no-argument constructor leaves the name
 * null until setProductRequestName is called.
 */
public class ProductRequestKey extends FieldAccessor implements KeyInfo{

	private String productRequestName;

	public ProductRequestKey() {
	}
	
	/**
	 * @param prdName
	 */
	public ProductRequestKey(String prdName) {
		productRequestName = prdName;
	}
	
	/**
	 * @return name of Product Request
	 */
	public String getProductRequestName() {
		return productRequestName;
	}

	/**
	 * set name of Product Request
	 * @param productRequestName
	 */
	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
	}

   
}
