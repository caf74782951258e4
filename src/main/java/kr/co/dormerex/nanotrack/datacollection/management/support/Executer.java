/*
 * Turns stored derived-item specs and measured results into computed derived results. The public
 * entry point runs four stages in order. It parses each spec's expression into a DerivedItemDef.
 * It maps each DCDataResult to a DataResult with its sample number. It computes one value per
 * representative result for each definition. It then writes those values back as DCDataResult
 * keyed by DCDataId. An expression has the form "op^samples^items^sites|conv1^const|conv2^const".
 * The first conversion is applied to every selected value, the operator folds them into one
 * number, and the second conversion is applied to that number. Every method is static and none
 * keeps state between calls.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSample;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.AvgDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.EXStdDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.MaxDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.MinDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.RSDDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.RanDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.StatisticsFunction;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.StdDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.StdevDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.SumDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.statistics.UnifDataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Bind2nd;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Inspection;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Modification;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.Not1;

import org.apache.commons.lang.StringUtils;

public class Executer{
	
	/**
	 * Each stage only reads the previous stage's output, so a definition that parses to unknown
	 * types flows through and simply produces fewer or zero-valued rows rather than failing here.
	 */
	public static List<DCDataResult> buildDerivedDataResult(List<DCSpecDerivedItem> derivedItemDataSeq, 
			List<DCDataSample> sampleDataSeq, List<DCDataResult> resultDataSeq, long DCDataId){
		// input
		DerivedItemDefs derivedItemDefs = ifToImpl(derivedItemDataSeq);
		DataResults dataResults = ifToImpl(sampleDataSeq, resultDataSeq);
		
		// execution
		DerivedDataResults derivedDataResults = buildDerivedDataResult(derivedItemDefs, dataResults);
		
		// output
		List<DCDataResult> derivedResultDataSeq = 
				implToIf(derivedDataResults, DCDataId);

		return derivedResultDataSeq;	
	}
	
	/**
	 * Parses each spec's expression. For example, "Avg^1,3^ItemA^*|Multiply^2|Add^1" gives
	 * operator Avg, sample numbers [1, 3], items [ItemA], sites [*], first conversion Multiply by
	 * 2 and second conversion Add 1.
	 */
	private static DerivedItemDefs ifToImpl(List<DCSpecDerivedItem> derivedItemDataSeq){
		DerivedItemDefs derivedItemDefs = new DerivedItemDefs();
		for(DCSpecDerivedItem derivedItemData : derivedItemDataSeq){
			// data type
			DataType dataType = strToDataType(derivedItemData.getDataType());
			
			// derived type
			DerivedType derivedType = strToDerivedType(derivedItemData.getDerivedType());
	
			// derivation
			List<String> strsDerivedNConvExpr = 
					Arrays.asList(derivedItemData.getDerivedExpression().split("\\|")); 
			// String.split always returns at least one element, even for an empty string, so this
			// list is never empty and strsDerivedExpr is always assigned below.
			List<String> strsDerivedExpr = null;
			if(!strsDerivedNConvExpr.isEmpty()){
				// The limit of 4 leaves any further '^' inside the fourth field (the site list)
				// instead of producing a fifth element.
				strsDerivedExpr = 
						Arrays.asList(strsDerivedNConvExpr.get(0).split("\\^", 4));
			}
			DerivedOperator derivedOperator = DerivedOperator.DRO_None;
			// Only a four-field expression sets the operator and the sample, item and site lists;
			// with fewer fields the definition keeps DRO_None and empty lists.
			if(strsDerivedExpr != null && strsDerivedExpr.size() == 4){
				derivedOperator = strToDerivedOperator(strsDerivedExpr.get(0));
			}
			
			// 1st conversion
			ConvOperator convOperator1 = ConvOperator.CVO_None;
			// A conversion written without a constant, such as "Abs", keeps the constant at 0.
			double convConstant1 = 0;
			
			// 2nd conversion
			ConvOperator convOperator2 = ConvOperator.CVO_None;
			double convConstant2 = 0;
	
			// conversion
			if(strsDerivedNConvExpr.size() > 1){
				List<String> strsConvExpr1 = 
						Arrays.asList(strsDerivedNConvExpr.get(1).split("\\^"));
				if(!strsConvExpr1.isEmpty()){
					convOperator1 = strToConvOperator(strsConvExpr1.get(0));
					if(strsConvExpr1.size() > 1){
						// A non-numeric constant makes Double.valueOf throw NumberFormatException,
						// which aborts the whole call.
						convConstant1 = Double.valueOf(strsConvExpr1.get(1));
					}
				}
				if(strsDerivedNConvExpr.size() > 2){
					List<String> strsConvExpr2 = 
							Arrays.asList(strsDerivedNConvExpr.get(2).split("\\^"));
					if(!strsConvExpr2.isEmpty()){
						convOperator2 = strToConvOperator(strsConvExpr2.get(0));
						if(strsConvExpr2.size() > 1){
							convConstant2 = Double.valueOf(strsConvExpr2.get(1));
						}
					}			
				}
			}
			
			// definition
			DerivedItemDef derivedItemDef = new DerivedItemDef(
					derivedItemData.getKey().getDerivedItemName(), 
					dataType,
					derivedType, 
					derivedOperator, 
					convOperator1, 
					convConstant1, 
					convOperator2, 
					convConstant2);
			// Sample numbers are comma separated, for example "1,3" gives [1, 3]. A first entry of
			// "*" is stored as the single sentinel Integer.MAX_VALUE, which MatchDataResult reads
			// as any sample. An empty field leaves the list empty, so no sample matches.
			if(strsDerivedExpr.size() == 4){
				List<String> strsSampleNo = 
						Arrays.asList(strsDerivedExpr.get(1).split("\\,"));
				if(!strsSampleNo.isEmpty() && 
						StringUtils.isNotEmpty(strsSampleNo.get(0))
						){
					if(!strsSampleNo.get(0).equals("*")){
						for(String strSampeNo : strsSampleNo){
							// Any entry that is not an integer throws NumberFormatException here.
							derivedItemDef.getSampleNos().add(new Integer(strSampeNo));
						}			
					} else{
						derivedItemDef.getSampleNos().add(Integer.MAX_VALUE);					
					}
				}
				// Item and site lists are kept verbatim; a "*" in first position is interpreted
				// later by MatchDataResult as matching everything.
				ItemNames itemNames = 
						new ItemNames(Arrays.asList(strsDerivedExpr.get(2).split("\\,")));
				SiteNames siteNames = 
						new SiteNames(Arrays.asList(strsDerivedExpr.get(3).split("\\,")));
				derivedItemDef.setItemNames(itemNames);
				derivedItemDef.setSiteNames(siteNames);
			}
			
			derivedItemDefs.add(derivedItemDef);
		}
		
		return derivedItemDefs;
	}
	
	/**
	 * Looks up each result's sample number with a linear search over the samples by material name.
	 * The first match wins, and a result with no matching sample gets 0. The result string is
	 * parsed as a double, so a non-numeric result throws.
	 */
	private static DataResults ifToImpl(List<DCDataSample> sampleDataSeq, List<DCDataResult> resultDataSeq){
		DataResults dataResults = new DataResults();
		for(DCDataResult resultData : resultDataSeq){
			// sample no
			int sampleNo = 0;
			for(DCDataSample sampleData : sampleDataSeq){
				if(resultData.getKey().getSampleMaterialName().equals(sampleData.getKey().getSampleMaterialName())){
					sampleNo = (int)sampleData.getSampleNo();
					break;
				}
			}
			
			dataResults.add(new DataResult(
					resultData.getKey().getSampleMaterialName(), 
					sampleNo, 
					resultData.getKey().getItemName(), 
					resultData.getKey().getSiteName(), 
					strToDataType(resultData.getDataType()), 
					Double.valueOf(resultData.getResult()))
					);
		}

		return dataResults;
	}
	
	/**
	 * For each definition, picks representative results, narrows a fresh copy of all inputs to
	 * those sharing the representative's key and passing the definition's filters, then reduces
	 * them to one value.
	 */
	private static DerivedDataResults buildDerivedDataResult(DerivedItemDefs derivedItemDefs, DataResults dataResults){
		DerivedDataResults derivedDataResults = new DerivedDataResults();
		
		for(DerivedItemDef derivedItemDef : derivedItemDefs){
			// restructure the one from among the fields in data results of input according to derived type
			DataResults reprDrs = new DataResults();
			// The representatives come from Modification.unique_copy over the full input range,
			// using EqualDataResult keyed on this definition's derived type.
			Modification.unique_copy(dataResults, reprDrs, 0, dataResults.size(), 
					new EqualDataResult(derivedItemDef.getDerivedType()));
			
			// A derived-type code that strToDerivedType does not recognise produces no output rows
			// for this definition.
			if(derivedItemDef.getDerivedType() == DerivedType.DRT_None) continue;
			
			for(DataResult dataResult : reprDrs){
				// partial data
				DataResults calcDrs = new DataResults();
				// Each representative works on its own full copy, so removals never touch the
				// shared input list.
				calcDrs.addAll(dataResults);
				
				int flag;
				
				// Not1 around the bound EqualDataResult targets entries whose key differs from the
				// representative. Each pass removes the index returned by remove_if until it
				// reports -1.
				while(true){
					// retrieve the partial DataResults from data results of input
					flag = 
							Modification.remove_if(calcDrs, 0, calcDrs.size(),
									new Not1<DataResult>(
											new Bind2nd<DataResult>(
													new EqualDataResult(derivedItemDef.getDerivedType()), 
													dataResult)
											)
									);
					if(flag != -1){
						calcDrs.remove(flag);
					} else{
						break;
					}
				}
				
				// Second narrowing: entries rejected by MatchDataResult (sample, item or site
				// outside the definition's lists) are removed the same way.
				while(true){
					// retrieve the partial DataResults from data results of input, again
					flag = 
							Modification.remove_if(calcDrs, 0, calcDrs.size(),
									new Not1<DataResult>(
											new MatchDataResult(derivedItemDef)
											)
									);
					if(flag != -1){
						calcDrs.remove(flag);
					} else{
						break;
					}
				}
				
				// end of search
				if(calcDrs.isEmpty()) continue;
				
				// first conversion
				Modification.transform(calcDrs, 0, calcDrs.size(),
						new ConvDataResult(
								derivedItemDef.getConvOperator1(), 
								derivedItemDef.getConvConstant1()));

				// derivation
				StatisticsFunction function = null;
				// The empty check above guarantees at least one value here. Every operator except
				// Mid folds all values through forEach. DRO_None leaves function null, so the row
				// is still written but with result 0.
				if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Min){
					function = new MinDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Max){
					function = new MaxDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Ran){
					function = new RanDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Sum){
					function = new SumDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Avg){
					function = new AvgDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Std){
					function = new StdDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Stdev){
					function = new StdevDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Unif){
					function = new UnifDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_Mid){
					// Mid sorts the values instead of folding them, taking index size/2. Five
					// values give index 2, and four values also give index 2.
					final double[] tmpVals = new double[calcDrs.size()];
					for(int i = 0; i < tmpVals.length; i++){
						tmpVals[i] = calcDrs.get(i).getResult();
					}
					Arrays.sort(tmpVals);
					// The values are captured in tmpVals, so operator has nothing left to do and
					// getResult only indexes the sorted array.
					function = new StatisticsFunction(){
						public double getResult(){
							return tmpVals[tmpVals.length / 2];
						}
						public void operator(DataResult t) {
						}
					};
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_EXStd){
					function = new EXStdDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				} else if(derivedItemDef.getDerivedOperator() == DerivedOperator.DRO_RSD){
					function = new RSDDataResult();
					Inspection.forEach(calcDrs, 0, calcDrs.size(), function);
				}

				// sample no
				int sampleNo = 0;
				// Dimensions that the derived type does not keep become "-" (and sample number 0).
				// For example, DRT_SampleItem (code "110") keeps material name, sample number and
				// item name, and writes the site as "-".
				String sampleMaterialName = "-";
				if(derivedItemDef.getDerivedType() == DerivedType.DRT_Sample ||
						derivedItemDef.getDerivedType() == DerivedType.DRT_SampleSite ||
						derivedItemDef.getDerivedType() == DerivedType.DRT_SampleItem)
				{
					sampleMaterialName = dataResult.getSampleMaterialName();
					sampleNo = dataResult.getSampleNo();
				}

				// item name
				String itemName = "-";
				if(derivedItemDef.getDerivedType() == DerivedType.DRT_Item ||
						derivedItemDef.getDerivedType() == DerivedType.DRT_ItemSite ||
						derivedItemDef.getDerivedType() == DerivedType.DRT_SampleItem)
				{
					itemName = dataResult.getItemName();
				}
				
				// site name
				String siteName = "-";
				if(derivedItemDef.getDerivedType() == DerivedType.DRT_Site ||
						derivedItemDef.getDerivedType() == DerivedType.DRT_ItemSite ||
						derivedItemDef.getDerivedType() == DerivedType.DRT_SampleSite)
				{
					siteName = dataResult.getSiteName();
				}

				// second conversion
				double result = 0;
				// The second conversion reuses ConvDataResult by wrapping the statistic in a
				// throwaway DataResult. With no function, the conversion is skipped and 0 is
				// stored.
				if(function != null){
					result = 
							new ConvDataResult(
									derivedItemDef.getConvOperator2(), 
									derivedItemDef.getConvConstant2()).operator(new DataResult("", 0, "", "", DataType.DT_None, function.getResult())).getResult();
				}

				// One output row is added per representative whose narrowed set was not empty.
				derivedDataResults.add(
						new DerivedDataResult(
								sampleMaterialName,
								sampleNo, 
								itemName, 
								siteName,
								derivedItemDef.getDerivedItemName(), 
								derivedItemDef.getDataType(), 
								result)
						);
			}
		}
		
		return derivedDataResults;
	}
	
	/**
	 * Copies each derived value into a new DCDataResult under the given DCDataId. Long results are
	 * truncated by the cast, so 2.7 becomes "2". Double results use String.valueOf. Any other data
	 * type leaves the result field unset.
	 */
	private static List<DCDataResult> implToIf(DerivedDataResults derivedDataResults, long DCDataId){
		List<DCDataResult> derivedResultDataSeq = new ArrayList<DCDataResult>();
		for(DerivedDataResult dataResult : derivedDataResults){
			DCDataResult derivedResultData = new DCDataResult();
			
			derivedResultData.getKey().setDCDataId(DCDataId);
			derivedResultData.getKey().setSampleMaterialName(dataResult.getSampleMaterialName());
			derivedResultData.getKey().setItemName(dataResult.getItemName());
			derivedResultData.getKey().setSiteName(dataResult.getSiteName());
			derivedResultData.getKey().setDerivedItemName(dataResult.getDerivedItemName());
			derivedResultData.setDataType(dataTypeToStr(dataResult.getDateType()));
			if(dataResult.getDateType() == DataType.DT_Long){
				derivedResultData.setResult(String.valueOf((long)dataResult.getResult()));
			} else if(dataResult.getDateType() == DataType.DT_Double){
				derivedResultData.setResult(String.valueOf(dataResult.getResult()));
			}

			derivedResultDataSeq.add(derivedResultData);
		}
		
		return derivedResultDataSeq;
	}
	
	/**
	 * The match is exact and case-sensitive, and any other string gives DT_None. A null argument
	 * throws NullPointerException from equals.
	 */
	private static DataType strToDataType(String data){
		if(data.equals("Long")){
			return DataType.DT_Long;
		} else if(data.equals("Double")){
			return DataType.DT_Double;
		} else if(data.equals("TimeStamp")){
			return DataType.DT_TimeStamp;
		} else if(data.equals("String")){
			return DataType.DT_String;
		} else return DataType.DT_None;
	}
	
	/**
	 * This is the inverse of strToDataType, except that DT_None maps to "None", which
	 * strToDataType would read back as DT_None anyway.
	 */
	private static String dataTypeToStr(DataType dataType){
		if(dataType == DataType.DT_Long){
			return "Long";
		} else if(dataType == DataType.DT_Double){
			return "Double";
		} else if(dataType == DataType.DT_TimeStamp){
			return "TimeStamp";
		} else if(dataType == DataType.DT_String){
			return "String";
		} else return "None";
	}
	
	/**
	 * Each three-character code has one digit per dimension in the order sample, item, site, with
	 * 1 meaning results are grouped by that dimension. "111" and any other string give DRT_None.
	 */
	private static DerivedType strToDerivedType(String data){
		if(data.equals("000")){
			return DerivedType.DRT_Global;
		} else if(data.equals("001")){
			return DerivedType.DRT_Site;
		} else if(data.equals("010")){
			return DerivedType.DRT_Item;
		} else if(data.equals("011")){
			return DerivedType.DRT_ItemSite;
		} else if(data.equals("100")){
			return DerivedType.DRT_Sample;
		} else if(data.equals("101")){
			return DerivedType.DRT_SampleSite;
		} else if(data.equals("110")){
			return DerivedType.DRT_SampleItem;
		} else return DerivedType.DRT_None;
	}
	
	/**
	 * Names are matched case-sensitively. An unknown name gives DRO_None, which yields a result of
	 * 0 in buildDerivedDataResult.
	 */
	private static DerivedOperator strToDerivedOperator(String data){
		if(data.equals("Min")){
			return DerivedOperator.DRO_Min;
		} else if(data.equals("Max")){
			return DerivedOperator.DRO_Max;
		} else if(data.equals("Ran")){
			return DerivedOperator.DRO_Ran;
		} else if(data.equals("Sum")){
			return DerivedOperator.DRO_Sum;
		} else if(data.equals("Avg")){
			return DerivedOperator.DRO_Avg;
		} else if(data.equals("Std")){
			return DerivedOperator.DRO_Std;
		} else if(data.equals("Stdev")){
			return DerivedOperator.DRO_Stdev;
		} else if(data.equals("Unif")){
			return DerivedOperator.DRO_Unif;
		} else if(data.equals("Mid")){
			return DerivedOperator.DRO_Mid;
		} else if(data.equals("EXStd")){
			return DerivedOperator.DRO_EXStd;
		} else if(data.equals("RSD")){
			return DerivedOperator.DRO_RSD;
		} else return DerivedOperator.DRO_None;
	}
	
	/**
	 * An unknown or empty name gives CVO_None, whose effect is left to ConvDataResult.
	 */
	private static ConvOperator strToConvOperator(String data){
		if(data.equals("Abs")){
			return ConvOperator.CVO_Abs;
		} else if(data.equals("Add")){
			return ConvOperator.CVO_Add;
		} else if(data.equals("Subtract")){
			return ConvOperator.CVO_Subtract;
		} else if(data.equals("Multiply")){
			return ConvOperator.CVO_Multiply;
		} else if(data.equals("Divide")){
			return ConvOperator.CVO_Divide;
		} else return ConvOperator.CVO_None;
	}
}
