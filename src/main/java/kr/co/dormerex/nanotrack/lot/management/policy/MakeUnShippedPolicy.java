/*
 * Returns a shipped lot to Released and un-ships its products. makeUnShipped relies on the
 * configured validation rules and makeLotState. makeUnShippedWS tests the state itself and writes
 * the initial process and hold states directly. Both clear the destination factory and take the
 * area from the info, leaving the factory name as it was. makeAllProductsUnShipped calls the
 * product service's makeUnShipped once per unscrapped product, carrying only the area and the
 * product udfs.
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
import kr.co.dormerex.nanotrack.lot.management.info.MakeUnShippedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

public class MakeUnShippedPolicy extends AbstractLotPolicy
{
	public void makeUnShipped(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		MakeUnShippedInfo makeUnShippedInfo = (MakeUnShippedInfo)transitionInfo;

		// check the state
		executeValidation(
				eventInfo.getBehaviorName(),
				"CanNotDoAtLotState",
				newLotData.getKey(),
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });

		// Both rules run before any field of newLot is written, so a failing rule leaves newLot as
		// it was.
		executeValidation(eventInfo.getBehaviorName(), "AreaNotFound", newLotData.getKey(), new Object[] { makeUnShippedInfo.getAreaName() });

		// change the state
		makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_Released);

		/*
		 * set Factory Name and Area Name
		 */
		newLotData.setDestinationFactoryName("");
		// Clearing the destination factory removes the value a non-direct ship records, while the
		// factory name is left untouched.
		newLotData.setAreaName(makeUnShippedInfo.getAreaName());
	}

	/**
	 * making ShipState to ReleasedState and Clearing DestinationFactory of LOT <br>
	 * {@link MakeUnShippedPolicy#makeUnShipped(DataInfo, DataInfo, EventInfo, TransitionInfo)}를 Web
	 * Service 로 Exit 된 Transition 을 UnShip 할경우의 Policy Logic 처리를 해놓는다.<br>
	 */
	public void makeUnShippedWS(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		MakeUnShippedInfo makeUnShippedInfo = (MakeUnShippedInfo)transitionInfo;

		// check the state
		if (GenericServiceProxy.getCommonValidateExecutor().isDefined(
				eventInfo.getBehaviorName(),
				this.getClass().getName(),
				"CanNotDoAtLotState")
				&& (StringUtils.equals(oldLotData.getLotState(), GenericServiceProxy.getConstantMap().Lot_Shipped) == false
				|| StringUtils.equals(oldLotData.getLotHoldState(), GenericServiceProxy.getConstantMap().Lot_NotOnHold) == false))

		{
			// The test applies only when a CanNotDoAtLotState rule is defined for this behavior
			// and class. The old lot must then be Shipped and NotOnHold, and any other state or
			// hold state throws with the fixed action name makeUnShipped.
			throw new FrameworkErrorSignal("CanNotDoAtLotStateException", new Object[] {
					ObjectUtil.getString(newLotData.getKey()),
					"makeUnShipped",
					oldLotData.getLotState(),
					oldLotData.getLotProcessState(),
					oldLotData.getLotHoldState() });
		}

		// change the state
		newLotData.setLotState(GenericServiceProxy.getConstantMap().Lot_Released);
		// Process and hold states are set to the initial values from the constant map rather than
		// through makeLotState.
		newLotData.setLotProcessState(GenericServiceProxy.getConstantMap().Lot_InitialProcessState);
		newLotData.setLotHoldState(GenericServiceProxy.getConstantMap().Lot_InitialHoldState);

		/*
		 * set Factory Name and Area Name
		 */
		newLotData.setDestinationFactoryName("");
		newLotData.setAreaName(makeUnShippedInfo.getAreaName());
	}

	public void makeAllProductsUnShipped(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot)oldLot;

		MakeUnShippedInfo makeUnShippedInfo = (MakeUnShippedInfo)transitionInfo;

		List<Product> productSequence = null;
		try
		{
			// A NotFoundSignal is swallowed and leaves the list null, so no product is un-shipped.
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
			// One product info holding only the area is shared by all products. setProductUdfs is
			// given each product's name and the lot-level product udfs before that product's call.
			kr.co.dormerex.nanotrack.product.management.info.MakeUnShippedInfo prodMUSInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeUnShippedInfo();
			prodMUSInfo.setAreaName(makeUnShippedInfo.getAreaName());

			for (Product productData : productSequence)
			{
				setProductUdfs(productData.getKey().getProductName(), prodMUSInfo.getUdfs(), makeUnShippedInfo.getProductUdfs());

				ProductServiceProxy.getProductService().makeUnShipped(productData.getKey(), eventInfo, prodMUSInfo);
			}
		}
	}
}
