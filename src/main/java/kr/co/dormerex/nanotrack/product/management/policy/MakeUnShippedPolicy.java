/*
 * Moves a shipped product back into production and into the area named in the transition info.
 * Both methods cast their arguments to Product and MakeUnShippedInfo and write only to the new
 * product, using the old product as the state before the change. makeUnShipped runs the configured
 * checks and sets the state through makeProductState. makeUnShippedWS checks the state inline,
 * only when a CanNotDoAtProductState validation is defined, and then sets the state, process state
 * and hold state directly.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeUnShippedInfo;

public class MakeUnShippedPolicy extends AbstractProductPolicy{
	
	public void makeUnShipped(DataInfo oldProduct, DataInfo newProduct, 
			EventInfo eventInfo, TransitionInfo transitionInfo) throws  NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal,InvalidStateTransitionSignal {
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		MakeUnShippedInfo makeUnShippedInfo = (MakeUnShippedInfo) transitionInfo;

		// CanNotDoAtProductStateException
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState",
				newProductData.getKey(),
				new Object[] {oldProductData.getProductState(),
						oldProductData.getProductProcessState(),
						oldProductData.getProductHoldState()});

		// AreaNotFound
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound",
				newProductData.getKey(),
				new Object[] {makeUnShippedInfo.getAreaName()});		


		// Runs only after both checks return, so a product that fails either check keeps its
		// state. The target state is always Prod_InProduction.
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_InProduction);

		// The destination factory is cleared because the product is no longer being shipped
		// anywhere. The area comes from the transition info, which the AreaNotFound check has
		// already tested.
		newProductData.setDestinationFactoryName("");
		newProductData.setAreaName(makeUnShippedInfo.getAreaName());
	}

	public void makeUnShippedWS(DataInfo oldProduct, DataInfo newProduct, 
			EventInfo eventInfo, TransitionInfo transitionInfo) throws  NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal,InvalidStateTransitionSignal {
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		MakeUnShippedInfo makeUnShippedInfo = (MakeUnShippedInfo) transitionInfo;

		// only checked when the validation is defined for this behavior
		boolean isDefined = getCommonValidateExecutor().isDefined(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState");
		// The product is rejected when it is not Prod_Shipped or is not Prod_NotOnHold. For
		// example, a shipped product that is on hold fails the second test and throws. When no
		// validation is defined, any state passes and no AreaNotFound check runs.
		if (isDefined				
				&& (!oldProductData.getProductState().equals(getConstantMap().Prod_Shipped) || !oldProductData.getProductHoldState().equals(getConstantMap().Prod_NotOnHold))) {
			throw new FrameworkErrorSignal("CanNotDoAtProductStateException", new Object[] { ObjectUtil.getString(newProductData.getKey()) ,"makeUnShipped", oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState()});
		}

		// The three states are set directly rather than through makeProductState, so the process
		// and hold states are reset to their initial values.
		newProductData.setProductState(getConstantMap().Prod_InProduction);
		newProductData.setProductProcessState(getConstantMap().Prod_InitialProcessState);
		newProductData.setProductHoldState(getConstantMap().Prod_InitialHoldState);

		newProductData.setDestinationFactoryName("");
		newProductData.setAreaName(makeUnShippedInfo.getAreaName());
	}

}
