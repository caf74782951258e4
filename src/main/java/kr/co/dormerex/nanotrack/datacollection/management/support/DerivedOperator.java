/*
 * The operator selector held by DerivedItemDef, ending with DRO_None.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

public enum DerivedOperator {
	DRO_Min,
	DRO_Max,
	DRO_Ran,
	DRO_Sum,
	DRO_Avg,
	DRO_Std,
	DRO_Stdev,
	DRO_Unif,
	DRO_Mid,
	DRO_EXStd,
	DRO_RSD,
	DRO_None
}
