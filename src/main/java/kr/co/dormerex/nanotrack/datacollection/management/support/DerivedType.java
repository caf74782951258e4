/*
 * The grouping modes EqualDataResult uses to decide whether two DataResults match.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

public enum DerivedType {
	DRT_Global,
	DRT_Site,
	DRT_Item,
	DRT_ItemSite,
	DRT_Sample,
	DRT_SampleSite,
	DRT_SampleItem,
	DRT_None
}
