/*
 * Completes a lot and then each of its unscrapped products. makeCompleted checks that the lot's
 * old state allows the event and moves the new lot to Completed. makeAllProductsCompleted looks up
 * the lot's unscrapped products by the old lot name and sends a product-level completion carrying
 * each product's own udfs.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MakeCompletedPolicy extends AbstractLotPolicy {

	private static Log log = LogFactory.getLog(MakeCompletedPolicy.class);
	
	/**
	 * The lot state check uses the old lot's state, process state and hold state, so the rule sees
	 * the lot as it was before this event.
	 */
	@Override
	public void makeCompleted(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws 
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		// check lot state
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState",
				newLotData.getKey(), 
				new Object[] {oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});
		
		// make lot state Completed
		makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_Completed);
	}

	@Override
	public void makeAllProductsCompleted(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws 
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot oldLotData = (Lot) oldLot;
		MakeCompletedInfo makeCompletedInfo = (MakeCompletedInfo) transitionInfo;

		// select all Product for Lot
		List<Product> productSequence = null;
		
		// A lot with no unscrapped products raises NotFoundSignal here; it is swallowed, the list
		// stays null and no product is completed.
		try {
			productSequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {
			// if not found product
		}

		// make Completed to all products of lot
		if (productSequence != null) {
			for (Product productData : productSequence) {
				// Fully qualified because the lot-level MakeCompletedInfo is imported under the
				// same simple name.
				kr.co.dormerex.nanotrack.product.management.info.MakeCompletedInfo prodMCInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeCompletedInfo();

				// set product udfs
				setProductUdfs(productData.getKey().getProductName(), prodMCInfo.getUdfs(), makeCompletedInfo.getProductUdfs());

				// make completed
				ProductServiceProxy.getProductService().makeCompleted(productData.getKey(), eventInfo, prodMCInfo);
			}
		}
	}
	
	
}
