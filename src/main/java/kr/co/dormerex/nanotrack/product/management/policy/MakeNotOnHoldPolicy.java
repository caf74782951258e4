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

/**
 * Product policy for releasing a hold, one hold record per reason code.
 */
public class MakeNotOnHoldPolicy extends AbstractProductPolicy {

	/**
	 * Multi-hold release. The state check runs only when a CanNotDoAtProductState rule is defined,
	 * and it rejects a product that is not InProduction and OnHold. The record of the event's reason
	 * code is removed; the product is released when no record is left.
	 */
	public void makeNotOnHoldM(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;

		boolean isProcess = getCommonValidateExecutor().isDefined(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState");

		if (isProcess && (!getConstantMap().Prod_InProduction.equals(oldProductData.getProductState())
				|| !getConstantMap().Prod_OnHold.equals(oldProductData.getProductHoldState())))
		{
			throw new FrameworkErrorSignal("CanNotDoAtProductStateException", new Object[] {
					ObjectUtil.getString(newProductData.getKey()), "makeNotOnHold", oldProductData.getProductState(),
					oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		}

		int count = removeMultiHoldProduct(newProductData.getKey().getProductName(), eventInfo.getReasonCode());
		if (count == 0)
			makeProductState(oldProductData, newProductData, getConstantMap().Prod_NotOnHold);

		newProductData.setLastEventFlag("R");
	}
}
