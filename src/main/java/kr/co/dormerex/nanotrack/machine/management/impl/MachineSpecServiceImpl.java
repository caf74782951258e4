/*
 * Maintains machine specs together with the runtime Machine record of the same name, each public
 * method working inside its own transaction. create inserts the spec, its Create history entry,
 * the Machine with its initial states and a first MachineHistory row. changeSpec rewrites a spec
 * from a ChangeSpecInfo and keeps the Machine's placement fields in step. A factory or area change
 * cascades recursively to sub-machine specs and to the machine's port specs. remove tears down
 * child specs, port specs, the Machine and the attributes, and deletes the spec row last.
 */
package kr.co.dormerex.nanotrack.machine.management.impl;

import java.sql.Timestamp;
import java.util.List;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonSpecAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.MachineSpecService;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.data.MachineHistory;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpec;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecKey;
import kr.co.dormerex.nanotrack.machinespec.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.port.PortServiceProxy;
import kr.co.dormerex.nanotrack.port.management.data.PortSpec;

import org.apache.commons.lang.StringUtils;

public class MachineSpecServiceImpl extends CommonSpecAttributeServiceDAO<MachineSpecKey, MachineSpec> implements MachineSpecService {
	/**
	 * Begins a transaction, applies the change and commits. Any Throwable rolls back and is handed
	 * to ExceptionNotify.notifyException, including a ClassCastException when transitionInfo is
	 * not a machine ChangeSpecInfo.
	 */
	@Override
	public void changeSpec(MachineSpecKey key, TransitionInfo transitionInfo, String user, String comment) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// Every field set on this spec below is written back by super.update at the end of the
			// method.
			MachineSpec data = super.selectByKeyForUpdate(key);
			// Prepare Data.
			ChangeSpecInfo info = (ChangeSpecInfo) transitionInfo;
			// Set only when factory, area, super machine or group changes, since these are the
			// spec fields mirrored on the Machine; the Machine row is updated only when it is set.
			boolean machineChanged = false;

