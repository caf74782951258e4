/*
 * Assigns a product to a transport group by the same pattern as the process group policy. The
 * stored state triple is checked first, then the stored transport group name under
 * "AlreadyAssignedToTransportGroup". Afterwards the requested name is copied onto the new record.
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
import kr.co.dormerex.nanotrack.product.management.info.AssignTransportGroupInfo;

public class AssignTransportGroupPolicy extends AbstractProductPolicy
{
	public void assignTransportGroup(DataInfo anObjectInDB, DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Casts fix the contract: both records must be Product and the transition info an
		// AssignTransportGroupInfo, otherwise ClassCastException is thrown before any rule runs.
		Product newProduct = (Product) dataInfo; 
		Product oldProduct = (Product) anObjectInDB; 
		AssignTransportGroupInfo assignTransportGroupInfo = (AssignTransportGroupInfo) transitionInfo;
		
		// Validation
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "CanNotDoAtProductState",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getProductState(), oldProduct.getProductProcessState(), oldProduct.getProductHoldState()});
		
		// The rule sees only the transport group already on the stored product, not the requested
		// one, so reassigning to the same name is judged the same way as to a different one.
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "AlreadyAssignedToTransportGroup",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getTransportGroupName()});
		
		// Make New Product Data
		newProduct.setTransportGroupName(assignTransportGroupInfo.getTransportGroupName());
	}
}
