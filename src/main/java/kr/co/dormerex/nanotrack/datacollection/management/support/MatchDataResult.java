/*
 * Decides whether a DataResult falls inside a derived definition's selection. It first checks the
 * sample number, item name and site name against the definition's three lists. It then requires a
 * match only on the dimensions the derived type does not group by, since the grouped ones are
 * already fixed by the representative.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.UnaryPredicate;

// match data
public class MatchDataResult implements UnaryPredicate<DataResult>{
	private DerivedItemDef derivedItemDef;
	
	public MatchDataResult(DerivedItemDef derivedItemDef){
		this.derivedItemDef = derivedItemDef;
	}

	public boolean operator(DataResult dataResult){
		// sample no
		boolean matchSn = false;
		SampleNos sampleNos = derivedItemDef.getSampleNos();
		if(!sampleNos.isEmpty()){
			// The Integer.MAX_VALUE sentinel stands for "*", and an empty list leaves matchSn
			// false, so that dimension can never match.
			if(sampleNos.get(0) == Integer.MAX_VALUE){
				matchSn = true;
			} else{
				for(Integer sampleNo : sampleNos){
					// Comparing an int with an Integer unboxes it, so this compares values rather
					// than references.
					if(dataResult.getSampleNo() == sampleNo){ 
						matchSn = true;
						break;
					}
				}
			}
		}
		
		// item name
		boolean matchIm = false;
		ItemNames itemNames = derivedItemDef.getItemNames();
		if(!itemNames.isEmpty()){
			if(itemNames.get(0).equals("*")){
				matchIm = true;
			} else{
				for(String itemName : itemNames){
					if(itemName.equals(dataResult.getItemName())){
						matchIm = true;
						break;
					}
				}
			}
		}
		
		// site name
		boolean matchSm = false;
		SiteNames siteNames = derivedItemDef.getSiteNames();
		if(!siteNames.isEmpty()){
			if(siteNames.get(0).equals("*")){
				matchSm = true;
			} else{
				for(String siteName : siteNames){
					if(siteName.equals(dataResult.getSiteName())){
						matchSm = true;
						break;
					}
				}
			}
		}

		// For example, DRT_Site groups by site, so only the sample and item checks apply and the
		// site list is ignored. DRT_ItemSite needs only the sample check. Global needs all three
		// checks, and an unknown type rejects everything.
		if(derivedItemDef.getDerivedType() == DerivedType.DRT_Global){
			if(matchSn && matchIm && matchSm){
				return true;
			} else return false;
		} else if(derivedItemDef.getDerivedType() == DerivedType.DRT_Site){
			if(matchSn && matchIm){
				return true;
			} else return false;
		} else if(derivedItemDef.getDerivedType() == DerivedType.DRT_Item){
			if(matchSn && matchSm){
				return true;
			} else return false;
		} else if(derivedItemDef.getDerivedType() == DerivedType.DRT_ItemSite){
			if(matchSn){
				return true;
			} else return false;
		} else if(derivedItemDef.getDerivedType() == DerivedType.DRT_Sample){
			if(matchIm && matchSm){
				return true;
			} else return false;
		} else if(derivedItemDef.getDerivedType() == DerivedType.DRT_SampleSite){
			if(matchIm){
				return true;
			} else return false;
		} else if(derivedItemDef.getDerivedType() == DerivedType.DRT_SampleItem){
			if(matchSm){
				return true;
			} else return false;
		} else return false;
	}
}
