/*
 * Records one data-collection event as a DCData row, and maintains its four child kinds: items,
 * references, results and samples. collectData runs inside one transaction. It inserts a new
 * parent or reuses the latest matching one, and locks that row. It then writes references found
 * through the "POReference" policy, then samples, then spec items, plain results and derived
 * results, and may finally drop the samples again. The add, set, find, all and remove helpers each
 * read the parent by key first and then act on one child service, keyed by the parent's DCDataId.
 * collectData calls these helpers itself, usually as insert-then-update-on-duplicate upserts.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.datacollection.DataCollectionServiceProxy;
import kr.co.dormerex.nanotrack.datacollection.management.DCDataService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCData;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItemKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReference;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReferenceKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResultKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSample;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSampleKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpec;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecKey;
import kr.co.dormerex.nanotrack.datacollection.management.info.CollectDataInfo;
import kr.co.dormerex.nanotrack.datacollection.management.info.ext.ResultData;
import kr.co.dormerex.nanotrack.datacollection.management.info.ext.SampleData;
import kr.co.dormerex.nanotrack.datacollection.management.support.Executer;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.policy.PolicyServiceProxy;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyData;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyDataList;
import kr.co.dormerex.nanotrack.policy.management.info.ConditionInfo;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.StringUtils;

/**
 * The parent row's select, insert, delete and lock calls come from CommonServiceDAO. Each child
 * kind is stored through its own service from DataCollectionServiceProxy, and rows are matched by
 * "WHERE DCDataId = ?" or by a composite key.
 */
public class DCDataServiceImpl extends CommonServiceDAO<DCDataKey, DCData> implements DCDataService {

	@Override
	public void remove(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		// The lock, the four child deletions and the parent delete share this one transaction, so
		// a rollback restores all of them together.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// lock for update
			selectByKeyForUpdate(key);
			
			// remove child data, failures are ignored: a kind with no rows does not stop the others
			try{ this.removeAllDCDataItems(key); }catch(Exception ex){}
			try{ this.removeAllDCDataReferences(key); }catch(Exception ex){}
			try{ this.removeAllDCDataResults(key); }catch(Exception ex){}
			try{ this.removeAllDCDataSamples(key); }catch(Exception ex){}
			
			// remove object from db
			delete(key);
			// The commit is reached only after the parent row has been deleted. The children go
			// first, so no child row is left pointing at a missing parent.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e) {
			// Any Throwable, including a failed lock or delete, rolls back and is passed to
			// ExceptionNotify.notifyException instead of being rethrown from here.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		} 
	}
	
	@Override
	public long collectData(CollectDataInfo collectDataInfo)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {

		// The transaction starts before the try block, so the rollback in the catch only covers
		// failures that happen after this point.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		if (log.isInfoEnabled()) {
			log.info(String.format("\u25b6 START %s.%s", getClass().getSimpleName(), "collectData"));
		}

