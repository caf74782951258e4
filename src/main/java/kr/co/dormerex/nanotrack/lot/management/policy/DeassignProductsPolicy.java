/*
 * Applies a deassign-products transition to a lot. It checks the lot state and the requested
 * counts, lowers the lot's product quantity, detaches each selected product from the lot and
 * carrier, records the event on products left in the lot, and writes a lot history row. Each
 * method casts the generic old and new data to Lot and the transition info to
 * DeassignProductsInfo. The old lot supplies state and lot name for checks and lookups, while only
 * the new lot is changed. A lot whose quantity reaches zero with empty flag 'Y' is moved to
 * Emptied.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.DeassignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

import org.apache.commons.lang.StringUtils;

/**
 * Each hook overrides an AbstractLotPolicy method; rule names passed to executeValidation are
 * looked up under the event's behavior name.
 */
public class DeassignProductsPolicy extends AbstractLotPolicy {

	@Override
	public void decrementQuantity(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws 
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		DeassignProductsInfo deassignProductsInfo = (DeassignProductsInfo) transitionInfo;

		// check lot state
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState",
				newLotData.getKey(),
				new Object[] {oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});

		// destination lot name
		newLotData.setDestinationLotName(deassignProductsInfo.getConsumerLotName());
		
		// Only a non-empty consumer lot name sets the last event flag; otherwise the flag keeps
		// whatever value the new lot already had.
		if(StringUtils.isNotEmpty(newLotData.getDestinationLotName()))
		{
			newLotData.setLastEventFlag("S");
		}

		// check product quantity
		executeValidation(eventInfo.getBehaviorName(), "ProductQuantityOutOfRange",
				newLotData.getKey(),
				new Object[] {deassignProductsInfo.getProductQuantity()});
		
		// calculate product quantity of lot
		newLotData.setProductQuantity(newLotData.getProductQuantity() - deassignProductsInfo.getProductQuantity());

		// check current product quantity of lot
		executeValidation(eventInfo.getBehaviorName(), "CurrentProductQuantityOutOfRange",
				newLotData.getKey(),
				new Object[] {newLotData.getProductQuantity()});

		// if product quantity is zero and empty flag is 'Y', then lot state change to Emptied.
		if (newLotData.getProductQuantity() == 0.0 && StringUtils.equals(deassignProductsInfo.getEmptyFlag(), "Y")) {

			// State change is derived from old and new lot data, so it must run before the
			// quantity fields are overwritten below.
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);

			// Product quantity is already zero by the condition; the three sub-product quantities
			// are forced to zero along with it.
			newLotData.setProductQuantity(0.0);
			newLotData.setSubProductQuantity(0.0);
			newLotData.setSubProductQuantity1(0.0);
			newLotData.setSubProductQuantity2(0.0);
		}
	}

	@Override
	public void deassignSelectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws 
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		DeassignProductsInfo deassignProductsInfo = (DeassignProductsInfo) transitionInfo;

		// check product quantity info
		executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity",
				newLotData.getKey(),
				new Object[] {
						deassignProductsInfo.getProductQuantity(), 
						deassignProductsInfo.getProductPSequence().size()});

		// get all product of lot
		List<Product> productSequence = null;
		// A NotFoundSignal is swallowed, leaving productSequence null, and that null is passed as
		// is to FindUtils.find for every selected product.
		try {
			productSequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {
			// if not found product
		}

		// deassign lot and carrier for each selected product
		for (ProductP productP : deassignProductsInfo.getProductPSequence()) {

			// Matches the selected product to the lot's unscrapped products by product name, so a
			// scrapped product or one from another lot yields null.
			Product productData = FindUtils.find(productSequence, productP.getProductName());

			// if product not in lot, throw out exception
			if (productData == null) {
				// Message arguments are the new lot key as text, the missing product name and the
				// old lot name; products already processed earlier in the loop have been
				// deassigned before this is thrown.
				throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {
						ObjectUtil.getString(newLotData.getKey()), productP.getProductName(), oldLotData.getKey().getLotName()
				});
			}

			// A fresh info is built per product so each carries only that product's own udfs into
			// deassignLotAndCarrier.
			DeassignLotAndCarrierInfo prodDLACInfo = new DeassignLotAndCarrierInfo();

			// set deassingInLot udfs
			prodDLACInfo.setUdfs(productP.getUdfs());

			// deassign lot and carrier
			ProductServiceProxy.getProductService().deassignLotAndCarrier(productData.getKey(), eventInfo, prodDLACInfo);
		}
	}

	@Override
	public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws 
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot oldLotData = (Lot) oldLot;
		DeassignProductsInfo deassignProductsInfo = (DeassignProductsInfo) transitionInfo;

		// get all product of lot
		List<Product> productSequence = null;
		try {
			productSequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {
			// if not found product
		}

		// set event for unselected products of lot
		if (productSequence != null) {
			// One empty SetEventInfo is reused for every unselected product.
			SetEventInfo setEventInfo = new SetEventInfo();

			// Products named in the selection are skipped, so only those staying in the lot get a
			// plain setEvent under the same event.
			for(Product productData : productSequence) {

				// check unselected product
				ProductP productP = FindUtils.findProductP(deassignProductsInfo.getProductPSequence(), productData.getKey().getProductName());

				// set event for unselected product 
				if (productP == null) {
					ProductServiceProxy.getProductService().setEvent(productData.getKey(), eventInfo, setEventInfo);
				}
			}
		}
	}

	/**
	 * Recomputes the create quantities through the common policy util, then may empty the lot a
	 * second time.
	 */
	@Override
	public void calculateQuantity(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws 
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		DeassignProductsInfo deassignProductsInfo = (DeassignProductsInfo) transitionInfo;

		// calculate create product quantity
		getCommonPolicyUtil().calculateQuantity(newLotData);

		// if product quantity is zero and empty flag is 'Y', then lot state change to Emptied.
		if (!StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Emptied) &&
				newLotData.getProductQuantity() == 0.0 && StringUtils.equals(deassignProductsInfo.getEmptyFlag(), "Y")) {

			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Emptied);

			// Only the create quantity fields are zeroed here, matching what calculateQuantity
			// just recomputed.
			newLotData.setCreateProductQuantity(0.0);
			newLotData.setCreateSubProductQuantity(0.0);
			newLotData.setCreateSubProductQuantity1(0.0);
			newLotData.setCreateSubProductQuantity2(0.0);
		}
	}

	@Override
	public DataInfo addHistory(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		DeassignProductsInfo deassignProductsInfo = (DeassignProductsInfo) transitionInfo;

		LotHistory lotHistory = new LotHistory();

		// The history row is filled from both old and new lot values before the consumer lot name
		// and event time key are added.
		LotServiceProxy.getLotHistoryDataAdaptor().setHV(oldLotData, newLotData, lotHistory);

		LotServiceProxy.getLotHistoryDataAdaptor().setAdditionalInfo(lotHistory,
				deassignProductsInfo.getConsumerLotName(),
				eventInfo.getEventTimeKey(), "", "", "");

		// Inserted before returning, so the returned row is the one already stored.
		LotServiceProxy.getLotHistoryService().insert(lotHistory);

		return lotHistory;
	}
	
	
}
