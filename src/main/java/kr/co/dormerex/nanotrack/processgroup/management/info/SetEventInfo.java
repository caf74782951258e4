/*
 * Carries maps of string user-defined fields for materials and for sub-materials with a set-event
 * transition, next to the inherited fields. Each setter comes before its getter here, but they
 * behave like the plain accessors in the other classes.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class SetEventInfo extends UdfAccessor implements TransitionInfo {
	private Map<String, String> materialUdfs;
	private Map<String, String> subMaterialUdfs;


	public void setMaterialUdfs(Map<String, String> materialUdfs) {
		this.materialUdfs = materialUdfs;
	}

	public Map<String, String> getMaterialUdfs() {
		return this.materialUdfs;
	}

	public void setSubMaterialUdfs(Map<String, String> subMaterialUdfs) {
		this.subMaterialUdfs = subMaterialUdfs;
	}

	public Map<String, String> getSubMaterialUdfs() {
		return this.subMaterialUdfs;
	}
}
