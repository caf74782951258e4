/*
 * Contract for the rows that link materials to a group, adding lookups and bulk removal by group
 * name.
 */
package kr.co.dormerex.nanotrack.material.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterial;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialKey;

import org.apache.commons.collections.map.ListOrderedMap;

public interface MaterialGroupMaterialService extends CommonService<MaterialGroupMaterialKey, MaterialGroupMaterial> {
	/**
	 * Gets one map per link row, each holding that row's materialName.
	 */
	public List<ListOrderedMap> allMaterials(String materialGroupName);

	/**
	 * Deletes every link for the group in one call.
	 */
	public void deassignAllMaterials(String materialGroupName);
}
