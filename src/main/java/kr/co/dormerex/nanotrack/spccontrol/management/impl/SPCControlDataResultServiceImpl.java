/*
 * Turns data-collection measurements into SPC control points, stored per spec, item and reference
 * group, then evaluates control limits, capability and control rules over each group's rolling
 * window. Each of the three public collect methods opens a transaction, reads the DCDATA row and
 * builds derived subgroup statistics per item. It then hands them to collectDataInternal, which
 * inserts the points, refreshes chart limits, writes cumulative and rule-out records and may reset
 * points. collectDataByDCData finds every matching spec and runs collectData for each one. Window
 * positions run from 1 up to the spec's total control count, setSPCControlDataResult and the
 * decrement methods shift them, and every window query ignores rows at position 0 or below.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kr.co.dormerex.nanoframe.exception.nanoFrameDBErrorSignal;
import kr.co.dormerex.nanoframe.orm.SQLLogUtil;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataResultService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCumulativeResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResultKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataRuleOut;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpec;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataByDCDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataByRawDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlLimitInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.FindByControlGroupInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ResetDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.ChartResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.ItemResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.SPCControlRuleResult;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DCDataExecuter;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DCDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DataResults;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DataType;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DerivedDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.statistics.AvgDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.CLCreationCycleType;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.CapabilityCalculater;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.ControlLimitCalculator;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.SPCControlExecuter;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Inspection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Persists SPCControlDataResult rows through the inherited insert and update, and reaches other
 * services and raw SQL through the static proxies. Apart from the logger it holds no state between
 * calls.
 */
public class SPCControlDataResultServiceImpl extends CommonServiceDAO<SPCControlDataResultKey, SPCControlDataResult> implements SPCControlDataResultService {
	/**
	 * collectDataByDCData logs each failed spec here instead of rethrowing it.
	 */
	private Log log = LogFactory.getLog(this.getClass());

