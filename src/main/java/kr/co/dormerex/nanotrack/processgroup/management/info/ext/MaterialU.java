package kr.co.dormerex.nanotrack.processgroup.management.info.ext;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * Names a member of a process group transition; its UDFs are the member's.
 */
public class MaterialU extends UdfAccessor {
	private String materialName;
	
	public String getMaterialName() {
		return materialName;
	}
	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}
}
