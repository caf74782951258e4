/*
 * Assigns a product to a process group after two rule checks. The stored product's state triple
 * goes to "CanNotDoAtProductState", and its existing process group name goes to
 * "AlreadyAssignedToProcessGroup". Only after both calls is the requested group name written onto
 * the new copy.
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
import kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo;

public class AssignProcessGroupPolicy extends AbstractProductPolicy
{
	public void assignProcessGroup(DataInfo anObjectInDB, DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// The new copy is the record being built and supplies the key for the rule calls; the old
		// one supplies every value the rules inspect.
		Product newProduct = (Product) dataInfo; 
		Product oldProduct = (Product) anObjectInDB; 
		AssignProcessGroupInfo assignProcessGroupInfo = (AssignProcessGroupInfo) transitionInfo;
		
		// Validation
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "CanNotDoAtProductState",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getProductState(), oldProduct.getProductProcessState(), oldProduct.getProductHoldState()});
		
		// Only the stored group name is passed, so this rule judges from the current assignment
		// alone; the requested name plays no part in the check.
		executeValidation(eventInfo.getBehaviorName(),
						  this.getClass().getName(), "AlreadyAssignedToProcessGroup",
						  newProduct.getKey(),
						  new Object[] {oldProduct.getProcessGroupName()});
		
		// Make New Product Data
		newProduct.setProcessGroupName(assignProcessGroupInfo.getProcessGroupName());
	}
}
