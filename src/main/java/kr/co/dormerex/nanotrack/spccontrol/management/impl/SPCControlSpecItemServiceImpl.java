/*
 * Manages SPC control spec items keyed by spec name and item name, along with their charts and
 * capability record. The insert, update and delete overrides wrap the inherited DAO call in a
 * transaction and call addHistory to write a history row with the item's field values and an event
 * name. clone copies an item under another spec name through the overridden insert, then clones
 * each chart of the source item. The chart and capability methods first look up the item with
 * selectByKey, then fill the child key from the item key and hand the record to the chart or
 * capability service.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import java.sql.Timestamp;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecItemService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapabilityKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemHistory;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemHistoryKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;

public class SPCControlSpecItemServiceImpl extends CommonServiceDAO<SPCControlSpecItemKey, SPCControlSpecItem> implements SPCControlSpecItemService {
	//cloning
	@Override
	public void clone(SPCControlSpecItemKey key, String newSPCControlSpecName) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// Opens the transaction that the commit after the chart loop closes; an exception from the
		// lookup, the insert or a chart clone reaches the rollback below.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// The source is read before anything is written, so a failing lookup leaves nothing to
			// undo.
			SPCControlSpecItem oldItem = selectByKey(key);
			
			// Only the spec name changes; the item name is kept, so cloning (SPEC_A, THK) to
			// SPEC_B gives the key (SPEC_B, THK).
			SPCControlSpecItem newItem = new SPCControlSpecItem();
			newItem.getKey().setSPCControlSpecName(newSPCControlSpecName);
			newItem.getKey().setItemName(oldItem.getKey().getItemName());
			
			// The fields copied here are the same ones addHistory records, so a field added to the
			// item needs adding in both places.
			newItem.setControlChartType(oldItem.getControlChartType());
			newItem.setDataType(oldItem.getDataType());
			newItem.setDerivedType(oldItem.getDerivedType());
			newItem.setDerivedExpression(oldItem.getDerivedExpression());			
			newItem.setUpperScreenLimit(oldItem.getUpperScreenLimit());
			newItem.setLowerScreenLimit(oldItem.getLowerScreenLimit());			
			newItem.setCLCreationCycle(oldItem.getCLCreationCycle());
			newItem.setCLAutoUpdateFlag(oldItem.getCLAutoUpdateFlag());
			newItem.setLastCLCreatedTime(oldItem.getLastCLCreatedTime());
			newItem.setSpecLimitType(oldItem.getSpecLimitType());
			newItem.setTarget(oldItem.getTarget());			
			newItem.setUpperSpecLimit(oldItem.getUpperSpecLimit());
			newItem.setLowerSpecLimit(oldItem.getLowerSpecLimit());
			newItem.setScreenLimitRemoveOption(oldItem.getScreenLimitRemoveOption());
			newItem.setOocRemoveOption(oldItem.getOocRemoveOption());
			// The copy then goes through this class's insert override, so it also gets an "insert"
			// history row.
			newItem.setUdfs(oldItem.getUdfs());
			
			//insert
			insert(newItem);
			
			//insert related chart
			try
			{
				// Charts are listed under the source key and each is cloned to the copy's names. A
				// NotFoundSignal from this block is swallowed, so the item is still cloned without
				// charts, and a NotFoundSignal from one chart clone ends the loop, leaving later
				// charts uncopied.
				List<SPCControlSpecChart> charts = allSPCControlSpecCharts(key);			
				for(SPCControlSpecChart chart : charts)
				{
					SPCControlServiceProxy.getSPCControlSpecChartService().clone(
						chart.getKey(), newItem.getKey().getSPCControlSpecName(), newItem.getKey().getItemName());
				}
			}
			catch(NotFoundSignal ex)
			{
				//do nothing
			}
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Exception e) {
			// Rolls back the transaction begun above and rethrows the error as converted by
			// ExceptionNotify; insert, update and delete follow the same pattern.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}
	
	/**
	 * Removes the item's charts and capability, logs a "delete" history row and deletes the item
	 * in one transaction, returning the count from the inherited delete.
	 */
	@Override
	public int delete(SPCControlSpecItemKey keyInfo) throws FrameworkErrorSignal, NotFoundSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// The record is read before anything is removed so the history row, written just
			// before super.delete, holds the item's last values.
			SPCControlSpecItem data = selectByKeyForUpdate(keyInfo);
			
			//delete related chart
			try
			{
				// Errors from removing the charts and, below, the capability are caught and
				// discarded, so an item with neither is still deleted.
				removeAllSPCControlSpecCharts(keyInfo);
			}
			catch(Exception e)
			{
			}
			
			//delete related capability
			try
			{
				removeSPCControlSpecCapability(keyInfo);
			}
			catch(Exception e)
			{
			}			
						
			//add history
			addHistory(data.getKey(), TimeUtils.getCurrentTimestamp(), "delete", data);
			
			//delete item
			int retnCount = super.delete(keyInfo);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return retnCount;
		}
		catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Inserts the item and its "insert" history row in one transaction; a failure in either
	 * reaches the rollback.
	 */
	@Override
	public int insert(SPCControlSpecItem dataInfo) throws DuplicateNameSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			//insert and add history
			int retnCount = super.insert(dataInfo);
			addHistory(dataInfo.getKey(), TimeUtils.getCurrentTimestamp(), "insert", dataInfo);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return retnCount;
		}
		catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * This form always writes history.
	 */
	@Override
	public int update(SPCControlSpecItem dataInfo) throws FrameworkErrorSignal, NotFoundSignal {
		return update(dataInfo, true);
	}

	/**
	 * Passing false updates the row without writing a history record.
	 */
	@Override
	public int update(SPCControlSpecItem dataInfo, boolean historyFlag) throws DuplicateNameSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			int retnCount = super.update(dataInfo);
			if(historyFlag)
				addHistory(dataInfo.getKey(), TimeUtils.getCurrentTimestamp(), "update", dataInfo);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return retnCount;
		}
		catch (Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}

	}
	
	/**
	 * After the item lookup, the chart's key is overwritten with this item's spec name and item
	 * name plus chartName, so any key the caller set is replaced.
	 */
	@Override
	public void addSPCControlSpecChart(SPCControlSpecItemKey key, String chartName, SPCControlSpecChart specChart)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		specChart.getKey().setSPCControlSpecName(key.getSPCControlSpecName());
		specChart.getKey().setItemName(key.getItemName());
		specChart.getKey().setChartName(chartName);
		SPCControlServiceProxy.getSPCControlSpecChartService().insert(specChart);
	}
	
	/**
	 * Returns the item's charts sorted by chart name, selected by a condition with spec name and
	 * item name as bound parameters.
	 */
	@Override
	public List<SPCControlSpecChart> allSPCControlSpecCharts(SPCControlSpecItemKey key) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		String condition = "WHERE SPCControlSpecName = ? AND itemName = ? ORDER BY chartName";
		Object[] bindSet = new Object[] {key.getSPCControlSpecName(), key.getItemName()};
		
		return SPCControlServiceProxy.getSPCControlSpecChartService().select(condition, bindSet);
	}
	
	/**
	 * Builds the three-part chart key from the item key and chartName and reads that one chart.
	 */
	@Override
	public SPCControlSpecChart findSPCControlSpecChart(SPCControlSpecItemKey key, String chartName)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		SPCControlSpecChartKey chartKey = new SPCControlSpecChartKey();
		chartKey.setSPCControlSpecName(key.getSPCControlSpecName());
		chartKey.setItemName(key.getItemName());
		chartKey.setChartName(chartName);
		
		return SPCControlServiceProxy.getSPCControlSpecChartService().selectByKey(chartKey);
	}
	
	/**
	 * Deletes every chart matching the item's spec name and item name, using the same condition as
	 * allSPCControlSpecCharts without the ordering.
	 */
	@Override
	public void removeAllSPCControlSpecCharts(SPCControlSpecItemKey key)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		String condition = "WHERE SPCControlSpecName = ? AND itemName = ?";
		Object[] bindSet = new Object[] {key.getSPCControlSpecName(), key.getItemName()};
		
		SPCControlServiceProxy.getSPCControlSpecChartService().delete(condition, bindSet);
	}
	
	/**
	 * Deletes one chart by the three-part key built from the item key and chartName.
	 */
	@Override
	public void removeSPCControlSpecChart(SPCControlSpecItemKey key, String chartName)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		SPCControlSpecChartKey chartKey = new SPCControlSpecChartKey();
		chartKey.setSPCControlSpecName(key.getSPCControlSpecName());
		chartKey.setItemName(key.getItemName());
		chartKey.setChartName(chartName);
		
		SPCControlServiceProxy.getSPCControlSpecChartService().delete(chartKey);
	}
	
	/**
	 * Like addSPCControlSpecChart, but the rekeyed chart is updated rather than inserted.
	 */
	@Override
	public void setSPCControlSpecChart(SPCControlSpecItemKey key, String chartName, SPCControlSpecChart specChart)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		specChart.getKey().setSPCControlSpecName(key.getSPCControlSpecName());
		specChart.getKey().setItemName(key.getItemName());
		specChart.getKey().setChartName(chartName);
		SPCControlServiceProxy.getSPCControlSpecChartService().update(specChart);
	}
	
	/**
	 * Only spec name and item name are set on the capability key, with no third part as charts
	 * have, before insert.
	 */
	@Override
	public void addSPCControlSpecCapability(SPCControlSpecItemKey key, SPCControlSpecCapability specCapability)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		specCapability.getKey().setSPCControlSpecName(key.getSPCControlSpecName());
		specCapability.getKey().setItemName(key.getItemName());		
		SPCControlServiceProxy.getSPCControlSpecCapabilityService().insert(specCapability);
	}
	
	/**
	 * Reads the capability stored under the item's spec name and item name.
	 */
	@Override
	public SPCControlSpecCapability findSPCControlSpecCapability(SPCControlSpecItemKey key)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		SPCControlSpecCapabilityKey capaKey = new SPCControlSpecCapabilityKey();
		capaKey.setSPCControlSpecName(key.getSPCControlSpecName());
		capaKey.setItemName(key.getItemName());
		
		return SPCControlServiceProxy.getSPCControlSpecCapabilityService().selectByKey(capaKey);
	}
	
	/**
	 * Deletes the capability under the item's key; delete calls this and ignores its errors.
	 */
	@Override
	public void removeSPCControlSpecCapability(SPCControlSpecItemKey key)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		SPCControlSpecCapabilityKey capaKey = new SPCControlSpecCapabilityKey();
		capaKey.setSPCControlSpecName(key.getSPCControlSpecName());
		capaKey.setItemName(key.getItemName());
		
		SPCControlServiceProxy.getSPCControlSpecCapabilityService().delete(capaKey);
	}
	
	/**
	 * The caller's capability key is replaced with the item's names before the update.
	 */
	@Override
	public void setSPCControlSpecCapability(SPCControlSpecItemKey key, SPCControlSpecCapability specCapability)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		
		specCapability.getKey().setSPCControlSpecName(key.getSPCControlSpecName());
		specCapability.getKey().setItemName(key.getItemName());
		SPCControlServiceProxy.getSPCControlSpecCapabilityService().update(specCapability);
	}
	
	//add history
	public void addHistory(SPCControlSpecItemKey key, Timestamp eventTime, String eventName, SPCControlSpecItem data)
	{
		// Opens no transaction itself; insert, update and delete call it inside theirs, so an
		// exception here sends them to their rollback.
		SPCControlSpecItemHistoryKey historyKey = new SPCControlSpecItemHistoryKey();
		
		historyKey.setSPCControlSpecName(key.getSPCControlSpecName());
		historyKey.setItemName(key.getItemName());
		// The time key comes from getCurrentEventTimeKey, not from the eventTime argument, and
		// with spec name and item name it tells apart several events on one item.
		historyKey.setTimeKey(TimeUtils.getCurrentEventTimeKey());
		
		SPCControlSpecItemHistory history = new SPCControlSpecItemHistory();
		history.setKey(historyKey);
		history.setEventTime(eventTime);
		history.setEventName(eventName);
		
		history.setControlChartType(data.getControlChartType());
		history.setDataType(data.getDataType());
		history.setDerivedType(data.getDerivedType());
		history.setDerivedExpression(data.getDerivedExpression());			
		history.setUpperScreenLimit(data.getUpperScreenLimit());
		history.setLowerScreenLimit(data.getLowerScreenLimit());
		
		history.setCLCreationCycle(data.getCLCreationCycle());
		// CLAutoUpdateFlag is recorded here, and clone also sets it on the copy.
		history.setCLAutoUpdateFlag(data.getCLAutoUpdateFlag());
		history.setLastCLCreatedTime(data.getLastCLCreatedTime());
		history.setSpecLimitType(data.getSpecLimitType());
		history.setTarget(data.getTarget());			
		history.setUpperSpecLimit(data.getUpperSpecLimit());
		history.setLowerSpecLimit(data.getLowerSpecLimit());
		history.setScreenLimitRemoveOption(data.getScreenLimitRemoveOption());
		history.setOocRemoveOption(data.getOocRemoveOption());
		history.setUdfs(data.getUdfs());

		// The history row is written through the separate history service, not this DAO.
		SPCControlServiceProxy.getSPCControlSpecItemHistoryService().insert(history);
	}	
}
