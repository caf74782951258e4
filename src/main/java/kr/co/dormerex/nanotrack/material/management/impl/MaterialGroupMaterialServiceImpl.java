/*
 * Runs SQL on the MaterialGroupMaterial table through the template from GenericServiceProxy to
 * list or delete the links of one group. The group name is always bound as a parameter, never
 * joined into the SQL text.
 */
package kr.co.dormerex.nanotrack.material.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupMaterialService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterial;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialKey;

import org.apache.commons.collections.map.ListOrderedMap;

public class MaterialGroupMaterialServiceImpl extends CommonServiceDAO<MaterialGroupMaterialKey, MaterialGroupMaterial> implements
		MaterialGroupMaterialService {

	@Override
	@SuppressWarnings("unchecked")
	public List<ListOrderedMap> allMaterials(String materialGroupName) {
		Object[] bindSet = new Object[] {
				materialGroupName };

		// Only materialName is selected, so each map in the result has that single column.
		List<ListOrderedMap> result = GenericServiceProxy.getSqlMesTemplate().queryForList(
				"SELECT materialName FROM MaterialGroupMaterial WHERE materialGroupName = ?", bindSet);

		return result;
	}
	

	@Override
	public void deassignAllMaterials(String materialGroupName) {
		Object[] bindSet = new Object[] {
				materialGroupName };

		// If the group has no links, no rows match and nothing is removed.
		GenericServiceProxy.getSqlMesTemplate().update(
				"DELETE FROM MaterialGroupMaterial WHERE materialGroupName=?", bindSet);
	}

}