			// The Machine shares the spec's machine name and is loaded up front, so mirrored
			// fields can be set on it as the spec changes.
			MachineKey machineKey = new MachineKey();
			machineKey.setMachineName(data.getKey().getMachineName());
			Machine machineData = new Machine();
			machineData = MachineServiceProxy.getMachineService().selectByKey(machineKey);
			// change sub machine spec.
			if ((StringUtils.isNotEmpty(info.getFactoryName()) && !data.getFactoryName().equals(info.getFactoryName()))
					|| (StringUtils.isNotEmpty(info.getAreaName()) && !data.getAreaName().equals(info.getAreaName()))) {
				// The cascade runs only when info carries a non-empty factory or area that differs
				// from the stored value. For example, stored F1 with info factory F2 enters; an
				// empty info factory with an unchanged area skips. Children are changed first,
				// then ports, then this spec.
				try {
					// change the sub machine spec
					String strWhere = " WHERE superMachineName = ?";
					// Bound to this machine's name, so the lookup returns every spec whose
					// superMachineName is this machine.
					Object[] bindSet = new Object[1];
					bindSet[0] = data.getKey().getMachineName();

					// A NotFoundSignal from this lookup or from any child's change is swallowed,
					// so the port cascade and this spec's own update still run.
					List<MachineSpec> machineSpecs = this.select(strWhere, bindSet);

					// Sub-machines get a copy of info with superMachineName set to this machine,
					// so the recursive call keeps them attached. The group name and the child's own
					// type, description, vendor, model, serial, process values, state model and
					// udfs are taken from each child.
					ChangeSpecInfo subInfo = (ChangeSpecInfo) ObjectUtil.copyTo(info);
					subInfo.setSuperMachineName(data.getKey().getMachineName());

					// One subInfo is reused for all children, and each per-child field is
					// overwritten before each recursive call, so nothing carries over from one
					// child to the next. Factory and area stay those of info, so a child still on
					// the old values enters the cascade in turn and the change goes on down the
					// tree.
					for (MachineSpec machineSpec : machineSpecs) {
						subInfo.setMachineGroupName(machineSpec.getMachineGroupName());
						subInfo.setMachineType(machineSpec.getMachineType());
						subInfo.setDetailMachineType(machineSpec.getDetailMachineType());
						subInfo.setDescription(machineSpec.getDescription());
						subInfo.setVendor(machineSpec.getVendor());
						subInfo.setModel(machineSpec.getModel());
						subInfo.setSerialNo(machineSpec.getSerialNo());
						subInfo.setProcessUnit(machineSpec.getProcessUnit());
						subInfo.setProcessCapacity(machineSpec.getProcessCapacity());
						subInfo.setProcessGroupSizeMin(machineSpec.getProcessGroupSizeMin());
						subInfo.setProcessGroupSizeMax(machineSpec.getProcessGroupSizeMax());
						subInfo.setDefaultRecipeNameSpaceName(machineSpec.getDefaultRecipeNameSpaceName());
						subInfo.setMachineStateModelName(machineSpec.getMachineStateModelName());
						subInfo.setUdfs(machineSpec.getUdfs());
						changeSpec(machineSpec.getKey(), subInfo, user, comment);
					}
				} catch (NotFoundSignal e) {
				}

				// change the port spec belong to it
				try {
					// Port specs are matched on machineName, whereas child machine specs above are
					// matched on superMachineName.
					String strWhere = " WHERE machineName = ?";
					Object[] bindSet = new Object[1];
					bindSet[0] = data.getKey().getMachineName();

					List<PortSpec> portSpecs = null;
					// A null result is guarded below; a NotFoundSignal from the lookup or from a
					// port change is swallowed, as in the child case.
					portSpecs = PortServiceProxy.getPortSpecService().select(strWhere, bindSet);

					if (portSpecs != null) {

						for (PortSpec portSpec : portSpecs) {
							// Port specs keep their own type, description, vendor, model, serial
							// number, state model and udfs; only factory and area come from this
							// change.
							kr.co.dormerex.nanotrack.portspec.management.info.ChangeSpecInfo changeSpecInfo = new kr.co.dormerex.nanotrack.portspec.management.info.ChangeSpecInfo();
							changeSpecInfo.setPortType(portSpec.getPortType());
							changeSpecInfo.setDescription(portSpec.getDescription());
							changeSpecInfo.setFactoryName(info.getFactoryName());
							changeSpecInfo.setAreaName(info.getAreaName());
							changeSpecInfo.setVendor(portSpec.getVendor());
							changeSpecInfo.setModel(portSpec.getModel());
							changeSpecInfo.setSerialNo(portSpec.getSerialNo());
							changeSpecInfo.setPortStateModelName(portSpec.getPortStateModelName());
							changeSpecInfo.setUdfs(portSpec.getUdfs());

							// Each port goes through the port spec service's own changeSpec with
							// the same user and comment.
							PortServiceProxy.getPortSpecService().changeSpec(portSpec.getKey(), changeSpecInfo, user, comment);
						}
					}
				} catch (NotFoundSignal e) {
				}
				// Both factory and area are copied from info onto the spec and the Machine,
				// whichever of the two triggered the branch.
				data.setFactoryName(info.getFactoryName());
				data.setAreaName(info.getAreaName());
				machineData.setFactoryName(info.getFactoryName());
				machineData.setAreaName(info.getAreaName());
				machineChanged = true;
			}

			// StringUtils.equals is null-safe, so a null and a non-null name count as a change;
			// for example, stored EQP01 with a null in info clears the super machine on both
			// records.
			if (!StringUtils.equals(info.getSuperMachineName(), data.getSuperMachineName())) {
				data.setSuperMachineName(info.getSuperMachineName());
				machineData.setSuperMachineName(info.getSuperMachineName());
				machineChanged = true;
			}

			// Same null-safe comparison as above; a group change is also mirrored on the Machine.
			if (!StringUtils.equals(info.getMachineGroupName(), data.getMachineGroupName())) {
				data.setMachineGroupName(info.getMachineGroupName());
				machineData.setMachineGroupName(info.getMachineGroupName());
				machineChanged = true;
			}

