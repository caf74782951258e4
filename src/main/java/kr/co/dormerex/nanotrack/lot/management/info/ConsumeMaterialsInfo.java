package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ext.ConsumedMaterial;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductGSC;

/**
 * This class is the information to execute the ConsumeMaterials.
 *           
 */
public class ConsumeMaterialsInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * Lot grade to be changed
     */
    private String lotGrade;
    
    /**
     * Used material sequence
     */
    private List<ConsumedMaterial> consumedMaterialSequence;

    /**
     * Product grade sequence
     */
    private List<ProductGSC> productGSCSequence;
    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public ConsumeMaterialsInfo()
    {
    }

    /**
     * Constructor
     * 
     * @param lotGrade
     * @param cms
     * @param productGSCSequence 
     * 
     */
    public ConsumeMaterialsInfo(String lotGrade, List<ConsumedMaterial> cms, List<ProductGSC> productGSCSequence)
    {
        this.lotGrade = lotGrade;
        // The parameter cms fills consumedMaterialSequence. The list is kept by reference, not
        // copied.
        this.consumedMaterialSequence = cms;
        // This list is also kept by reference. Either list may be null, and nothing here checks
        // it.
        this.productGSCSequence = productGSCSequence;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the Lot grade to be changed
     * @return
     */
    public String getLotGrade()
    {
        return lotGrade;
    }

    /**
     * Sets the Lot grade to be changed
     * @param lotGrade
     */
    public void setLotGrade(String lotGrade)
    {
        // The grade is stored as given, with no check against the product grades in
        // productGSCSequence.
        this.lotGrade = lotGrade;
    }

    /**
     * Gets the Used Material Sequence
     * @return
     */
    public List<ConsumedMaterial> getConsumedMaterialSequence()
    {
        // Returns the held list itself, so edits made through it change this object.
        return consumedMaterialSequence;
    }

    /**
     * Sets the Used Material Sequence
     * @param consumedMaterialSequence
     */
    public void setConsumedMaterialSequence(List<ConsumedMaterial> consumedMaterialSequence)
    {
        this.consumedMaterialSequence = consumedMaterialSequence;
    }

    /**
     * Gets the list of ProductGSC to be changed
     * @return
     */
    public List<ProductGSC> getProductGSCSequence()
    {
        return productGSCSequence;
    }

    /**
     * Sets the list of ProductGSC to be changed
     * @param productGSCSequence
     */
    public void setProductGSCSequence(List<ProductGSC> productGSCSequence)
    {
        this.productGSCSequence = productGSCSequence;
    }
}
