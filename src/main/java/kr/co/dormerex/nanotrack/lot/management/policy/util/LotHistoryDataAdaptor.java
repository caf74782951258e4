/*
 * Keys lot history records by lot name and lets callers put change details into existing history
 * fields. After a cancel-recover replace, it can copy the recovered event's time and user into the
 * lot's release fields.
 */
package kr.co.dormerex.nanotrack.lot.management.policy.util;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.CRData;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistoryKey;

import org.apache.commons.lang.StringUtils;

public class LotHistoryDataAdaptor extends CommonHistoryDataAdaptor<Lot, LotHistoryKey, LotHistory> {
	/**
	 * The values land in fields whose names differ from their meaning. Lot name goes into consumer
	 * lot name, spec name into consumer time key, and EC code, description and reason into the
	 * consumed lot, durable and consumable names. The same object is returned.
	 */
	public LotHistory setAdditionalInfo(LotHistory aHistory, String aLotName,
			String aProductSpecName, String aEcCode, String aDescription,
			String aChangeReason) {

		aHistory.setConsumerLotName(aLotName);
		aHistory.setConsumerTimeKey(aProductSpecName);

		aHistory.setConsumedLotName(aEcCode);
		aHistory.setConsumedDurableName(aDescription);
		aHistory.setConsumedConsumableName(aChangeReason);

		return aHistory;
	}

	@Override
	protected LotHistoryKey getHistoryKey(Lot aLot) {
		// Only the lot name is set, so history is keyed by lot name alone.
		LotHistoryKey dataKey = new LotHistoryKey();
		dataKey.setLotName(aLot.getKey().getLotName());
		return dataKey;
	}

	@Override
	public Lot replace(Lot data, CRData<LotHistory> crData) throws FrameworkErrorSignal {

		// The release fields below are set after the base replace, so they override whatever it
		// left there.
		super.replace(data, crData);

		ConstantMap CMap = GenericServiceProxy.getConstantMap();

		// Only a cancel of Released that recovers Created or Shipped takes the recovered event's
		// time and user as release time and user; any other state pair leaves the release fields
		// as they are.
		if (StringUtils.equals(crData.getCanceledData().getLotState(), CMap.Lot_Released) == true &&
				(StringUtils.equals(crData.getRecoveredData().getLotState(), CMap.Lot_Created) ||
						StringUtils.equals(crData.getRecoveredData().getLotState(), CMap.Lot_Shipped)
				)) {
			data.setReleaseTime(crData.getRecoveredData().getEventTime());
			data.setReleaseUser(crData.getRecoveredData().getEventUser());
		}

		return data;
	}
}
