/*
 * Decides whether two data results fall in the same group for a derived type by comparing only the
 * keys that type names. DRT_Global matches everything, so all results form one group, while
 * DRT_None matches nothing.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.BinaryPredicate;

// DerivedType
public class EqualDataResult implements BinaryPredicate<DataResult, DataResult>
{
	/**
	 * Fixed at construction; DCDataExecuter uses the same predicate to pick group representatives
	 * and to filter each group.
	 */
	private DerivedType derivedType;

	public EqualDataResult(DerivedType derivedType)
	{
		this.derivedType = derivedType;
	}

	public boolean operator(DataResult dataResultL, DataResult dataResultR)
	{
		if (this.derivedType == DerivedType.DRT_Global)
		{
			return true;
		}
		else if (this.derivedType == DerivedType.DRT_Site)
		{
			return dataResultL.getSiteName().equals(dataResultR.getSiteName());
		}
		else if (this.derivedType == DerivedType.DRT_Item)
		{
			return dataResultL.getItemName().equals(dataResultR.getItemName());
		}
		else if (this.derivedType == DerivedType.DRT_ItemSite)
		{
			if (dataResultL.getItemName().equals(dataResultR.getItemName()) &&
				dataResultL.getSiteName().equals(dataResultR.getSiteName()))
			{
				return true;
			}
			return false;
		}
		else if (this.derivedType == DerivedType.DRT_Sample)
		{
			// Only the sample number is compared, so results with equal numbers but different
			// sample material names fall in one group.
			if (dataResultL.getSampleNo() == dataResultR.getSampleNo())
			{
				return true;
			}
			return false;
		}
		else if (this.derivedType == DerivedType.DRT_SampleSite)
		{
			if (dataResultL.getSampleNo() == dataResultR.getSampleNo() &&
				dataResultL.getSiteName().equals(dataResultR.getSiteName()))
			{
				return true;
			}
			return false;
		}
		else if (this.derivedType == DerivedType.DRT_SampleItem)
		{
			if (dataResultL.getSampleNo() == dataResultR.getSampleNo() &&
				dataResultL.getItemName().equals(dataResultR.getItemName()))
			{
				return true;
			}
			return false;
		}
		return false;
	}
}
