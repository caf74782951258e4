/*
 * Turns each port state-change call into one call to the inherited doWork, passing the key, event
 * info, request data and an operation name string, and sends undo to the inherited doUndo. The
 * string is the only per-operation value doWork receives, so renaming a method changes nothing in
 * the base class while changing the string does. Only remove is written out here: it runs its own
 * transaction that deletes the port's attributes and then the port row.
 */
package kr.co.dormerex.nanotrack.port.management.impl;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonResourceAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.port.management.PortService;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.data.PortKey;
import kr.co.dormerex.nanotrack.port.management.info.MakeAccessModeInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateByStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakeTransferStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.port.management.info.UndoInfo;

public class PortServiceImpl extends CommonResourceAttributeServiceDAO<PortKey, Port> implements PortService
{

	@Override
	public Port makeAccessMode(PortKey key, EventInfo eventInfo,
			MakeAccessModeInfo dataInfo) throws NotFoundSignal,
			DuplicateNameSignal, InvalidStateTransitionSignal,
			FrameworkErrorSignal {
		
		return doWork(key, eventInfo, dataInfo, "makeAccessMode");
	}

	@Override
	public Port makeE10State(PortKey key, EventInfo eventInfo,
			MakeE10StateInfo dataInfo) throws NotFoundSignal,
			DuplicateNameSignal, InvalidStateTransitionSignal,
			FrameworkErrorSignal {
		
		return doWork(key, eventInfo, dataInfo, "makeE10State");
	}

	@Override
	public Port makePortState(PortKey key, EventInfo eventInfo,
			MakePortStateInfo dataInfo) throws NotFoundSignal,
			DuplicateNameSignal, InvalidStateTransitionSignal,
			FrameworkErrorSignal {
		return doWork(key, eventInfo, dataInfo, "makePortState");
	}    

	@Override
	public Port makePortStateByState(PortKey key, EventInfo eventInfo, MakePortStateByStateInfo dataInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		return doWork(key, eventInfo, dataInfo, "makePortStateByState");
	}
	
	@Override
	public Port makeTransferState(PortKey key, EventInfo eventInfo,
			MakeTransferStateInfo dataInfo) throws NotFoundSignal,
			DuplicateNameSignal, InvalidStateTransitionSignal,
			FrameworkErrorSignal {
		
		return doWork(key, eventInfo, dataInfo, "makeTransferState");
	}

	@Override
	public void remove(PortKey key)
			throws FrameworkErrorSignal, NotFoundSignal
	{
		// The transaction opens before any deletion, so attribute removal and the row delete
		// commit or roll back together.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		
		try
		{
			try
			{
				// A port with no attributes raises NotFoundSignal here; it is swallowed so the
				// port row is still deleted.
				this.removeAllAttributes(key);
			}
			catch (NotFoundSignal ne)
			{ }
			
			// Any failure from delete, including a missing port, falls into the outer catch, which
			// also rolls back the attribute removal.
			this.delete(key);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e)
		{
			// Every Throwable is rolled back first and then handed to
			// ExceptionNotify.notifyException; unlike PortSpecServiceImpl.create, this method has
			// no throw statement of its own.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public Port setEvent(PortKey key, EventInfo eventInfo, SetEventInfo dataInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		
		return doWork(key, eventInfo, dataInfo, "setEvent");
	}	
	
	@Override
	public UndoTimeKeys undo(PortKey key, EventInfo eventInfo, UndoInfo undoInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal, NotFoundSignal {
		// The UndoTimeKeys returned are exactly what doUndo produces for this key, event and undo
		// request.
		return doUndo(key, eventInfo, undoInfo);
	}       
}
