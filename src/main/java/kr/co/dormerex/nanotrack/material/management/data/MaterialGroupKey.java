/*
 * Key made of a single group name. Its getters and setters do no validation, and the name may be
 * null.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class MaterialGroupKey extends FieldAccessor implements KeyInfo {

	private String materialGroupName;

	/**
	 * The deprecated create uses this when the caller passes a null key.
	 */
	public MaterialGroupKey(){}
	
	public MaterialGroupKey(String materialGroupName){
		this.materialGroupName = materialGroupName;
	}
	
	public String getMaterialGroupName() {
		return materialGroupName;
	}

	public void setMaterialGroupName(String materialGroupName) {
		this.materialGroupName = materialGroupName;
	}

	
}
