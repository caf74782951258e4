/*
 * Manages a DCData record together with four child collections stored under it. Items and samples
 * are addressed by name, results by a sample, item, reference and result name together, and
 * references by a numeric id. Each child method first takes the parent DCDataKey, and every one
 * may raise NotFoundSignal or FrameworkErrorSignal. Each collection follows the same find, list,
 * add, remove, remove-all and set pattern, and only the add methods declare DuplicateNameSignal.
 * collectData is the one entry point that takes its input as a single CollectDataInfo.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import java.util.List;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCData;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReference;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSample;
import kr.co.dormerex.nanotrack.datacollection.management.info.CollectDataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCDataService extends CommonService<DCDataKey, DCData> {
	/**
	 * Redeclared with just NotFoundSignal and FrameworkErrorSignal, so callers holding this
	 * interface handle only those two checked signals on removal.
	 */
	public void remove(DCDataKey keyInfo) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Takes everything in one CollectDataInfo instead of a DCDataKey and returns a long; besides
	 * not-found and framework errors, it can raise DuplicateNameSignal.
	 */
	public long collectData(CollectDataInfo info) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public DCDataItem findDCDataItem(DCDataKey dcDataKey, String itemName) throws NotFoundSignal, FrameworkErrorSignal;

	public List<DCDataItem> allDCDataItems(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Only add declares DuplicateNameSignal; the matching set method for the same name does not,
	 * so a name clash is reported only on this path.
	 */
	public void addDCDataItem(DCDataKey dcDataKey, String itemName, DCDataItem dcDataItem) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal;

	public void removeDCDataItem(DCDataKey dcDataKey, String itemName) throws NotFoundSignal, FrameworkErrorSignal;

	public void removeAllDCDataItems(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void setDCDataItem(DCDataKey dcDataKey, String itemName, DCDataItem dcDataItem) throws NotFoundSignal,
			FrameworkErrorSignal;

	public DCDataSample findDCDataSample(DCDataKey dcDataKey, String sampleName) throws NotFoundSignal,
			FrameworkErrorSignal;

	public List<DCDataSample> allDCDataSamples(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void addDCDataSample(DCDataKey dcDataKey, String sampleName, DCDataSample dcDataSample)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public void removeDCDataSample(DCDataKey dcDataKey, String sampleName) throws NotFoundSignal, FrameworkErrorSignal;

	public void removeAllDCDataSamples(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void setDCDataSample(DCDataKey dcDataKey, String sampleName, DCDataSample dcDataSample)
			throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * A result is identified by four names at once; find, add, remove and set all take them in the
	 * same order: sample, item, reference, result.
	 */
	public DCDataResult findDCDataResult(DCDataKey dcDataKey, String sampleName, String itemName,
			String referenceName, String resultName) throws NotFoundSignal, FrameworkErrorSignal;

	public List<DCDataResult> allDCDataResults(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void addDCDataResult(DCDataKey dcDataKey, String sampleName, String itemName, String referenceName,
			String resultName, DCDataResult dcDataResult) throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal;

	public void removeDCDataResult(DCDataKey dcDataKey, String sampleName, String itemName, String referenceName,
			String resultName) throws NotFoundSignal, FrameworkErrorSignal;

	public void removeAllDCDataResults(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void setDCDataResult(DCDataKey dcDataKey, String sampleName, String itemName, String referenceName,
			String resultName, DCDataResult dcDataResult) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * References are addressed by a long id rather than a name, yet addDCDataReference below still
	 * declares DuplicateNameSignal.
	 */
	public DCDataReference findDCDataReference(DCDataKey dcDataKey, long referenceId) throws NotFoundSignal,
			FrameworkErrorSignal;

	public List<DCDataReference> allDCDataReferences(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void addDCDataReference(DCDataKey dcDataKey, long referenceId, DCDataReference dcDataReference)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public void removeDCDataReference(DCDataKey dcDataKey, long referenceId) throws NotFoundSignal,
			FrameworkErrorSignal;

	public void removeAllDCDataReferences(DCDataKey dcDataKey) throws NotFoundSignal, FrameworkErrorSignal;

	public void setDCDataReference(DCDataKey dcDataKey, long referenceId, DCDataReference dcDataReference)
			throws NotFoundSignal, FrameworkErrorSignal;
}
