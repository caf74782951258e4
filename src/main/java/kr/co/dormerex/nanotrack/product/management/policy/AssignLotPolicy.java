/*
 * Checks that a product may be put into a lot given its stored state, then writes the requested
 * lot name onto the outgoing copy. The state check reads the stored record, while the new record
 * supplies the key and receives the change.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotInfo;

public class AssignLotPolicy extends AbstractProductPolicy
{
	public void assignLot(DataInfo anObjectInDB, DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// dataInfo is the copy being written and anObjectInDB the stored one; both must be Product
		// and the transition info an AssignLotInfo, or the casts throw ClassCastException.
		Product newProduct = (Product) dataInfo; 
		Product oldProduct = (Product) anObjectInDB; 
		AssignLotInfo assignLotInfo = (AssignLotInfo) transitionInfo;
		
		// Validation
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "CanNotDoAtProductState",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getProductState(), oldProduct.getProductProcessState(), oldProduct.getProductHoldState()});
		
		// Make New Product Data
		newProduct.setLastEventFlag("M");
		// The lot name is taken as given; this method does no lookup of the lot itself.
		newProduct.setLotName(assignLotInfo.getLotName());
	}
}
