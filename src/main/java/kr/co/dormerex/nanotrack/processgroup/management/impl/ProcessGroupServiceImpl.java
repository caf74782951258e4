/*
 * Service for process group records, built on the attribute-aware DAO base class and keyed by
 * ProcessGroupKey. It offers a lookup of child groups by parent name. Each create, assign, state
 * change and set operation hands its key, EventInfo and operation-specific info object to the
 * inherited doWork together with a literal operation name, and casts the result to ProcessGroup.
 * Undo is passed to the inherited doUndo. Removal deletes the attributes and then the group record
 * inside one transaction, rolling back on any failure.
 */
package kr.co.dormerex.nanotrack.processgroup.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.processgroup.management.ProcessGroupService;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupKey;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignMaterialsInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignSuperProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.DeassignMaterialsInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.DeassignSuperProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeIdleInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeLoggedInInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeLoggedOutInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeProcessingInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeTravelingInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeWaitingToLoginInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.UndoInfo;

/**
 * The generic parameters bind the inherited select, delete, doWork, doUndo and removeAllAttributes
 * to ProcessGroupKey and ProcessGroup. This is why the doWork results can be cast to ProcessGroup.
 */
public class ProcessGroupServiceImpl extends CommonAttributeServiceDAO<ProcessGroupKey, ProcessGroup> implements ProcessGroupService 
{

	@Override
	public List<ProcessGroup> allProcessGroupsBySuperProcessGroup(
			String superProcessGroupName) throws NotFoundSignal, FrameworkErrorSignal 
	{		
		// The single bind value fills the single placeholder in the WHERE clause below, so bindSet
		// and strWhere must change together. For example, "A" is bound to the ? to select groups
		// whose superProcessGroupName equals "A".
		Object[] bindSet = {superProcessGroupName};
        String strWhere = " WHERE superProcessGroupName = ?";
		
		// The clause starts with a space and WHERE, so select is handed only a condition. The
		// result list comes straight from select and is not copied or filtered here.
		return select(strWhere, bindSet);
	}

	@Override
	@Deprecated
	public ProcessGroup create(ProcessGroupKey key, EventInfo eventInfo, CreateInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		// A null key is replaced with a new empty key so that the name can be set on it below.
		if(key == null) {
			key = new ProcessGroupKey();
		}
		
		// A key passed by the caller is changed in place: its name is overwritten with the name
		// from CreateInfo. For example, a key holding "X" with info naming "Y" is sent to doWork
		// as "Y", and the caller's key object now also holds "Y".
		key.setProcessGroupName(info.getProcessGroupName());
		
		// The cast assumes doWork returns a ProcessGroup for this service; any other type would
		// raise ClassCastException here.
		return (ProcessGroup) doWork(key, eventInfo, info, "create");
	}
	
	@Override
	public ProcessGroup create(EventInfo eventInfo, CreateInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		// The key is built only from the name in CreateInfo, so the caller cannot supply a key
		// that differs from the created group's name.
		return (ProcessGroup) doWork(new ProcessGroupKey(info.getProcessGroupName()), eventInfo, info, "create");
	}

	@Override
	public ProcessGroup assignMaterials(ProcessGroupKey key, EventInfo eventInfo,
			AssignMaterialsInfo assignMaterialsInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		// The operation methods differ only in the info object and the operation-name literal
		// passed to doWork. When copying one of them, the literal must be changed too, or doWork
		// will receive the wrong operation name.
		return (ProcessGroup) doWork(key, eventInfo, assignMaterialsInfo, "assignMaterials");
	}

