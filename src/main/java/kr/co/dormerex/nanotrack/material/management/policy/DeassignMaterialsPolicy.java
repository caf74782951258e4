/*
 * Reverses an assignment. It lowers the group's quantity by the requested amount and deletes each
 * listed link row, stopping with NotFoundSignal at the first name that is not linked.
 */
package kr.co.dormerex.nanotrack.material.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.info.DeassignMaterialsInfo;

public class DeassignMaterialsPolicy extends AbstractMaterialPolicy {
	public void deassignMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, FrameworkErrorSignal {
		MaterialGroup oldData = (MaterialGroup) oData;
		MaterialGroup newData = (MaterialGroup) nData;
		DeassignMaterialsInfo info = (DeassignMaterialsInfo) transitionInfo;

		// Subtracts from the current value, e.g. 13 - 3 gives 10. Nothing here stops the result
		// from going below zero.
		newData.setMaterialQuantity(newData.getMaterialQuantity() - info.getMaterialQuantity());

		for (int i = 0; i < info.getMaterialNames().size(); i++) {
			Object[] bindSet = new Object[] { newData.getKey().getMaterialGroupName(),
					info.getMaterialNames().get(i) };

			long rowCount = GenericServiceProxy.getSqlMesTemplate().update(
					"DELETE FROM MaterialGroupMaterial WHERE materialGroupName = ? AND materialName = ?", bindSet);

			// Zero deleted rows means this name was not linked to the group. Rows deleted for
			// earlier names in the list are not undone here. The signal carries the group key as
			// text along with the DELETE statement.
			if (rowCount == 0) {
				String keyStr = ObjectUtil.getString(newData.getKey());

				throw new NotFoundSignal(keyStr,
						"DELETE FROM MaterialGroupMaterial WHERE materialGroupName = ? AND materialName = ?");
			}
		}
	}
}
