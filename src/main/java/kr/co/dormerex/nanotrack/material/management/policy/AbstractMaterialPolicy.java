/*
 * Writes material history for material group transitions: one MaterialGroupMaterialHistory row for
 * each listed material, all stamped with the same event data. addMaterialHistory adapts the
 * generic policy signature by casting the inputs, then delegates to
 * addMaterialGroupMaterialHistory. For that reason the transition info must be one of the
 * MaterialInfo types.
 */
package kr.co.dormerex.nanotrack.material.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.material.MaterialGroupServiceProxy;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialHistory;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupMaterialHistoryKey;
import kr.co.dormerex.nanotrack.material.management.info.MaterialInfo;

public abstract class AbstractMaterialPolicy extends CommonPolicy {
	/**
	 * Throws ClassCastException if aNewData is not a MaterialGroup, or if transitionInfo does not
	 * implement MaterialInfo (SetEventInfo does not).
	 */
	public void addMaterialHistory(DataInfo aOldData, DataInfo aNewData, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws FrameworkErrorSignal, DuplicateNameSignal {
		MaterialGroup newData = (MaterialGroup) aNewData;
		MaterialInfo info = (MaterialInfo) transitionInfo;

		addMaterialGroupMaterialHistory(newData, eventInfo, info.getMaterialNames());
	}

	public void addMaterialGroupMaterialHistory(MaterialGroup newData, EventInfo eventInfo, List<String> materialNames)
			throws FrameworkErrorSignal, DuplicateNameSignal {
		// An empty list writes nothing. A null list fails as soon as iteration starts.
		for (String materialName : materialNames) {
			MaterialGroupMaterialHistoryKey key = new MaterialGroupMaterialHistoryKey();
			key.setMaterialGroupName(newData.getKey().getMaterialGroupName());
			key.setMaterialName(materialName);
			// All rows from one event share eventInfo's time key, so they differ only by material
			// name. The same name listed twice gives two rows with an identical key.
			key.setTimeKey(eventInfo.getEventTimeKey());

			MaterialGroupMaterialHistory history = new MaterialGroupMaterialHistory();
			history.setKey(key);
			history.setEventTime(eventInfo.getEventTime());
			history.setEventName(eventInfo.getEventName());
			history.setEventUser(eventInfo.getEventUser());
			history.setEventComment(eventInfo.getEventComment());
			history.setEventFlag("");
			history.setReasonCodeType(eventInfo.getReasonCodeType());
			history.setReasonCode(eventInfo.getReasonCode());

			MaterialGroupServiceProxy.getMaterialGroupMaterialHistoryService().insert(history);
		}
	}
}
