/*
 * Puts a lot on hold in three variants and then holds its products. makeOnHold runs the configured
 * state rule and moves the lot to OnHold through makeLotState. makeOnHoldM requires only a
 * Released lot, records a multi-hold entry, and changes state only if the lot is not already held.
 * makeOnHoldWS accepts Released or Shipped lots that are NotOnHold and sets just the hold field.
 * makeAllProductsOnHold applies a product hold to each unscrapped product with the same event.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeOnHoldPolicy extends AbstractLotPolicy {
	
	public void makeOnHold(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {

		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;

		//	Execute Validation
		executeValidation(eventInfo.getBehaviorName(),this.getClass().getName(), "CanNotDoAtLotState",newLotData.getKey(),
				new Object[]{oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState()});
		
		// The state change goes through makeLotState rather than a direct field update.
		makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_OnHold);
	}	 
	 
	public void makeOnHoldM(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {

		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;

		// The check below applies only when a CanNotDoAtLotState rule is defined for this behavior
		// and class; with no rule, any lot state passes.
		boolean isProcess = GenericServiceProxy.getCommonValidateExecutor().isDefined(eventInfo.getBehaviorName(),this.getClass().getName(), "CanNotDoAtLotState");
		
		// Only the lot state is tested, so a Released lot that is already OnHold passes and can
		// take another hold.
		if (isProcess && !oldLotData.getLotState().equals(GenericServiceProxy.getConstantMap().Lot_Released))
		{
			throw new FrameworkErrorSignal("CanNotDoAtLotStateException", new Object[] { 
					ObjectUtil.getString(newLotData.getKey()),"makeOnHold",oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState() } );
		}
		
		//MultiHold Process
		addMultiHoldLot(newLotData.getKey().getLotName(), eventInfo);
		
		// The multi-hold entry is always added first; the state change is skipped when newLot is
		// already OnHold, and the flag is set to "H" either way.
		if ( !newLotData.getLotHoldState().equals(GenericServiceProxy.getConstantMap().Lot_OnHold))
			makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_OnHold);
		
		newLotData.setLastEventFlag("H");
	}
	public void makeOnHoldWS(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {

		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;

		boolean isProcess = GenericServiceProxy.getCommonValidateExecutor().isDefined(eventInfo.getBehaviorName(),this.getClass().getName(), "CanNotDoAtLotState");
		
		// Passes only when the lot is Released or Shipped and currently NotOnHold; for example,
		// Shipped with NotOnHold passes, while Released with OnHold throws.
		if (isProcess && ((!oldLotData.getLotState().equals(GenericServiceProxy.getConstantMap().Lot_Released) && !oldLotData.getLotState().equals(GenericServiceProxy.getConstantMap().Lot_Shipped)) || !oldLotData.getLotHoldState().equals(GenericServiceProxy.getConstantMap().Lot_NotOnHold)))
		{
			throw new FrameworkErrorSignal("CanNotDoAtLotStateException", new Object[] { 
					ObjectUtil.getString(newLotData.getKey()),"makeOnHold",oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState() } );
		}
		
		// Only the hold field changes; no multi-hold entry is recorded and makeLotState is not
		// called.
		newLotData.setLotHoldState(GenericServiceProxy.getConstantMap().Lot_OnHold);
	}

	public void makeAllProductsOnHold(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {

		Lot oldLotData = (Lot) oldLot;
		MakeOnHoldInfo makeOnHoldInfo = (MakeOnHoldInfo) transitionInfo;
		
		List<Product> sequence = null;
		try
		{
			// A NotFoundSignal is swallowed, leaving sequence null, so a lot with no unscrapped
			// products holds nothing.
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal ex){}
		
		if (sequence != null)
		{
			// One product info is reused for all products, so every setProductUdfs call writes
			// into the same udfs collection.
			kr.co.dormerex.nanotrack.product.management.info.MakeOnHoldInfo prodMOHInfo = 
			 		new kr.co.dormerex.nanotrack.product.management.info.MakeOnHoldInfo();
			
			// Set Product Udf
    		for (Product product : sequence)
    		{
				setProductUdfs(product.getKey().getProductName(), prodMOHInfo.getUdfs(), makeOnHoldInfo.getProductUdfs());	    		
				// Every product hold is recorded under the lot's eventInfo.
				ProductServiceProxy.getProductService().makeOnHold(product.getKey(), eventInfo, prodMOHInfo);
    		}
		}
    }	
}
