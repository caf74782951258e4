/*
 * Grouping keys for derived values; DRT_Global forms one group, DRT_None yields no derived output.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

public enum DerivedType
{
	DRT_Global,
	DRT_Site,
	DRT_Item,
	DRT_ItemSite,
	DRT_Sample,
	DRT_SampleSite,
	DRT_SampleItem,
	DRT_None
}
