/*
 * Records a LotHistory row for a lot change and returns it. Both methods cast to Lot and fill a
 * fresh LotHistory through the history data adaptor. They then pass the new lot's source lot name
 * to setAdditionalInfo, insert the row through the history service, and return the inserted
 * object. They differ only in what they pass as the prior state.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;

public abstract class AbstractLotFactoryPolicy extends AbstractLotPolicy
{
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo info) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		// Both arguments must be Lot instances. Any other DataInfo fails with ClassCastException
		// before anything is written.
		Lot newLotData = (Lot)newData;
		Lot oldLotData = (Lot)oldData;

		//ADD Lot History
		LotHistory lotHistory = new LotHistory();
		LotServiceProxy.getLotHistoryDataAdaptor().setHV(oldLotData, newLotData, lotHistory);
		// The new lot's source lot name is passed as the third extra value, and the other four are
		// passed as empty strings.
		lotHistory = LotServiceProxy.getLotHistoryDataAdaptor().setAdditionalInfo(lotHistory, "", "", newLotData.getSourceLotName(), "", "");
		
		LotServiceProxy.getLotHistoryService().insert(lotHistory);
		
		return lotHistory;
	}
	
	public DataInfo addHistoryN(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo info) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {

		Lot newLotData = (Lot)newData;

		//ADD Lot History
		LotHistory lotHistory = new LotHistory();
		// The new lot is passed as both prior and current state, so the history is filled from
		// newData on both sides and oldData is not consulted.
		LotServiceProxy.getLotHistoryDataAdaptor().setHV(newLotData, newLotData, lotHistory);
		lotHistory = LotServiceProxy.getLotHistoryDataAdaptor().setAdditionalInfo(lotHistory, "", "", newLotData.getSourceLotName(), "", "");
		
		LotServiceProxy.getLotHistoryService().insert(lotHistory);
		
		return lotHistory;
	}
}