	/**
	 * Collects one item from measurements passed in directly instead of from DCDATARESULT rows, so
	 * the DCDATA row only supplies identity columns. The result holds at most one ItemResult, for
	 * the requested item. The transaction begins before the try block, so every return commits and
	 * every exception rolls back and is rethrown through ExceptionNotify.
	 */
	@Override
	public CollectDataResult collectDataByRawData(CollectDataByRawDataInfo collectDataByRawDataInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		CollectDataResult collectDataResult = new CollectDataResult();

		collectDataResult.setSPCControlSpecName(collectDataByRawDataInfo.getSPCControlSpecName());

		// A missing create time is set to the current time and written back into the request
		// object, so the caller sees it too.
		if(collectDataByRawDataInfo.getCreateTime() == null) {
			collectDataByRawDataInfo.setCreateTime(TimeUtils.getCurrentTimestamp());
		}

		try {
			SPCControlSpecKey controlSpecKey = new SPCControlSpecKey();
			controlSpecKey.setSPCControlSpecName(collectDataByRawDataInfo.getSPCControlSpecName());
			// The spec is loaded first because its reference operation name decides both how a
			// missing DCDATA row is handled and whether reference rows are queried. A reference
			// name of "-" is treated throughout as no reference operation.
			SPCControlSpec controlSpec = SPCControlServiceProxy.getSPCControlSpecService().selectByKeyForUpdate(controlSpecKey);
			String[][] dcData		   = null;	
			String[][] dcDataReference = null;
			
			Object[] params		= {collectDataByRawDataInfo.getDCDataId()};
			String sql			= "SELECT DCDATAID, DCSPECNAME, DCSPECVERSION, MATERIALTYPE, MATERIALNAME, FACTORYNAME, PRODUCTSPECNAME, PRODUCTSPECVERSION, "
								+ "PROCESSFLOWNAME, PROCESSFLOWVERSION, PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME "
								+ "FROM DCDATA WHERE DCDATAID = ?";
			dcData = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(sql, params);
			
			// With no DCDATA row, a spec that has a reference operation reports the item as
			// outside the screen limit and commits without storing anything. A spec without one
			// gets a placeholder row instead: id "0", which collectDataInternal turns into
			// DCDataId 0, and empty material type and name in columns 3 and 4, the only other
			// columns it reads.
			if(dcData == null || dcData.length == 0) {
				if(!controlSpec.getReferencePOName().equals("-")){
					ItemResult itemResult = new ItemResult();
					itemResult.setItemName(collectDataByRawDataInfo.getItemName());
					itemResult.setScreenLimitIn(false);		
					collectDataResult.getIrs().add(itemResult);

					GenericServiceProxy.getTxDataSourceManager().commitTransaction();
					return collectDataResult;
				}else{
					dcData = new String[1][5];
					dcData[0][0] = "0";
					dcData[0][1] = "";
					dcData[0][2] = "";
					dcData[0][3] = "";
					dcData[0][4] = "";
				}				
			}
			
			// Each reference row holds operation name, operation version, machine and recipe in
			// columns 0 to 3. For specs without a reference operation, the one-cell placeholder
			// keeps index 0 valid for the call further down.
			if(!controlSpec.getReferencePOName().equals("-")){
				sql = "SELECT PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME FROM DCDATA "
					+ "WHERE DCDATAID IN (SELECT REFERENCEDCDATAID FROM DCDATAREFERENCE WHERE DCDATAID = ?)";
				dcDataReference = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(sql, new Object[] {collectDataByRawDataInfo.getDCDataId()});
			}else{
				dcDataReference = new String[1][1];
				dcDataReference[0][0] = "";
			}
			
			SPCControlSpecItem controlSpecItem = SPCControlServiceProxy.getSPCControlSpecService().findSPCControlSpecItem(controlSpecKey, collectDataByRawDataInfo.getItemName());
			ItemResult itemResult = new ItemResult();
			itemResult.setItemName(controlSpecItem.getKey().getItemName());

			DerivedDataResult derivedDataResult = null;

			// Variable charts average the raw measurements into one subgroup. With screen option
			// "All" the loop stops at the first measurement outside the limits and keeps those
			// before it, "OnePoint" skips only that measurement, and any other option keeps all.
			// Example with limits 0 to 5 and measurements 1, 2, 9, 3: "All" keeps 1 and 2, and
			// "OnePoint" keeps 1, 2 and 3.
			if(controlSpecItem.getControlChartType().equals("XbarR") || controlSpecItem.getControlChartType().equals("Xbar2R") 
					|| controlSpecItem.getControlChartType().equals("XbarS") || controlSpecItem.getControlChartType().equals("Xbar2S") 
					|| controlSpecItem.getControlChartType().equals("TrendMR") || controlSpecItem.getControlChartType().equals("LSR")) {
				DataResults dataResults = new DataResults();

				for(double measuerment : collectDataByRawDataInfo.getRawDataInfo().getMeasurements()) {
					if(controlSpecItem.getScreenLimitRemoveOption().equals("All")) {
						if(!isInScreenLimit(controlSpecItem.getUpperScreenLimit(), controlSpecItem.getLowerScreenLimit(), measuerment)) {
							break;
						}
					}else if(controlSpecItem.getScreenLimitRemoveOption().equals("OnePoint")) {
						if(!isInScreenLimit(controlSpecItem.getUpperScreenLimit(), controlSpecItem.getLowerScreenLimit(), measuerment)) {
							continue;
						}
					}
					DataResult dataResult = new DataResult();
					dataResult.setResult(measuerment);
					dataResults.add(dataResult);
				}

				// If every measurement was screened out, derivedDataResult stays null and the item
				// is reported with ScreenLimitIn false further down. Otherwise the AvgDataResult
				// getters fill the derived result's statistics after Inspection.forEach has run it
				// over all kept values.
				if(!dataResults.isEmpty()) {
					AvgDataResult function = new AvgDataResult();
					Inspection.forEach(dataResults, 0, dataResults.size(), function);
					derivedDataResult = new DerivedDataResult(
							"", 
							0, 
							"", 
							"", 
							controlSpecItem.getControlChartType(), 
							DataType.DT_None, 
							function.getSubGroupSize(), 
							function.getAvg(), 
							function.getRange(), 
							function.getStd(), 
							function.getMin(), 
							function.getMax(), 
							function.getSum(), 
							function.getSquareSum()
							);
				}

			}else if(controlSpecItem.getControlChartType().equals("XmR")) {
				// XmR takes the single X value as a subgroup of size 1, with X as the average.
				// Under either screen option a value outside the limits leaves derivedDataResult
				// null.
				boolean checkScreenLimit = true;
				if(controlSpecItem.getScreenLimitRemoveOption().equals("All") || controlSpecItem.getScreenLimitRemoveOption().equals("OnePoint")){
					if(!isInScreenLimit(controlSpecItem.getUpperScreenLimit(), controlSpecItem.getLowerScreenLimit(), collectDataByRawDataInfo.getRawDataInfo().getX())){
						checkScreenLimit = false;
					}
				}
				
				if(checkScreenLimit){
					derivedDataResult = new DerivedDataResult(
							"", 
							0, 
							"", 
							"", 
							controlSpecItem.getControlChartType(), 
							DataType.DT_None, 
							1, 
							collectDataByRawDataInfo.getRawDataInfo().getX(),
							0.0, 0.0, 0.0, 0.0, 0.0, 0.0
							);
				}
			}else if(controlSpecItem.getControlChartType().equals("C")) {
				// Attribute charts use the shorter constructor, which takes a subgroup size and a
				// count: defect count for C and U, and defective unit count for P and NP. The
				// subgroup size is cast to int. A chart type not named in this chain leaves
				// derivedDataResult null.
				derivedDataResult = new DerivedDataResult(
						"", 
						0, 
						"", 
						"", 
						controlSpecItem.getControlChartType(), 
						DataType.DT_None, 
						(int)collectDataByRawDataInfo.getRawDataInfo().getSubGroupSize(), 
						collectDataByRawDataInfo.getRawDataInfo().getDefectCount()
						);
			}else if(controlSpecItem.getControlChartType().equals("U")) {
				derivedDataResult = new DerivedDataResult(
						"", 
						0, 
						"", 
						"", 
						controlSpecItem.getControlChartType(), 
						DataType.DT_None, 
						(int)collectDataByRawDataInfo.getRawDataInfo().getSubGroupSize(), 
						collectDataByRawDataInfo.getRawDataInfo().getDefectCount()
						);
			}else if(controlSpecItem.getControlChartType().equals("P")) {
				derivedDataResult = new DerivedDataResult(
						"", 
						0, 
						"", 
						"", 
						controlSpecItem.getControlChartType(), 
						DataType.DT_None, 
						(int)collectDataByRawDataInfo.getRawDataInfo().getSubGroupSize(), 
						collectDataByRawDataInfo.getRawDataInfo().getDefectiveUnitCount()
						);
			}else if(controlSpecItem.getControlChartType().equals("NP")) {
				derivedDataResult = new DerivedDataResult(
						"", 
						0, 
						"", 
						"", 
						controlSpecItem.getControlChartType(), 
						DataType.DT_None, 
						(int)collectDataByRawDataInfo.getRawDataInfo().getSubGroupSize(), 
						collectDataByRawDataInfo.getRawDataInfo().getDefectiveUnitCount()
						);
			}

			// Only the first reference row whose operation name equals the spec's reference
			// operation is used. If none matches, no ItemResult is added and the returned result
			// has an empty item list.
			if (derivedDataResult != null) {
				ArrayList<DerivedDataResult> derievedDataResults = new ArrayList<DerivedDataResult>();
				derievedDataResults.add(derivedDataResult);
				
				if(!controlSpec.getReferencePOName().equals("-")){
					for(int i = 0; i < dcDataReference.length; i++) {
						if(controlSpec.getReferencePOName().equals(dcDataReference[i][0])) {
							collectDataResult.getIrs().add(collectDataInternal(
									controlSpec, controlSpecItem, dcData[0], dcDataReference[i], collectDataByRawDataInfo.getCreateTime(), derievedDataResults));
							break;
						}
					}
				}else{
					collectDataResult.getIrs().add(collectDataInternal(
							controlSpec, controlSpecItem, dcData[0], dcDataReference[0], collectDataByRawDataInfo.getCreateTime(), derievedDataResults));
				}

			}else{
				ItemResult ir = new ItemResult();
				ir.setItemName(controlSpecItem.getKey().getItemName());
				ir.setScreenLimitIn(false);				

				collectDataResult.getIrs().add(ir);
			}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return collectDataResult;
		}catch(Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Collects every item of one spec from the DCDATARESULT rows of a DC data id. Unlike
	 * collectDataByRawData, a missing DCDATA row raises NotFoundSignal, which the catch block
	 * rolls back and rethrows. Items with no raw rows are skipped and get no ItemResult. Items
	 * whose samples are all screened out get one with ScreenLimitIn false.
	 */
	@Override
	public CollectDataResult collectData(CollectDataInfo collectDataInfo)throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// Logs the spec name, DC data id and create time as received, before a missing time is
		// filled in.
		log.info(String.format("SPCCollectData(%s, %s, %s)", collectDataInfo.getSPCControlSpecName(), collectDataInfo.getDCDataId(), collectDataInfo.getCreateTime()));

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		CollectDataResult collectDataResult = new CollectDataResult();

		collectDataResult.setSPCControlSpecName(collectDataInfo.getSPCControlSpecName());
		collectDataResult.setDCDataId(collectDataInfo.getDCDataId());

		if(collectDataInfo.getCreateTime() == null) {
			collectDataInfo.setCreateTime(new Timestamp(System.currentTimeMillis()));
		}

		try {
			SPCControlSpecKey controlSpecKey = new SPCControlSpecKey();
			controlSpecKey.setSPCControlSpecName(collectDataInfo.getSPCControlSpecName());
			SPCControlSpec controlSpec = SPCControlServiceProxy.getSPCControlSpecService().selectByKeyForUpdate(controlSpecKey);

			String[][] dcData = GenericServiceProxy.getSqlMesTemplate().queryForStringArray("SELECT DCDATAID, DCSPECNAME, DCSPECVERSION, MATERIALTYPE, MATERIALNAME, FACTORYNAME, PRODUCTSPECNAME, PRODUCTSPECVERSION, "
					+	"PROCESSFLOWNAME, PROCESSFLOWVERSION, PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME FROM DCDATA WHERE DCDATAID = ?", new Object[] {collectDataInfo.getDCDataId()});

			if(dcData == null || dcData.length == 0) {
				throw new NotFoundSignal(
						SPCControlDataResultService.class,
						"collectData",
						String.valueOf(collectDataInfo.getDCDataId()),
						"SELECT DCDATAID, DCSPECNAME, DCSPECVERSION, MATERIALTYPE, MATERIALNAME, FACTORYNAME, PRODUCTSPECNAME, PRODUCTSPECVERSION, "
						+	"PROCESSFLOWNAME, PROCESSFLOWVERSION, PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME FROM DCDATA WHERE DCDATAID = ?" );
			}

			// Starts as an empty array so that specs without a reference operation have nothing to
			// index. The reference query runs only for specs that have one.
			String[][] dcDataReference = new String[0][0];
			if(!controlSpec.getReferencePOName().equals("-")){
				String referenceRecipeSubQuery = "SELECT PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME FROM DCDATA "
						+ "WHERE DCDATAID IN (SELECT REFERENCEDCDATAID FROM DCDATAREFERENCE WHERE DCDATAID = ?)";
				dcDataReference = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(referenceRecipeSubQuery, new Object[] {collectDataInfo.getDCDataId()});
			}

			List<SPCControlSpecItem> controlSpecItems = SPCControlServiceProxy.getSPCControlSpecService().allSPCControlSpecItems(controlSpecKey);

			for(SPCControlSpecItem controlSpecItem : controlSpecItems) {

				// Only rows whose DERIVEDITEMNAME is "-" are read, in sample material order.
				// ROWNUM becomes the sample number, and column 5 is the result text, parsed as a
				// double for screening.
				String rawSql = "SELECT ROWNUM, SAMPLEMATERIALNAME, ITEMNAME, SITENAME, DATATYPE, RESULT FROM DCDATARESULT "
						+ "WHERE DCDATAID = ? AND ITEMNAME = ? AND DERIVEDITEMNAME = '-' ORDER BY SAMPLEMATERIALNAME";

				String[][] rs =
						GenericServiceProxy.getSqlMesTemplate().queryForStringArray(rawSql, new Object[]{collectDataInfo.getDCDataId(), controlSpecItem.getKey().getItemName()});

				// No rows, or an empty first row, skips the item entirely, so it does not appear
				// in the result.
				if(rs == null || rs.length == 0 || rs[0].length == 0) {
					continue;
				}

				ArrayList<DCDataResult> dcDataResults = new ArrayList<DCDataResult>();
				ArrayList<DerivedDataResult> derievedDataResults = null;

				// With "All", one value outside the screen limit discards the whole sample
				subLoop:{
					// "break subLoop" leaves the labelled block after the clear, so no later row
					// is added, while "OnePoint" only skips the failing row. Example with limits 0
					// to 5 and results 1, 9, 3: "All" leaves the list empty, and "OnePoint" keeps
					// 1 and 3.
					for(String[] subResult : rs) {
						if(controlSpecItem.getScreenLimitRemoveOption().equals("All")) {
							double result = Double.valueOf(subResult[5]);
							if(!isInScreenLimit(controlSpecItem.getUpperScreenLimit(), controlSpecItem.getLowerScreenLimit(), result)) {
								dcDataResults.clear();
								break subLoop;
							}
						}else if(controlSpecItem.getScreenLimitRemoveOption().equals("OnePoint")) {
							double result = Double.valueOf(subResult[5]);
							if(!isInScreenLimit(controlSpecItem.getUpperScreenLimit(), controlSpecItem.getLowerScreenLimit(), result)) {
								continue;
							}
						}
						DCDataResult dcDataResult = new DCDataResult();
						// Column order follows the SELECT: 0 ROWNUM, 1 sample material, 2 item, 3
						// site, 4 data type, 5 result. Non-numeric text makes Integer.valueOf or
						// Double.valueOf throw NumberFormatException, which reaches the outer
						// catch and rolls back the whole spec.
						dcDataResult.setSampleNo(Integer.valueOf(subResult[0]));
						dcDataResult.setSampleMaterialName(subResult[1]);
						dcDataResult.setItemName(subResult[2]);
						dcDataResult.setSiteName(subResult[3]);
						dcDataResult.setDataType(subResult[4]);
						dcDataResult.setResult(subResult[5]);
						dcDataResults.add(dcDataResult);
					}
				}

				// DCDataExecuter builds the derived results from the kept rows. An empty list
				// leaves derievedDataResults null, and the item is then reported as outside the
				// screen limit.
				if(!dcDataResults.isEmpty()) {
					derievedDataResults = DCDataExecuter.buildDerivedDataResult(controlSpecItem, dcDataResults);
				}

				if(derievedDataResults != null) {
					// Specs without a reference operation pass an empty reference array.
					// collectDataInternal reads its elements only when the spec's reference
					// machine or recipe flag is "Y".
					if(controlSpec.getReferencePOName().equals("-")){
						collectDataResult.getIrs().add(collectDataInternal(
								controlSpec, controlSpecItem, dcData[0], new String[0], collectDataInfo.getCreateTime(), derievedDataResults));
					}else{
						for(int i = 0; i < dcDataReference.length; i++) {
							if(controlSpec.getReferencePOName().equals(dcDataReference[i][0])) {
								collectDataResult.getIrs().add(collectDataInternal(
										controlSpec, controlSpecItem, dcData[0], dcDataReference[i], collectDataInfo.getCreateTime(), derievedDataResults));
								break;
							} 
						}
					}
				}else{
					ItemResult ir = new ItemResult();
					ir.setItemName(controlSpecItem.getKey().getItemName());
					ir.setScreenLimitIn(false);
					
					collectDataResult.getIrs().add(ir);
				}
			}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return collectDataResult;
		}catch(Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Stores one control point per derived result, then re-evaluates the reference group's window:
	 * chart limits, capability, per-point limits from calculateForUNP, cumulative copies and
	 * control rules. It returns ScreenLimitIn true with one ChartResult per chart, or
	 * ScreenLimitIn false when nothing was stored. The window queries use the first new point's
	 * reference fields, so the derived results of one call share one group.
	 */
	private ItemResult collectDataInternal(SPCControlSpec controlSpec, SPCControlSpecItem controlSpecItem, String[] dcData, String[] dcDataReference, 
			Timestamp createTime, ArrayList<DerivedDataResult> derievedDataResults) {
		ItemResult itemResult = new ItemResult();
		itemResult.setItemName(controlSpecItem.getKey().getItemName());
		itemResult.setScreenLimitIn(true);

		ArrayList<SPCControlDataResult> newControlDataResults = new ArrayList<SPCControlDataResult>();
		// Ends as the subgroup size of the last derived result, and that size is passed to the
		// event-time limit calculation. It stays 1 only when the list is empty, and that case
		// returns early.
		int subGroupSize = 1;
		
		for (DerivedDataResult derievedDataResult : derievedDataResults) {
			subGroupSize = derievedDataResult.getTotalSubgroupSize();
					
			SPCControlDataResult controlDataResult = new SPCControlDataResult();
			// Each point takes a fresh id from the CONTROLID sequence before insert, and gets 0 if
			// the sequence query returns no row.
			controlDataResult.getKey().setControlId(getNextControlId());
			controlDataResult.setSPCControlSpecName(controlSpecItem.getKey().getSPCControlSpecName());
			controlDataResult.setItemName(controlSpecItem.getKey().getItemName());
			controlDataResult.setReferencePOName(controlSpec.getReferencePOName());
			controlDataResult.setReferencePOVersion(controlSpec.getReferencePOVersion());
			// Reference machine and recipe default to "-". They take the reference row's value
			// only when the spec flag is "Y" and the value is non-empty, and they form part of the
			// group key used by every window query.
			controlDataResult.setReferenceMachineName("-");
			controlDataResult.setReferenceMachineRecipeName("-");
			if(controlSpec.getReferenceMachineFlag().equals("Y") && !dcDataReference[2].equals("")){
				controlDataResult.setReferenceMachineName(dcDataReference[2]);		
			}
			if(controlSpec.getReferenceMachineRecipeFlag().equals("Y") && !dcDataReference[3].equals("")){
				controlDataResult.setReferenceMachineRecipeName(dcDataReference[3]);		
			}
			controlDataResult.setControlChartType(controlSpecItem.getControlChartType());
			// Indexes follow the DCDATA select: 0 id, 3 material type, 4 material name.
			controlDataResult.setDCDataId(Long.valueOf(dcData[0]));
			controlDataResult.setMaterialType(dcData[3]);
			controlDataResult.setMaterialName(dcData[4]);
			controlDataResult.setCreateTime(createTime);

			controlDataResult.setSubGroupSize(derievedDataResult.getTotalSubgroupSize());
				
			// Variable charts copy the subgroup statistics. Their moving range is the absolute
			// change of range against the point at the highest active position, read before this
			// point is inserted. Example: a previous range of 0.8 and a new range of 0.5 give 0.3.
			if(controlSpecItem.getControlChartType().equals("XbarR") || controlSpecItem.getControlChartType().equals("XbarS")
					|| controlSpecItem.getControlChartType().equals("Xbar2R") || controlSpecItem.getControlChartType().equals("Xbar2S")
					|| controlSpecItem.getControlChartType().equals("TrendMR") || controlSpecItem.getControlChartType().equals("LSR")) {
				controlDataResult.setAvg(derievedDataResult.getAvg());
				controlDataResult.setRange(derievedDataResult.getRange());
				controlDataResult.setStd(derievedDataResult.getStd());
				controlDataResult.setMin(derievedDataResult.getMin());
				controlDataResult.setMax(derievedDataResult.getMax());
				controlDataResult.setSum(derievedDataResult.getSum());
				controlDataResult.setSquareSum(derievedDataResult.getSquareSum());
				controlDataResult.setMovingRange(getMRChartResult4Trend(controlDataResult, controlDataResult.getRange()));	
			}else if(controlSpecItem.getControlChartType().equals("XmR")) {
				// XmR stores the average as X, and getMRChartResult compares it with the previous
				// point's X.
				controlDataResult.setX(derievedDataResult.getAvg());
				controlDataResult.setMovingRange(getMRChartResult(controlDataResult, controlDataResult.getX()));
			}else if(controlSpecItem.getControlChartType().equals("C")) {
				// C and NP store the sum as a whole count, and the long cast truncates any
				// fraction. U and P divide it by the subgroup size, so a sum of 6 over a subgroup
				// size of 3 gives 2.0.
				controlDataResult.setDefectCount((long)derievedDataResult.getSum());
			}else if(controlSpecItem.getControlChartType().equals("U")) {
				controlDataResult.setDefectsPerUnit(derievedDataResult.getSum() / derievedDataResult.getTotalSubgroupSize());
			}else if(controlSpecItem.getControlChartType().equals("P")) {
				controlDataResult.setProportionDefective(derievedDataResult.getSum() / derievedDataResult.getTotalSubgroupSize());
			}else if(controlSpecItem.getControlChartType().equals("NP")) {
				controlDataResult.setDefectiveCount((long)derievedDataResult.getSum());
			}

			// The position must be assigned before the insert. When the window is full, the
			// decrement shifts only existing rows, and the new row then takes the freed top
			// position.
			setSPCControlDataResult(controlDataResult, controlSpec.getTotalControlCount());
			insert(controlDataResult);
			newControlDataResults.add(controlDataResult);
		}

		// An empty list means nothing was stored, so no limits, capability or rules are evaluated.
		if(newControlDataResults.isEmpty()) {
			itemResult.setScreenLimitIn(false);
			return itemResult;
		}

		List<SPCControlSpecChart> controlSpecCharts = SPCControlServiceProxy.getSPCControlSpecItemService().allSPCControlSpecCharts(controlSpecItem.getKey());

		// Reads the group's active window in position order, including the points just inserted.
		// The window cannot be empty here because the new points carry the same key fields and a
		// position of at least 1, so the empty-result exception does not arise.
		List<SPCControlDataResult> controlDataResults = getAllSPCControlDataResult(controlSpecItem.getKey().getSPCControlSpecName(),
																				   controlSpecItem.getKey().getItemName(),
																				   newControlDataResults.get(0).getReferencePOName(),
																				   newControlDataResults.get(0).getReferencePOVersion(),
																				   newControlDataResults.get(0).getReferenceMachineName(),
																				   newControlDataResults.get(0).getReferenceMachineRecipeName()
				);
		
		// Limits are recalculated on every collection only for the event-time creation cycle.
		// Charts R, S and mR take the second limit set, every other chart takes the first, and
		// each chart is saved. The item's last CL creation time is stamped at the same moment, and
		// other cycles keep the stored chart limits.
		if(ControlLimitCalculator.getCLCreationCycleType(controlSpecItem.getCLCreationCycle()) == CLCreationCycleType.EventTime) {
			ControlLimitInfo clInfo = ControlLimitCalculator.calculateFromData(controlSpecItem.getControlChartType(), subGroupSize, controlDataResults);
			controlSpecItem.setLastCLCreatedTime(TimeUtils.getCurrentTimestamp());
			SPCControlServiceProxy.getSPCControlSpecItemService().update(controlSpecItem);

			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("R") || controlSpecChart.getKey().getChartName().equals("S") 
						|| controlSpecChart.getKey().getChartName().equals("mR")) 
				{
					controlSpecChart.setCenterLine(clInfo.getCenterLine2());
					controlSpecChart.setUpperControlLimit(clInfo.getUpperControlLimit2());
					controlSpecChart.setLowerControlLimit(clInfo.getLowerControlLimit2());
				}else {
					controlSpecChart.setCenterLine(clInfo.getCenterLine1());
					controlSpecChart.setUpperControlLimit(clInfo.getUpperControlLimit1());
					controlSpecChart.setLowerControlLimit(clInfo.getLowerControlLimit1());
				}

				SPCControlServiceProxy.getSPCControlSpecChartService().update(controlSpecChart, true);
			}
		}
		// Cp and Cpk are computed once over the whole active window and copied onto each new
		// point.
		CapabilityCalculater capabilityCalculater = new CapabilityCalculater(controlSpecItem.getSpecLimitType(), controlSpecItem.getTarget(), controlSpecItem.getUpperSpecLimit(), controlSpecItem.getLowerSpecLimit());
		capabilityCalculater.calculateFromData(true, controlDataResults);

		// Only charts named Xbar, Xbar2, LS, X, C or NP feed their limits onto the new points.
		// Each matching chart updates the point and inserts one cumulative record for it.
		for(SPCControlDataResult controlDataResult : newControlDataResults) {
			for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {
				if(controlSpecChart.getKey().getChartName().equals("Xbar") || controlSpecChart.getKey().getChartName().equals("Xbar2") 
						|| controlSpecChart.getKey().getChartName().equals("LS") || controlSpecChart.getKey().getChartName().equals("X")
						|| controlSpecChart.getKey().getChartName().equals("C") || controlSpecChart.getKey().getChartName().equals("NP")) 
				{
					controlDataResult.setCenterLine(controlSpecChart.getCenterLine());
					controlDataResult.setUpperControlLimit(controlSpecChart.getUpperControlLimit());
					controlDataResult.setLowerControlLimit(controlSpecChart.getLowerControlLimit());
					controlDataResult.setCp(capabilityCalculater.getCp());
					controlDataResult.setCpk(capabilityCalculater.getCpk());
					update(controlDataResult);

					addSPCControlDataCumulativeResult(controlDataResult);
				}
			}
		}
		
		
		// The loop pairs the i-th returned limit set with the i-th window point, so the returned
		// list must follow window order and be no longer than the window; an empty list changes
		// nothing. Every paired window point is updated, but cumulative records are added only for
		// new points, matched by control id.
		List<ControlLimitInfo> controlLimitInfos = ControlLimitCalculator.calculateForUNP(
				controlSpecItem.getControlChartType(), 
				controlDataResults
				);
		
		for( int i = 0; i < controlLimitInfos.size(); i++) {
			controlDataResults.get(i).setCenterLine(controlLimitInfos.get(i).getCenterLine1());
			controlDataResults.get(i).setUpperControlLimit(controlLimitInfos.get(i).getUpperControlLimit1());
			controlDataResults.get(i).setLowerControlLimit(controlLimitInfos.get(i).getLowerControlLimit1());
			update(controlDataResults.get(i));
			
			for(SPCControlDataResult newControlDataResult : newControlDataResults) {
				if(controlDataResults.get(i).getKey().getControlId() == newControlDataResult.getKey().getControlId()){
					addSPCControlDataCumulativeResult(controlDataResults.get(i));
					break;
				}
			}
		}
		
		// ruleIn turns false if any rule on any chart fails. The break only leaves the rule loop
		// of the current chart, so every chart is still evaluated and reported.
		boolean ruleIn = true;

		for(SPCControlSpecChart controlSpecChart : controlSpecCharts) {			
			List<SPCControlRule> allPossibleRules = SPCControlServiceProxy.getSPCControlSpecChartService().allPossibleRules(controlSpecChart.getKey());
			List<SPCControlRuleResult> ruleResults = SPCControlExecuter.execute(controlSpecItem, controlSpecChart, allPossibleRules, controlDataResults);

			// Rule-outs are recorded against the last window point, the one at the highest
			// position, which is the newest stored point.
			addSPCControlDataRuleOut(controlSpecChart, ruleResults, allPossibleRules, controlDataResults.get(controlDataResults.size() - 1));

			for(SPCControlRuleResult ruleResult : ruleResults) {
				if(!ruleResult.isRuleIn()) {
					ruleIn = false;
					break;
				}
			}

			ChartResult chartResult = new ChartResult();
			chartResult.setChartName(controlSpecChart.getKey().getChartName());
			chartResult.setReferencePOName(controlDataResults.get(controlDataResults.size() - 1).getReferencePOName());
			chartResult.setReferencePOVersion(controlDataResults.get(controlDataResults.size() - 1).getReferencePOVersion());
			chartResult.setReferenceMachineName(controlDataResults.get(controlDataResults.size() - 1).getReferenceMachineName());
			chartResult.setReferenceMachineRecipeName(controlDataResults.get(controlDataResults.size() - 1).getReferenceMachineRecipeName());
			chartResult.setCrrs(ruleResults);

			itemResult.getCrs().add(chartResult);
		}

		// A failed rule resets points according to the item's OOC remove option. The ChartResults
		// were built before the reset, so the returned rule results still describe the window as
		// it was before.
		if(!ruleIn) {
			resetSPCControlData(controlSpecItem, controlDataResults.get(controlDataResults.size() - 1));
		}

		return itemResult;
	}

	/**
	 * Collects one DC data id into every spec that matches it by control group. It reads the
	 * DCDATA row, its reference rows and the control group types defined for the DC spec name and
	 * version, then searches specs for each type with a plain search plus one search per reference
	 * row. Each distinct spec is then collected through collectData in name order, all with one
	 * shared create time. A failing spec is logged and skipped, and specs with no item result are
	 * left out.
	 */
	@Override
	public ArrayList<CollectDataResult> collectDataByDCData(CollectDataByDCDataInfo collectDataByDCDataInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		ArrayList<CollectDataResult> collectDataResults = new ArrayList<CollectDataResult>();

		try {
			Object[] params		    = {collectDataByDCDataInfo.getDCDataId()};
			
			String sql = "SELECT DCDATAID, DCSPECNAME, DCSPECVERSION, MATERIALTYPE, MATERIALNAME, FACTORYNAME, PRODUCTSPECNAME, PRODUCTSPECVERSION, "
					+ "PROCESSFLOWNAME, PROCESSFLOWVERSION, PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME FROM DCDATA WHERE DCDATAID = ?";
			String dcData[][] = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(sql, params);

			if(dcData == null || dcData.length == 0) {
				throw new NotFoundSignal(
						SPCControlDataResultService.class,
						"collectDataByDCData",
						String.valueOf(collectDataByDCDataInfo.getDCDataId()),
						"SELECT DCDATAID, DCSPECNAME, DCSPECVERSION, MATERIALTYPE, MATERIALNAME, FACTORYNAME, PRODUCTSPECNAME, PRODUCTSPECVERSION, "
						+	"PROCESSFLOWNAME, PROCESSFLOWVERSION, PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME FROM DCDATA WHERE DCDATAID = ?" );
			}
			
			String[][] dcDataReference = GenericServiceProxy.getSqlMesTemplate().queryForStringArray("SELECT PROCESSOPERATIONNAME, PROCESSOPERATIONVERSION, MACHINENAME, MACHINERECIPENAME FROM DCDATA "
					+ "WHERE DCDATAID IN (SELECT REFERENCEDCDATAID FROM DCDATAREFERENCE WHERE DCDATAID = ?)", params);

			if(dcDataReference == null || dcDataReference.length == 0) {
				dcDataReference = new String[0][0];
			}
			
			String[][] controlGroupTypes = GenericServiceProxy.getSqlMesTemplate().queryForStringArray("SELECT DISTINCT CONTROLGROUPTYPE FROM SPCCONTROLSPEC "
					+ "WHERE DCSPECNAME = ? AND DCSPECVERSION = ?", 
					new Object[] {dcData[0][1], dcData[0][2]});

			// With no control group type for the DC spec, the whole call fails with NotFoundSignal
			// and rolls back.
			if(controlGroupTypes == null || controlGroupTypes.length == 0) {
				throw new NotFoundSignal(
						SPCControlDataResultService.class,
						"collectDataByDCData",
						String.valueOf(collectDataByDCDataInfo.getDCDataId()),
						"SELECT DISTINCT CONTROLGROUPTYPE FROM SPCCONTROLSPEC WHERE DCSPECNAME = ? AND DCSPECVERSION = ?"	);		
			}
			
			// The first search carries reference "-", and each reference row adds a copy with that
			// row's operation name and version. Indexes follow the DCDATA select: 1 and 2 DC spec,
			// 5 factory, 6 and 7 product spec, 8 and 9 flow, 10 and 11 operation, 12 machine, 13
			// recipe.
			ArrayList<FindByControlGroupInfo> findByCGInfos = new ArrayList<FindByControlGroupInfo>();
			FindByControlGroupInfo findByCGInfo = new FindByControlGroupInfo();
			findByCGInfo.setDCSpecName(dcData[0][1]);
			findByCGInfo.setDCSpecVersion(dcData[0][2]);
			findByCGInfo.setDCSpecVersion(dcData[0][2]);
			findByCGInfo.setFactoryName(dcData[0][5]);
			findByCGInfo.setProductSpecName(dcData[0][6]);
			findByCGInfo.setProductSpecVersion(dcData[0][7]);
			findByCGInfo.setProcessFlowName(dcData[0][8]);
			findByCGInfo.setProcessFlowVersion(dcData[0][9]);
			findByCGInfo.setProcessOperationName(dcData[0][10]);
			findByCGInfo.setProcessOperationVersion(dcData[0][11]);
			findByCGInfo.setMachineName(dcData[0][12]);
			findByCGInfo.setMachineRecipeName(dcData[0][13]);
			findByCGInfo.setReferencePOName("-");
			findByCGInfo.setReferencePOVersion("-");
			findByCGInfos.add(findByCGInfo);

			for (String[] dcReference : dcDataReference) {
				FindByControlGroupInfo findByCG1Info = new FindByControlGroupInfo(findByCGInfo);
				findByCG1Info.setReferencePOName(dcReference[0]);
				findByCG1Info.setReferencePOVersion(dcReference[1]);
				
				findByCGInfos.add(findByCG1Info);
			}
			
			List<SPCControlSpec> spcControlSpecList = new ArrayList<SPCControlSpec>();
			// One timestamp serves all specs, so every point created from this DC data shares the
			// same create time.
			Timestamp createTime = TimeUtils.getCurrentTimestamp();
			
	        for (String[] controlGroupType : controlGroupTypes) 
	        {
	        	for (FindByControlGroupInfo findCGInfo : findByCGInfos) 
	        	{
	                // The same search objects are reused across control group types, and the type
	                // is overwritten before each query.
	                findCGInfo.setControlGroupType(controlGroupType[0]);

	                try 
	                {
	                	List<SPCControlSpec> spcControlSpecs = SPCControlServiceProxy.getSPCControlSpecService().findByControlGroup(findCGInfo);
	                	
	                	for( SPCControlSpec spcControlSpec : spcControlSpecs )
	                	{
	                		
	                		// Deduplicates by spec name with a linear scan, so a spec found
	                		// through several types or reference searches is collected once. A
	                		// NotFoundSignal from the search means no spec matched that
	                		// combination and is ignored.
	                		Object find = CollectionUtils.find(spcControlSpecList, new Predicate() 
	        				{
	        					public boolean evaluate(Object object) 
	        					{   
	        						SPCControlSpec argSpec=(SPCControlSpec)object;
	        						
	        						return StringUtils.equals(spcControlSpec.getKey().getSPCControlSpecName(), argSpec.getKey().getSPCControlSpecName());
	        					}
	        				});
	                		
	                		if(find == null)
	                		{
	                			spcControlSpecList.add(spcControlSpec);
	                		}
	                	}	                			                	
	                }
	                catch (NotFoundSignal nf)
	                {
	                	
	                }
	            }
	        }
			
	        // Sorting by name fixes the order in which specs are collected, and with it the order
	        // of the results and of the control ids taken from the sequence.
	        Collections.sort(spcControlSpecList, new Comparator<SPCControlSpec>() {
				@Override
				public int compare(SPCControlSpec first, SPCControlSpec second) {
					return first.getKey().getSPCControlSpecName().compareTo( second.getKey().getSPCControlSpecName() );
				}
			});
	        
	        

	        for( SPCControlSpec spcControlSpec : spcControlSpecList )
	        {
	        	CollectDataInfo collectDataInfo = new CollectDataInfo();
	    		collectDataInfo.setSPCControlSpecName(spcControlSpec.getKey().getSPCControlSpecName());
	    		collectDataInfo.setDCDataId(collectDataByDCDataInfo.getDCDataId());
	    		collectDataInfo.setCreateTime(createTime);
	    			    		
	    		// Each collectData call makes its own begin and commit calls inside this one. An
	    		// exception is logged and the loop goes on, so one bad spec does not stop the
	    		// others.
	    		try
	    		{
	    			CollectDataResult rs = collectData(collectDataInfo);
	    			if(rs.getIrs().size() > 0)
	    			{
	    				collectDataResults.add(rs);
	    			}   			
	    		}
	    		catch(Exception ex)
	    		{
	    			log.error("", ex);
	    		}
	        }

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return collectDataResults;
		}catch(Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Removes positions fromPosition through toPosition from one reference group's window and
	 * closes the gap. A from position of 0 or less, or one beyond the to position, commits without
	 * any change.
	 */
	@Override
	public void resetData(ResetDataInfo resetDataInfo) throws NotFoundSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			if(resetDataInfo.getFromPosition() > 0 && resetDataInfo.getFromPosition() <= resetDataInfo.getToPosition()) {
				decrementControlDataResult(resetDataInfo.getSPCControlSpecName(), resetDataInfo.getItemName(), resetDataInfo.getReferencePOName(), 
						resetDataInfo.getReferencePOVersion(), resetDataInfo.getReferenceMachineName(), resetDataInfo.getReferenceMachineRecipeName(),
						resetDataInfo.getFromPosition(), resetDataInfo.getToPosition()
				);
			}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch(Exception e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Reads the next CONTROLID value with a query on Oracle's DUAL table. Any exception is wrapped
	 * in FrameworkErrorSignal as "DataAccessException".
	 */
	private long getNextControlId() {
		try {
			String rawSql = "SELECT CONTROLID.NEXTVAL FROM DUAL";
			String[][] result = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(rawSql, new Object[] {});
			if(!(result != null & result.length != 0)) {
				return 0;
			}
			return Long.valueOf(result[0][0]);
		}catch(Exception e) {
			throw new FrameworkErrorSignal("DataAccessException", e, new Object[]{this, new Object[]{e.getMessage()}});
		}
	}

	/**
	 * Both limits at 0 turns screening off, and any value passes. Otherwise both bounds are
	 * inclusive. Example: upper 5 and lower 0 accept 0 and 5 but reject 5.1 and -1.
	 */
	private boolean isInScreenLimit(double upperScreenLimit, double lowerScreenLimit, double result) {
		if(upperScreenLimit == 0 && lowerScreenLimit == 0)
			return true;

		if(result > upperScreenLimit || result < lowerScreenLimit)
			return false;

		return true;
	}
	
	/**
	 * First parks every row in the range at position 0, then moves rows above the range down by
	 * the range's width, to - from + 1. Example: from 3 to 5 in a window of 1 to 10 sets 3, 4 and
	 * 5 to 0 and moves 6 to 10 down to 3 to 7. Parked rows stay in the table but drop out of every
	 * POSITION > 0 query, and the next one-step decrement deletes them.
	 */
	private void decrementControlDataResult(
			String spcControlSpecName, String itemName,
			String referencePOName, String referencePOVersion,
			String referenceMachineName, String referenceMachineRecipeName,
			long fromPos, long toPos) {
		Object[] params = {spcControlSpecName, itemName, referencePOName, referencePOVersion, referenceMachineName, referenceMachineRecipeName, fromPos, toPos};
		String rawSql1 =  "UPDATE /*+ INDEX(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ SPCCONTROLDATARESULT "
						+ "SET POSITION = 0 WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? AND REFERENCEPONAME = ? AND REFERENCEPOVERSION = ? "
						+ "AND REFERENCEMACHINENAME = ? AND REFERENCEMACHINERECIPENAME = ? AND POSITION >= ? AND POSITION <= ?";
		GenericServiceProxy.getSqlMesTemplate().update(rawSql1, params);
	
		Object[] params2 = {toPos, fromPos, spcControlSpecName, itemName, referencePOName, referencePOVersion, referenceMachineName, referenceMachineRecipeName, fromPos};
		String rawSql2 =  "UPDATE /*+ INDEX(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ SPCCONTROLDATARESULT "
						+ "SET POSITION = POSITION - (? - ? + 1) WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? AND REFERENCEPONAME = ? "
						+ "AND REFERENCEPOVERSION = ? AND REFERENCEMACHINENAME = ? AND REFERENCEMACHINERECIPENAME = ? AND POSITION > ?";
		GenericServiceProxy.getSqlMesTemplate().update(rawSql2, params2);
	}

	
	/**
	 * No rows, or an empty first cell, gives 0. Parked rows sit at 0, so a group holding only
	 * parked rows also gives 0 and its next point starts at position 1.
	 */
	private long getLatestPosition(String spcControlSpecName, String itemName, 
										String referencePOName, String referencePOVersion, 
										String referenceMachineName, String referenceMachineRecipeName) {
		Object[] params =			
						{spcControlSpecName, itemName, 
						referencePOName, referencePOVersion,
						referenceMachineName, referenceMachineRecipeName};
		String rawSql = "SELECT /*+ INDEX(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ "
					  + "MAX(POSITION) FROM SPCCONTROLDATARESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? "
					  + "AND REFERENCEPONAME = ? AND REFERENCEPOVERSION = ? AND REFERENCEMACHINENAME = ? "
					  + "AND REFERENCEMACHINERECIPENAME = ?";
		String[][] result = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(rawSql, params);

		if(!(result == null || result.length == 0 || result[0][0].equals(""))) {
			return Long.valueOf(result[0][0]);
		}else{
			return 0;
		}
	}
	
	/**
	 * Shifts every row of the group down by the decrement, then deletes rows below position 1.
	 * With a decrement of 1 and a full window of 25, the row at 1 goes to 0 and is deleted, rows 2
	 * to 25 become 1 to 24, and parked rows drop below 0 and are deleted too.
	 */
	private void decrementControlDataResult(String spcControlSpecName, String itemName,
			String referencePOName, String referencePOVersion,
			String referenceMachineName, String referenceMachineRecipeName, int decrement) {
		Object[] params1 = {decrement, spcControlSpecName, itemName, referencePOName, referencePOVersion, referenceMachineName, referenceMachineRecipeName};
		String rawSql1 = "UPDATE /*+ INDEX(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ SPCCONTROLDATARESULT "
					   + "SET POSITION = POSITION - ? WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? AND REFERENCEPONAME = ? "
					   + "AND REFERENCEPOVERSION = ? AND REFERENCEMACHINENAME = ? AND REFERENCEMACHINERECIPENAME = ?";
		GenericServiceProxy.getSqlMesTemplate().update(rawSql1, params1);
	
		Object[] params2 = {spcControlSpecName, itemName, referencePOName, referencePOVersion, referenceMachineName, referenceMachineRecipeName};
		String rawSql2 = "DELETE /*+ INDEX(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ FROM SPCCONTROLDATARESULT "
					   + "WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? AND REFERENCEPONAME = ? AND REFERENCEPOVERSION = ? "
					   + "AND REFERENCEMACHINENAME = ? AND REFERENCEMACHINERECIPENAME = ? AND POSITION < 1"; 
		GenericServiceProxy.getSqlMesTemplate().update(rawSql2, params2);
	}

	/**
	 * Moving range for XmR: the absolute difference from the X at the highest active position of
	 * the row's reference group. It runs before the new row is inserted, so that is the previous
	 * point. Example: previous X 5.2 and new X 4.9 give 0.3. Returns 0 for the first point and on
	 * any failure.
	 */
	private double getMRChartResult(SPCControlDataResult controlDataResult, double result) {
		try {
			Object params[] = {controlDataResult.getSPCControlSpecName(), controlDataResult.getItemName(),
					controlDataResult.getReferencePOName(), controlDataResult.getReferencePOVersion(),
					controlDataResult.getReferenceMachineName(), controlDataResult.getReferenceMachineRecipeName()};
			String rawSql = "SELECT /*+ INDEX_DESC(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ "
						  + "X FROM SPCCONTROLDATARESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? "
						  + "AND REFERENCEPONAME = ? AND REFERENCEPOVERSION = ? AND REFERENCEMACHINENAME = ? "
						  + "AND REFERENCEMACHINERECIPENAME = ? AND POSITION > 0 ORDER BY POSITION DESC";
			String rs[][] = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(rawSql, params);

			if(rs == null || rs.length == 0) {
				return 0.0;
			}

			double lastestResult = Double.valueOf(rs[0][0]);
			return Math.abs(result - lastestResult);
		}catch(Exception e) {
			return 0.0;
		}
	}
	
	/**
	 * Same lookup as getMRChartResult, but on RANGE. It returns the absolute change of the given
	 * range against the range at the highest active position, or 0 when the group has no active
	 * point or the query or parse fails.
	 */
	private double getMRChartResult4Trend(SPCControlDataResult controlDataResult, double result) {
		try {
			Object params []= {controlDataResult.getSPCControlSpecName(), controlDataResult.getItemName(),
					controlDataResult.getReferencePOName(), controlDataResult.getReferencePOVersion(),
					controlDataResult.getReferenceMachineName(), controlDataResult.getReferenceMachineRecipeName()};
			String rawSql = "SELECT /*+ INDEX_DESC(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ RANGE "
						  + "FROM SPCCONTROLDATARESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? "
						  + "AND REFERENCEPONAME = ? AND REFERENCEPOVERSION = ? AND REFERENCEMACHINENAME = ? "
						  + "AND REFERENCEMACHINERECIPENAME = ? AND POSITION > 0 ORDER BY POSITION DESC";
			String[][] rs = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(rawSql, params);
			
			if(rs == null || rs.length == 0) {
				return 0.0;
			}
			
			double lastestResult = Double.valueOf(rs[0][0]);
			return Math.abs(result - lastestResult);
		}catch(Exception e) {
			return 0.0;
		}
	}

	/**
	 * Chooses the new point's position from the group's highest position and the spec's total
	 * control count. Example with a count of 25: latest 0 gives 1, latest 7 gives 8, and latest 25
	 * gives 25 after the existing points shift down by one, which deletes the oldest. It runs
	 * before the insert, so the shift never moves the new point.
	 */
	private void setSPCControlDataResult(SPCControlDataResult controlDataResult, long controlCount) {
		long latestPosition = getLatestPosition(controlDataResult.getSPCControlSpecName(), controlDataResult.getItemName(), 
				controlDataResult.getReferencePOName(), controlDataResult.getReferencePOVersion(), 
				controlDataResult.getReferenceMachineName(), controlDataResult.getReferenceMachineRecipeName());

		if(latestPosition == 0) {
			controlDataResult.setPosition(1);
		}else if(latestPosition < controlCount) {
			controlDataResult.setPosition(latestPosition + 1);
		}else {
			controlDataResult.setPosition(latestPosition);
			decrementControlDataResult(controlDataResult.getSPCControlSpecName(), controlDataResult.getItemName(), 
					controlDataResult.getReferencePOName(), controlDataResult.getReferencePOVersion(), 
					controlDataResult.getReferenceMachineName(), controlDataResult.getReferenceMachineRecipeName(), 1);
		}
	}

	/**
	 * Loads one reference group's active window in ascending position and maps the rows to
	 * SPCControlDataResult through the ORM helper. An empty result throws nanoFrameDBErrorSignal
	 * "NotFoundSignal". A single mapped object is wrapped in a one-element list, and any other
	 * result type throws "CouldNotMatchData:DataInfo".
	 */
	private List<SPCControlDataResult> getAllSPCControlDataResult(String spcControlSpecName, String itemName, 
			String referencePOName, String referencePOVersion,
			String referenceMachineName, String referenceMachineRecipeName) {
		Object params [] =
						{spcControlSpecName, itemName, 
						referencePOName, referencePOVersion, 
						referenceMachineName, referenceMachineRecipeName};
		
		String rawSql = "SELECT /*+ INDEX(SPCCONTROLDATARESULT IDX_SPCCONTROLDATARESULT_03) */ * "
					  + " FROM SPCCONTROLDATARESULT WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ? AND POSITION > 0 "
					  + "AND REFERENCEPONAME = ? AND REFERENCEPOVERSION = ? AND REFERENCEMACHINENAME = ? "
					  + "AND REFERENCEMACHINERECIPENAME = ? ORDER BY POSITION";
		
		List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(rawSql, params);
        if (CollectionUtils.isEmpty(resultList))
            throw new nanoFrameDBErrorSignal("NotFoundSignal", ObjectUtil.getString(params), 
                    SQLLogUtil.getLogFormatSqlStatement(rawSql, params, log) );
        
        Object result = OrmStandardEngineUtil.ormExecute(OrmStandardEngineUtil.createDataInfo(SPCControlDataResult.class), resultList);

        if(result instanceof List)
        {
            return (List<SPCControlDataResult>) result;
        }
        
        if(result instanceof SPCControlDataResult)
        {
            List<SPCControlDataResult> resultSet = new ArrayList<SPCControlDataResult>();
            resultSet.add((SPCControlDataResult) result);
            return resultSet;
        }
        else
        {
            throw new nanoFrameDBErrorSignal("CouldNotMatchData:DataInfo", ObjectUtil.getString(params),
                    SQLLogUtil.getLogFormatSqlStatement(rawSql, params, log) );
        }
	}

	/**
	 * Writes one rule-out record for each failed rule result whose name matches a rule in
	 * allSPCControlRules. Each record is keyed by chart name, control id and rule name, and copies
	 * the rule settings, the result's limits and the point's statistics. Passing results, and
	 * failed ones with no matching rule, write nothing.
	 */
	private void addSPCControlDataRuleOut(SPCControlSpecChart controlSpecChart,
			List<SPCControlRuleResult> ruleResults, List<SPCControlRule> allSPCControlRules,
			SPCControlDataResult controlDataResult) {
		for(SPCControlRuleResult ruleResult : ruleResults) {
			if(!ruleResult.isRuleIn()) {
				for(SPCControlRule controlRule : allSPCControlRules) {
					if(ruleResult.getSPCControlRuleName().equals(controlRule.getKey().getSPCControlRuleName())) {
						SPCControlDataRuleOut controlDataRuleOut = new SPCControlDataRuleOut();
						controlDataRuleOut.getKey().setChartName(controlSpecChart.getKey().getChartName());
						controlDataRuleOut.getKey().setControlId(controlDataResult.getKey().getControlId());
						controlDataRuleOut.getKey().setSPCControlRuleName(ruleResult.getSPCControlRuleName());
						controlDataRuleOut.setSPCControlSpecName(controlDataResult.getSPCControlSpecName());
						controlDataRuleOut.setItemName(controlDataResult.getItemName());
						controlDataRuleOut.setReferencePOName(controlDataResult.getReferencePOName());
						controlDataRuleOut.setReferencePOVersion(controlDataResult.getReferencePOVersion());
						controlDataRuleOut.setReferenceMachineName(controlDataResult.getReferenceMachineName());
						controlDataRuleOut.setReferenceMachineRecipeName(controlDataResult.getReferenceMachineRecipeName());
						controlDataRuleOut.setControlRuleCategory(controlRule.getControlRuleCategory());
						controlDataRuleOut.setControlRuleType(controlRule.getControlRuleType());
						controlDataRuleOut.setSampleControlCount(controlRule.getSampleControlCount());
						controlDataRuleOut.setLimitControlCount(controlRule.getLimitControlCount());
						controlDataRuleOut.setControlLimitType(controlRule.getControlLimitType());
						controlDataRuleOut.setControlLimitRatio(controlRule.getControlLimitRatio());
						controlDataRuleOut.setCenterLine(ruleResult.getCenterLine());
						controlDataRuleOut.setUpperLimit(ruleResult.getUpperLimit());
						controlDataRuleOut.setLowerLimit(ruleResult.getLowerLimit());
						controlDataRuleOut.setMaterialType(controlDataResult.getMaterialType());
						controlDataRuleOut.setMaterialName(controlDataResult.getMaterialName());
						controlDataRuleOut.setCreateTime(controlDataResult.getCreateTime());
						controlDataRuleOut.setSubGroupSize(controlDataResult.getSubGroupSize());
						controlDataRuleOut.setAvg(controlDataResult.getAvg());
						controlDataRuleOut.setRange(controlDataResult.getRange());
						controlDataRuleOut.setStd(controlDataResult.getStd());
						controlDataRuleOut.setX(controlDataResult.getX());
						controlDataRuleOut.setMovingRange(controlDataResult.getMovingRange());
						controlDataRuleOut.setDefectCount(controlDataResult.getDefectCount());
						controlDataRuleOut.setDefectiveCount(controlDataResult.getDefectiveCount());
						controlDataRuleOut.setDefectsPerUnit(controlDataResult.getDefectsPerUnit());
						controlDataRuleOut.setProportionDefective(controlDataResult.getProportionDefective());

						SPCControlServiceProxy.getSPCControlDataRuleOutService().insert(controlDataRuleOut);
					}
				}
			}
		}
	}

	/**
	 * Nothing is reset when the OOC remove option is empty or "None". "OnePoint" removes only the
	 * given point's position, and "All" removes positions 1 through it. Example: a point at
	 * position 12 under "All" removes 1 to 12, and nothing is left to shift because it is the
	 * highest. The call goes through resetData, so that method's position check and transaction
	 * calls apply.
	 */
	private void resetSPCControlData(SPCControlSpecItem controlSpecItem, SPCControlDataResult controlDataResult) {
		if(controlSpecItem.getOocRemoveOption().equals("") || controlSpecItem.getOocRemoveOption().equals("None")) {
			return;
		}

		ResetDataInfo resetDataInfo = new ResetDataInfo();
		resetDataInfo.setSPCControlSpecName(controlSpecItem.getKey().getSPCControlSpecName());
		resetDataInfo.setItemName(controlSpecItem.getKey().getItemName());
		
		resetDataInfo.setReferenceMachineName(controlDataResult.getReferenceMachineName());
		resetDataInfo.setReferenceMachineRecipeName(controlDataResult.getReferenceMachineRecipeName());
		resetDataInfo.setReferencePOName(controlDataResult.getReferencePOName());
		resetDataInfo.setReferencePOVersion(controlDataResult.getReferencePOVersion());

		if(controlSpecItem.getOocRemoveOption().equals("OnePoint")) {
			resetDataInfo.setFromPosition(controlDataResult.getPosition());
			resetDataInfo.setToPosition(controlDataResult.getPosition());
		}else if(controlSpecItem.getOocRemoveOption().equals("All")) {
			resetDataInfo.setFromPosition(1);
			resetDataInfo.setToPosition(controlDataResult.getPosition());
		}
		resetData(resetDataInfo);
	}

	/**
	 * Copies every statistic, limit and capability value of the point into a cumulative record
	 * keyed by its control id. Nothing in this class shifts or deletes these records.
	 */
	private void addSPCControlDataCumulativeResult(SPCControlDataResult controlDataResult) {
		SPCControlDataCumulativeResult cumResult = new SPCControlDataCumulativeResult();
		cumResult.getKey().setControlId(controlDataResult.getKey().getControlId());
		cumResult.setSPCControlSpecName(controlDataResult.getSPCControlSpecName());
		cumResult.setItemName(controlDataResult.getItemName());
		cumResult.setReferencePOName(controlDataResult.getReferencePOName());
		cumResult.setReferencePOVersion(controlDataResult.getReferencePOVersion());
		cumResult.setReferenceMachineName(controlDataResult.getReferenceMachineName());
		cumResult.setReferenceMachineRecipeName(controlDataResult.getReferenceMachineRecipeName());
		cumResult.setControlChartType(controlDataResult.getControlChartType());
		cumResult.setDCDataId(controlDataResult.getDCDataId());
		cumResult.setMaterialType(controlDataResult.getMaterialType());
		cumResult.setMaterialName(controlDataResult.getMaterialName());
		cumResult.setCreateTime(controlDataResult.getCreateTime());
		cumResult.setSubGroupSize(controlDataResult.getSubGroupSize());
		cumResult.setAvg(controlDataResult.getAvg());
		cumResult.setRange(controlDataResult.getRange());
		cumResult.setStd(controlDataResult.getStd());
		cumResult.setMin(controlDataResult.getMin());
		cumResult.setMax(controlDataResult.getMax());
		cumResult.setSum(controlDataResult.getSum());
		cumResult.setSquareSum(controlDataResult.getSquareSum());
		cumResult.setX(controlDataResult.getX());
		cumResult.setMovingRange(controlDataResult.getMovingRange());
		cumResult.setDefectCount(controlDataResult.getDefectCount());
		cumResult.setDefectiveCount(controlDataResult.getDefectiveCount());
		cumResult.setDefectsPerUnit(controlDataResult.getDefectsPerUnit());
		cumResult.setProportionDefective(controlDataResult.getProportionDefective());
		cumResult.setCenterLine(controlDataResult.getCenterLine());
		cumResult.setUpperControlLimit(controlDataResult.getUpperControlLimit());
		cumResult.setLowerControlLimit(controlDataResult.getLowerControlLimit());
		cumResult.setCp(controlDataResult.getCp());
		cumResult.setCpk(controlDataResult.getCpk());
		SPCControlServiceProxy.getSPCControlDataCumulativeResultService().insert(cumResult);	
	}
}
