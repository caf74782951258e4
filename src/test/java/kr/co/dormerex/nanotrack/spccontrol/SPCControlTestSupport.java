/*
 * Static helpers that build the fixtures the SPC tests start from. Tests usually call dcSpec
 * first, then spec and item, and then add points with raw, or with dcData for collections that go
 * through data collection. Every spec comes from createInfo in factory T14-FAB, with a control
 * group type that either asks for nothing or for the product alone. Items all share spec limits
 * 5..16, target 10, automatic limit update and no point removal. The service accessors fetch each
 * service from the proxy on every call, and the query helpers read back items, charts and active
 * points.
 */
package kr.co.dormerex.nanotrack.spccontrol;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanotrack.datacollection.DataCollectionServiceProxy;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecKey;
import kr.co.dormerex.nanotrack.datacollection.management.info.ext.ResultData;
import kr.co.dormerex.nanotrack.datacollection.management.info.ext.SampleData;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataResultService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecChartService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecItemService;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlSpecService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChart;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecChartKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItemKey;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataByRawDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.RawDataInfo;

/** The specs, items, DC data and collections the SPC tests start from. */
class SPCControlTestSupport
{
	static SPCControlSpecService specs()
	{
		return SPCControlServiceProxy.getSPCControlSpecService();
	}

	static SPCControlSpecItemService items()
	{
		return SPCControlServiceProxy.getSPCControlSpecItemService();
	}

	static SPCControlSpecChartService charts()
	{
		return SPCControlServiceProxy.getSPCControlSpecChartService();
	}

	static SPCControlDataResultService results()
	{
		return SPCControlServiceProxy.getSPCControlDataResultService();
	}

	/** What creates a spec of version 1 of the DC spec in factory T14-FAB, grouped by the product alone. */
	static CreateInfo createInfo(String name, String dcSpecName, String product)
	{
		CreateInfo info = new CreateInfo();
		info.setSPCControlSpecName(name);
		info.setDescription(name);
		info.setDCSpecName(dcSpecName);
		info.setDCSpecVersion("1");
		info.setTotalControlCount(25);
		// Product "-" gets type 00000000, so no place is asked for. Any other product gets
		// 10000000, so only the first place is asked for. Product version is "-" alongside it in
		// the first case.
		info.setControlGroupType(product.equals("-") ? "00000000" : "10000000");
		info.setFactoryName("T14-FAB");
		info.setProductSpecName(product);
		info.setProductSpecVersion(product.equals("-") ? "-" : "1");
		info.setProcessFlowName("-");
		info.setProcessFlowVersion("-");
		info.setProcessOperationName("-");
		info.setProcessOperationVersion("-");
		info.setMachineName("-");
		info.setMachineRecipeName("-");
		info.setReferencePOName("-");
		info.setReferencePOVersion("-");
		info.setReferenceMachineFlag("N");
		info.setReferenceMachineRecipeFlag("N");
		return info;
	}

	/** A spec of the DC spec that any collection of it in T14-FAB matches, keeping the given number of points. */
	static SPCControlSpecKey spec(String name, String dcSpecName, long totalControlCount)
	{
		CreateInfo info = createInfo(name, dcSpecName, "-");
		// Replaces the 25 that createInfo sets.
		info.setTotalControlCount(totalControlCount);
		return specs().create(info).getKey();
	}

	/**
	 * An item with one subgroup per collection ("000"), spec limits 5..16 around target 10, no
	 * screen limits or removal, and the given charts.
	 */
	static SPCControlSpecItemKey item(SPCControlSpecKey spec, String itemName, String chartType, String cycle, String... chartNames)
	{
		SPCControlSpecItem item = new SPCControlSpecItem();
		item.setControlChartType(chartType);
		item.setDataType("Double");
		item.setDerivedType("000");
		// The expression is built from the chart type and item name, for example "XbarR^*^THK^*"
		// for item THK of an XbarR item.
		item.setDerivedExpression(chartType + "^*^" + itemName + "^*");
		item.setCLCreationCycle(cycle);
		item.setCLAutoUpdateFlag("Y");
		item.setSpecLimitType("Both");
		item.setTarget(10);
		item.setUpperSpecLimit(16);
		item.setLowerSpecLimit(5);
		item.setScreenLimitRemoveOption("None");
		item.setOocRemoveOption("None");
		// Charts are added after the item, using item.getKey() from the object just passed to the
		// add call.
		specs().addSPCControlSpecItem(spec, itemName, item);
		for (String chartName : chartNames)
			items().addSPCControlSpecChart(item.getKey(), chartName, new SPCControlSpecChart());
		return item.getKey();
	}

	static SPCControlSpecItem item(SPCControlSpecItemKey key)
	{
		return items().selectByKey(key);
	}

	static SPCControlSpecChart chart(SPCControlSpecItemKey item, String chartName)
	{
		return items().findSPCControlSpecChart(item, chartName);
	}