		try {
			// insert dc data
			DCData data = new DCData();
			data.setDCSpecName(collectDataInfo.getDCSpecName());
			data.setDCSpecVersion(collectDataInfo.getDCSpecVersion());
			data.setMaterialType(collectDataInfo.getMaterialType());
			data.setMaterialName(collectDataInfo.getMaterialName());
			data.setFactoryName(collectDataInfo.getFactoryName());
			data.setProductSpecName(collectDataInfo.getProductSpecName());
			data.setProductSpecVersion(collectDataInfo.getProductSpecVersion());
			data.setProcessFlowName(collectDataInfo.getProcessFlowName());
			data.setProcessFlowVersion(collectDataInfo.getProcessFlowVersion());
			data.setProcessOperationName(collectDataInfo.getProcessOperationName());
			data.setProcessOperationVersion(collectDataInfo.getProcessOperationVersion());
			data.setMachineName(collectDataInfo.getMachineName());
			data.setMachineRecipeName(collectDataInfo.getMachineRecipeName());
			// A missing or zero (epoch) create time is replaced by the current timestamp. It is
			// written back into collectDataInfo too, so the caller's object changes.
			if (collectDataInfo.getCreateTime() == null ||
					collectDataInfo.getCreateTime().getTime() == 0){
				collectDataInfo.setCreateTime(TimeUtils.getCurrentTimestamp());
			}
			data.setCreateTime(collectDataInfo.getCreateTime());            
			data.setCreateUser(collectDataInfo.getCreateUser());
			data.setCreateComment(collectDataInfo.getCreateComment());
			data.setUdfs(collectDataInfo.getUdfs());

			// The flag is compared as "N".equalsIgnoreCase(...), so a null flag is safe and leads
			// to an insert. With "n" and an existing match, the matched key is reused and the
			// stored parent row keeps its earlier fields. Any other value, or no match, takes a
			// fresh id and inserts.
			if ("N".equalsIgnoreCase(collectDataInfo.getNewDataFlag()) &&
					getDCData(data)){
				//DuplicateName Exception to update
			} else {
				// The id has to be set from the sequence before insert(), because the key carries
				// DCDataId.
				getNextDCDataId(data);
				insert(data);
			}
			// The parent row is locked for the rest of the transaction, whether it was just
			// inserted or reused. In the reuse case, children that already exist hit
			// DuplicateNameSignal and are updated in place.
			selectByKeyForUpdate(data.getKey());

			//get DCSpec
			DCSpecKey specKey = new DCSpecKey();
			specKey.setDCSpecName(data.getDCSpecName());
			specKey.setDCSpecVersion(data.getDCSpecVersion());
			DCSpec dcSpec = null;
			try{
				// Any failure to read the spec leaves dcSpec null. The collection still goes on,
				// with only references and samples written.
				dcSpec = (DCSpec) DataCollectionServiceProxy.getDCSpecService().selectByKey(specKey);
			}catch(Exception ex){}

			// insert DCDataReference	
			this.createDCDataReference(data);

			// insert DCDataSample
			this.createDCDataSample(data, collectDataInfo.getSds());
			
			// Without a spec, no items and no results are stored, not even plain results from
			// getSds().
			if(dcSpec!=null){
				//get dc spec item define
				List<DCSpecItem> dcSpecItemList = DataCollectionServiceProxy.getDCSpecService().allDCSpecItems(dcSpec.getKey());

				// insert add DCDataItem
				if("Y".equalsIgnoreCase(GenericServiceProxy.getConstantMap().Dcs_Item)){
					// Item rows that copy the spec's target and limits are written only when the
					// constant Dcs_Item is "Y", compared ignoring case.
					this.createDCDataItem(data, dcSpec, dcSpecItemList);
				}
				// insert DCDataResult
				Map<String, DCSpecItem> dcSpecItemsMap = new HashMap<String, DCSpecItem>(dcSpecItemList.size());
				for (DCSpecItem specItem : dcSpecItemList) {
					dcSpecItemsMap.put(specItem.getKey().getItemName(), specItem);
				}
				// define
				this.createDCDataResult(data, dcSpec, dcSpecItemsMap, collectDataInfo.getSds());
				// derived
				this.createDCDerivedDataResult(data, dcSpec, dcSpecItemsMap);
			}
			
			//Remove DCDataSample
			if("N".equalsIgnoreCase(GenericServiceProxy.getConstantMap().Dcs_Sample))
			{
				// Samples are removed only after createDCDerivedDataResult has read them back, so
				// derived results can still use them. If the removal fails, it is ignored and the
				// commit goes ahead.
				try{
					// remove sample
					this.removeAllDCDataSamples(data.getKey());
				}catch(Exception ex){}
			}

			// Committing here makes the parent, its references, samples, items and results visible
			// together.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			if (log.isInfoEnabled()) {
				log.info(String.format("\u25b6 ENDOK %s.%s", getClass().getSimpleName(), "collectData"));
			}

