/*
 * Material location record: a key plus a resource type and two resource names, all plain strings
 * with no checks. Further attributes come from the UdfAccessor base.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class MaterialLocation extends UdfAccessor implements DataInfo<MaterialLocationKey> {

	/**
	 * Stays null until setKey is called, and holds the location name.
	 */
	private MaterialLocationKey key;
	private String resourceType;
	private String resourceName1;
	private String resourceName2;
	
	@Override
	public MaterialLocationKey getKey() {
		return key;
	}
	@Override
	public void setKey(MaterialLocationKey key) {
		this.key = key;
	}
	public String getResourceType() {
		return resourceType;
	}
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	public String getResourceName1() {
		return resourceName1;
	}
	public void setResourceName1(String resourceName1) {
		this.resourceName1 = resourceName1;
	}
	public String getResourceName2() {
		return resourceName2;
	}
	public void setResourceName2(String resourceName2) {
		this.resourceName2 = resourceName2;
	}
	
}
