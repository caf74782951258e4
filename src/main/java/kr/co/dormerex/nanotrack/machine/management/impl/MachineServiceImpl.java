/*
 * Runtime machine operations. Each state change, setEvent and undo passes the key, event info and
 * operation data to the inherited doWork or doUndo, and casts the result to Machine. Each doWork
 * call is tagged with the operation's name. remove is the only method with its own logic: it
 * deletes attributes and then the machine row in a single transaction.
 */
package kr.co.dormerex.nanotrack.machine.management.impl;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonResourceAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.machine.management.MachineService;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.info.MakeCommunicationStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateByStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.machine.management.info.UndoInfo;

public class MachineServiceImpl extends CommonResourceAttributeServiceDAO<MachineKey, Machine> implements MachineService {
	@Override
	public Machine makeCommunicationState(MachineKey key, EventInfo eventInfo, MakeCommunicationStateInfo info)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		// The string given to doWork identifies the operation; makeE10State, makeMachineState,
		// makeMachineStateByState and setEvent follow the same pattern, each with its own name.
		return (Machine) doWork(key, eventInfo, info, "makeCommunicationState");
	}

	@Override
	public Machine makeE10State(MachineKey key, EventInfo eventInfo, MakeE10StateInfo info) throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		return (Machine) doWork(key, eventInfo, info, "makeE10State");
	}

	@Override
	public Machine makeMachineState(MachineKey key, EventInfo eventInfo, MakeMachineStateInfo info)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		return (Machine) doWork(key, eventInfo, info, "makeMachineState");
	}

	@Override
	public Machine makeMachineStateByState(MachineKey key, EventInfo eventInfo, MakeMachineStateByStateInfo info)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		return (Machine) doWork(key, eventInfo, info, "makeMachineStateByState");
	}

	
	/**
	 * Runs in one transaction: attributes first, then the machine row. Any Throwable rolls the
	 * transaction back and is handed to ExceptionNotify.notifyException.
	 */
	@Override
	public void remove(MachineKey key) throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			try {
				// A NotFoundSignal here is ignored, so a machine with no attributes is still
				// deleted; any other failure reaches the outer catch and rolls everything back.
				removeAllAttributes(key);
			} catch (NotFoundSignal n) {
			}
			delete(key);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}
	@Override
	public Machine setEvent(MachineKey key, EventInfo eventInfo, SetEventInfo info) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		return (Machine) doWork(key, eventInfo, info, "setEvent");
	}
	@Override
	public UndoTimeKeys undo(MachineKey key, EventInfo eventInfo, UndoInfo undoInfo) throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		// Returns the UndoTimeKeys from the inherited doUndo unchanged.
		return doUndo(key, eventInfo, undoInfo);
	}
}
