/*
 * Carries two maps of string user-defined fields for a make-not-on-hold transition, one for
 * materials and one for sub-materials, next to the inherited fields. The getters and setters keep
 * the maps by reference.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeNotOnHoldInfo extends UdfAccessor implements TransitionInfo {
	private Map<String, String> materialUdfs;
	private Map<String, String> subMaterialUdfs;

	public Map<String, String> getMaterialUdfs() {
		return materialUdfs;
	}

	public void setMaterialUdfs(Map<String, String> materialUdfs) {
		this.materialUdfs = materialUdfs;
	}

	public Map<String, String> getSubMaterialUdfs() {
		return subMaterialUdfs;
	}

	public void setSubMaterialUdfs(Map<String, String> subMaterialUdfs) {
		this.subMaterialUdfs = subMaterialUdfs;
	}
}
