/*
 * Implements the three durable operations by passing each to the inherited doWork with the key,
 * event info, operation info and a fixed operation name, then casting the result to Durable. The
 * string is the only thing that tells doWork which operation is meant, so changing a string
 * changes what doWork is asked to run.
 */
package kr.co.dormerex.nanotrack.durable.management.impl;

import kr.co.dormerex.nanotrack.durable.management.DurableService;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.durable.management.info.IncrementTimeUsedInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeInUseInfo;
import kr.co.dormerex.nanotrack.durable.management.info.MakeNotInUseInfo;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;

public class DurableServiceImpl extends CommonServiceDAO<DurableKey, Durable> implements DurableService {

	@Override
	public Durable incrementTimeUsed(DurableKey dataKey, EventInfo eventInfo, IncrementTimeUsedInfo incrementTimeUsedInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		// The cast expects doWork to return a Durable; any other object fails here with
		// ClassCastException.
		return (Durable) doWork(dataKey, eventInfo, incrementTimeUsedInfo, "incrementTimeUsed");
	}

	@Override
	public Durable makeInUse(DurableKey dataKey, EventInfo eventInfo, MakeInUseInfo makeInUseInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		// Each operation string equals its method's name; keep them matched if a method is
		// renamed.
		return (Durable) doWork(dataKey, eventInfo, makeInUseInfo, "makeInUse");
	}

	@Override
	public Durable makeNotInUse(DurableKey dataKey, EventInfo eventInfo, MakeNotInUseInfo makeNotInUseInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		return (Durable) doWork(dataKey, eventInfo, makeNotInUseInfo, "makeNotInUse");
	}
}
