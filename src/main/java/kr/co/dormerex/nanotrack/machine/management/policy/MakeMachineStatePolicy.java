/*
 * Moves a machine to its next state by event. Given the old machine state and an event name, a
 * state model lookup returns the next state name, resource state and E10 state. These are written
 * onto the new record together with the event name. Both methods find the model name through the
 * machine's MachineSpec and throw InvalidStateTransitionSignal when the lookup returns null. The
 * WPC variant adds the productive process counting also found in MakeMachineStateByStatePolicy,
 * holding back state writes until the count allows them.
 */
package kr.co.dormerex.nanotrack.machine.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpec;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecKey;
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateInfo;

import org.apache.commons.lang.StringUtils;

public class MakeMachineStatePolicy extends CommonPolicy
{
	/**
	 * There is no validation flag here: the event-keyed lookup itself decides whether the move
	 * exists.
	 */
	public void makeMachineState(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Machine  oldData 	= (Machine)  oData;
		Machine  newData 	= (Machine)  nData;
		MakeMachineStateInfo info = (MakeMachineStateInfo)  transitionInfo;

		if (StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeMachineState");

		newData.setLastEventName(eventInfo.getEventName());

		// Any element the lookup leaves out or empty is written as "", so a found transition can
		// clear the resource or E10 state.
		String newStateName = "";
		String resourceState = "";
		String e10State = "";

		// get machineSpec to get MachineStateModelName
		MachineSpecKey machineSpecKey = new MachineSpecKey();
		machineSpecKey.setMachineName(newData.getKey().getMachineName());

		// Only the state model name is taken from the spec.
		MachineSpec machineSpecData = MachineServiceProxy.getMachineSpecService().selectByKey(machineSpecKey);

		boolean isFound = false;
		String[] results = null;
		// Keyed by the old record's state and the requested event; the result layout is
		// [newStateName, resourceState, e10State].
		results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByEvent(
										machineSpecData.getMachineStateModelName(), oldData.getMachineStateName(), info.getMachineEventName());

		// A non-null array of any length, even zero, counts as found; only null is treated as no
		// transition.
		if (results != null)
		{
			if (results.length > 0 && StringUtils.isNotEmpty(results[0]))
				newStateName = results[0];

			if (results.length > 1 && StringUtils.isNotEmpty(results[1]))
				resourceState = results[1];

			if (results.length > 2 && StringUtils.isNotEmpty(results[2]))
				e10State = results[2];

			isFound = true;
		}

		if (isFound)
		{
			newData.setResourceState(resourceState);
			newData.setE10State(e10State);
			newData.setMachineStateName(newStateName);
			// The event name comes from the info, not from the lookup result.
			newData.setMachineEventName(info.getMachineEventName());
		}
		else
		{
			// The error carries the event name in place of a target state, because no target could
			// be resolved.
			throw new InvalidStateTransitionSignal(
					ObjectUtil.getString(newData.getKey()),
					newData.getMachineStateName(),
					info.getMachineEventName());
		}
	}
	
	/**
	 * Same lookup and "" defaulting as makeMachineState; only how the found values are applied
	 * differs.
	 */
	public void makeMachineStateWPC(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Machine  oldData 	= (Machine)  oData;
		Machine  newData 	= (Machine)  nData;
		MakeMachineStateInfo info = (MakeMachineStateInfo)  transitionInfo;

		if (StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeMachineState");

		newData.setLastEventName(eventInfo.getEventName());

		String newStateName = "";
		String resourceState = "";
		String e10State = "";

		// get machineSpec to get MachineStateModelName
		MachineSpecKey machineSpecKey = new MachineSpecKey();
		machineSpecKey.setMachineName(newData.getKey().getMachineName());

		MachineSpec machineSpecData = MachineServiceProxy.getMachineSpecService().selectByKey(machineSpecKey);

		boolean isFound = false;
		String[] results = null;
		results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByEvent(
										machineSpecData.getMachineStateModelName(), oldData.getMachineStateName(), info.getMachineEventName());

		if (results != null)
		{
			if (results.length > 0 && StringUtils.isNotEmpty(results[0]))
				newStateName = results[0];

			if (results.length > 1 && StringUtils.isNotEmpty(results[1]))
				resourceState = results[1];

			if (results.length > 2 && StringUtils.isNotEmpty(results[2]))
				e10State = results[2];

			isFound = true;
		}

		if (isFound)
		{
			/* Productive인 경우 ProcessCount증가 허용*/
			if(e10State.equals(GenericServiceProxy.getConstantMap().Mac_Productive)){
				// A productive target raises the count by one. The state fields change only when
				// coming from a non-productive E10 state in oldData, so two productive events in a
				// row give counts 1 and 2 with a single state write.
				newData.setProcessCount(newData.getProcessCount() + 1);
				if(!GenericServiceProxy.getConstantMap().Mac_Productive.equals(oldData.getE10State()))//Productive가 아닌상태에서 Productive
				{
					newData.setResourceState(resourceState);
					newData.setE10State(e10State);
					newData.setMachineStateName(newStateName);
					newData.setMachineEventName(info.getMachineEventName());
				}
			}
			else if (GenericServiceProxy.getConstantMap().Mac_Productive.equals(oldData.getE10State()))
			{
				// Leaving productive decrements. With count 2, the first non-productive event
				// yields 1 and leaves the machine productive; the second yields 0 and writes the
				// new state.
				newData.setProcessCount(newData.getProcessCount() - 1);
				if(newData.getProcessCount() == 0)//카운트가 0일경우 업데이트
				{
					newData.setResourceState(resourceState);
					newData.setE10State(e10State);
					newData.setMachineStateName(newStateName);
					newData.setMachineEventName(info.getMachineEventName());
				}
			}
			else{
				/* 그밖에 상태 */
				newData.setResourceState(resourceState);
				// No productive state on either side: the values apply directly and the count is
				// unchanged.
				newData.setE10State(e10State);
				newData.setMachineStateName(newStateName);
				newData.setMachineEventName(info.getMachineEventName());
			}
		}
		else
		{
			throw new InvalidStateTransitionSignal(
					ObjectUtil.getString(newData.getKey()),
					newData.getMachineStateName(),
					info.getMachineEventName());
		}
	}	
	
}
