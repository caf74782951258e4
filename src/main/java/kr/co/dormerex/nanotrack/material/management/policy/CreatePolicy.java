/*
 * Builds a new material group from CreateInfo and the event data, inserts it, then inserts one
 * MaterialGroupMaterial link row for each listed material name.
 */
package kr.co.dormerex.nanotrack.material.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.material.MaterialGroupServiceProxy;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.info.CreateInfo;

public class CreatePolicy extends AbstractMaterialPolicy {
	/**
	 * Only nData is filled in. It must already hold a key object, because the name is set on
	 * newData.getKey() rather than on a new key.
	 */
	public void create(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo) {
		MaterialGroup oldData = (MaterialGroup) oData;
		MaterialGroup newData = (MaterialGroup) nData;
		CreateInfo info = (CreateInfo) transitionInfo;

		newData.getKey().setMaterialGroupName(info.getMaterialGroupName());
		newData.setMaterialGroupType(info.getMaterialGroupType());
		newData.setMaterialType(info.getMaterialType());
		newData.setDetailMaterialType(info.getDetailMaterialType());
		newData.setMaterialQuantity(info.getMaterialQuantity());
		// Creation time and user come from the event, not from CreateInfo.
		newData.setCreateTime(eventInfo.getEventTime());
		newData.setCreateUser(eventInfo.getEventUser());

		// The group is inserted before its links. Each link row then uses the name just set on the
		// group's key.
		MaterialGroupServiceProxy.getMaterialGroupService().insert(newData);

		// A null name list fails only after the group has already been inserted.
		for (String materialName : info.getMaterialNames()) {
			Object[] bindSet = new Object[] { newData.getKey().getMaterialGroupName(), materialName };
			GenericServiceProxy.getSqlMesTemplate().update(
					"INSERT INTO MaterialGroupMaterial (materialGroupName, materialName) VALUES (?, ?)", bindSet);
		}
	}
}
