/*
 * Lets shared policy code read and write material names on any transition info type.
 */
package kr.co.dormerex.nanotrack.material.management.info;

import java.util.List;

public interface MaterialInfo {
	public List<String> getMaterialNames();

	public void setMaterialNames(List<String> materialNames);
}
