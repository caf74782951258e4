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
 * Product policy for putting a product on hold, one hold record per reason code.
 */
public class MakeOnHoldPolicy extends AbstractProductPolicy {

	/**
	 * Multi-hold. The state check runs only when a CanNotDoAtProductState rule is defined, and it
	 * rejects any product that is not InProduction. A second hold only adds a record; the hold
	 * transition runs while the product is not yet OnHold.
	 */
	public void makeOnHoldM(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;

		boolean isProcess = getCommonValidateExecutor().isDefined(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState");

		if (isProcess && !getConstantMap().Prod_InProduction.equals(oldProductData.getProductState()))
		{
			throw new FrameworkErrorSignal("CanNotDoAtProductStateException", new Object[] {
					ObjectUtil.getString(newProductData.getKey()), "makeOnHold", oldProductData.getProductState(),
					oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		}

		addMultiHoldProduct(newProductData.getKey().getProductName(), eventInfo);

		if (!getConstantMap().Prod_OnHold.equals(newProductData.getProductHoldState()))
			makeProductState(oldProductData, newProductData, getConstantMap().Prod_OnHold);

		newProductData.setLastEventFlag("H");
	}
}
