/*
 * Supplies the key that CommonHistoryDataAdaptor uses when it records a MaterialGroup's history.
 * The adaptor builds a new MaterialGroupHistoryKey from the group's own key.
 */
package kr.co.dormerex.nanotrack.material.management.policy.util;

import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupHistory;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupHistoryKey;

/**
 * History entries for a material group are keyed by the group name.
 */
public class MaterialGroupHistoryDataAdaptor extends CommonHistoryDataAdaptor<MaterialGroup, MaterialGroupHistoryKey, MaterialGroupHistory>
{
	@Override
	protected MaterialGroupHistoryKey getHistoryKey(MaterialGroup dataInfo)
	{
		MaterialGroupHistoryKey historyKey = new MaterialGroupHistoryKey();
		// Copies only the group name. A group whose getKey() returns null makes this line throw
		// NullPointerException.
		historyKey.setMaterialGroupName(dataInfo.getKey().getMaterialGroupName());
		return historyKey;
	}
}
