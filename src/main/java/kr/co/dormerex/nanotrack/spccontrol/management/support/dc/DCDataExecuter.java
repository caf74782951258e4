/*
 * Builds derived SPC statistics for a control spec item from collected data results.
 * buildDerivedDataResult parses the item's derived expression into a DerivedItemDef and converts
 * each DCDataResult into a DataResult. It then picks one representative per group under the
 * derived type, and for each group it filters, screens, converts and summarises the values with an
 * average or sum function chosen by chart type. getSubGroupSize separately works out the expected
 * subgroup size from the DCSPEC tables and the same expression. The expression reads
 * ChartType^SampleNo^ItemName^SiteName, optionally followed by '|'-separated conversion steps.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.statistics.AvgDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.statistics.StatisticsFunction;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.statistics.SumDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Bind2nd;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Inspection;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Modification;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Not1;

public class DCDataExecuter
{
	/**
	 * Returns sample count times site count. Each count comes from the expression's list when one
	 * is given, and from the spec tables for '*'.
	 */
	public static int getSubGroupSize(String DCSpecName,
                                      String DCSpecVersion,
                                      String itemName,
                                      String derivedType,
                                      String derivedExpression)
    {
		int subGroupSize = 1;

		// gen dc spec
    	String[][] dcSpecNItem =
    		GenericServiceProxy.getSqlMesTemplate().queryForStringArray(
    			"SELECT S.DCSPECNAME, S.DCSPECVERSION, S.SAMPLECOUNT, I.SITECOUNT " +
    			"FROM DCSPEC S, DCSPECITEM I " +
    			"WHERE S.DCSPECNAME = I.DCSPECNAME AND S.DCSPECVERSION = I.DCSPECVERSION AND " +
    			"S.DCSPECNAME = ? AND S.DCSPECVERSION = ? AND I.ITEMNAME = ?",
    			new Object[]{DCSpecName, DCSpecVersion, itemName});

    	// With no matching spec row, the size falls back to 1 and the expression is not parsed.
    	if (dcSpecNItem == null   ||
    		dcSpecNItem.length == 0  ||
    		dcSpecNItem[0].length == 0
    		)
    	{
    		return subGroupSize;    	
    	}

		// Columns 2 and 3 are SAMPLECOUNT and SITECOUNT; Integer.valueOf throws
		// NumberFormatException if either is not a whole number.
		int totalSampleCount = Integer.valueOf(dcSpecNItem[0][2]);
		int totalSiteCount = Integer.valueOf(dcSpecNItem[0][3]);

		List<String> strsDerivedNConvExpr = Arrays.asList(derivedExpression.split("\\|"));
		List<String> strsDerivedExpr = null;

		if (!strsDerivedNConvExpr.isEmpty())
		{
			// The limit of 4 keeps any further '^' inside the site field instead of creating more
			// parts.
			strsDerivedExpr = Arrays.asList(strsDerivedNConvExpr.get(0).split("\\^", 4));

			// An expression without all four fields leaves the size at 1.
			if (strsDerivedExpr.size() == 4)
			{
				List<String> strsSampleNo = Arrays.asList(strsDerivedExpr.get(1).split("\\,"));
				
				// A blank sample field counts as one sample, '*' keeps the spec's SAMPLECOUNT, and
				// a list counts its entries, so '1,3,5' gives 3.
				if(!strsSampleNo.isEmpty() && !strsSampleNo.get(0).equals(""))
				{
					if (!strsSampleNo.get(0).equals("*"))
					{
						totalSampleCount = strsSampleNo.size();
					}
				}
				else
				{
					totalSampleCount = 1;
				}
				
				SiteNames siteNames = new SiteNames(Arrays.asList(strsDerivedExpr.get(3).split("\\,")));
				if (!siteNames.isEmpty() && !siteNames.get(0).equals(""))
				{
					if (!siteNames.get(0).equals("*"))
					{
						totalSiteCount = siteNames.size();
					}
				}
				else
				{
					totalSiteCount = 1;
				}

				// For example, 'XbarR^1,2^T1^A,B,C' gives 2 samples times 3 sites, a subgroup size
				// of 6.
				subGroupSize = totalSampleCount * totalSiteCount;
			}
		}
		
		return subGroupSize;
    }

	/**
	 * Converts the spec item and the raw results to implementation objects, then derives one
	 * result per group.
	 */
	public static ArrayList<DerivedDataResult> buildDerivedDataResult(SPCControlSpecItem controlSpecItem, 
			                                                          List<DCDataResult> resultDataSeq)
	{
		DerivedItemDef derivedItemDef = ifToImpl(controlSpecItem);
		DataResults dataResults = ifToImpl(resultDataSeq);

		return buildDerivedDataResult(controlSpecItem, derivedItemDef, dataResults);
	}

	/**
	 * Parses the spec item's data type, derived type code and derived expression into a
	 * DerivedItemDef.
	 */
	private static DerivedItemDef ifToImpl(SPCControlSpecItem controlSpecItem)
	{
		//Interface I/F Object =>> Implementation Object
		DataType dataType = strToDataType(controlSpecItem.getDataType());
		DerivedType derivedType = strToDerivedType(controlSpecItem.getDerivedType());

		// Derived Expr = ChartType ^ SampleNo ^ ItemName ^ SiteName
		List<String> strsDerivedNConvExpr = Arrays.asList(controlSpecItem.getDerivedExpression().split("\\|"));
		List<String> strsDerivedExpr = null;
		List<String> strsConvExpr = null;
		if (!strsDerivedNConvExpr.isEmpty())
		{
			// Only the part before the first '|' holds the four derived fields; later parts are
			// conversion steps.
			strsDerivedExpr = Arrays.asList(strsDerivedNConvExpr.get(0).split("\\^", 4));
		}

		String chartType = "";
		// A shorter expression leaves chartType empty, which matches no chart type in
		// buildDerivedDataResult and so yields no derived results.
		if (strsDerivedExpr != null &&
			strsDerivedExpr.size() == 4)
		{
			chartType = strsDerivedExpr.get(0);
		}

		// Conversion Expr = ConvOperator1 ^ Constant1... ^ ConvOperator2 ^ Constant2...
		ConvOperator convOperator1 = ConvOperator.CVO_None;
		double convConstant1 = 0.0;

		ConvOperator convOperator2 = ConvOperator.CVO_None;
		double convConstant2 = 0.0;

		// Each conversion part reads 'Operator^Constant'; a missing constant stays 0.0 and an
		// unknown operator becomes CVO_None. For example, '...|Multiply^1000|Abs' multiplies by
		// 1000, then takes the absolute value.
		if (strsDerivedNConvExpr.size() > 1)
		{
			strsConvExpr = Arrays.asList(strsDerivedNConvExpr.get(1).split("\\^"));
			if (!strsConvExpr.isEmpty())
			{
				convOperator1 = strToConvOperator(strsConvExpr.get(0));
				if (strsConvExpr.size() > 1)
				{
					// Double.valueOf throws NumberFormatException on a constant that is not a
					// number.
					convConstant1 = Double.valueOf(strsConvExpr.get(1));
				}
			}

			if (strsDerivedNConvExpr.size() > 2)
			{
				strsConvExpr = Arrays.asList(strsDerivedNConvExpr.get(2).split("\\^"));
				if (!strsConvExpr.isEmpty())
				{
					convOperator2 = strToConvOperator(strsConvExpr.get(0));
					if (strsConvExpr.size() > 1)
					{
						convConstant2 = Double.valueOf(strsConvExpr.get(1));
					}
				}
			}
		}

		DerivedItemDef derivedItemDef = new DerivedItemDef(dataType, 
				                                           derivedType, 
				                                           chartType, 
				                                           convOperator1, 
				                                           convConstant1, 
				                                           convOperator2, 
				                                           convConstant2);

		// The sample, item and site filters are filled only when all four derived fields are
		// present.
		if (strsDerivedExpr.size() == 4)
		{
			List<String> strsSampleNo = Arrays.asList(strsDerivedExpr.get(1).split("\\,"));
			
			if(!strsSampleNo.isEmpty() && !strsSampleNo.get(0).equals(""))
			{
				if (!strsSampleNo.get(0).equals("*"))
				{
					// Each listed sample number must parse as an integer, or new Integer throws
					// NumberFormatException.
					for (String strSampeNo : strsSampleNo)
					{
						derivedItemDef.getSampleNos().add(new Integer(strSampeNo));
					}
				}
				else
				{
					// '*' is stored as the single marker Integer.MAX_VALUE; a blank field leaves
					// sampleNos empty.
					derivedItemDef.getSampleNos().add(Integer.MAX_VALUE);
				}
			}

			// Item and site lists are stored exactly as split, '*' and blank entries included.
			// They replace the empty lists made by the DerivedItemDef constructor.
			ItemNames itemNames = new ItemNames(Arrays.asList(strsDerivedExpr.get(2).split("\\,")));
			SiteNames siteNames = new SiteNames(Arrays.asList(strsDerivedExpr.get(3).split("\\,")));
			derivedItemDef.setItemNames(itemNames);
			derivedItemDef.setSiteNames(siteNames);
		}

		return derivedItemDef;
	}

	/**
	 * Copies each DCDataResult into a DataResult in input order, mapping the data type text
	 * through strToDataType and the result through Double.valueOf.
	 */
	private static DataResults ifToImpl(List<DCDataResult> resultDataSeq)
	{
		DataResults dataResults = new DataResults();
		for(DCDataResult resultData : resultDataSeq)
		{
			dataResults.add(new DataResult(resultData.getSampleMaterialName(),
					                       resultData.getSampleNo(),
					                       resultData.getItemName(),
					                       resultData.getSiteName(),
					                       strToDataType(resultData.getDataType()),
					                       Double.valueOf(resultData.getResult())));
		}

		return dataResults;
	}



	/**
	 * For each group representative, this narrows a full copy of the results to that group and to
	 * the definition's filters. It then applies screen limits and both conversions, and computes
	 * statistics chosen by chart type.
	 */
	private static ArrayList<DerivedDataResult> buildDerivedDataResult(SPCControlSpecItem controlSpecItem, DerivedItemDef derivedItemDef, DataResults dataResults)
	{
		ArrayList<DerivedDataResult> derivedDataResults = new ArrayList<DerivedDataResult>();

		// Step-1. DRT (Derived Type)
		DataResults reprDrs = new DataResults();		

		// Fills reprDrs through unique_copy with the group predicate; each entry is then treated
		// as the representative of one group in the loop below.
		Modification.unique_copy(dataResults, reprDrs, 0, dataResults.size(), new EqualDataResult(derivedItemDef.getDerivedType()));

		// Step-2. Conv opterator
		if (derivedItemDef.getDerivedType() == DerivedType.DRT_None) return derivedDataResults;

		// Each pass starts again from the whole input, so groups are built independently of each
		// other.
		for (DataResult dataResult : reprDrs)
		{
			DataResults calcDrs = new DataResults();
			calcDrs.addAll(dataResults);

			// DRT
			for (;;)
			{
				// A return of -1 from remove_if ends the loop, and any other value is used as an
				// index to delete. So entries failing the group test against dataResult are
				// removed until -1 comes back.
				int flag = Modification.remove_if(calcDrs, 0, calcDrs.size(),
						new Not1<>(new Bind2nd<>(new EqualDataResult(derivedItemDef.getDerivedType()), dataResult)));
				if (flag == -1)
				{
					break;
				}
				else
				{
					calcDrs.remove(flag);
				}
			}

			// Match
			for (;;)
			{
				// Entries rejected by MatchDataResult, built from derivedItemDef, are then removed
				// the same way.
				int flag = Modification.remove_if(calcDrs, 0, calcDrs.size(), new Not1<>(new MatchDataResult(derivedItemDef)));
				if (flag == -1)
				{
					break;
				}
				else
				{
					calcDrs.remove(flag);
				}
			}

			// A group with nothing left after filtering produces no derived result.
			if (calcDrs.isEmpty()) continue;

			// Step-1-2. Screen Limit
			if(!controlSpecItem.getScreenLimitRemoveOption().equals("None") &&
					controlSpecItem.getUpperScreenLimit() != 0 &&
					controlSpecItem.getLowerScreenLimit() != 0)
			{
				// Screening runs only when the option is not 'None' and both limits are non-zero,
				// and it compares raw values before any conversion. Under 'OnePoint' each
				// out-of-range value is dropped; with limits 1 and 10, a value of 12 is dropped.
				// Under any other option, one out-of-range value makes the whole method return
				// null, discarding results built for earlier groups.
				for(Iterator<DataResult> iterator = calcDrs.iterator(); iterator.hasNext();)
				{
					DataResult result = iterator.next();
					if(result.getResult() > controlSpecItem.getUpperScreenLimit() || 
							result.getResult() < controlSpecItem.getLowerScreenLimit())
					{
						if(controlSpecItem.getScreenLimitRemoveOption().equals("OnePoint"))
						{
							iterator.remove();
						}
						else
						{
							return null;
						}
					}
				}
			}			
			
			// Conversion 1 runs before conversion 2, so 'Add^5|Multiply^2' turns 3 into 16, not
			// 13.
			Modification.transform(calcDrs, 0, calcDrs.size(), new ConvDataResult(derivedItemDef.getConvOperator1(), derivedItemDef.getConvConstant1()));
			Modification.transform(calcDrs, 0, calcDrs.size(), new ConvDataResult(derivedItemDef.getConvOperator2(), derivedItemDef.getConvConstant2()));

			// Step-3. Chart Type
			StatisticsFunction function = null;

			// Average-based charts feed the remaining values into AvgDataResult, and P, NP, C and
			// U use SumDataResult. Any other chart type leaves function null and adds nothing for
			// this group.
			if (derivedItemDef.getChartType().equals("XbarR") ||
				derivedItemDef.getChartType().equals("XbarS") ||
				derivedItemDef.getChartType().equals("LSR") ||
				derivedItemDef.getChartType().equals("Xbar2S") ||
				derivedItemDef.getChartType().equals("Xbar2R") ||
				derivedItemDef.getChartType().equals("TrendMR") ||
				derivedItemDef.getChartType().equals("XmR")
			   )
			{
				function = new AvgDataResult();
				Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
			}
			else if (derivedItemDef.getChartType().equals("P") ||
					 derivedItemDef.getChartType().equals("NP") ||
					 derivedItemDef.getChartType().equals("C") ||
					 derivedItemDef.getChartType().equals("U"))
			{
				function = new SumDataResult();
				Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
			}

			// Keys the derived type does not group by are reported as '-' or sample number 0,
			// since group members may differ in them.
			int sampleNo = 0;
			String sampleMaterialName = "-";
			if (derivedItemDef.getDerivedType() == DerivedType.DRT_Sample ||
				derivedItemDef.getDerivedType() == DerivedType.DRT_SampleSite ||
				derivedItemDef.getDerivedType() == DerivedType.DRT_SampleItem)
			{
				sampleMaterialName = dataResult.getSampleMaterialName();
				sampleNo = dataResult.getSampleNo();
			}

			String itemName = "-";
			if (derivedItemDef.getDerivedType() == DerivedType.DRT_Item ||
				derivedItemDef.getDerivedType() == DerivedType.DRT_ItemSite ||
				derivedItemDef.getDerivedType() == DerivedType.DRT_SampleItem)
			{
				itemName = dataResult.getItemName();
			}

			String siteName = "-";
			if (derivedItemDef.getDerivedType() == DerivedType.DRT_Site ||
				derivedItemDef.getDerivedType() == DerivedType.DRT_ItemSite ||
				derivedItemDef.getDerivedType() == DerivedType.DRT_SampleSite)
			{
				siteName = dataResult.getSiteName();
			}

			// The figures come from the function after it has run over every entry left in
			// calcDrs.
			if (function instanceof AvgDataResult)
			{
				AvgDataResult result = (AvgDataResult) function;
				derivedDataResults.add(new DerivedDataResult(sampleMaterialName,
						                                     sampleNo,
						                                     itemName,
						                                     siteName,
						                                     derivedItemDef.getChartType(),
						                                     derivedItemDef.getDataType(),
						                                     result.getSubGroupSize(),
						                                     result.getAvg(),
						                                     result.getRange(),
						                                     result.getStd(),
						                                     result.getMin(),
						                                     result.getMax(),
						                                     result.getSum(),
						                                     result.getSquareSum()));
			}
			else if (function instanceof SumDataResult)
			{
				SumDataResult result = (SumDataResult) function;
				derivedDataResults.add(new DerivedDataResult(sampleMaterialName,
						                                     sampleNo,
						                                     itemName,
						                                     siteName,
						                                     derivedItemDef.getChartType(),
						                                     derivedItemDef.getDataType(),
						                                     result.getSubGroupSize(),
						                                     result.getSum()));
			}
		}

		// Holds one entry per group that survived filtering and had a recognised chart type.
		return derivedDataResults;
	}

	//value object translate to impl object
	private static DataType strToDataType(String data)
	{
		// Unrecognised text maps to DT_None; a null argument throws NullPointerException because
		// equals is called on it.
		if (data.equals("Long"))
		{
			return DataType.DT_Long;
		}

		if (data.equals("Double"))
		{
			return DataType.DT_Double;
		}

		if (data.equals("TimeStamp"))
		{
			return DataType.DT_TimeStamp;
		}

		if (data.equals("String"))
		{
			return DataType.DT_String;
		}

		return DataType.DT_None;
	}

	/**
	 * The three-character code flags sample, item and site in that order, so '101' groups by
	 * sample and site. '111' and any other code give DRT_None, which makes buildDerivedDataResult
	 * return an empty list.
	 */
	private static DerivedType strToDerivedType(String data)
	{
		if (data.equals("000"))
		{
			return DerivedType.DRT_Global;
		}

		if (data.equals("001"))
		{
			return DerivedType.DRT_Site;
		}

		if (data.equals("010"))
		{
			return DerivedType.DRT_Item;
		}

		if (data.equals("011"))
		{
			return DerivedType.DRT_ItemSite;
		}

		if (data.equals("100"))
		{
			return DerivedType.DRT_Sample;
		}

		if (data.equals("101"))
		{
			return DerivedType.DRT_SampleSite;
		}

		if (data.equals("110"))
		{
			return DerivedType.DRT_SampleItem;
		}

		return DerivedType.DRT_None;
	}

	/**
	 * Matching is exact and case-sensitive; any other text, 'None' included, gives CVO_None, which
	 * leaves values unchanged.
	 */
	private static ConvOperator strToConvOperator(String data)
	{
		if (data.equals("Abs"))
		{
			return ConvOperator.CVO_Abs;
		}

		if (data.equals("Add"))
		{
			return ConvOperator.CVO_Add;
		}

		if (data.equals("Subtract"))
		{
			return ConvOperator.CVO_Subtract;
		}

		if (data.equals("Multiply"))
		{
			return ConvOperator.CVO_Multiply;
		}

		if (data.equals("Divide"))
		{
			return ConvOperator.CVO_Divide;
		}

		return ConvOperator.CVO_None;
	}

}
