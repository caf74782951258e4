/*
 * Shared base of the durable policies, holding a state-change helper and a history writer. Each
 * operation method of a subclass validates and then calls makeDurableState, which changes only
 * newDurable. addHistory gets the old and new durable and the transition info. It fills a
 * DurableHistory row from the two durables through the DurableHistoryDataAdaptor bean, copies the
 * consumer fields of the info by name, and inserts the row through DurableHistoryService.
 */
package kr.co.dormerex.nanotrack.durable.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.durable.management.DurableHistoryService;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableHistory;
import kr.co.dormerex.nanotrack.durable.management.policy.util.DurableHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.generic.state.support.StateMachine;

public abstract class AbstractDurablePolicy extends CommonPolicy {

	/**
	 * Moves the durable from its old state to durableState along the durable state model.
	 */
	protected void makeDurableState(Durable oldDurable, Durable newDurable, String durableState) throws InvalidStateTransitionSignal
	{
		// The machine comes from the state model manager on each call. It is first set to the
		// durable's stored state with changeStateRaw and then moved with changeState. A false from
		// either step raises InvalidStateTransitionSignal, naming the durable, its old state and
		// the target.
		StateMachine stateMachine = GenericServiceProxy.getStateModelManager().getDurableStateModel().getDurableStateMachine();

		if(!stateMachine.changeStateRaw(oldDurable.getDurableState()) || !stateMachine.changeState(durableState))
			throw new InvalidStateTransitionSignal(oldDurable.getKey().getDurableName(), oldDurable.getDurableState(), durableState);

		// The state name is read back from the machine instead of being copied from durableState,
		// so newDurable takes the name the model holds.
		newDurable.setDurableState(stateMachine.getCurrentState().getStateName());
	}

	/**
	 * The history row also records the consumer the transition names: lot, product, time key and
	 * operation.
	 */
	@Override
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
		DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		// The adaptor bean fills the row from the old and new durable; its history key comes from
		// DurableHistoryDataAdaptor.getHistoryKey.
		DurableHistory durableHistory = new DurableHistory();
		((DurableHistoryDataAdaptor) BundleUtil.getBundleServiceClass(DurableHistoryDataAdaptor.class)).setHV((Durable) oldData, (Durable) newData, durableHistory);

		// Each name is both the source field on the transition info and the target field on the
		// history row, so the info classes must use these exact names. MakeInUseInfo and
		// MakeNotInUseInfo have no consumerProductName.
		for(String fieldName : new String[] {"consumerLotName", "consumerProductName", "consumerTimeKey", "consumerPOName", "consumerPOVersion"})
			ObjectUtil.copyField4HistoryAdaptor(transitionInfo, fieldName, durableHistory, fieldName);

		((DurableHistoryService) BundleUtil.getBundleServiceClass(DurableHistoryService.class)).insert(durableHistory);
		// Returns the inserted row object to the caller.
		return durableHistory;
	}
}
