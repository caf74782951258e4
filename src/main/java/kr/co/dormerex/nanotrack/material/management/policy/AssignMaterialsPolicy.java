/*
 * Applies an assign-materials transition to a material group. It raises the quantity by the
 * requested amount and inserts one MaterialGroupMaterial link row for each listed name.
 */
package kr.co.dormerex.nanotrack.material.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.info.AssignMaterialsInfo;

public class AssignMaterialsPolicy extends AbstractMaterialPolicy {
	public void assignMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal {
		MaterialGroup oldData = (MaterialGroup) oData;
		MaterialGroup newData = (MaterialGroup) nData;
		AssignMaterialsInfo info = (AssignMaterialsInfo) transitionInfo;

		// Adds to the current value rather than replacing it, e.g. 10 + 3 gives 13. Nothing here
		// ties the count to the number of names.
		newData.setMaterialQuantity(newData.getMaterialQuantity() + info.getMaterialQuantity());

		// Link rows are inserted with direct SQL rather than through a service. History is written
		// separately by addMaterialHistory, which this method does not call.
		for (String materialName : info.getMaterialNames()) {
			Object[] bindSet = new Object[] { newData.getKey().getMaterialGroupName(), materialName };
			GenericServiceProxy.getSqlMesTemplate().update(
					"INSERT INTO MaterialGroupMaterial (materialGroupName, materialName) VALUES (?, ?)", bindSet);
		}
	}
}
