/*
 * Holds factory and area names, a direct-ship flag and a ProductU list for a shipped transition.
 * Each value goes in through the four-argument constructor or a setter and comes out through the
 * matching getter. The no-arg constructor leaves all four fields null.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

public class MakeShippedInfo extends UdfAccessor implements TransitionInfo {

	private String factoryName;
	private String areaName;
	/**
	 * Stored as a String rather than a boolean; its meaning lies with whoever reads it.
	 */
	private String directShipFlag;
	private List<ProductU> productUdfs;
	
	public MakeShippedInfo() { }

	/**
	 * Factory, area and flag are all Strings, so swapping two of them in a call still compiles.
	 */
	public MakeShippedInfo(String factoryName, String areaName, String directShipFlag, List<ProductU> productUdfs) {
		super();
		this.factoryName = factoryName;
		this.areaName = areaName;
		this.directShipFlag = directShipFlag;
		this.productUdfs = productUdfs;
	}

	public String getFactoryName() {
		return factoryName;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getDirectShipFlag() {
		return directShipFlag;
	}

	public void setDirectShipFlag(String directShipFlag) {
		this.directShipFlag = directShipFlag;
	}

	public List<ProductU> getProductUdfs() {
		return productUdfs;
	}

	public void setProductUdfs(List<ProductU> productUdfs) {
		this.productUdfs = productUdfs;
	}

	
	
}
