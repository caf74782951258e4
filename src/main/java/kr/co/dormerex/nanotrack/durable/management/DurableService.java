/*
 * Adds three durable operations to CommonService: counting a use, putting a durable in use, and
 * releasing it. Each takes the durable's key, an EventInfo and an info object specific to the
 * operation, and returns a Durable. Every method declares the same four signals: not found,
 * duplicate name, framework error and invalid state transition.
 */
package kr.co.dormerex.nanotrack.durable.management;

import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.durable.management.info.IncrementTimeUsedInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeInUseInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeNotInUseInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

/**
 * Durables that lots and products use: carriers are put in use and released, tools count their
 * uses.
 */
public interface DurableService extends CommonService<DurableKey, Durable> {

	public Durable incrementTimeUsed(DurableKey dataKey, EventInfo eventInfo, IncrementTimeUsedInfo incrementTimeUsedInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal;

	public Durable makeInUse(DurableKey dataKey, EventInfo eventInfo, MakeInUseInfo makeInUseInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal;

	public Durable makeNotInUse(DurableKey dataKey, EventInfo eventInfo, MakeNotInUseInfo makeNotInUseInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal;
}