	static SPCControlSpecChartKey chartKey(SPCControlSpecItemKey item, String chartName)
	{
		return chart(item, chartName).getKey();
	}

	/** A DC spec of version 1 of one sample, with the item measured at the given number of sites. */
	static void dcSpec(String name, String itemName, long sites)
	{
		// Fully qualified because the spccontrol CreateInfo is imported under the same simple
		// name.
		kr.co.dormerex.nanotrack.datacollection.management.info.CreateInfo info = new kr.co.dormerex.nanotrack.datacollection.management.info.CreateInfo();
		info.setDCSpecName(name);
		info.setDCSpecVersion("1");
		info.setUser("admin");
		info.setSampleCount(1);
		DCSpecKey key = DataCollectionServiceProxy.getDCSpecService().create(info).getKey();
		DCSpecItem item = new DCSpecItem();
		item.setDataType("Double");
		item.setSiteCount(sites);
		DataCollectionServiceProxy.getDCSpecService().addDCSpecItem(key, itemName, item);
	}

	/** Collects the values of the item as one sample of the DC spec in T14-FAB, one site each. */
	static long dcData(String dcSpecName, String itemName, double... values)
	{
		kr.co.dormerex.nanotrack.datacollection.management.info.CollectDataInfo info = new kr.co.dormerex.nanotrack.datacollection.management.info.CollectDataInfo();
		info.setDCSpecName(dcSpecName);
		info.setDCSpecVersion("1");
		info.setMaterialType("Lot");
		info.setMaterialName("T14-LOT");
		info.setFactoryName("T14-FAB");
		// This product differs from every product createInfo writes. Specs made with "-" still
		// match it, since their type asks for no place.
		info.setProductSpecName("T14-PS");
		info.setProductSpecVersion("1");
		info.setProcessFlowName("T14-PF");
		info.setProcessFlowVersion("1");
		info.setProcessOperationName("T14-OP");
		info.setProcessOperationVersion("1");
		info.setMachineName("T14-EQP");
		info.setMachineRecipeName("T14-RCP");
		info.setCreateUser("op");
		SampleData sample = new SampleData();
		sample.setSampleMaterialName("W1");
		sample.setSampleNo(1);
		// Each value becomes its own site, named P1, P2 and so on in the order given.
		for (int i = 0; i < values.length; i++)
		{
			ResultData result = new ResultData();
			result.setItemName(itemName);
			result.setSiteName("P" + (i + 1));
			result.setResult(String.valueOf(values[i]));
			sample.getRds().add(result);
		}
		info.getSds().add(sample);
		return DataCollectionServiceProxy.getDCDataService().collectData(info);
	}

	static RawDataInfo measurements(double... values)
	{
		RawDataInfo raw = new RawDataInfo();
		// Copies the values into a new ArrayList of boxed doubles for setMeasurements.
		ArrayList<Double> list = new ArrayList<Double>();
		for (double value : values)
			list.add(value);
		raw.setMeasurements(list);
		return raw;
	}

	static RawDataInfo x(double x)
	{
		RawDataInfo raw = new RawDataInfo();
		raw.setX(x);
		return raw;
	}

	/** Units inspected with their defects and defective units. */
	static RawDataInfo inspected(long units, long defects, long defectiveUnits)
	{
		RawDataInfo raw = new RawDataInfo();
		// The subgroup size is the number of units inspected. For example, inspected(25, 0, 2) is
		// 25 units with no defects and 2 defective units.
		raw.setSubGroupSize(units);
		raw.setDefectCount(defects);
		raw.setDefectiveUnitCount(defectiveUnits);
		return raw;
	}

	/** Collects one point of the item from values the caller passes in; no DC data (id 0) stands behind it. */
	static CollectDataResult raw(SPCControlSpecItemKey item, Timestamp createTime, RawDataInfo raw)
	{
		CollectDataByRawDataInfo info = new CollectDataByRawDataInfo();
		info.setSPCControlSpecName(item.getSPCControlSpecName());
		info.setItemName(item.getItemName());
		// The caller sets the point's time, which lets a test date it in the past. For example,
		// ago(180) puts a point before the period a limit job looks at.
		info.setCreateTime(createTime);
		info.setRawDataInfo(raw);
		return results().collectDataByRawData(info);
	}

	/** The active points of the item, oldest first. */
	static List<SPCControlDataResult> points(SPCControlSpecItemKey item)
	{
		try
		{
			// Only points with a position above 0 are read, in position order.
			return results().select("WHERE SPCControlSpecName = ? AND itemName = ? AND position > 0 ORDER BY position",
					new Object[] { item.getSPCControlSpecName(), item.getItemName() });
		}
		catch (NotFoundSignal none)
		{
			// No rows gives an empty list instead of NotFoundSignal, so callers can check the size
			// without catching.
			return new ArrayList<SPCControlDataResult>();
		}
	}

	static List<String> list(String... values)
	{
		// The fixed-size list returned compares equal, element by element, with any list of the
		// same strings returned by the services.
		return Arrays.asList(values);
	}
}
