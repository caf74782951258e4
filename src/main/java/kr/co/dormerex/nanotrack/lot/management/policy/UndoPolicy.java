/*
 * Undoes a lot's last event in three steps: the lot's history adaptor cancels the event and
 * returns the canceled time key, that key is checked against the lot's own last key, and each
 * product sharing that key is undone through the product service. The canceled key is stored as
 * the second value of the UndoInfoTK, so policies that run later in the list can read it.
 * undoMultiHold restores the lot's hold records, choosing its action from the lastEventFlag of the
 * old lot.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoInfoTK;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

/**
 * Policy steps run while a lot is undone: its last event is canceled in its history and the lot,
 * its holds and the products that shared the event are put back as they were before it.
 */
public class UndoPolicy extends AbstractLotPolicy {

	/**
	 * Fails if the canceled history entry is not the lot's last event. Then undoes each product of
	 * the lot whose last event carries the same time key; a product with a later event refuses.
	 */
	public void undo(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo) {
		Lot oldData = (Lot) aOldData;
		Lot newData = (Lot) aNewData;
		@SuppressWarnings("unchecked")
		UndoInfoTK<UndoInfo> info = (UndoInfoTK<UndoInfo>) aTransitionInfo;

		String canceledTimeKey = LotServiceProxy.getLotHistoryDataAdaptor().undo(newData,
				info.getFirst().getEventTimeKey(), info.getFirst().getEventTime(), info.getFirst().getEventName(), info.getFirst().getEventUser());
		// Stored before the check below, so the mismatch error reports the key that history
		// actually canceled.
		info.setSecond(canceledTimeKey);

		// An undo may only remove the newest event; a canceled key older than the lot's last key
		// means history and lot have drifted apart.
		if (!StringUtils.equals(info.getSecond(), oldData.getLastEventTimeKey()))
			throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[] { "Lot", oldData.getKey().getLotName(),
					oldData.getLastEventTimeKey(), "Lot", oldData.getKey().getLotName(), info.getSecond() });

		List<Product> productList = null;
		// A lot with no products raises NotFoundSignal, which is swallowed, so only the lot itself
		// is undone.
		try {
			productList = LotServiceProxy.getLotService().allProducts(newData.getKey().getLotName());
		} catch (NotFoundSignal notFoundSignal) {
		}
		if (productList != null) {
			for (Product product : productList) {
				// Time keys compare as strings in time order, e.g. product "20240101120000000200"
				// against lot "20240101120000000100" gives cmpTk > 0.
				int cmpTk = product.getLastEventTimeKey().compareTo(oldData.getLastEventTimeKey());
				if (cmpTk == 0) {
					// The product's own UndoInfo type receives the lot undo's event fields, so
					// both histories record the same undo event.
					kr.co.dormerex.nanotrack.product.management.info.UndoInfo undoInfo = new kr.co.dormerex.nanotrack.product.management.info.UndoInfo();
					undoInfo.setEventTimeKey(info.getFirst().getEventTimeKey());
					undoInfo.setEventTime(info.getFirst().getEventTime());
					undoInfo.setEventName(info.getFirst().getEventName());
					undoInfo.setEventUser(info.getFirst().getEventUser());

					UndoTimeKeys productTimeKeys = ProductServiceProxy.getProductService().undo(product.getKey(), aEventInfo, undoInfo);
					// Each product must cancel the same event as the lot, or the whole undo fails.
					if (!StringUtils.equals(productTimeKeys.getCanceledTimeKey(), oldData.getLastEventTimeKey()))
						throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[] { "Lot", oldData.getKey().getLotName(),
								oldData.getLastEventTimeKey(), "Product", product.getKey().getProductName(), productTimeKeys.getCanceledTimeKey() });
				} else if (cmpTk > 0) {
					// A product changed after the lot's last event cannot be rolled back with it;
					// products with older keys are left untouched.
					throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[] { "Lot", oldData.getKey().getLotName(),
							oldData.getLastEventTimeKey(), "Product", product.getKey().getProductName(), product.getLastEventTimeKey() });
				}
			}
		}
	}

	public void undoMultiHold(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo) {
		Lot oldData = (Lot) aOldData;

		// Flag H removes the hold under the lot's reason code, and flag R adds it back; any other
		// flag changes nothing.
		if ("H".equalsIgnoreCase(oldData.getLastEventFlag())) {
			removeMultiHoldLot(oldData.getKey().getLotName(), oldData.getReasonCode());
		} else if ("R".equalsIgnoreCase(oldData.getLastEventFlag())) {
			// The hold is re-added with the lot's last event's time, name, user, comment and
			// reason code rather than the current undo event's.
			EventInfo eventInfo = new EventInfo();
			eventInfo.setEventTime(oldData.getLastEventTime());
			eventInfo.setEventName(oldData.getLastEventName());
			eventInfo.setEventUser(oldData.getLastEventUser());
			eventInfo.setEventComment(oldData.getLastEventComment());
			eventInfo.setReasonCode(oldData.getReasonCode());
			addMultiHoldLot(oldData.getKey().getLotName(), eventInfo);
		}
	}
}
