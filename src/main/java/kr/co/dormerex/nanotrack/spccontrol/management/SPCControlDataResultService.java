/*
 * Extends the common keyed operations for data results with three collection calls and one reset
 * call. The three collection variants differ only in input type: a general CollectDataInfo, DC
 * data, or raw data. The DC-data variant returns a list of CollectDataResult, and the other two
 * return a single one. All three collection calls declare DuplicateNameSignal, but reset does not.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResultKey;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataByDCDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataByRawDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ResetDataInfo;

public interface SPCControlDataResultService extends CommonService<SPCControlDataResultKey, SPCControlDataResult> {
	public CollectDataResult collectData(CollectDataInfo info) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Because the result is a list, callers must iterate it instead of reading one
	 * CollectDataResult as they do with the other two variants.
	 */
	public List<CollectDataResult> collectDataByDCData (CollectDataByDCDataInfo info) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public CollectDataResult collectDataByRawData(CollectDataByRawDataInfo info) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Returns nothing, so callers learn of a failed reset only through NotFoundSignal,
	 * FrameworkErrorSignal or an unchecked exception.
	 */
	public void resetData(ResetDataInfo info) throws NotFoundSignal, FrameworkErrorSignal;
}
