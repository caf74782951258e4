/*
 * Releases holds on a lot in three variants and then on its products. makeNotOnHold runs the
 * configured state rule and sets the lot NotOnHold through makeLotState. makeNotOnHoldM checks
 * Released plus OnHold by hand, removes a multi-hold entry for the event's reason code, and clears
 * the hold only when that removal reports zero. makeNotOnHoldWS also accepts Shipped lots and sets
 * the hold state field directly. makeAllProductsNotOnHold sends a product-level release to each
 * unscrapped product under the same event.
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
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

public class MakeNotOnHoldPolicy extends AbstractLotPolicy {

	 public void makeNotOnHold(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {

		Lot oldLotData = (Lot) oldLot;
		Lot newLotData = (Lot) newLot;

		//Execute Validation
		executeValidation(eventInfo.getBehaviorName(),"CanNotDoAtLotState",newLotData.getKey(),new Object[]{
				oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState()});

		// makeLotState performs the full state change, rather than only setting the hold field as
		// the WS variant does.
		makeLotState(oldLotData, newLotData, getConstantMap().Lot_NotOnHold);
	}
	 
	 public void makeNotOnHoldM(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
				TransitionInfo transitionInfo) throws NotFoundSignal,
				DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

			Lot oldLotData = (Lot) oldLot;
			Lot newLotData = (Lot) newLot;

			// The manual state check below applies only when a CanNotDoAtLotState rule is defined
			// for this behavior and class; otherwise a lot in any state passes.
			boolean isProcess = getCommonValidateExecutor().isDefined(eventInfo.getBehaviorName(),this.getClass().getName(), "CanNotDoAtLotState");
			
			// This throws unless the lot is both Released and OnHold.
			if (isProcess && (!(StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Released)) || !(StringUtils.equals(oldLotData.getLotHoldState(), getConstantMap().Lot_OnHold)))) 
			{
				throw new FrameworkErrorSignal("CanNotDoAtLotStateException", new Object[] { 
						ObjectUtil.getString(newLotData.getKey()),"makeNotOnHold",oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState() } );
			}

			// The reason code picks which multi-hold entry is removed; the returned count decides
			// whether the lot hold itself is released.
			int cnt = removeMultiHoldLot(newLotData.getKey().getLotName(), eventInfo.getReasonCode());
			// For example, a count of 2 skips makeLotState and the lot stays OnHold; only 0
			// releases it. In both cases the last-event flag is then set to "R".
			if ( cnt == 0 )
				makeLotState(oldLotData, newLotData, getConstantMap().Lot_NotOnHold);

			//MultiHold Process
			newLotData.setLastEventFlag("R");
	}		
	 public void makeNotOnHoldWS(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
				TransitionInfo transitionInfo) throws NotFoundSignal,
				DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

			Lot oldLotData = (Lot) oldLot;
			Lot newLotData = (Lot) newLot;

			boolean isProcess = getCommonValidateExecutor().isDefined(eventInfo.getBehaviorName(),this.getClass().getName(), "CanNotDoAtLotState");
			
			// Passes only when the state is Released or Shipped and the hold state is OnHold; for
			// example, Shipped with OnHold passes, while Released with NotOnHold throws.
			if (isProcess && ((!StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Released ) && !StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Shipped)) || !(StringUtils.equals(oldLotData.getLotHoldState(), getConstantMap().Lot_OnHold)))) 
			{
				throw new FrameworkErrorSignal("CanNotDoAtLotStateException", new Object[] { 
						ObjectUtil.getString(newLotData.getKey()),"makeNotOnHold",oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState() } );
			}

			// Only the hold field changes here: no makeLotState call and no multi-hold
			// bookkeeping.
			newLotData.setLotHoldState(getConstantMap().Lot_NotOnHold);
	}
	 public void makeAllProductsNotOnHold(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
				TransitionInfo transitionInfo) throws NotFoundSignal,
				DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		 Lot oldLotData = (Lot) oldLot;
		 MakeNotOnHoldInfo makeNotOnHoldInfo = (MakeNotOnHoldInfo) transitionInfo;

			List<Product> sequence = null;
			try
			{
				// A NotFoundSignal is swallowed and sequence stays null, so the product loop is
				// skipped entirely.
				sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
			}
			catch (NotFoundSignal ex){}
			
			if (sequence != null)
			{
				// One product info object is shared by the whole loop, so the same udfs collection
				// is handed to setProductUdfs for every product.
				kr.co.dormerex.nanotrack.product.management.info.MakeNotOnHoldInfo prodMNOHInfo = 
				 		new kr.co.dormerex.nanotrack.product.management.info.MakeNotOnHoldInfo();
				
				// Set Product Udf
	    		for (Product product : sequence)
	    		{
					setProductUdfs(product.getKey().getProductName(), prodMNOHInfo.getUdfs(), makeNotOnHoldInfo.getProductUdfs());	    		
					// Each product is released under the lot's eventInfo.
					ProductServiceProxy.getProductService().makeNotOnHold(product.getKey(), eventInfo, prodMNOHInfo);
	    		}
			}
    }
}
