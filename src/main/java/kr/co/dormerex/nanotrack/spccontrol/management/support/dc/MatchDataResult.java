/*
 * Decides whether one DataResult falls under a derived item definition. Three lists from the
 * definition (sample numbers, item names and site names) each set a match flag. A flag is true
 * when the list's first element is the wildcard (Integer.MAX_VALUE or "*") or when any element
 * equals the record's value. An empty list leaves its flag false. The definition's derived type
 * then picks which of the three flags must all hold.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.UnaryPredicate;

public class MatchDataResult implements UnaryPredicate<DataResult> 
{
    private DerivedItemDef derivedItemDef;

    public MatchDataResult(DerivedItemDef derivedItemDef)
    {
        this.derivedItemDef = derivedItemDef;
    }
    
    @Override
    public boolean operator(DataResult dataResult)
    {
        boolean matchSn = false;
        SampleNos sampleNos = this.derivedItemDef.getSampleNos();
        // An empty list leaves matchSn false, so every derived type that requires it rejects every
        // record.
        if(!sampleNos.isEmpty())
        {
            // Only the first element is tested as the wildcard; a MAX_VALUE later in the list is
            // compared like any other number.
            if(sampleNos.get(0) == Integer.MAX_VALUE) matchSn = true;
            else
            {
                for (Integer sampleNo : sampleNos) 
                {
                    if(dataResult.getSampleNo() == sampleNo) 
                    {
                        matchSn = true;
                        break;
                    }
                }
            }            
        }
        
        boolean matchIm = false;
        ItemNames itemNames = this.derivedItemDef.getItemNames();
        if(!itemNames.isEmpty())
        {
            if(itemNames.get(0).equals("*")) matchIm = true;
            else
            {
                for (String itemName : itemNames) 
                {
                    // The list element is the receiver of equals, so a null item name on the
                    // record fails to match rather than throwing.
                    if(itemName.equals(dataResult.getItemName())) 
                    {
                        matchIm = true;
                        break;
                    }
                }
            }            
        }
        
        boolean matchSm = false;
        SiteNames siteNames = this.derivedItemDef.getSiteNames();
        if(!siteNames.isEmpty())
        {
            if(siteNames.get(0).equals("*")) matchSm = true;
            else
            {
                for (String siteName : siteNames) 
                {
                    if(siteName.equals(dataResult.getSiteName())) 
                    {
                        matchSm = true;
                        break;
                    }
                }
            }            
        }

        // Each branch requires a different subset of the three flags: for example, DRT_Site
        // ignores matchSm and DRT_ItemSite checks matchSn alone. A null or unlisted type fails
        // every comparison and reaches the final false.
        if(this.derivedItemDef.getDerivedType() == DerivedType.DRT_Global)
        {
            if(matchSn && matchIm && matchSm)
                return true;
            else
                return false;
        }
        else if(this.derivedItemDef.getDerivedType() == DerivedType.DRT_Site)
        {
            if(matchSn && matchIm)
                return true;
            else
                return false;
        }
        else if(this.derivedItemDef.getDerivedType() == DerivedType.DRT_Item)
        {
            if(matchSn && matchSm)
                return true;
            else
                return false;
        }
        else if(this.derivedItemDef.getDerivedType() == DerivedType.DRT_ItemSite)
        {
            if(matchSn)
                return true;
            else
                return false;
        }
        else if(this.derivedItemDef.getDerivedType() == DerivedType.DRT_Sample)
        {
            if(matchIm && matchSm)
                return true;
            else
                return false;
        }
        else if(this.derivedItemDef.getDerivedType() == DerivedType.DRT_SampleSite)
        {
            if(matchIm)
                return true;
            else
                return false;
        }
        else if(this.derivedItemDef.getDerivedType() == DerivedType.DRT_SampleItem)
        {
            if(matchSm)
                return true;
            else
                return false;
        }
        else
            return false;
    }

}