			// This is the id of the newly inserted parent, or of the reused one when the "N" flag
			// matched an earlier record.
			return data.getKey().getDCDataId();
		} catch (Throwable e) {
			// Any Throwable rolls back everything written since beginTransaction, including the
			// parent insert.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();

			if (log.isInfoEnabled()) {
				log.info(String.format("\u25b6 ENDNG %s.%s", getClass().getSimpleName(), "collectData"));
			}

			// The failure is converted by ExceptionNotify.getNotifyException and rethrown, so
			// callers see a signal type and not the raw Throwable.
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public void addDCDataItem(DCDataKey key, String itemName, DCDataItem dcDataItem) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// The parent is read first and the result is discarded. A missing parent is expected to
		// surface as NotFoundSignal before any child row is written.
		selectByKey(key);
		// The key fields of the caller's dcDataItem are overwritten, so whatever key the caller
		// set is ignored.
		dcDataItem.getKey().setDCDataId(key.getDCDataId());
		dcDataItem.getKey().setItemName(itemName);
        DataCollectionServiceProxy.getDCDataItemService().insert(dcDataItem);
	}

	@Override
	public void addDCDataReference(DCDataKey key, long referenceDCDataId, DCDataReference dcDataReference) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		selectByKey(key);
		// A reference row is keyed by the owning DCDataId plus the DCDataId of the record it
		// points to.
		dcDataReference.getKey().setDCDataId(key.getDCDataId());
		dcDataReference.getKey().setReferenceDCDataId(referenceDCDataId);
        DataCollectionServiceProxy.getDCDataReferenceService().insert(dcDataReference);
	}

	@Override
	public void addDCDataResult(DCDataKey key, String sampleMaterialName, String itemName, String siteName, String derivedItemName, DCDataResult dcDataResult) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		selectByKey(key);
		// A result has a five-part key: parent id, sample material, item, site and derived item
		// name. collectData uses "-" for site and derived name when they are absent.
		dcDataResult.getKey().setDCDataId(key.getDCDataId());
		dcDataResult.getKey().setSampleMaterialName(sampleMaterialName);
		dcDataResult.getKey().setItemName(itemName);
		dcDataResult.getKey().setSiteName(siteName);
		dcDataResult.getKey().setDerivedItemName(derivedItemName);
        DataCollectionServiceProxy.getDCDataResultService().insert(dcDataResult);
	}

	@Override
	public void addDCDataSample(DCDataKey key, String sampleName, DCDataSample dcDataSample) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		selectByKey(key);
		dcDataSample.getKey().setDCDataId(key.getDCDataId());
		// The sampleName argument becomes the key's sampleMaterialName, which is the same field
		// the result keys use.
		dcDataSample.getKey().setSampleMaterialName(sampleName);
        DataCollectionServiceProxy.getDCDataSampleService().insert(dcDataSample);
	}

	@Override
	public List<DCDataItem> allDCDataItems(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		// Every item of the parent is selected by its id. The bound value is supplied through
		// bindSet, not concatenated into the SQL.
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
		// The select result is cast without a check, so the item service must return DCDataItem
		// elements.
		return (List<DCDataItem>) DataCollectionServiceProxy.getDCDataItemService().select(condition, bindSet);
	}

	@Override
	public List<DCDataReference> allDCDataReferences(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
		return (List<DCDataReference>) DataCollectionServiceProxy.getDCDataReferenceService().select(condition, bindSet);
	}

	@Override
	public List<DCDataResult> allDCDataResults(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		// createDCDerivedDataResult does not use this method. It runs its own filtered and ordered
		// select on the same service.
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
		return (List<DCDataResult>) DataCollectionServiceProxy.getDCDataResultService().select(condition, bindSet);

	}

	@Override
	public List<DCDataSample> allDCDataSamples(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		// createDCDerivedDataResult calls this to feed samples into the derived-result builder,
		// and it treats NotFoundSignal as an empty list.
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
		return (List<DCDataSample>) DataCollectionServiceProxy.getDCDataSampleService().select(condition, bindSet);

	}

	@Override
	public DCDataItem findDCDataItem(DCDataKey key, String itemName) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		// This lookup uses the composite item key, parent id plus item name, not a condition
		// string.
		DCDataItemKey itemKey = new DCDataItemKey();
		itemKey.setDCDataId(key.getDCDataId());
		itemKey.setItemName(itemName);
		return (DCDataItem) DataCollectionServiceProxy.getDCDataItemService().selectByKey(itemKey);
	}

	@Override
	public DCDataReference findDCDataReference(DCDataKey key, long referenceDCDataId) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		DCDataReferenceKey referenceKey = new DCDataReferenceKey();
		referenceKey.setDCDataId(key.getDCDataId());
		referenceKey.setReferenceDCDataId(referenceDCDataId);
		return (DCDataReference) DataCollectionServiceProxy.getDCDataReferenceService().selectByKey(referenceKey);
	}

	@Override
	public DCDataResult findDCDataResult(DCDataKey key, String sampleMaterialName, String itemName, String siteName, String derivedItemName) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		// All five key parts must match exactly. A caller looking for a plain result has to pass
		// "-" for derivedItemName, and "-" for siteName when no site was given.
		DCDataResultKey resultKey = new DCDataResultKey();
		resultKey.setDCDataId(key.getDCDataId());
		resultKey.setSampleMaterialName(sampleMaterialName);
		resultKey.setItemName(itemName);
		resultKey.setSiteName(siteName);
		resultKey.setDerivedItemName(derivedItemName);
		return (DCDataResult) DataCollectionServiceProxy.getDCDataResultService().selectByKey(resultKey);
	}

	@Override
	public DCDataSample findDCDataSample(DCDataKey key, String sampleName) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		DCDataSampleKey sampleKey = new DCDataSampleKey();
		sampleKey.setDCDataId(key.getDCDataId());
		sampleKey.setSampleMaterialName(sampleName);
		return (DCDataSample) DataCollectionServiceProxy.getDCDataSampleService().selectByKey(sampleKey);
	}

	@Override
	public void removeAllDCDataItems(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		// Every item row of the parent is deleted by condition. remove() and collectData call
		// these removeAll methods and ignore any exception they throw.
		selectByKey(key);
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
        DataCollectionServiceProxy.getDCDataItemService().delete(condition, bindSet);
	}

	@Override
	public void removeAllDCDataReferences(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
        DataCollectionServiceProxy.getDCDataReferenceService().delete(condition, bindSet);
	}

	@Override
	public void removeAllDCDataResults(DCDataKey key) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
        DataCollectionServiceProxy.getDCDataResultService().delete(condition, bindSet);
	}

	@Override
	public void removeAllDCDataSamples(DCDataKey key)throws NotFoundSignal, FrameworkErrorSignal {
		// collectData calls this after derived results are built, when Dcs_Sample is "N".
		selectByKey(key);
		String condition = "WHERE DCDataId = ?";
		Object[] bindSet = new Object[]{key.getDCDataId()};
        DataCollectionServiceProxy.getDCDataSampleService().delete(condition, bindSet);
	}

	@Override
	public void removeDCDataItem(DCDataKey key, String itemName) throws NotFoundSignal, FrameworkErrorSignal
	{
		// Exactly one item row is deleted, addressed by the parent id and item name.
		selectByKey(key);
		DCDataItemKey itemKey = new DCDataItemKey();
		itemKey.setDCDataId(key.getDCDataId());
		itemKey.setItemName(itemName);
        DataCollectionServiceProxy.getDCDataItemService().delete(itemKey);
	}

	@Override
	public void removeDCDataReference(DCDataKey key, long referenceDCDataId) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		DCDataReferenceKey referenceKey = new DCDataReferenceKey();
		referenceKey.setDCDataId(key.getDCDataId());
		referenceKey.setReferenceDCDataId(referenceDCDataId);
        DataCollectionServiceProxy.getDCDataReferenceService().delete(referenceKey);
	}

	@Override
	public void removeDCDataResult(DCDataKey key, String sampleMaterialName, String itemName, String siteName, String derivedItemName) throws NotFoundSignal, FrameworkErrorSignal {
		// One result row is deleted by its full five-part key, so a derived result and a plain
		// result with the same item are removed separately.
		selectByKey(key);
		DCDataResultKey resultKey = new DCDataResultKey();
		resultKey.setDCDataId(key.getDCDataId());
		resultKey.setSampleMaterialName(sampleMaterialName);
		resultKey.setItemName(itemName);
		resultKey.setSiteName(siteName);
		resultKey.setDerivedItemName(derivedItemName);
        DataCollectionServiceProxy.getDCDataResultService().delete(resultKey);
	}

	@Override
	public void removeDCDataSample(DCDataKey key, String sampleName) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		DCDataSampleKey sampleKey = new DCDataSampleKey();
		sampleKey.setDCDataId(key.getDCDataId());
		sampleKey.setSampleMaterialName(sampleName);
        DataCollectionServiceProxy.getDCDataSampleService().delete(sampleKey);
	}

	@Override
	public void setDCDataItem(DCDataKey key, String itemName, DCDataItem dcDataItem) throws NotFoundSignal, FrameworkErrorSignal {
		// Items are updated by key. collectData's item upsert falls back to this when
		// addDCDataItem reports DuplicateNameSignal.
		selectByKey(key);
		dcDataItem.getKey().setDCDataId(key.getDCDataId());
		dcDataItem.getKey().setItemName(itemName);
        DataCollectionServiceProxy.getDCDataItemService().update(dcDataItem);
	}

	@Override
	public void setDCDataReference(DCDataKey key, long referenceDCDataId, DCDataReference dcDataReference) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		dcDataReference.getKey().setDCDataId(key.getDCDataId());
		dcDataReference.getKey().setReferenceDCDataId(referenceDCDataId);
        DataCollectionServiceProxy.getDCDataReferenceService().update(dcDataReference);
	}

	@Override
	public void setDCDataResult(DCDataKey key, String sampleMaterialName, String itemName, String siteName, String derivedItemName, DCDataResult dcDataResult) throws NotFoundSignal, FrameworkErrorSignal {
		// collectData's upserts for plain and derived results both fall back to this when an
		// insert reports a duplicate key.
		selectByKey(key);
		dcDataResult.getKey().setDCDataId(key.getDCDataId());
		dcDataResult.getKey().setSampleMaterialName(sampleMaterialName);
		dcDataResult.getKey().setItemName(itemName);
		dcDataResult.getKey().setSiteName(siteName);
		dcDataResult.getKey().setDerivedItemName(derivedItemName);
        DataCollectionServiceProxy.getDCDataResultService().update(dcDataResult);
	}

	@Override
	public void setDCDataSample(DCDataKey key, String sampleName, DCDataSample dcDataSample) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(key);
		dcDataSample.getKey().setDCDataId(key.getDCDataId());
		dcDataSample.getKey().setSampleMaterialName(sampleName);
        DataCollectionServiceProxy.getDCDataSampleService().update(dcDataSample);
	}
	
	// copies the key of the latest matching DCData into dcData; false if none exists
	private boolean getDCData(DCData dcData)
		throws FrameworkErrorSignal {
		// The seven values bind to the seven placeholders in order. Product spec, process flow and
		// machine fields are not part of the match.
		Object[] bindSet = new Object[7];
		bindSet[0] = dcData.getDCSpecName();
		bindSet[1] = dcData.getDCSpecVersion();
		bindSet[2] = dcData.getMaterialType();
		bindSet[3] = dcData.getMaterialName();
		bindSet[4] = dcData.getFactoryName();
		bindSet[5] = dcData.getProcessOperationName();
		bindSet[6] = dcData.getProcessOperationVersion();

		try{
			// The select goes through the service proxy, not this instance. Ordering by createTime
			// DESC makes index 0 the newest match.
			List<DCData> dcDatas = DataCollectionServiceProxy.getDCDataService().select(" WHERE DCSpecName = ? AND DCSpecVersion = ? AND materialType = ? AND materialName = ? AND factoryName = ? AND processOperationName = ? AND processOperationVersion = ? ORDER BY createTime DESC", bindSet);
			dcData.setKey(dcDatas.get(0).getKey());
			return true;
		}
		catch (NotFoundSignal ne){

			// A NotFoundSignal from the select means no match. In that case collectData's "N" path
			// falls through to inserting a new record.
			return false;
		}
	}
	
	@SuppressWarnings("rawtypes")
	private void getNextDCDataId(DCData dcData)
		throws FrameworkErrorSignal {
		// The next value of the DCDATAID sequence is read from DUAL. The row comes back as a
		// ListOrderedMap, and its first column holds the number.
		List result = GenericServiceProxy.getSqlMesTemplate().queryForList("SELECT DCDATAID.NEXTVAL FROM DUAL", new Object[0]);

		// If no row comes back, the key's DCDataId is left as it was.
		if (result != null & result.size() != 0) {
			dcData.getKey().setDCDataId(Long.valueOf(((ListOrderedMap) result.get(0)).getValue(0).toString()));
		}
	}
	
	private void createDCDataReference(DCData dcData){
		// Nine context fields are passed as "String" conditions to the policy lookup.
		List<ConditionInfo> conditionInfoList = new ArrayList<ConditionInfo>();
		
		//INSERT REFERENCE
		conditionInfoList.add(new ConditionInfo("factoryName", "String", dcData.getFactoryName()));
		conditionInfoList.add(new ConditionInfo("productSpecName", "String", dcData.getProductSpecName()));
		conditionInfoList.add(new ConditionInfo("productSpecVersion", "String", dcData.getProductSpecVersion()));
		conditionInfoList.add(new ConditionInfo("processFlowName", "String", dcData.getProcessFlowName()));
		conditionInfoList.add(new ConditionInfo("processFlowVersion", "String", dcData.getProcessFlowVersion()));
		conditionInfoList.add(new ConditionInfo("processOperationName", "String", dcData.getProcessOperationName()));
		conditionInfoList.add(new ConditionInfo("processOperationVersion", "String", dcData.getProcessOperationVersion()));
		conditionInfoList.add(new ConditionInfo("machineName", "String", dcData.getMachineName()));
		conditionInfoList.add(new ConditionInfo("machineRecipeName", "String", dcData.getMachineRecipeName()));
		try{
			// The "POReference" policies matching this context list the operations whose latest
			// data should be referenced.
			PolicyDataList policyDataList = PolicyServiceProxy.getPOSPolicyService().allPoliciesByPolicy("POReference", conditionInfoList);
			for(int l=0;l < policyDataList.getPolicyD().size();l++)
			{
		    	// Each policy carries rows of values. Every row produces one reference attempt.
		    	for (ListOrderedMap subResult : ((PolicyData) policyDataList.getPolicyD().get(l)).getValues()) {
		    		// ReferenceType, ReferencePOName and ReferencePOVersion are read from each
		    		// row; they are converted with toString, which needs each of them to be
		    		// present. A NotFoundSignal from the policy lookup or from the per-row call
		    		// ends the loop, and the references already added are kept.
		    		this.createDCDataReference(dcData, subResult.get("ReferenceType").toString(), subResult.get("ReferencePOName").toString(), subResult.get("ReferencePOVersion").toString());
		    	}
			}
		}catch(NotFoundSignal pe){}	
	}
	
	@SuppressWarnings("rawtypes")
	private void createDCDataReference(DCData dcData, String referenceType, String referencePOName, String referencePOVersion) throws FrameworkErrorSignal, NotFoundSignal{
		// The referenced operation's name and version are bound to the processOperationName and
		// processOperationVersion placeholders. Material type, material name and factory come from
		// the current record.
		Object[] bindSet = new Object[5];
		bindSet[0] = dcData.getMaterialType();
		bindSet[1] = dcData.getMaterialName();
		bindSet[2] = dcData.getFactoryName();
		bindSet[3] = referencePOName;
		bindSet[4] = referencePOVersion;

		long referenceDCDataId = -1;
		// The newest DCDATA row for the same material and factory at the referenced operation is
		// the target. Older rows are ignored.
		List result = GenericServiceProxy.getSqlMesTemplate().queryForList("SELECT DCDataId FROM DCDATA WHERE materialType = ? AND materialName = ? AND factoryName = ? AND processOperationName = ? AND processOperationVersion = ? ORDER BY createTime DESC", bindSet);

		if (result != null & result.size() != 0) {
			// Only the first row is used, which is the newest because of the ORDER BY.
			referenceDCDataId = Long.valueOf(((ListOrderedMap) result.get(0)).getValue(0).toString());
			DCDataReference dcReference = new DCDataReference();
			dcReference.setReferenceType(referenceType);
			try {
				// A reference that already exists is left as it is, because DuplicateNameSignal is
				// ignored here.
				this.addDCDataReference(dcData.getKey(), referenceDCDataId, dcReference);
			} catch (DuplicateNameSignal e) {
			}
		}
	}
	
	private void createDCDataSample(DCData dcData, List<SampleData> sampleDataSeq) throws NotFoundSignal, FrameworkErrorSignal{
		// Each sample in the incoming list becomes one DCDataSample row, keyed by its
		// sampleMaterialName.
		for(SampleData sampleData: sampleDataSeq){
			// set info
			DCDataSample data = new DCDataSample();
			data.setSampleMaterialType(sampleData.getSampleMaterialType());
			data.setSampleNo(sampleData.getSampleNo());
			// Samples take their create time, user and comment from the parent, so they share the
			// defaulted create time.
			data.setCreateTime(dcData.getCreateTime());
			data.setCreateUser(dcData.getCreateUser());
			data.setCreateComment(dcData.getCreateComment());
			
			try {
				this.addDCDataSample(dcData.getKey(), sampleData.getSampleMaterialName(), data);
			} catch (DuplicateNameSignal e) {
				// If the key already exists, which is possible when a parent is reused, the
				// sample's fields are overwritten.
				this.setDCDataSample(dcData.getKey(), sampleData.getSampleMaterialName(), data);
			}
		}
	}
	
	private void createDCDataItem(DCData dcData, DCSpec dcSpec, List<DCSpecItem> DCSpecItemSeq) throws NotFoundSignal, FrameworkErrorSignal{
		// One item row is written per spec item, and it holds that item's target and its lower and
		// upper spec limits.
		for(DCSpecItem specItem: DCSpecItemSeq){
			// set info
			DCDataItem data = new DCDataItem();
			data.setTarget(specItem.getTarget());
			data.setLowerSpecLimit(specItem.getLowerSpecLimit());
			data.setUpperSpecLimit(specItem.getUpperSpecLimit());
			
			try {
				this.addDCDataItem(dcData.getKey(), specItem.getKey().getItemName(), data);
			} catch (DuplicateNameSignal e) {
				// An existing item row is updated with the spec's current target and limits.
				this.setDCDataItem(dcData.getKey(), specItem.getKey().getItemName(), data);
			}
		}
	}
	
	private void createDCDataResult(DCData dcData, DCSpec dcSpec, Map<String, DCSpecItem> dcSpecItemsMap, List<SampleData> sampleDataSeq) throws NotFoundSignal, FrameworkErrorSignal{
		// Every result of every sample becomes a plain result row.
		for(SampleData sampleData:sampleDataSeq){
			for(ResultData resultData:sampleData.getRds()){
				// set info
				DCDataResult data = new DCDataResult();
				// An item not defined in the spec is still stored, just without a data type.
				DCSpecItem dcSpecItem = dcSpecItemsMap.get(resultData.getItemName());
				if(dcSpecItem!=null){
					data.setDataType(dcSpecItem.getDataType());
				}
				data.setResult(resultData.getResult());
				
				// An empty or null site name is stored as "-". For example, item "T1" with no site
				// becomes the key (sample, "T1", "-", "-").
				String siteName = "-";
				if(!StringUtils.isEmpty(resultData.getSiteName())) {
					siteName = resultData.getSiteName(); 
				}
				
				try {
					// "-" as derivedItemName marks a plain measured result. The derived pass
					// selects exactly these rows.
					this.addDCDataResult(dcData.getKey(), sampleData.getSampleMaterialName(), resultData.getItemName(), siteName, "-", data);
				} catch (DuplicateNameSignal e) {
					this.setDCDataResult(dcData.getKey(), sampleData.getSampleMaterialName(), resultData.getItemName(), siteName, "-", data);
				}
			}
		}
	}
	
	private void createDCDerivedDataResult(DCData dcData, DCSpec dcSpec, Map<String, DCSpecItem> dcSpecItemsMap) throws NotFoundSignal, FrameworkErrorSignal{
		List<DCSpecDerivedItem> DCSpecDerivedItemSeq = null;
		List<DCDataSample> DCDataSampleSeq = null;
		List<DCDataResult> DCDataResultSeq = null;
		
		try{
			// If the spec has no derived items, no derived results are produced and this method
			// returns early.
			DCSpecDerivedItemSeq = DataCollectionServiceProxy.getDCSpecService().allDCSpecDerivedItems(dcSpec.getKey());
		}catch(NotFoundSignal nf){
			return;
		}

		// add derived result
		try{
			// Samples are read back from the database, so the list includes rows written earlier
			// in this same transaction.
			DCDataSampleSeq = allDCDataSamples(dcData.getKey());
		}catch(NotFoundSignal nf){
			DCDataSampleSeq = new ArrayList<DCDataSample>();
		}
		
		// Only plain results (derivedItemName '-') are read, sorted by sample, item and site
		// before screening.
		try{
			String condition = "";
			condition += "WHERE DCDataId = ?";
			condition += " AND derivedItemName = '-'";
			condition += " ORDER BY sampleMaterialName, itemName, siteName";
			DCDataResultSeq = DataCollectionServiceProxy.getDCDataResultService().select(condition, new Object[]{dcData.getKey().getDCDataId()});
		}catch(NotFoundSignal nf){
			DCDataResultSeq = new ArrayList<DCDataResult>();
		}
		
		// This list collects the plain results that pass screening. Only this list is handed to
		// the derived-result builder.
		List<DCDataResult> DCDataResultSeq2 = new ArrayList<DCDataResult>();
		for(DCDataResult dataResult : DCDataResultSeq){
			double lowerScreenLimit = 0;
			double upperScreenLimit = 0;
			// Limits come from the spec item with the same item name. Each result string must
			// parse as a double; a NumberFormatException would propagate and roll back
			// collectData.
			DCSpecItem specItem = dcSpecItemsMap.get(dataResult.getKey().getItemName());
			if(specItem != null){
				if(StringUtils.isNotEmpty(specItem.getLowerScreenLimit()))
					lowerScreenLimit = Double.valueOf(specItem.getLowerScreenLimit());
				// With only a lower limit of 2, the upper becomes +infinity, so a result of 100 is
				// kept and 1 is dropped.
				if(StringUtils.isNotEmpty(specItem.getUpperScreenLimit()))
					upperScreenLimit =  Double.valueOf(specItem.getUpperScreenLimit());
				else if(StringUtils.isNotEmpty(specItem.getLowerScreenLimit()))
					upperScreenLimit = Double.POSITIVE_INFINITY;
			}
			
			// Screening rule: results from the bounds are inclusive. With lower 1 and upper 5, a
			// result of 5 is kept and 6 is dropped. A limit that is empty or has no spec item
			// stays 0, except that an empty upper limit with a lower limit set means no upper
			// bound. When both limits are 0, every result passes.
			if(lowerScreenLimit <= Double.valueOf(dataResult.getResult()) && upperScreenLimit >= Double.valueOf(dataResult.getResult())){
				DCDataResultSeq2.add(dataResult);
			}
			else{
				// Only an upper limit set means the lower is 0. For example, with lower 0 and
				// upper 5, a result of -1 is outside, and since the limits are not both zero, it
				// is dropped.
				if(!(lowerScreenLimit == 0 && upperScreenLimit ==0))
				{
					continue;
				}
				// This line is reached only when both limits are 0, so the out-of-range result is
				// kept as well.
				DCDataResultSeq2.add(dataResult);
			}
		}
		
		// Executer.buildDerivedDataResult combines the spec's derived items, the samples and the
		// screened results into new result rows for this DCDataId.
		List<DCDataResult> derivedDataResultSeq = Executer.buildDerivedDataResult(DCSpecDerivedItemSeq, DCDataSampleSeq, DCDataResultSeq2, dcData.getKey().getDCDataId());
		for(DCDataResult dataResult:derivedDataResultSeq){
			// set info
			try {
				// Each derived result is stored under the key parts that Executer set on it. On a
				// duplicate it is updated, so rerunning on a reused parent refreshes the derived
				// values.
				this.addDCDataResult(dcData.getKey(), dataResult.getKey().getSampleMaterialName(), dataResult.getKey().getItemName(), dataResult.getKey().getSiteName(), dataResult.getKey().getDerivedItemName(), dataResult);
			} catch (DuplicateNameSignal e) {
				this.setDCDataResult(dcData.getKey(), dataResult.getKey().getSampleMaterialName(), dataResult.getKey().getItemName(), dataResult.getKey().getSiteName(), dataResult.getKey().getDerivedItemName(), dataResult);
			}
		}
	}
}
