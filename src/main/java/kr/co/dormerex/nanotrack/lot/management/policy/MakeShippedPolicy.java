/*
 * Moves a lot to Shipped and then ships each of its unscrapped products. Both lot methods cast
 * their arguments to Lot and MakeShippedInfo, run named validations against the old lot and write
 * the new state onto newLot. They then store the target factory. A direct-ship flag of exactly "Y"
 * makes it the lot's factory; any other value records it as the destination factory.
 * makeAllProductsShipped calls the product service's makeShipped once per unscrapped product,
 * reusing the lot info's factory, area and flag.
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
import kr.co.dormerex.nanotrack.lot.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeShippedPolicy extends AbstractLotPolicy
{
	public void makeShipped(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		MakeShippedInfo makeShippedInfo = (MakeShippedInfo)transitionInfo;

		// check the state
		executeValidation(
				eventInfo.getBehaviorName(),
				this.getClass().getName(),
				"CanNotDoAtLotState",
				newLotData.getKey(),
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });

		// Each rule is resolved against this behavior and class name. The arguments are the target
		// factory, the target area, and the target factory paired with the old lot's factory.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "FactoryNotFound", newLotData.getKey(),
				new Object[] { makeShippedInfo.getFactoryName() });
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newLotData.getKey(), new Object[] { makeShippedInfo
				.getAreaName() });
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedFactoryRelation", newLotData.getKey(), new Object[] {
				makeShippedInfo.getFactoryName(), oldLotData.getFactoryName() });

		// change state
		if (newLotData.getLotState().equals(GenericServiceProxy.getConstantMap().Lot_Released))
		{
			// The state test reads newLot. A Released lot goes straight to Shipped with empty
			// process and hold states, and any other state goes through makeLotState.
			newLotData.setLotState(GenericServiceProxy.getConstantMap().Lot_Shipped);
			newLotData.setLotProcessState("");
			newLotData.setLotHoldState("");
		}
		else
			makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_Shipped);

		/*
		 * set Factory Name and Area Name
		 */
		if (makeShippedInfo.getDirectShipFlag().equals("Y"))
			newLotData.setFactoryName(makeShippedInfo.getFactoryName());
		else
			newLotData.setDestinationFactoryName(makeShippedInfo.getFactoryName());

		// The area is always copied from the info. The flag test above calls equals on the flag,
		// so it must not be null.
		newLotData.setAreaName(makeShippedInfo.getAreaName());
	}

	/**
	 * Lot의 상태를 Shipped로 변경시켜주는 makeShipped의 WebService 버전이다. <br>
	 * {@link MakeShippedPolicy}의 {@link #makeShipped(DataInfo, DataInfo, EventInfo, TransitionInfo)}와 로직이
	 * 다르다. <br>
	 * 
	 * @param oldLot
	 * @param newLot
	 * @param eventInfo
	 * @param transitionInfo
	 * @see #makeShipped(DataInfo, DataInfo, EventInfo, TransitionInfo)
	 * @throws NotFoundSignal
	 * @throws DuplicateNameSignal
	 * @throws FrameworkErrorSignal
	 * @throws InvalidStateTransitionSignal
	 */
	public void makeShippedWS(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		MakeShippedInfo makeShippedInfo = (MakeShippedInfo)transitionInfo;

		// check the state
		executeValidation(
				eventInfo.getBehaviorName(),
				this.getClass().getName(),
				"CanNotDoAtLotState",
				newLotData.getKey(),
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });

		// Unlike makeShipped, only the lot-state and factory-relation rules run here. There are no
		// factory or area existence rules.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedFactoryRelation", newLotData.getKey(), new Object[] {
				makeShippedInfo.getFactoryName(), oldLotData.getFactoryName() });

		// The state is forced to Shipped whatever it was, with no Released branch and no
		// makeLotState.
		newLotData.setLotState(GenericServiceProxy.getConstantMap().Lot_Shipped);
		newLotData.setLotProcessState("");
		// Here the hold state becomes NotOnHold rather than the empty string used by makeShipped.
		newLotData.setLotHoldState(GenericServiceProxy.getConstantMap().Lot_NotOnHold);

		/*
		 * set Factory Name and Area Name
		 */
		if (makeShippedInfo.getDirectShipFlag().equals("Y"))
			newLotData.setFactoryName(makeShippedInfo.getFactoryName());
		else
			newLotData.setDestinationFactoryName(makeShippedInfo.getFactoryName());

		newLotData.setAreaName(makeShippedInfo.getAreaName());
	}

	/**
	 * Ships every unscrapped product of the old lot through the product service.
	 */
	@SuppressWarnings("unused")
	public void makeAllProductsShipped(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot)oldLot;

		MakeShippedInfo makeShippedInfo = (MakeShippedInfo)transitionInfo;

		List<Product> productSequence = null;
		try
		{
			// A NotFoundSignal is swallowed and leaves productSequence null, so the method returns
			// without touching any product.
			productSequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal ex)
		{
			// not need to do logging
		}

		if (productSequence == null)
			return;
		else
		{
			// One product-level info, carrying the lot's target factory, area and direct-ship
			// flag, is shared by every iteration.
			kr.co.dormerex.nanotrack.product.management.info.MakeShippedInfo prodMSInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeShippedInfo();
			prodMSInfo.setFactoryName(makeShippedInfo.getFactoryName());
			prodMSInfo.setAreaName(makeShippedInfo.getAreaName());
			prodMSInfo.setDirectShipFlag(makeShippedInfo.getDirectShipFlag());

			for (Product productData : productSequence)
			{
				// Before each product call, setProductUdfs gets this product's name, the shared
				// info's udf map and the lot-level product udfs.
				setProductUdfs(productData.getKey().getProductName(), prodMSInfo.getUdfs(), makeShippedInfo.getProductUdfs());
				ProductServiceProxy.getProductService().makeShipped(productData.getKey(), eventInfo, prodMSInfo);
			}
		}
	}
}