	@Override
	public ProcessGroup assignSuperProcessGroup(ProcessGroupKey key,
				EventInfo eventInfo, AssignSuperProcessGroupInfo assignSuperProcessGroupInfo)
						throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		return (ProcessGroup) doWork(key, eventInfo, assignSuperProcessGroupInfo, "assignSuperProcessGroup");
	}

	@Override
	public ProcessGroup changeSpec(ProcessGroupKey key, EventInfo eventInfo, ChangeSpecInfo changeSpecInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal 
	{
		// Unlike assign, deassign and set, this method and the make methods declare
		// InvalidStateTransitionSignal, so callers must handle that case for spec and state
		// changes.
		return (ProcessGroup) doWork(key, eventInfo, changeSpecInfo, "changeSpec");
	}
	
	@Override
	public ProcessGroup deassignMaterials(ProcessGroupKey key, EventInfo eventInfo,
			DeassignMaterialsInfo deassignMaterialsInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		return (ProcessGroup) doWork(key, eventInfo, deassignMaterialsInfo, "deassignMaterials");
	}

	@Override
	public ProcessGroup deassignSuperProcessGroup(ProcessGroupKey key,
				EventInfo eventInfo, DeassignSuperProcessGroupInfo deassignSuperProcessGroupInfo)
						throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		// Mirrors assignSuperProcessGroup, with its own info type and operation name.
		return (ProcessGroup) doWork(key, eventInfo, deassignSuperProcessGroupInfo, "deassignSuperProcessGroup");
	}
	@Override
	public ProcessGroup makeCompleted(ProcessGroupKey key, EventInfo eventInfo, MakeCompletedInfo makeCompletedInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeCompletedInfo, "makeCompleted");
	}
	@Override
	public ProcessGroup makeIdle(ProcessGroupKey key, EventInfo eventInfo, MakeIdleInfo makeIdleInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeIdleInfo, "makeIdle");
	}
	@Override
	public ProcessGroup makeInRework(ProcessGroupKey key, EventInfo eventInfo, MakeInReworkInfo makeInReworkInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeInReworkInfo, "makeInRework");
	}
	@Override
	public ProcessGroup makeLoggedIn(ProcessGroupKey key, EventInfo eventInfo, MakeLoggedInInfo makeLoggedInInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeLoggedInInfo, "makeLoggedIn");
	}
	@Override
	public ProcessGroup makeLoggedOut(ProcessGroupKey key, EventInfo eventInfo, MakeLoggedOutInfo makeLoggedOutInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeLoggedOutInfo, "makeLoggedOut");
	}
	@Override
	public ProcessGroup makeNotInRework(ProcessGroupKey key, EventInfo eventInfo,
			MakeNotInReworkInfo makeNotInReworkInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeNotInReworkInfo, "makeNotInRework");
	}
	@Override
	public ProcessGroup makeNotOnHold(ProcessGroupKey key, EventInfo eventInfo, MakeNotOnHoldInfo makeNotOnHoldInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeNotOnHoldInfo, "makeNotOnHold");
	}
	@Override
	public ProcessGroup makeOnHold(ProcessGroupKey key, EventInfo eventInfo, MakeOnHoldInfo makeOnHoldInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		// The hold and rework operations come as paired make and makeNot methods, each with its
		// own operation name.
		return (ProcessGroup) doWork(key, eventInfo, makeOnHoldInfo, "makeOnHold");
	}
	@Override
	public ProcessGroup makeProcessing(ProcessGroupKey key, EventInfo eventInfo,
			MakeProcessingInfo makeProcessingInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeProcessingInfo, "makeProcessing");
	}
	@Override
	public ProcessGroup makeReceived(ProcessGroupKey key, EventInfo eventInfo, MakeReceivedInfo makeReceivedInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeReceivedInfo, "makeReceived");
	}
	@Override
	public ProcessGroup makeShipped(ProcessGroupKey key, EventInfo eventInfo, MakeShippedInfo makeShippedInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeShippedInfo, "makeShipped");
	}
	@Override
	public ProcessGroup makeTraveling(ProcessGroupKey key, EventInfo eventInfo,
			MakeTravelingInfo makeTravelingInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		return (ProcessGroup) doWork(key, eventInfo, makeTravelingInfo, "makeTraveling");
	}
	@Override
	public ProcessGroup makeWaitingToLogin(ProcessGroupKey key, EventInfo eventInfo, MakeWaitingToLoginInfo makeWaitingToLoginInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {
		// This is the last of the make-state methods. Each one reaches doWork with a name equal to
		// its own method name.
		return (ProcessGroup) doWork(key, eventInfo, makeWaitingToLoginInfo, "makeWaitingToLogin");
	}
	
	@Override
	public ProcessGroup setArea(ProcessGroupKey key, EventInfo eventInfo, SetAreaInfo setAreaInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		// setArea and setEvent declare the same exceptions as the assign methods and do not
		// declare InvalidStateTransitionSignal.
		return (ProcessGroup) doWork(key, eventInfo, setAreaInfo, "setArea");
	}

	@Override
	public ProcessGroup setEvent(ProcessGroupKey key, EventInfo eventInfo, SetEventInfo setEventInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		return (ProcessGroup) doWork(key, eventInfo, setEventInfo, "setEvent");
	}



	@Override
	public UndoTimeKeys undo(ProcessGroupKey key, EventInfo eventInfo, UndoInfo undoInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal, NotFoundSignal {
		// Undo returns the UndoTimeKeys produced by doUndo rather than a ProcessGroup, so callers
		// do not receive the restored record from this method.
		return doUndo(key, eventInfo, undoInfo);
	}
	
	@Override
	public void remove(ProcessGroupKey key) throws NotFoundSignal, FrameworkErrorSignal 
	{
		// The transaction begins before either removal, so the attribute removal and the record
		// delete are committed or rolled back together.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			try {
				// A NotFoundSignal from removing attributes is ignored, so the record delete below
				// still runs. Any other exception here goes to the outer catch and rolls back.
				removeAllAttributes(key);
			} catch (NotFoundSignal e) {				
			}
			
			// The group record is deleted after its attributes. A NotFoundSignal from this delete
			// is not ignored; it rolls the transaction back, which also undoes the attribute
			// removal.
			delete(key);
			
			// Committing inside the try block means a failed commit is also caught and rolled
			// back.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Throwable e) {
			// The catch takes every Throwable, including errors, so the transaction is not left
			// open. The exception actually thrown is whatever ExceptionNotify.getNotifyException
			// returns for the caught one.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			
			throw ExceptionNotify.getNotifyException(e);
		}
	}
}