			// The remaining descriptive fields are copied from info unconditionally, so a null in
			// info overwrites the stored value; the child cascade above sends each child's full
			// set of values for this reason.
			data.setMachineType(info.getMachineType());
			data.setDetailMachineType(info.getDetailMachineType());
			data.setDescription(info.getDescription());
			data.setVendor(info.getVendor());
			data.setModel(info.getModel());
			data.setSerialNo(info.getSerialNo());
			data.setProcessUnit(info.getProcessUnit());
			data.setProcessCapacity(info.getProcessCapacity());
			data.setProcessGroupSizeMin(info.getProcessGroupSizeMin());
			data.setProcessGroupSizeMax(info.getProcessGroupSizeMax());
			data.setDefaultRecipeNameSpaceName(info.getDefaultRecipeNameSpaceName());
			data.setMachineStateModelName(info.getMachineStateModelName());
			data.setMachineStateModelName(info.getMachineStateModelName());
			data.setUdfs(info.getUdfs());

			// The Machine is written before the spec, and both writes share this transaction.
			if (machineChanged)
				MachineServiceProxy.getMachineService().update(machineData);
			super.update(data);

			addHistory(data.getKey(), TimeUtils.getCurrentTimestamp(), "ChangeSpec", user, comment);
										
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}
	/**
	 * Deletes bottom-up: child specs first, each recursively removing its own children, ports and
	 * Machine. Then come this machine's port specs, its Machine and its attributes, with the spec
	 * row last. Any Throwable rolls back and goes to ExceptionNotify.notifyException.
	 */
	@Override
	public void remove(MachineSpecKey key) throws FrameworkErrorSignal, NotFoundSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// One bind array serves both lookups, because child specs match superMachineName and
			// port specs match machineName on the same value.
			Object[] bindSet = new Object[1];
			bindSet[0] = key.getMachineName();

			// remove the machines under it
			String strWhere = " WHERE superMachineName = ?";
			List<MachineSpec> machineSpecs = null;

			try {
				// A NotFoundSignal from the lookup or from a child removal is swallowed so the
				// teardown continues; each later step ignores NotFoundSignal the same way.
				machineSpecs = this.select(strWhere, bindSet);

				for (int i = 0; i < machineSpecs.size(); i++) {
					this.remove(machineSpecs.get(i).getKey());
				}
			} catch (NotFoundSignal e) {
			}

			// remove the ports under it

			strWhere = " WHERE machineName = ?";
			List<PortSpec> portSpecs = null;

			try {
				portSpecs = PortServiceProxy.getPortSpecService().select(strWhere, bindSet);

				for (int i = 0; i < portSpecs.size(); i++) {
					PortServiceProxy.getPortSpecService().remove(portSpecs.get(i).getKey());
				}
			} catch (NotFoundSignal e) {
			}

			// remove the corresponding machine data
			try {
				MachineKey machineKey = new MachineKey();
				machineKey.setMachineName(key.getMachineName());
				MachineServiceProxy.getMachineService().remove(machineKey);
			} catch (NotFoundSignal e) {
			}

			// remove the attributes and the machine spec data
			try {
				// Attributes are removed before the spec row; a spec without attributes is still
				// deleted because its NotFoundSignal is ignored.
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
	/**
	 * Builds the key from info's machine name and delegates to the keyed create.
	 */
	@Override
	public MachineSpec create(CreateInfo info, String user, String comment) throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal {
		return create(new MachineSpecKey(info.getMachineName()), info, user, comment);
	}
	/**
	 * Unlike changeSpec and remove, failures here reach the caller: after the rollback, the
	 * exception from ExceptionNotify.getNotifyException is thrown. On success the inserted spec is
	 * returned.
	 */
	@Override
	public MachineSpec create(MachineSpecKey key, CreateInfo info, String user, String comment) throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		
		try {
			MachineSpec data = new MachineSpec();

			// A null key is allowed; either way its machine name is overwritten from info, so the
			// key always matches info.
			if (key == null) key = new MachineSpecKey();
			key.setMachineName(info.getMachineName());
			data.setKey(key);
			// One timestamp is reused for the spec's Create history and for the Machine's last
			// event time and time key, so both records carry the same event instant.
			Timestamp timeKey = TimeUtils.getCurrentTimestamp();

			// Prepare Data.
			data.setMachineType(info.getMachineType());
			data.setDetailMachineType(info.getDetailMachineType());
			data.setDescription(info.getDescription());
			data.setFactoryName(info.getFactoryName());
			data.setAreaName(info.getAreaName());
			data.setSuperMachineName(info.getSuperMachineName());
			data.setMachineGroupName(info.getMachineGroupName());
			data.setVendor(info.getVendor());
			data.setModel(info.getModel());
			data.setSerialNo(info.getSerialNo());
			data.setProcessUnit(info.getProcessUnit());
			data.setProcessCapacity(info.getProcessCapacity());
			data.setProcessGroupSizeMin(info.getProcessGroupSizeMin());
			data.setProcessGroupSizeMax(info.getProcessGroupSizeMax());
			data.setDefaultRecipeNameSpaceName(info.getDefaultRecipeNameSpaceName());
			data.setMachineStateModelName(info.getMachineStateModelName());
			// A new spec always starts checked in and not active, whatever info holds.
			data.setCheckState(GenericServiceProxy.getConstantMap().Spec_CheckedIn);
			data.setActiveState(GenericServiceProxy.getConstantMap().Spec_NotActive);

			data.setUdfs(info.getUdfs());

			// insert
			this.insert(data);
			
			addHistory(key, timeKey, "Create", user, comment);

			// Begin insert Machine
			Machine machineData = new Machine();

			machineData.getKey().setMachineName(info.getMachineName());
			machineData.setFactoryName(info.getFactoryName());
			machineData.setAreaName(info.getAreaName());
			machineData.setSuperMachineName(info.getSuperMachineName());
			machineData.setMachineGroupName(info.getMachineGroupName());
			// A new Machine starts with a process count of 0 and the initial resource, E10 and
			// communication states from the constant map; a named state model below may replace
			// the resource and E10 states.
			machineData.setProcessCount(0L);
			machineData.setResourceState(GenericServiceProxy.getConstantMap().Rsc_InitialResourceState);
			machineData.setE10State(GenericServiceProxy.getConstantMap().Mac_InitialE10State);
			machineData.setCommunicationState(GenericServiceProxy.getConstantMap().Mac_InitialCommunicationState);

			// With a state model named, the initial-state lookup returns an array read by
			// position: index 0 is the machine state name, 1 the resource state and 2 the E10
			// state. Each non-empty entry replaces the default set above.
			if (StringUtils.isNotEmpty(info.getMachineStateModelName())) {
				String[] results = (String[]) null;

				results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByInitState(info.getMachineStateModelName());

				if ((results != null) && (results.length > 0)) {
					if (StringUtils.isNotEmpty(results[0])) {
						machineData.setMachineStateName(results[0]);
					}

					if (StringUtils.isNotEmpty(results[1])) {
						machineData.setResourceState(results[1]);
					}

					if (StringUtils.isNotEmpty(results[2])) {
						machineData.setE10State(results[2]);
					}

				}

			}

			// Event fields get empty strings rather than null, and the last event name Create
			// matches the spec's history entry.
			machineData.setMachineEventName("");
			machineData.setLastEventName("Create");
			machineData.setLastEventTimeKey(TimeUtils.getEventTimeKeyFromTimestamp(timeKey));
			machineData.setLastEventTime(timeKey);
			machineData.setLastEventUser(user);
			machineData.setLastEventComment(comment);
			machineData.setLastEventFlag("");
			machineData.setReasonCodeType("");
			machineData.setReasonCode("");
			// The Machine takes info's machine udfs, which are separate from the spec udfs set
			// earlier.
			machineData.setUdfs(info.getMachineUdfs());

			MachineServiceProxy.getMachineService().insert(machineData);

			// Begin to insert into machine history table.
			Machine oldData = new Machine();
			// An empty Machine with process count 0 serves as the before image, so setHV builds
			// the first history row as a change from nothing to machineData.
			oldData.setProcessCount(0L);

			kr.co.dormerex.nanotrack.machine.management.data.MachineHistory machineHistory = new kr.co.dormerex.nanotrack.machine.management.data.MachineHistory();

			machineHistory = (MachineHistory) MachineServiceProxy.getMachineHistoryDataAdaptor().setHV(oldData, machineData, machineHistory);
			MachineServiceProxy.getMachineHistoryService().insert(machineHistory);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return data;
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

}
