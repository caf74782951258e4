/*
 * Manages SPC control spec records and the items stored under them, using the CRUD calls inherited
 * from CommonServiceDAO and the item service reached through SPCControlServiceProxy. Item methods
 * first look up the parent spec with selectByKey, so the item table is only touched after that
 * lookup returns. create, update and delete each begin a transaction, write a history row through
 * addHistory named "insert", "update" or "delete", and roll back and rethrow on any exception.
 * clone opens a transaction and then calls create, which begins another before the outer one
 * commits. findByControlGroup turns a positional mask string into a WHERE clause.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpec;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecHistoryKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.FindByControlGroupInfo;

public class SPCControlSpecServiceImpl extends CommonServiceDAO<SPCControlSpecKey, SPCControlSpec> implements SPCControlSpecService 
{
	@Override
	public void addSPCControlSpecItem(SPCControlSpecKey key, String itemName, SPCControlSpecItem specItem) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal  
	{
		// The result is discarded; the call only checks that the parent spec exists, since the
		// method declares NotFoundSignal.
		selectByKey(key);

		// The caller's item key is overwritten in place, so the item is stored under this spec and
		// itemName whatever key the caller had set.
		specItem.getKey().setSPCControlSpecName(key.getSPCControlSpecName());
		specItem.getKey().setItemName(itemName);

		SPCControlServiceProxy.getSPCControlSpecItemService().insert(specItem);
	}

	@Override
	public List<SPCControlSpecItem> allSPCControlSpecItems(SPCControlSpecKey key) throws NotFoundSignal, FrameworkErrorSignal 
	{
		selectByKey(key);

		// Items come back sorted by name. The single placeholder is bound to the spec name below.
		String condition = "WHERE SPCControlSpecName = ? ORDER BY itemName";
		Object[] bindSet = new Object [1];
		bindSet[0] = key.getSPCControlSpecName();

		return SPCControlServiceProxy.getSPCControlSpecItemService().select(condition, bindSet);
	}
	
	//Create related with database
	@Override
	public SPCControlSpec create(CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		//start transaction
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{
			// Copies every field from createInfo onto a new record. The spec name set on the key
			// is the primary key that insert uses.
			SPCControlSpec data = new SPCControlSpec();
			
			data.getKey().setSPCControlSpecName(createInfo.getSPCControlSpecName());
			data.setDescription(createInfo.getDescription());
			data.setDCSpecName(createInfo.getDCSpecName());
			data.setDCSpecVersion(createInfo.getDCSpecVersion());
			data.setTotalControlCount(createInfo.getTotalControlCount());
			data.setControlGroupType(createInfo.getControlGroupType());
			
			data.setFactoryName(createInfo.getFactoryName());
			data.setProductSpecName(createInfo.getProductSpecName());
			data.setProductSpecVersion(createInfo.getProductSpecVersion());
			data.setProcessFlowName(createInfo.getProcessFlowName());
			data.setProcessFlowVersion(createInfo.getProcessFlowVersion());
			data.setProcessOperationName(createInfo.getProcessOperationName());
			data.setProcessOperationVersion(createInfo.getProcessOperationVersion());
			data.setMachineName(createInfo.getMachineName());
			data.setMachineRecipeName(createInfo.getMachineRecipeName());
			
			data.setReferencePOName(createInfo.getReferencePOName());
			data.setReferencePOVersion(createInfo.getReferencePOVersion());
			data.setReferenceMachineFlag(createInfo.getReferenceMachineFlag());
			data.setReferenceMachineRecipeFlag(createInfo.getReferenceMachineRecipeFlag());
			
			data.setUdfs(createInfo.getUdfs());
			
			// The insert comes before the history row, so a failed insert throws before any
			// history is written, and the rollback below covers both.
			insert(data);
			
			// Add History
			addHistory(data.getKey(), TimeUtils.getCurrentTimestamp(), "insert", data);
			
			//commit transaction
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			
			return data;
		}
		catch(Exception e)
		{
			// Catches every exception, including NotFoundSignal and DuplicateNameSignal. It undoes
			// the insert and the history row, then rethrows through ExceptionNotify.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

    //Clone related with database
	@Override
	public void clone(String SPCControlSpecName, CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		//start transaction
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try 
		{
			// The new spec comes from createInfo. The SPCControlSpecName parameter only names the
			// source spec whose items are copied.
			SPCControlSpec controlSpec = create(createInfo);
			
			SPCControlSpecKey key = new SPCControlSpecKey();
			key.setSPCControlSpecName(SPCControlSpecName);
			
			// Only the item copy is wrapped. If the source spec or its items are not found, the
			// new spec is still committed, just without items.
			try
			{
				List<SPCControlSpecItem> items = allSPCControlSpecItems(key);
				
				for(SPCControlSpecItem item : items)
				{
					// Each source item is cloned under the new spec's name, which is taken from
					// the record create returned.
					SPCControlServiceProxy.getSPCControlSpecItemService().clone(item.getKey(), controlSpec.getKey().getSPCControlSpecName());
				}
			}
			catch(NotFoundSignal ex)
			{
				// source spec or its items not found; nothing to clone
			}
			

			//commit transaction
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Exception e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public SPCControlSpecItem findSPCControlSpecItem(SPCControlSpecKey key, String itemName) throws NotFoundSignal, FrameworkErrorSignal  {
		selectByKey(key);

		SPCControlSpecItemKey itemKey = new SPCControlSpecItemKey();
		itemKey.setSPCControlSpecName(key.getSPCControlSpecName());
		itemKey.setItemName(itemName);

		// The item service's selectByKey result is cast to SPCControlSpecItem before it is
		// returned.
		return (SPCControlSpecItem)SPCControlServiceProxy.getSPCControlSpecItemService().selectByKey(itemKey);
	}

	@Override
	public int update(SPCControlSpec dataInfo) throws FrameworkErrorSignal, NotFoundSignal {
		//start transaction
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{				
			// Reads the stored row with the for-update variant. Only the fields set below are
			// replaced; the DC spec, factory, product spec, process flow and operation keep their
			// stored values.
			SPCControlSpec data = selectByKeyForUpdate(dataInfo.getKey());
			
			data.setDescription(dataInfo.getDescription());
			data.setTotalControlCount(dataInfo.getTotalControlCount());
			data.setUdfs(dataInfo.getUdfs());
			
			data.setMachineName(dataInfo.getMachineName());
			data.setMachineRecipeName(dataInfo.getMachineRecipeName());
			data.setControlGroupType(dataInfo.getControlGroupType());
			
			data.setReferenceMachineFlag(dataInfo.getReferenceMachineFlag());
			data.setReferenceMachineRecipeFlag(dataInfo.getReferenceMachineRecipeFlag());
			data.setReferencePOName(dataInfo.getReferencePOName());
			data.setReferencePOVersion(dataInfo.getReferencePOVersion());
			
			// Add History
			addHistory(data.getKey(), TimeUtils.getCurrentTimestamp(), "update", data);
			
			// History is written from the modified record before the update runs, so it holds the
			// new values. The count super.update returns is passed back to the caller.
			int retnCount = super.update(data);

			//commit transaction
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			
			return retnCount;
		}
		catch(Exception e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public int delete(SPCControlSpecKey key) throws FrameworkErrorSignal, NotFoundSignal {
		//start transaction
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{		
			// Loads the row before deleting it, so the history entry holds the record as it was
			// just before removal.
			SPCControlSpec data = selectByKeyForUpdate(key);
			
			// Add History
			addHistory(data.getKey(), TimeUtils.getCurrentTimestamp(), "delete", data);
			
			// Returns the row count that the inherited delete reports.
			int retnCount = super.delete(key);

			//commit transaction
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			
			return retnCount;
		}
		catch(Exception e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public void removeAllSPCControlSpecItems(SPCControlSpecKey key) throws NotFoundSignal, FrameworkErrorSignal {
		//start transaction
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			selectByKey(key);

			// No ORDER BY here, since every matching item is deleted anyway.
			String condition = "WHERE SPCControlSpecName = ?";
			Object[] bindSet = new Object [1];
			bindSet[0] = key.getSPCControlSpecName();

			List<SPCControlSpecItem> specItems = SPCControlServiceProxy.getSPCControlSpecItemService().select(condition, bindSet);

			for(SPCControlSpecItem specItem : specItems)
			{
				// Items are deleted one at a time. A failure partway through rolls back all
				// earlier deletes in this transaction.
				SPCControlServiceProxy.getSPCControlSpecItemService().delete(specItem.getKey());
			}

			//commit transaction
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public void removeSPCControlSpecItem(SPCControlSpecKey key, String itemName) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);

		SPCControlSpecItemKey itemKey = new SPCControlSpecItemKey();
		itemKey.setSPCControlSpecName(key.getSPCControlSpecName());
		itemKey.setItemName(itemName);

		// The item key is built from the parent spec name and itemName, the same way
		// findSPCControlSpecItem builds it.
		SPCControlServiceProxy.getSPCControlSpecItemService().delete(itemKey);
	}

	@Override
	public void setSPCControlSpecItem(SPCControlSpecKey key, String itemName, SPCControlSpecItem specItem) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);

		// Like addSPCControlSpecItem, this rewrites the caller's item key before calling update
		// rather than insert.
		specItem.getKey().setSPCControlSpecName(key.getSPCControlSpecName());
		specItem.getKey().setItemName(itemName);

		SPCControlServiceProxy.getSPCControlSpecItemService().update(specItem);
	}
	
	@Override
	public List<SPCControlSpec> findByControlGroup(FindByControlGroupInfo findByControlGroupInfo) throws NotFoundSignal, FrameworkErrorSignal {
		
		// The WHERE clause and bindList grow in step: every '?' appended has exactly one value
		// added in the same position.
		String where = "";
		List<Object> bindList = new ArrayList<Object>();
		
		where += "WHERE DCSPECNAME = ?";
		where += " AND DCSPECVERSION = ?";
		where += " AND FACTORYNAME = ?";
		// These three values match the three fixed placeholders above and always come first.
		bindList.add(findByControlGroupInfo.getDCSpecName());
		bindList.add(findByControlGroupInfo.getDCSpecVersion());
		bindList.add(findByControlGroupInfo.getFactoryName());
		
		// each position of the control group type selects a condition: '0' = not used, '1' = match the given value
		for(int j=0; j < findByControlGroupInfo.getControlGroupType().length(); j++)
		{
			// For the mask "10010000": position 0 binds the product spec name and version;
			// positions 1 and 2 require '-'; position 3 binds the machine name; positions 4 and 5
			// require '-'; positions 6 and 7 require flag 'N'. That gives five bound values in
			// all. Other characters, and positions past 7, add nothing.
			if(findByControlGroupInfo.getControlGroupType().charAt(j) == '0')
			{
				switch(j)
				{
				case 0:
					where += " AND PRODUCTSPECNAME = '-'";
					where += " AND PRODUCTSPECVERSION = '-'";
					
					break;
				case 1:
					where += " AND PROCESSFLOWNAME = '-'";
					where += " AND PROCESSFLOWVERSION = '-'";
					
					break;
				case 2:
					where += " AND PROCESSOPERATIONNAME = '-'";
					where += " AND PROCESSOPERATIONVERSION = '-'";
					
					break;
				case 3:
					where += " AND MACHINENAME = '-'";
					
					break;
				case 4:
					where += " AND MACHINERECIPENAME = '-'";
					
					break;
				case 5:
					where += " AND REFERENCEPONAME = '-'";
					where += " AND REFERENCEPOVERSION = '-'";
					
					break;
				// Flag positions compare against a literal, so no bind value is added.
				case 6:
					where += " AND REFERENCEMACHINEFLAG = 'N'";
					
					break;
				case 7:
					where += " AND REFERENCEMACHINERECIPEFLAG = 'N'";
					
					break;
				}
			}
			else if(findByControlGroupInfo.getControlGroupType().charAt(j) == '1')
			{
				switch(j)
				{
				case 0:
					where += " AND PRODUCTSPECNAME = ?";
					where += " AND PRODUCTSPECVERSION = ?";
					bindList.add(findByControlGroupInfo.getProductSpecName());
					bindList.add(findByControlGroupInfo.getProductSpecVersion());
					
					break;
				case 1:
					where += " AND PROCESSFLOWNAME = ?";
					where += " AND PROCESSFLOWVERSION = ?";
					bindList.add(findByControlGroupInfo.getProcessFlowName());
					bindList.add(findByControlGroupInfo.getProcessFlowVersion());
					
					break;
				case 2:
					where += " AND PROCESSOPERATIONNAME = ?";
					where += " AND PROCESSOPERATIONVERSION = ?";
					bindList.add(findByControlGroupInfo.getProcessOperationName());
					bindList.add(findByControlGroupInfo.getProcessOperationVersion());
					
					break;
				case 3:
					where += " AND MACHINENAME = ?";
					bindList.add(findByControlGroupInfo.getMachineName());
					
					break;
				case 4:
					where += " AND MACHINERECIPENAME = ?";
					bindList.add(findByControlGroupInfo.getMachineRecipeName());
					
					break;
				case 5:
					where += " AND REFERENCEPONAME = ?";
					where += " AND REFERENCEPOVERSION = ?";
					bindList.add(findByControlGroupInfo.getReferencePOName());
					bindList.add(findByControlGroupInfo.getReferencePOVersion());
					
					break;
				// In the '1' branch the flags are fixed to 'Y' and also add no bind value, which
				// keeps bindList aligned with the placeholders.
				case 6:
					where += " AND REFERENCEMACHINEFLAG = 'Y'";
					
					break;
				case 7:
					where += " AND REFERENCEMACHINERECIPEFLAG = 'Y'";
					
					break;
				}
			}
		}
		
		// toArray keeps insertion order, which matches the order of the '?' markers in where.
		return select(where, bindList.toArray());
	}
	
	/**
	 * Writes a snapshot of data as a history row. The name comes from key, the time key from
	 * TimeUtils.getCurrentEventTimeKey, and eventTime and eventName from the caller. It starts no
	 * transaction of its own; in this class it is only called inside create, update and delete.
	 */
	public void addHistory(SPCControlSpecKey key, Timestamp eventTime, String eventName, SPCControlSpec data)
	{
		SPCControlSpecHistoryKey historyKey = new SPCControlSpecHistoryKey();
		historyKey.setSPCControlSpecName(key.getSPCControlSpecName());
		// The time key is taken separately from the eventTime argument and, together with the spec
		// name, forms the history row's key.
		historyKey.setTimeKey(TimeUtils.getCurrentEventTimeKey());
		
		SPCControlSpecHistory history = new SPCControlSpecHistory();
		history.setKey(historyKey);
		history.setEventTime(eventTime);
		history.setEventName(eventName);
		history.setDescription(data.getDescription());
		history.setDCSpecName(data.getDCSpecName());
		history.setDCSpecVersion(data.getDCSpecVersion());
		history.setControlGroupType(data.getControlGroupType());
		
		history.setFactoryName(data.getFactoryName());
		history.setProductSpecName(data.getProductSpecName());
		history.setProductSpecVersion(data.getProductSpecVersion());
		history.setProcessFlowName(data.getProcessFlowName());
		history.setProcessFlowVersion(data.getProcessFlowVersion());
		history.setProcessOperationName(data.getProcessOperationName());
		history.setProcessOperationVersion(data.getProcessOperationVersion());
		history.setMachineName(data.getMachineName());
		history.setMachineRecipeName(data.getMachineRecipeName());
		
		history.setReferencePOName(data.getReferencePOName());
		history.setReferencePOVersion(data.getReferencePOVersion());
		history.setReferenceMachineFlag(data.getReferenceMachineFlag());
		history.setReferenceMachineRecipeFlag(data.getReferenceMachineRecipeFlag());
		
		history.setUdfs(data.getUdfs());
		
		// The insert goes through the history service, not this DAO, because history rows are
		// stored as a separate record type.
		SPCControlServiceProxy.getSPCControlSpecHistoryService().insert(history);
		
	}
}
