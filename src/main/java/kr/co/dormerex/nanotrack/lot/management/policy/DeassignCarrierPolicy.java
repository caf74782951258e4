/*
 * Removes a lot from its carrier and then removes each of the lot's unscrapped products from the
 * carrier. deassignCarrier checks the old lot's state and that it has a carrier, clears the new
 * lot's carrier, and reports the change with the old carrier as the previous value.
 * deassignAllProducts looks up the old lot's unscrapped products and sends a separate
 * product-level deassign request for each one.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignCarrierInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class DeassignCarrierPolicy extends AbstractLotPolicy
{
	public void deassignCarrier(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		
		DeassignCarrierInfo deassignCarrierInfo = (DeassignCarrierInfo)transitionInfo;

		// Both checks read the old lot, so the state and carrier checked are the ones from before
		// this event.
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), new Object[] {oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});
		executeValidation(eventInfo.getBehaviorName(), "NotYetAssignedToCarrier", newLotData.getKey(), new Object[] {oldLotData.getCarrierName()});
		
		// The carrier is cleared before the helper call, so the helper gets an empty name as the
		// new carrier and the old lot's carrier as the previous one.
		newLotData.setCarrierName("");
				
		assignLotCarrier(eventInfo, newLotData.getKey().getLotName(), oldLotData.getCarrierName(), newLotData.getCarrierName(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion(), deassignCarrierInfo.getUdfs(), deassignCarrierInfo.getDeassignCarrierUdfs());
	}
	
	public void deassignAllProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot)oldLot;
		DeassignCarrierInfo deassignCarrierInfo = (DeassignCarrierInfo)transitionInfo;
		
		List<Product> sequence=null;
		
		try
        {
            // If the lookup signals NotFound, the signal is swallowed and the sequence stays null,
            // so no product is touched.
            sequence=LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
        }
        catch (NotFoundSignal ex)
        {
        }
		
        if(sequence != null )
		{
			for(Product product : sequence)
			{
				// A new product-level request is built for each product, so extra fields are never
				// carried over from one product to the next. The name is fully qualified because
				// the lot-level request class has the same simple name.
				kr.co.dormerex.nanotrack.product.management.info.DeassignCarrierInfo prodDCInfo = new kr.co.dormerex.nanotrack.product.management.info.DeassignCarrierInfo();
				
				// Passes this product's name, the new request's extra-field map and the request's
				// per-product sequence to setProductUdfs before the deassign call.
				setProductUdfs(product.getKey().getProductName(), prodDCInfo.getUdfs(), deassignCarrierInfo.getProductUSequence());

				ProductServiceProxy.getProductService().deassignCarrier(product.getKey(), eventInfo, prodDCInfo);				
			}
		}
	}
}
