/*
 * Manages port specs and keeps each spec's port in step with it, addressing the port by a PortKey
 * built from the spec key's machine and port names. create inserts the spec and its history, then
 * builds and inserts the matching port and a port history record in one transaction whose failure
 * is rethrown. remove deletes the port through PortService, then the spec's attributes and the
 * spec. changeSpec rewrites spec fields and, when factory or area changes, the port's as well.
 */
package kr.co.dormerex.nanotrack.port.management.impl;

import java.sql.Timestamp;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonSpecAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.port.PortServiceProxy;
import kr.co.dormerex.nanotrack.port.management.PortSpecService;
import kr.co.dormerex.nanotrack.port.management.data.Port;
import kr.co.dormerex.nanotrack.port.management.data.PortHistory;
import kr.co.dormerex.nanotrack.port.management.data.PortKey;
import kr.co.dormerex.nanotrack.port.management.data.PortSpec;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecKey;
import kr.co.dormerex.nanotrack.portspec.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.portspec.management.info.CreateInfo;

import org.apache.commons.lang.StringUtils;

public class PortSpecServiceImpl extends CommonSpecAttributeServiceDAO<PortSpecKey, PortSpec> implements PortSpecService 
{
	@Override
	public void remove(PortSpecKey key) throws FrameworkErrorSignal, NotFoundSignal 
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			try
			{
				PortKey portKey = new PortKey();
				portKey.setMachineName(key.getMachineName());
				portKey.setPortName(key.getPortName());
				
				// PortService.remove runs its own transaction; a missing port is ignored so the spec
				// is removed even without a port.
				PortServiceProxy.getPortService().remove(portKey);
			}
			catch(NotFoundSignal e)
			{}

			try
			{
				// As in PortServiceImpl.remove, a spec without attributes raises NotFoundSignal,
				// which is ignored so the spec row is still deleted.
				this.removeAllAttributes(key);
			}
			catch (NotFoundSignal ne)
			{ }
			
