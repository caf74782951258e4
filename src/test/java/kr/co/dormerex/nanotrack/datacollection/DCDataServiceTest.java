/*
 * Tests the data collection service: specs are built through DCSpecService, input is collected
 * with collectData, and the stored collection, samples, items, results and references are read
 * back by the DCData id it returns. Specs and samples are written as compact strings that the
 * helpers parse into info objects, and stored results are flattened into a map keyed
 * "sample/item/site/derived", where an unused part reads "-". Raw row counts come from SQL on the
 * child tables. The program context is started once for the class, so each test uses its own spec
 * and lot names.
 */
package kr.co.dormerex.nanotrack.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import kr.co.dormerex.nanotrack.datacollection.management.DCDataService;
import kr.co.dormerex.nanotrack.datacollection.management.DCSpecService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataReference;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSample;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecKey;
import kr.co.dormerex.nanotrack.datacollection.management.info.CollectDataInfo;
import kr.co.dormerex.nanotrack.datacollection.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.datacollection.management.info.ext.ResultData;
import kr.co.dormerex.nanotrack.datacollection.management.info.ext.SampleData;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

import org.junit.BeforeClass;
import org.junit.Test;

public class DCDataServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static DCDataService data()
	{
		return DataCollectionServiceProxy.getDCDataService();
	}

	private static DCSpecService specs()
	{
		return DataCollectionServiceProxy.getDCSpecService();
	}

	/** A spec of version "1" with the given items and derived items ("name=type:expression"). */
	private static DCSpecKey spec(String name, String[] items, String... derivedItems)
	{
		// Every item gets the same type, target 25 and spec limits 5 to 50; only the screen limits
		// vary per item.
		CreateInfo info = new CreateInfo();
		info.setDCSpecName(name);
		info.setDCSpecVersion("1");
		info.setUser("admin");
		DCSpecKey key = specs().create(info).getKey();
		for (String itemDef : items)
		{
			// The -1 limit keeps empty trailing parts: "THK:10:" gives an empty upper screen
			// limit, and a bare "RES" has no screen limits at all.
			String[] parts = itemDef.split(":", -1);
			DCSpecItem item = new DCSpecItem();
			item.setDataType("Double");
			item.setTarget("25");
			item.setLowerSpecLimit("5");
			item.setUpperSpecLimit("50");
			item.setLowerScreenLimit(parts.length > 1 ? parts[1] : "");
			item.setUpperScreenLimit(parts.length > 1 ? parts[2] : "");
			specs().addDCSpecItem(key, parts[0], item);
		}
		for (String derivedDef : derivedItems)
		{
			// Splitting on "=" or ":" with limit 4 leaves the expression whole, e.g.
			// "SUM_S1=Long:000:Sum^1^THK^*|Subtract^5|Multiply^2.6" gives name, type, derived type
			// and the full expression.
			String[] parts = derivedDef.split("[=:]", 4);
			DCSpecDerivedItem derivedItem = new DCSpecDerivedItem();
			derivedItem.setDataType(parts[1]);
			derivedItem.setDerivedType(parts[2]);
			derivedItem.setDerivedExpression(parts[3]);
			specs().addDCSpecDerivedItem(key, parts[0], derivedItem);
		}
		return key;
	}

	/** Collect input at an operation; each sample is "name:no:item@site=value,...". */
	private static CollectDataInfo collect(String specName, String material, String operation, String... samples)
	{
		CollectDataInfo info = new CollectDataInfo();
		info.setDCSpecName(specName);
		info.setDCSpecVersion("1");
		info.setMaterialType("Lot");
		info.setMaterialName(material);
		// Factory, product spec, flow, machine and recipe are fixed so the reference policy row
		// inserted below matches every collection at T13-OP2.
		info.setFactoryName("T13-FAB");
		info.setProductSpecName("T13-PS");
		info.setProductSpecVersion("1");
		info.setProcessFlowName("T13-PF");
		info.setProcessFlowVersion("1");
		info.setProcessOperationName(operation);
		info.setProcessOperationVersion("1");
		info.setMachineName("T13-EQP");
		info.setMachineRecipeName("T13-RCP");
		info.setCreateUser("op");
		for (String sampleDef : samples)
		{
			// "W1:1:THK@P1=10,RES@=5" gives sample W1, number 1, and results separated by commas;
			// "RES@=5" has an empty site.
			String[] parts = sampleDef.split(":");
			SampleData sample = new SampleData();
			sample.setSampleMaterialName(parts[0]);
			sample.setSampleNo(Long.parseLong(parts[1]));
			for (String resultDef : parts[2].split(","))
			{
				ResultData result = new ResultData();
				result.setItemName(resultDef.substring(0, resultDef.indexOf('@')));
				result.setSiteName(resultDef.substring(resultDef.indexOf('@') + 1, resultDef.indexOf('=')));
				result.setResult(resultDef.substring(resultDef.indexOf('=') + 1));
				sample.getRds().add(result);
			}
			info.getSds().add(sample);
		}
		return info;
	}

	private static DCDataKey key(long id)
	{
		DCDataKey key = new DCDataKey();
		key.setDCDataId(id);
		return key;
	}

	/** The results of a collection as "sample/item/site/derived=value". */
	private static Map<String, String> results(long id)
	{
		// A HashMap, so tests compare single keys; the whole-map check wraps it in a TreeMap for a
		// sorted string.
		Map<String, String> values = new HashMap<String, String>();
		for (DCDataResult result : data().allDCDataResults(key(id)))
			values.put(result.getKey().getSampleMaterialName() + "/" + result.getKey().getItemName() + "/" + result.getKey().getSiteName() + "/"
					+ result.getKey().getDerivedItemName(), result.getResult());
		return values;
	}

	private static int rows(String table, long id)
	{
		// Counts the rows of one table that belong to a collection; the table name is concatenated
		// and the id bound as a parameter.
		return GenericServiceProxy.getSqlMesTemplate().queryForList("SELECT * FROM " + table + " WHERE DCDataId = ?", id).size();
	}

	/**
	 * The collection, its samples, items and measured results are stored, and the derived
	 * items are computed from the values inside the screen limits.
	 */
	@Test
	public void collectStoresDataAndDerivesResults()
	{
		// THK is screened to 0..100 and RES unscreened; the asserted keys show the derived type
		// digits splitting results by sample, item and site in that order, and each expression
		// reads function^sample^item^site with "*" matching all.
		spec("T13-DC3", new String[] { "THK:0:100", "RES" },
				"AVG_ITEM=Double:010:Avg^*^*^*",
				"MAX_ALL=Double:000:Max^*^THK^*",
				"RAN_SAMPLE=Double:100:Ran^*^THK^*",
				"STD_SITE=Double:001:Std^*^THK^*",
				"SUM_S1=Long:000:Sum^1^THK^*|Subtract^5|Multiply^2.6",
				"MIN_P2=Double:000:Min^*^THK^P2");
		long id = data().collectData(collect("T13-DC3", "T13-LOT1", "T13-OP1",
				"W1:1:THK@P1=10,THK@P2=20,RES@=5",
				"W2:2:THK@P1=30,THK@P2=45,THK@P3=500,RES@=7"));

		assertEquals("T13-LOT1", data().selectByKey(key(id)).getMaterialName());
		assertEquals(2, data().allDCDataSamples(key(id)).size());
		assertEquals(2, data().findDCDataSample(key(id), "W2").getSampleNo());
		DCDataItem item = data().findDCDataItem(key(id), "THK");
		assertEquals("25/5/50", item.getTarget() + "/" + item.getLowerSpecLimit() + "/" + item.getUpperSpecLimit());

		Map<String, String> results = results(id);
		// 500 is stored as measured although the screen limits keep it out of every derived value.
		assertEquals("500", results.get("W2/THK/P3/-"));
		assertEquals("5", results.get("W1/RES/-/-"));
		// THK values inside 0..100 are 10, 20, 30 and 45, averaging 26.25.
		assertEquals("26.25", results.get("-/THK/-/AVG_ITEM"));
		assertEquals("6.0", results.get("-/RES/-/AVG_ITEM"));
		assertEquals("45.0", results.get("-/-/-/MAX_ALL"));
		// Ranges per sample: W1 20-10 = 10, W2 45-30 = 15 once 500 is screened out.
		assertEquals("10.0", results.get("W1/-/-/RAN_SAMPLE"));
		assertEquals("15.0", results.get("W2/-/-/RAN_SAMPLE"));
		// Population std per site: P1 has 10 and 30 around mean 20, giving 10; P2 has 20 and 45,
		// giving 12.5; P3 has no value left and gets no result.
		assertEquals("10.0", results.get("-/-/P1/STD_SITE"));
		assertEquals("12.5", results.get("-/-/P2/STD_SITE"));
		// The steps after "|" apply to each value before summing: sample 1's 10 and 20 become
		// (10-5)*2.6 = 13 and (20-5)*2.6 = 39, summing to 52, written without a fraction for the
		// Long type.
		assertEquals("52", results.get("-/-/-/SUM_S1"));
		assertEquals("20.0", results.get("-/-/-/MIN_P2"));
		// Seven measured results plus nine derived ones: two averages, one max, two ranges, two
		// site stds, one sum and one min.
		assertEquals(7 + 9, results.size());
	}

	/** The other statistics: sample std, uniformity, relative std, std without the extremes. */
	@Test
	public void collectDerivesSpreadStatistics()
	{
		spec("T13-SPREAD", new String[] { "THK" },
				"STDEV=Double:000:Stdev^*^*^*",
				"UNIF=Double:000:Unif^*^*^*",
				"RSD=Double:000:RSD^*^*^*",
				"EXSTD=Double:000:EXStd^*^*^*",
				"ABS_SUM=Double:000:Sum^*^*^*|Abs");
		// For 2, 4 and 6 the mean is 4 and the sample std 2; without the smallest and largest only
		// 4 is left, so EXStd is 0.
		long id = data().collectData(collect("T13-SPREAD", "T13-LOT2", "T13-OP1", "W1:1:THK@A=2,THK@B=4,THK@C=6"));
		Map<String, String> results = results(id);
		assertEquals(2.0, Double.parseDouble(results.get("-/-/-/STDEV")), 1e-9);
		assertEquals(50.0, Double.parseDouble(results.get("-/-/-/UNIF")), 1e-9);
		assertEquals(50.0, Double.parseDouble(results.get("-/-/-/RSD")), 1e-9);
		assertEquals(0.0, Double.parseDouble(results.get("-/-/-/EXSTD")), 1e-9);

		id = data().collectData(collect("T13-SPREAD", "T13-LOT2", "T13-OP1", "W1:1:THK@A=-2,THK@B=-4,THK@C=3"));
		// -2-4+3 is -3, yet 9.0 is expected: Abs applies to each value, 2+4+3.
		assertEquals("9.0", results(id).get("-/-/-/ABS_SUM"));
	}

	/** When no value passes the screen limits, the measured values are kept and nothing is derived. */
	@Test
	public void collectWithEveryValueScreenedOut()
	{
		spec("T13-SCREEN", new String[] { "THK:0:100" }, "AVG=Double:000:Avg^*^*^*");
		long id = data().collectData(collect("T13-SCREEN", "T13-LOT3", "T13-OP1", "W1:1:THK@P1=200,THK@P2=300"));
		// 200 and 300 are both outside 0..100, so only the two measured results remain.
		assertEquals("{W1/THK/P1/-=200, W1/THK/P2/-=300}", new TreeMap<String, String>(results(id)).toString());
	}

	/**
	 * With newDataFlag "N" the newest collection of the material at the operation is added to; the
	 * POReference policy links a collection to the newest one at the reference operation.
	 */
	@Test
	public void collectAddsToLatestAndLinksReferences()
	{
		spec("T13-REF", new String[] { "THK" });
		// Collections at T13-OP2 with the fixed factory, flow and machine refer to T13-OP1 with
		// type Pre.
		GenericServiceProxy.getSqlMesTemplate().update("INSERT INTO POReferencePOLICY (factoryName, productSpecName, productSpecVersion, processFlowName,"
				+ " processFlowVersion, processOperationName, processOperationVersion, machineName, machineRecipeName, referenceType,"
				+ " referencePOName, referencePOVersion) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { "T13-FAB", "T13-PS", "1", "T13-PF", "1", "T13-OP2", "1", "T13-EQP", "T13-RCP", "Pre", "T13-OP1", "1" });

		long first = data().collectData(collect("T13-REF", "T13-LOT4", "T13-OP1", "W1:1:THK@P1=1"));
		CollectDataInfo more = collect("T13-REF", "T13-LOT4", "T13-OP1", "W2:2:THK@P1=2");
		more.setNewDataFlag("N");
		// With flag "N" the same id comes back and W2 joins the first collection's samples.
		assertEquals(first, data().collectData(more));
		assertEquals(2, data().allDCDataSamples(key(first)).size());
		// T13-OP1 has no policy row, so the first collection refers to nothing.
		assertEquals(0, rows("DCDataReference", first));

		long second = data().collectData(collect("T13-REF", "T13-LOT4", "T13-OP2", "W1:1:THK@P1=3"));
		// The collection at T13-OP2 links to the newest one at T13-OP1, which is the first.
		assertEquals("Pre", data().findDCDataReference(key(second), first).getReferenceType());
		assertEquals(1, data().allDCDataReferences(key(second)).size());
	}

	/** With Dcs_Sample "N" the samples are dropped after the results are derived; Dcs_Item "N" stores no items. */
	@Test
	public void constantsTurnOffSamplesAndItems()
	{
		spec("T13-CONST", new String[] { "THK" }, "SUM=Long:100:Sum^*^*^*");
		String item = GenericServiceProxy.getConstantMap().Dcs_Item;
		String sample = GenericServiceProxy.getConstantMap().Dcs_Sample;
		// Both constants are shared by the whole program, so the finally block restores them even
		// if collectData throws.
		GenericServiceProxy.getConstantMap().Dcs_Item = "N";
		GenericServiceProxy.getConstantMap().Dcs_Sample = "N";
		long id;
		try
		{
			id = data().collectData(collect("T13-CONST", "T13-LOT5", "T13-OP1", "W1:1:THK@P1=4,THK@P2=5"));
		}
		finally
		{
			GenericServiceProxy.getConstantMap().Dcs_Item = item;
			GenericServiceProxy.getConstantMap().Dcs_Sample = sample;
		}
		assertEquals(0, rows("DCDataSample", id));
		assertEquals(0, rows("DCDataItem", id));
		// W1's 4 and 5 give 9, so results are derived per sample before the samples are dropped.
		assertEquals("9", results(id).get("W1/-/-/SUM"));
	}

	/** The child rows of a collection are added, changed, found and removed; remove takes them all. */
	@Test
	public void childRowsAndCascadeRemove()
	{
		spec("T13-DC4", new String[] { "THK" });
		// A second collection that the reference below points to and that remove must leave alone.
		long other = data().collectData(collect("T13-DC4", "T13-LOT6", "T13-OP1", "W1:1:THK@P1=1"));
		long id = data().collectData(collect("T13-DC4", "T13-LOT6", "T13-OP3", "W1:1:THK@P1=2"));
		DCDataKey key = key(id);

		DCDataItem item = new DCDataItem();
		item.setTarget("7");
		data().addDCDataItem(key, "RES", item);
		item.setTarget("8");
		data().setDCDataItem(key, "RES", item);
		assertEquals("8", data().findDCDataItem(key, "RES").getTarget());

		DCDataSample sample = new DCDataSample();
		sample.setSampleNo(3);
		data().addDCDataSample(key, "W3", sample);
		sample.setSampleNo(4);
		data().setDCDataSample(key, "W3", sample);
		assertEquals(4, data().findDCDataSample(key, "W3").getSampleNo());

		DCDataResult result = new DCDataResult();
		result.setResult("1.5");
		data().addDCDataResult(key, "W3", "RES", "P9", "-", result);
		result.setResult("2.5");
		data().setDCDataResult(key, "W3", "RES", "P9", "-", result);
		assertEquals("2.5", data().findDCDataResult(key, "W3", "RES", "P9", "-").getResult());

		DCDataReference reference = new DCDataReference();
		reference.setReferenceType("Pre");
		data().addDCDataReference(key, other, reference);
		reference.setReferenceType("Post");
		data().setDCDataReference(key, other, reference);
		assertEquals("Post", data().findDCDataReference(key, other).getReferenceType());
		try
		{
			// The same reference added again is refused.
			data().addDCDataReference(key, other, reference);
			fail("the reference exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}

		data().removeDCDataResult(key, "W3", "RES", "P9", "-");
		// The measured W1/THK/P1 result from the collection remains.
		assertEquals(1, data().allDCDataResults(key).size());
		data().removeDCDataSample(key, "W3");
		data().removeDCDataItem(key, "RES");
		// THK came from the collection itself and remains after RES is removed.
		assertEquals("THK", data().allDCDataItems(key).get(0).getKey().getItemName());
		data().removeAllDCDataItems(key);
		data().removeDCDataReference(key, other);
		assertEquals(0, rows("DCDataReference", id));

		// Removing the collection also removes its items, samples, results and references.
		data().remove(key);
		for (String table : new String[] { "DCData", "DCDataItem", "DCDataSample", "DCDataResult", "DCDataReference" })
			assertEquals(table, 0, rows(table, id));
		assertEquals(1, rows("DCData", other));
		try
		{
			// Once the collection is gone, adding under its key throws NotFoundSignal.
			data().addDCDataSample(key, "W1", new DCDataSample());
			fail("the collection is gone");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** A lower screen limit with no upper one keeps the values from the lower limit up. */
	@Test
	public void collectWithOnlyLowerScreenLimit()
	{
		spec("T13-LOWER", new String[] { "THK:10:" }, "AVG=Double:000:Avg^*^*^*");
		long id = data().collectData(collect("T13-LOWER", "T13-LOT7", "T13-OP1", "W1:1:THK@P1=5,THK@P2=20,THK@P3=30"));
		// 5 is below the lower limit 10 and no upper limit applies, so 20 and 30 average 25.0.
		assertEquals("25.0", results(id).get("-/-/-/AVG"));
	}

	/** Mid is the middle of the values in order of size, not in order of site. */
	@Test
	public void collectDerivesMid()
	{
		spec("T13-MID", new String[] { "THK" }, "MID=Double:000:Mid^*^*^*");
		long id = data().collectData(collect("T13-MID", "T13-LOT8", "T13-OP1", "W1:1:THK@P1=30,THK@P2=10,THK@P3=20"));
		// Sorted, 30, 10, 20 become 10, 20, 30, whose middle is 20.
		assertEquals("20.0", results(id).get("-/-/-/MID"));
	}
}
