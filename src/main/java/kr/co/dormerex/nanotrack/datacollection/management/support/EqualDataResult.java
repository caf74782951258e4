/*
 * A two-argument predicate that tells whether two DataResults fall in the same group under the
 * DerivedType given at construction. DRT_Global matches every pair. The other types compare site
 * name, item name or sample number, alone or in pairs. String fields are compared with equals, and
 * sample numbers are compared as ints.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.BinaryPredicate;

public class EqualDataResult implements BinaryPredicate<DataResult, DataResult> {
	private DerivedType derivedType;
	
	public EqualDataResult(DerivedType derivedType) {
		this.derivedType = derivedType;
	}
	
	/**
	 * Returns false for DRT_None, and also for a null type, because no branch matches either.
	 */
	@Override
	public boolean operator(DataResult dataResultL, DataResult dataResultR) {
		// The site and item checks call equals on the left result's name, so that name must be
		// non-null; a null name on the right just gives false.
		if		(this.derivedType == DerivedType.DRT_Global)		return true;
		else if (this.derivedType == DerivedType.DRT_Site)			return dataResultL.getSiteName().equals(dataResultR.getSiteName());
		else if (this.derivedType == DerivedType.DRT_Item)			return dataResultL.getItemName().equals(dataResultR.getItemName());
		else if (this.derivedType == DerivedType.DRT_ItemSite) {
			if (dataResultL.getItemName().equals(dataResultR.getItemName()) && dataResultL.getSiteName().equals(dataResultR.getSiteName()))
																		return true;
			else														return false;
		}
		else if (this.derivedType == DerivedType.DRT_Sample) {
			// Compares sample numbers by value with ==, so the material names play no part in
			// matching.
			if (dataResultL.getSampleNo() == dataResultR.getSampleNo())	return true;
			else														return false;
		}
		else if (this.derivedType == DerivedType.DRT_SampleSite) {
			// For example, left (sample 3, item "A", site "S1") and right (sample 3, item "A",
			// site "S2") give false here, but true under DRT_SampleItem.
			if (dataResultL.getSampleNo() == dataResultR.getSampleNo() && dataResultL.getSiteName().equals(dataResultR.getSiteName()))
																		return true;
			else														return false;
		}
		else if (this.derivedType == DerivedType.DRT_SampleItem) {
			// Both the sample number and the item name must match; the site name is ignored.
			if (dataResultL.getSampleNo() == dataResultR.getSampleNo() && dataResultL.getItemName().equals(dataResultR.getItemName()))
																		return true;
			else														return false;
		}
		else return false;
	}
}
