package kr.co.dormerex.nanotrack.port.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonResourceAttributeService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.data.PortKey;
import kr.co.dormerex.nanotrack.port.management.info.MakeAccessModeInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakeE10StateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateByStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakePortStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.MakeTransferStateInfo;
import kr.co.dormerex.nanotrack.port.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.port.management.info.UndoInfo;

/**
 * Port operations. The make and set methods all change one port identified by its key, record the
 * event described by eventInfo, and return the updated port. In the shown implementation each one
 * delegates to the same inherited routine, tagged with the method name, so they share transaction
 * and history handling. remove deletes the port's attributes and then the port in one transaction;
 * a port without attributes is still removed. undo reverses a recorded event and returns the time
 * keys it affected. Ports are also created and removed as a side effect of PortSpecService:
 * creating a spec inserts its port, and removing a spec removes it. A port and its spec share
 * machine name and port name as their key, so they should not be renamed independently. Callers
 * should expect any of the declared signals from every state change.
 */
public interface PortService extends CommonResourceAttributeService<PortKey, Port>
{
	/**
	 * It SHALL perform the remove port.
	 * 
	 * @param key
	 * @throws NotFoundSignal The given port does not exist in the system.
	 * @throws FrameworkErrorSignal Unhandled exception
	 */
	public void remove(PortKey key)
			throws FrameworkErrorSignal, NotFoundSignal;

	/**
	 * It SHALL change the E10 state of port.
	 * 
	 * @param eventInfo
	 * @param dataInfo
	 * @return
	 * @throws NotFoundSignal Any given object does not exist in the system.
	 * @throws DuplicateNameSignal A duplicate state value was entered.
	 * @throws InvalidStateTransitionSignal A request was made that has caused an invalid state transition to occur.
	 * @throws FrameworkErrorSignal Unhandled exception.
	 */
	public Port makeE10State(PortKey key, EventInfo eventInfo, MakeE10StateInfo dataInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal;

	/**
	 * It SHALL change the access mode of port.
	 * 
	 * @param eventInfo
	 * @param dataInfo
	 * @return
	 * @throws NotFoundSignal Any given object does not exist in the system.
	 * @throws DuplicateNameSignal A duplicate state value was entered.
	 * @throws InvalidStateTransitionSignal A request was made that has caused an invalid state transition to occur.
	 * @throws FrameworkErrorSignal Unhandled exception.
	 */
	public Port makeAccessMode(PortKey key, EventInfo eventInfo, MakeAccessModeInfo dataInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal;

	/**
	 * It SHALL change the transfer state of port.
	 * 
	 * @param eventInfo
	 * @param dataInfo
	 * @return
	 * @throws NotFoundSignal Any given object does not exist in the system.
	 * @throws DuplicateNameSignal A duplicate state value was entered.
	 * @throws InvalidStateTransitionSignal A request was made that has caused an invalid state transition to occur.
	 * @throws FrameworkErrorSignal Unhandled exception.
	 */
	public Port makeTransferState(PortKey key, EventInfo eventInfo, MakeTransferStateInfo dataInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal;
	
	/**
	 * It SHALL change the port state of port.
	 * 
	 * @param eventInfo
	 * @param dataInfo
	 * @return
	 * @throws NotFoundSignal Any given object does not exist in the system.
	 * @throws DuplicateNameSignal A duplicate state value was entered.
	 * @throws InvalidStateTransitionSignal A request was made that has caused an invalid state transition to occur.
	 * @throws FrameworkErrorSignal Unhandled exception.
	 */
	public Port makePortState(PortKey key, EventInfo eventInfo, MakePortStateInfo dataInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal;    
	
	/**
	 * It SHALL change the port state of port by port state.
	 * 
	 * @param eventInfo
	 * @param dataInfo
	 * @return
	 * @throws NotFoundSignal Any given object does not exist in the system.
	 * @throws DuplicateNameSignal A duplicate state value was entered.
	 * @throws InvalidStateTransitionSignal A request was made that has caused an invalid state transition to occur.
	 * @throws FrameworkErrorSignal Unhandled exception.
	 */	
	public Port makePortStateByState(PortKey key, EventInfo eventInfo, MakePortStateByStateInfo dataInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal;
	
	/**
	 * It SHALL perform the control the port state.
	 * 
	 * @param key
	 * @param eventInfo
	 * @param dataInfo
	 * @throws NotFoundSignal Any given object does not exist in the system.
	 * @throws DuplicateNameSignal A duplicate state value was entered.
	 * @throws FrameworkErrorSignal Unhandled exception.
	 */    
	public Port setEvent(PortKey key, EventInfo eventInfo, SetEventInfo dataInfo)
			throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * It SHALL undo the given event.<br>
	 * <br>
	 * It SHALL raise NotFoundSignal if following statement is true:<br>
	 * <ul>
	 *  <li> any given object referenced in parameter list does not exist in system</li>
	 * </ul>
	 * <br>
	 * It SHALL raise DuplicateNameSignal if following statement is true:
	 * <ul>
	 *  <li> A duplicate state is entered for a parameter</li>
	 * </ul>
	 * <br>
	 * It SHALL raise InvalidStateTransitionSignal if following statement is true:
	 * <ul>
	 *  <li> A request was made that has caused an invalid state transition to occur.</li>
	 * </ul>
	 * <br>
	 * It SHALL raise FrameworkErrorSignal if following statement is true:
	 * <ul>
	 *  <li> Unhandled exception, etc.</li>
	 * </ul>
	 * @param key
	 * @param eventInfo
	 * @param undoInfo
	 * @return
	 */
	public UndoTimeKeys undo(PortKey key, EventInfo eventInfo, UndoInfo undoInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal, NotFoundSignal;        
}
