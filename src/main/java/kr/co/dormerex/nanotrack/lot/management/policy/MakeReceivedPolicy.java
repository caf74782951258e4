/*
 * Receives a shipped lot into its destination factory in two steps. makeReceived validates the old
 * lot and the requested specs, releases the lot, copies spec, type and route fields from the
 * request, moves it onto the requested operation and then checks that the flow and operation
 * exist. makeAllProductsReceived reads flow, operation and node stack from newLot, so products get
 * the received position only when it runs after makeReceived has set those fields. The pre- and
 * post-action methods hand both lots to the shared lot process policy util.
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
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

/**
 * Steps of receiving a shipped lot in its destination factory: the lot is released there on the
 * given spec and flow, and its products are received with it.
 */
public class MakeReceivedPolicy extends AbstractLotPolicy {

	/**
	 * The checks run against the old lot; the destination factory becomes the lot's factory.
	 */
	public void makeReceived(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MakeReceivedInfo makeReceivedInfo = (MakeReceivedInfo) transitionInfo;

		// Every check comes before any field is written, so a rejected request leaves newLot as it
		// arrived.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState", newLotData.getKey(),
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
		// A blank area skips this check; the area is filled in at the end, once the operation is
		// known.
		if (StringUtils.isNotEmpty(makeReceivedInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newLotData.getKey(),
					new Object[] { makeReceivedInfo.getAreaName() });
		// Specs are looked up in the destination factory, because the lot moves there below. The
		// second spec is checked only when it is named.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound", newLotData.getKey(),
				new Object[] { oldLotData.getDestinationFactoryName(), makeReceivedInfo.getProductSpecName(), makeReceivedInfo.getProductSpecVersion() });
		if (StringUtils.isNotEmpty(makeReceivedInfo.getProductSpec2Name()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound", newLotData.getKey(),
					new Object[] { oldLotData.getDestinationFactoryName(), makeReceivedInfo.getProductSpec2Name(), makeReceivedInfo.getProductSpec2Version() });

		newLotData.setReleaseTime(eventInfo.getEventTime());
		newLotData.setReleaseUser(eventInfo.getEventUser());
		makeLotState(oldLotData, newLotData, getConstantMap().Lot_Released);

		newLotData.setProductionType(makeReceivedInfo.getProductionType());
		newLotData.setProductSpecName(makeReceivedInfo.getProductSpecName());
		newLotData.setProductSpecVersion(makeReceivedInfo.getProductSpecVersion());
		newLotData.setProductSpec2Name(makeReceivedInfo.getProductSpec2Name());
		newLotData.setProductSpec2Version(makeReceivedInfo.getProductSpec2Version());
		newLotData.setProductRequestName(makeReceivedInfo.getProductRequestName());
		newLotData.setProductType(makeReceivedInfo.getProductType());
		newLotData.setSubProductType(makeReceivedInfo.getSubProductType());
		// The lot now belongs to the destination factory, and the destination is blanked so it
		// names no further target.
		newLotData.setFactoryName(oldLotData.getDestinationFactoryName());
		newLotData.setDestinationFactoryName("");
		newLotData.setAreaName(makeReceivedInfo.getAreaName());
		newLotData.setProcessFlowName(makeReceivedInfo.getProcessFlowName());
		newLotData.setProcessFlowVersion(makeReceivedInfo.getProcessFlowVersion());
		newLotData.setNodeStack(makeReceivedInfo.getNodeStack());

		// MP_MoveFirst places the lot on the requested operation of the new flow; the empty
		// strings and 0L fill the remaining arguments unused.
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(oldLotData, newLotData,
				makeReceivedInfo.getProcessFlowName(), makeReceivedInfo.getProcessFlowVersion(),
				makeReceivedInfo.getProcessOperationName(), makeReceivedInfo.getProcessOperationVersion(),
				makeReceivedInfo.getNodeStack(), "", 0L, "", MovePOFlag.MP_MoveFirst);

		// These checks run after the move, against the destination factory and the operation the
		// move set, so they test the lot's final position rather than only the request.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newLotData.getKey(),
				new Object[] { newLotData.getFactoryName(), newLotData.getProcessFlowName(), newLotData.getProcessFlowVersion() });
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newLotData.getKey(),
				new Object[] { newLotData.getFactoryName(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion() });
		// Overwrites the blank area set earlier with the default area of factory and operation;
		// this needs the move to have run first.
		if (StringUtils.isEmpty(makeReceivedInfo.getAreaName()))
			newLotData.setAreaName(getAreaName(newLotData.getFactoryName(), newLotData.getProcessOperationName(),
					newLotData.getProcessOperationVersion()));
	}

	/**
	 * Receives every unscrapped product of the lot on the same spec and area, at the lot's flow position.
	 */
	public void makeAllProductsReceived(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot oldLotData = (Lot) oldLot;
		Lot newLotData = (Lot) newLot;
		MakeReceivedInfo makeReceivedInfo = (MakeReceivedInfo) transitionInfo;

		// If the lookup throws NotFoundSignal, the method returns normally and no product is
		// received.
		List<Product> sequence = null;
		try {
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {
			return;
		}

		// One info object serves all products, since every field is the same for each of them.
		kr.co.dormerex.nanotrack.product.management.info.MakeReceivedInfo prodMRInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeReceivedInfo();
		prodMRInfo.setProductionType(makeReceivedInfo.getProductionType());
		prodMRInfo.setProductSpecName(makeReceivedInfo.getProductSpecName());
		prodMRInfo.setProductSpecVersion(makeReceivedInfo.getProductSpecVersion());
		prodMRInfo.setProductSpec2Name(makeReceivedInfo.getProductSpec2Name());
		prodMRInfo.setProductSpec2Version(makeReceivedInfo.getProductSpec2Version());
		prodMRInfo.setProductRequestName(makeReceivedInfo.getProductRequestName());
		prodMRInfo.setProductType(makeReceivedInfo.getProductType());
		prodMRInfo.setSubProductType(makeReceivedInfo.getSubProductType());
		// Takes the request's area, not the fallback makeReceived may have put on newLot, so a
		// blank request area reaches the products blank.
		prodMRInfo.setAreaName(makeReceivedInfo.getAreaName());
		// Position comes from newLot, not the request, so products follow the operation the move
		// actually chose.
		prodMRInfo.setProcessFlowName(newLotData.getProcessFlowName());
		prodMRInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
		prodMRInfo.setProcessOperationName(newLotData.getProcessOperationName());
		prodMRInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
		prodMRInfo.setNodeStack(newLotData.getNodeStack());

		// A signal from one product stops the loop; calls already made for earlier products are
		// not undone here.
		for (Product product : sequence)
			ProductServiceProxy.getProductService().makeReceived(product.getKey(), eventInfo, prodMRInfo);
	}

	public void executePreAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		// Only the two lots are passed on; the event and request are not used.
		LotServiceProxy.getLotProcessPolicyUtil().executePreAction((Lot) oldLot, (Lot) newLot);
	}

	public void executePostAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// Unlike the pre-action, the event is passed on as well.
		LotServiceProxy.getLotProcessPolicyUtil().executePostAction((Lot) oldLot, (Lot) newLot, eventInfo);
	}
}