			this.delete(key);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e)
		{
			// Failures roll back and go to ExceptionNotify.notifyException without a throw here,
			// matching PortServiceImpl.remove.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			
			ExceptionNotify.notifyException(e);
		}

	}
	
	@Override
	public void changeSpec(PortSpecKey keyInfo, TransitionInfo transitionInfo,
			String user, String comment) throws NotFoundSignal,
			InvalidStateTransitionSignal, DuplicateNameSignal,
			FrameworkErrorSignal 
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		
		try
		{
			// The spec is read first; if transitionInfo is not a ChangeSpecInfo, the cast on the
			// next line fails and the outer catch rolls back.
			PortSpec data = this.selectByKeyForUpdate(keyInfo);
			ChangeSpecInfo info = (ChangeSpecInfo)transitionInfo;
			
			boolean portChanged = false;
			
			PortKey portKey = new PortKey();
			portKey.setMachineName(keyInfo.getMachineName());
			portKey.setPortName(keyInfo.getPortName());
			
			Port portData = new Port();
			// The Port created on the previous line is replaced at once by the stored port with
			// the spec's machine and port names.
			portData = PortServiceProxy.getPortService().selectByKey(portKey);
			
			// Factory and area travel as a pair: if either is non-empty in the request and differs
			// from the spec, both are copied from the request to spec and port. Example: spec
			// F1/A1 and request F2 with an empty area give F2 and the request's empty area on
			// both.
			if((StringUtils.isNotEmpty(info.getFactoryName()) && !data.getFactoryName().equals(info.getFactoryName()))
				|| (StringUtils.isNotEmpty(info.getAreaName()) && !data.getAreaName().equals(info.getAreaName()))	)
			{
				data.setFactoryName(info.getFactoryName());
				data.setAreaName(info.getAreaName());
				
				portData.setFactoryName(info.getFactoryName());
				portData.setAreaName(info.getAreaName());
				
				portChanged = true;
			}
			
			// These fields are copied with no emptiness check, so an empty value in the request
			// overwrites the stored one.
			data.setPortType(info.getPortType());
			data.setDescription(info.getDescription());
			data.setVendor(info.getVendor());
			data.setModel(info.getModel());
			data.setSerialNo(info.getSerialNo());
			data.setPortStateModelName(info.getPortStateModelName());
			data.setUdfs(info.getUdfs());
			
			// The port row is written only when factory or area changed; otherwise it is left as
			// read.
			if(portChanged)
				PortServiceProxy.getPortService().update(portData);
			
			this.update(data);
			
			// History is added after the spec update, inside the same transaction, with the
			// current time and event name ChangeSpec.
			this.addHistory(keyInfo, TimeUtils.getCurrentTimestamp(), "ChangeSpec", user, comment);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			
			ExceptionNotify.notifyException(e);
		}
	}
	
	@Override
	public PortSpec create(CreateInfo info, String user, String comment)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal 
	{
		// The key is built from the request's machine and port names; the four-argument create
		// then sets those same names on it again.
		return this.create(new PortSpecKey(info.getMachineName(), info.getPortName()), info, user, comment);
	}

	@Override
	public PortSpec create(PortSpecKey key, CreateInfo info, String user,
			String comment) throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal 
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		
		try
		{
			PortSpec data = new PortSpec();
			
			// A null key is replaced with a new one; either way its names are overwritten from
			// info, so a caller's key contributes only the object, never its values.
			if(key == null)
			{
				key = new PortSpecKey();
			}
			key.setMachineName(info.getMachineName());
			key.setPortName(info.getPortName());
			data.setKey(key);
			
			data.setPortType(info.getPortType());
			data.setDescription(info.getDescription());
			data.setFactoryName(info.getFactoryName());
			data.setAreaName(info.getAreaName());
			data.setVendor(info.getVendor());
			data.setModel(info.getModel());
			data.setSerialNo(info.getSerialNo());
			data.setPortStateModelName(info.getPortStateModelName());
			data.setCheckState(GenericServiceProxy.getConstantMap().Spec_CheckedIn);
			data.setActiveState(GenericServiceProxy.getConstantMap().Spec_NotActive);
			data.setUdfs(info.getUdfs());
			
			this.insert(data);
			
			// One timestamp serves both the spec history and the port's last event time and time
			// key, so the two creations record the same moment.
			Timestamp timeKey = TimeUtils.getCurrentTimestamp();
			this.addHistory(key, timeKey, "Create", user, comment);

			// Create the port belonging to this spec
			Port portData = new Port();

			portData.getKey().setMachineName(info.getMachineName());
			portData.getKey().setPortName(info.getPortName());
			portData.setFactoryName(info.getFactoryName());
			portData.setAreaName(info.getAreaName());
			portData.setResourceState(GenericServiceProxy.getConstantMap().Rsc_InitialResourceState);
			portData.setE10State(GenericServiceProxy.getConstantMap().Mac_InitialE10State);
			portData.setAccessMode(GenericServiceProxy.getConstantMap().Port_InitialAccessMode);
			portData.setTransferState(GenericServiceProxy.getConstantMap().Port_InitialTransferState);
			if(StringUtils.isNotEmpty(info.getPortStateModelName()))
			{
				String[] results = null;  
				// The policy result is read by position: index 0 sets the port state name, 1 the
				// resource state and 2 the E10 state, each only when non-empty, so an empty entry
				// keeps the constant-map default set above.
				results = GenericServiceProxy.getCommonPolicyUtil().getMachineStateByInitState(info.getPortStateModelName());
				
				if(results != null && results.length > 0)
				{
					if(StringUtils.isNotEmpty(results[0]))
						portData.setPortStateName(results[0]);
					if(StringUtils.isNotEmpty(results[1]))
						portData.setResourceState(results[1]); 
					if(StringUtils.isNotEmpty(results[2]))
						portData.setE10State(results[2]);
				}
			}
			
			portData.setPortEventName("");
			portData.setLastEventName("Create");
			portData.setLastEventTimeKey(TimeUtils.getEventTimeKeyFromTimestamp(timeKey));
			portData.setLastEventTime(timeKey);
			portData.setLastEventUser(user);
			portData.setLastEventComment(comment);
			
			portData.setLastEventFlag("");
			portData.setReasonCodeType("");
			portData.setReasonCode("");
			
			PortServiceProxy.getPortService().insert(portData);
			  
			PortHistory portHistory = new PortHistory();
			// setHV receives the new port as both of its first two arguments, and the object it
			// returns is what gets inserted as port history.
			portHistory = PortServiceProxy.getPortHistoryDataAdaptor().setHV(portData, portData, portHistory);
			PortServiceProxy.getPortHistoryService().insert(portHistory);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			
			return data;
		}
		catch (Throwable e)
		{
			// Unlike remove and changeSpec, a failure here rolls back and then throws what
			// ExceptionNotify.getNotifyException returns, so the method either returns the new
			// spec or throws.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			
			throw ExceptionNotify.getNotifyException(e);
		}
	}
}
