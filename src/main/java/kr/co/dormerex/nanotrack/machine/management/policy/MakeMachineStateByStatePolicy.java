/*
 * Moves a machine to a named machine state and derives its resource state, E10 state and event
 * name from the machine's state model. Both methods fetch the MachineSpec by machine name to learn
 * the model name. They then ask the common policy utility for the values, with a target-only
 * lookup when the validation flag is "N" and a current-plus-target lookup otherwise. A null lookup
 * result throws InvalidStateTransitionSignal. The WPC variant also keeps a process count, so the
 * state fields change only on entering productive from a non-productive state and on the count
 * dropping back to zero.
 */
package kr.co.dormerex.nanotrack.machine.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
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
import kr.co.dormerex.nanotrack.machine.management.info.MakeMachineStateByStateInfo;

import org.apache.commons.lang.StringUtils;

public class MakeMachineStateByStatePolicy extends CommonPolicy
{
	/**
	 * The looked-up values overwrite newData; any element that is missing or empty becomes "", so
	 * a found state can clear the resource state, the E10 state or the event name.
	 */
	public void makeMachineStateByState(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Machine  oldData 	= (Machine)  oData;
		Machine  newData 	= (Machine)  nData;
		MakeMachineStateByStateInfo info = (MakeMachineStateByStateInfo)  transitionInfo;

		if (StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeMachineStateByState");

		newData.setLastEventName(eventInfo.getEventName());

		// These "" defaults are what get written when the lookup leaves a value out.
		String eventName = "";
		String resourceStateName = "";
		String e10State = "";

		// get machineSpec to get MachineStateModelName
		MachineSpecKey machineSpecKey = new MachineSpecKey();
		machineSpecKey.setMachineName(newData.getKey().getMachineName());

		// The spec supplies only the state model name that both lookups need.
		MachineSpec machineSpecData = MachineServiceProxy.getMachineSpecService().selectByKey(machineSpecKey);

		boolean isFound = false;
		String[] results = null;
		if ("N".equalsIgnoreCase(info.getValidateEventFlag()))
		{
			// retrieve resourceState, E10State without eventName
			results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByStateWithoutEvent(
											machineSpecData.getMachineStateModelName(), info.getMachineStateName());
			// The result layout here is [resourceState, e10State], so eventName stays "". Any
			// non-null array, even an empty one, counts as found.
			if (results != null)
			{
				if (results.length > 0 && StringUtils.isNotEmpty(results[0]))
					resourceStateName = results[0];

				if (results.length > 1 && StringUtils.isNotEmpty(results[1]))
					e10State = results[1];

				isFound = true;
			}
		}
		else
		{
			// retrieve resourceState, E10State with eventName
			results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByState(
											machineSpecData.getMachineStateModelName(), newData.getMachineStateName(), info.getMachineStateName());
			// The layout is [eventName, resourceState, e10State]. The current state passed in
			// comes from newData, not oldData.
			if (results != null)
			{
				if (results.length > 0 && StringUtils.isNotEmpty(results[0]))
					eventName = results[0];

				if (results.length > 1 && StringUtils.isNotEmpty(results[1]))
					resourceStateName = results[1];

				if (results.length > 2 && StringUtils.isNotEmpty(results[2]))
					e10State = results[2];

				isFound = true;
			}
		}

		if (isFound)
		{
			newData.setResourceState(resourceStateName);
			newData.setE10State(e10State);
			// The requested name is stored as given, not taken from the lookup.
			newData.setMachineStateName(info.getMachineStateName());
			newData.setMachineEventName(eventName);
		}
		else
		{
			// The error reports the current state name and the requested state name.
			throw new InvalidStateTransitionSignal(
					ObjectUtil.getString(newData.getKey()),
					newData.getMachineStateName(),
					info.getMachineStateName());
		}
	}

	/**
	 * Uses the same spec lookup and flag choice as makeMachineStateByState; only the way the found
	 * values are applied differs.
	 */
	public void makeMachineStateByStateWPC(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		Machine oldData = (Machine) oData;
		Machine  newData = (Machine)  nData;
		MakeMachineStateByStateInfo info = (MakeMachineStateByStateInfo)  transitionInfo;

		if (StringUtils.isEmpty(eventInfo.getEventName()))
			eventInfo.setEventName("makeMachineStateByState");

		newData.setLastEventName(eventInfo.getEventName());

		// get machineSpec to get MachineStateModelName
		MachineSpecKey machineSpecKey = new MachineSpecKey();
		machineSpecKey.setMachineName(newData.getKey().getMachineName());

		MachineSpec machineSpecData = MachineServiceProxy.getMachineSpecService().selectByKey(machineSpecKey);

		String eventName		= "";
		String resourceState	= "";
		String e10State			= "";
		boolean isFound 		= false;

		String[] results = null;
		if ("N".equalsIgnoreCase(info.getValidateEventFlag()))
		{
			// retrieve resourceState, E10State without eventName
			results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByStateWithoutEvent(
											machineSpecData.getMachineStateModelName(), info.getMachineStateName());
			// Layout [resourceState, e10State], as in the non-counting method.
			if (results != null && results.length > 0)
			{
				resourceState = results[0];
				e10State = results[1];

				isFound = true;
			}
		}
		else
		{
			// retrieve resourceState, E10State with eventName
			results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByState(
											machineSpecData.getMachineStateModelName(), newData.getMachineStateName(), info.getMachineStateName());
			// Layout [eventName, resourceState, e10State].
			if (results != null && results.length > 0)
			{
				eventName = results[0];
				resourceState = results[1];
				e10State = results[2];

				isFound = true;
			}
		}

		if (isFound)
		{
			/* Productive인 경우 ProcessCount증가 허용*/
			if(e10State.equals(GenericServiceProxy.getConstantMap().Mac_Productive))
			{
				// Each productive target adds one. The state fields are written only when oldData
				// was not productive. E.g. from non-productive with count 0, the count becomes 1
				// and the state is updated; a second productive call makes it 2 and changes
				// nothing else.
				newData.setProcessCount(newData.getProcessCount()+1);
				if(!GenericServiceProxy.getConstantMap().Mac_Productive.equals(oldData.getE10State()))//Productive가 아닌상태에서 Productive
				{
					newData.setResourceState(resourceState);
					newData.setE10State(e10State);
					newData.setMachineStateName(info.getMachineStateName());
					newData.setMachineEventName(eventName);
				}
			}
			else if (GenericServiceProxy.getConstantMap().Mac_Productive.equals(oldData.getE10State()))
			{
				// Leaving productive subtracts one and updates only at zero. From 2, the first
				// call gives 1 and the machine stays productive; the second gives 0 and applies
				// the new states.
				newData.setProcessCount(newData.getProcessCount()-1);
				if(newData.getProcessCount() == 0)//카운트가 0일경우 업데이트
				{
					newData.setResourceState(resourceState);
					newData.setE10State(e10State);
					newData.setMachineStateName(info.getMachineStateName());
					newData.setMachineEventName(eventName);
				}
			}
			else
			{
				/* 그밖에 상태 */
				newData.setResourceState(resourceState);
				// Neither the old nor the new E10 state is productive, so the count is left alone
				// and the values apply at once.
				newData.setE10State(e10State);
				newData.setMachineStateName(info.getMachineStateName());
				newData.setMachineEventName(eventName);
			}
		}
		else
		{
			throw new InvalidStateTransitionSignal(
					ObjectUtil.getString(newData.getKey()),
					newData.getMachineStateName(),
					info.getMachineStateName());
		}
	}
}
