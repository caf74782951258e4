/*
 * Declares the operations on process groups keyed by ProcessGroupKey, on top of the inherited
 * CommonAttributeService contract. Most mutators share one shape: the key picks the group, an
 * EventInfo describes the event, an operation-specific info object carries the parameters, and a
 * ProcessGroup comes back. The make methods, changeSpec and undo are the only declarations that
 * list InvalidStateTransitionSignal, so those are the calls that can fail with it. remove and undo
 * differ in their return types, giving void and UndoTimeKeys.
 */
package kr.co.dormerex.nanotrack.processgroup.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonAttributeService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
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

public interface ProcessGroupService extends CommonAttributeService<ProcessGroupKey, ProcessGroup>
{
	/**
	 * Takes the parent group as a plain String rather than a ProcessGroupKey, and declares
	 * NotFoundSignal as well as returning a List.
	 */
	public List<ProcessGroup> allProcessGroupsBySuperProcessGroup(String superProcessGroup) throws NotFoundSignal,
			FrameworkErrorSignal;
	
	@Deprecated
	public ProcessGroup create(ProcessGroupKey processGroupKey, EventInfo eventInfo, CreateInfo createInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * No ProcessGroupKey is passed, so the new group is not identified by a key argument here;
	 * DuplicateNameSignal is among the declared signals.
	 */
	public ProcessGroup create(EventInfo eventInfo, CreateInfo createInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * Assigning a parent group declares NotFoundSignal, DuplicateNameSignal and
	 * FrameworkErrorSignal, but not InvalidStateTransitionSignal.
	 */
	public ProcessGroup assignSuperProcessGroup(ProcessGroupKey processGroupKey, EventInfo eventInfo,
			AssignSuperProcessGroupInfo assignSuperProcessGroupInfo) throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal;
			
    /**
     * Counterpart of assignSuperProcessGroup with its own DeassignSuperProcessGroupInfo type, and
     * it declares the same three signals.
     */
    public ProcessGroup deassignSuperProcessGroup(ProcessGroupKey processGroupKey, EventInfo eventInfo,
            DeassignSuperProcessGroupInfo deassignSuperProcessGroupInfo) throws NotFoundSignal, DuplicateNameSignal,
            FrameworkErrorSignal;

	/**
	 * Material assignment follows the same key, EventInfo and info-object shape and declares no
	 * state-transition signal.
	 */
	public ProcessGroup assignMaterials(ProcessGroupKey processGroupKey, EventInfo eventInfo, AssignMaterialsInfo assignMaterialsInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Counterpart of assignMaterials, taking a DeassignMaterialsInfo and declaring the same three
	 * signals.
	 */
	public ProcessGroup deassignMaterials(ProcessGroupKey processGroupKey, EventInfo eventInfo, DeassignMaterialsInfo deassignMaterialsInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * makeLoggedIn through makeReceived share one signature: key, EventInfo and a per-operation
	 * info type, with a ProcessGroup returned and InvalidStateTransitionSignal declared alongside
	 * the other three signals.
	 */
	public ProcessGroup makeLoggedIn(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeLoggedInInfo makeLoggedInInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
	
	public ProcessGroup makeLoggedOut(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeLoggedOutInfo makeLoggedOutInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;

	public ProcessGroup makeWaitingToLogin(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeWaitingToLoginInfo makeWaitingToLoginInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
	
	public ProcessGroup makeIdle(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeIdleInfo makeIdleInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;

	public ProcessGroup makeProcessing(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeProcessingInfo makeProcessingInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;

	public ProcessGroup makeTraveling(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeTravelingInfo makeTravelingInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;

	/**
	 * Hold is set and cleared by two separate calls, this one and makeNotOnHold, each with its own
	 * info type rather than a boolean flag.
	 */
	public ProcessGroup makeOnHold(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeOnHoldInfo makeOnHoldInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
	
	public ProcessGroup makeNotOnHold(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeNotOnHoldInfo makeNotOnHoldInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
	
	/**
	 * Rework is likewise split into makeInRework and makeNotInRework, each with a distinct info
	 * type.
	 */
	public ProcessGroup makeInRework(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeInReworkInfo makeInReworkInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
	
	public ProcessGroup makeNotInRework(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeNotInReworkInfo makeNotInReworkInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
	
	public ProcessGroup makeCompleted(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeCompletedInfo makeCompletedInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;

	public ProcessGroup makeShipped(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeShippedInfo makeShippedInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;

	public ProcessGroup makeReceived(ProcessGroupKey processGroupKey, EventInfo eventInfo, MakeReceivedInfo makeReceivedInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
			
	/**
	 * Besides the make methods, changeSpec is the only mutator apart from undo that declares
	 * InvalidStateTransitionSignal.
	 */
	public ProcessGroup changeSpec(ProcessGroupKey processGroupKey, EventInfo eventInfo, ChangeSpecInfo info)
            throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal;
    
    /**
     * setArea and setEvent declare only NotFoundSignal, DuplicateNameSignal and
     * FrameworkErrorSignal, with no state-transition signal.
     */
    public ProcessGroup setArea(ProcessGroupKey processGroupKey, EventInfo eventInfo, SetAreaInfo setAreaInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
			
	public ProcessGroup setEvent(ProcessGroupKey processGroupKey, EventInfo eventInfo, SetEventInfo setEventInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * Takes only the key: no EventInfo is passed, nothing is returned, and only NotFoundSignal and
	 * FrameworkErrorSignal are declared.
	 */
	public void remove(ProcessGroupKey processGroupKey) 
	        throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * Returns UndoTimeKeys instead of a ProcessGroup and declares all four signals used in this
	 * interface.
	 */
	public UndoTimeKeys undo(ProcessGroupKey processGroupKey, EventInfo eventInfo, UndoInfo undoInfo) 
            throws FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal, NotFoundSignal;
}
