/*
 * Service contract for machines keyed by MachineKey, adding state-changing operations to those
 * inherited from CommonResourceAttributeService. Each state change takes the target key, an
 * EventInfo for the triggering event and an operation-specific info object, and returns a Machine.
 * Failures are reported through the checked signals NotFoundSignal, DuplicateNameSignal,
 * InvalidStateTransitionSignal and FrameworkErrorSignal, which callers must catch or declare.
 */
package kr.co.dormerex.nanotrack.machine.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonResourceAttributeService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.info.MakeCommunicationStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateByStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateInfo;
import kr.co.dormerex.nanotrack.machine.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.machine.management.info.UndoInfo;

public interface MachineService extends CommonResourceAttributeService<MachineKey, Machine> {
    Machine makeE10State(MachineKey key, EventInfo eventInfo, MakeE10StateInfo makeE10StateInfo)
                throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal , FrameworkErrorSignal;

    Machine makeCommunicationState(MachineKey key, EventInfo eventInfo, MakeCommunicationStateInfo makeCommunicationStateInfo)
            throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal , FrameworkErrorSignal;

    Machine makeMachineState(MachineKey key, EventInfo eventInfo, MakeMachineStateInfo makeMachineStateInfo)
            throws  NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal , FrameworkErrorSignal;

    /**
     * Differs from makeMachineState only in its info type, MakeMachineStateByStateInfo; both
     * declare the same four signals.
     */
    Machine makeMachineStateByState(MachineKey key, EventInfo eventInfo, MakeMachineStateByStateInfo makeMachineStateByStateInfo)
            throws  NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal , FrameworkErrorSignal;

    /**
     * The only operation in this interface that does not declare InvalidStateTransitionSignal, so
     * callers do not have to handle a rejected transition here.
     */
    Machine setEvent(MachineKey machineKey, EventInfo eventInfo, SetEventInfo setEventInfo)
                throws  NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * Takes only the key, with no EventInfo, and returns nothing, yet it still declares
     * InvalidStateTransitionSignal.
     */
    void remove(MachineKey machineKey)
            throws  NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal;

    /**
     * Returns UndoTimeKeys instead of a Machine; its EventInfo and UndoInfo arguments follow the
     * same pattern as the state changes.
     */
    UndoTimeKeys undo(MachineKey key, EventInfo eventInfo, UndoInfo undoInfo)
            throws  NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal;
}
