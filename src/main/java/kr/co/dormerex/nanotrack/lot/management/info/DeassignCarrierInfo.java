package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

/**
 * This class is the information to execute the DeassignCarrier.
 *           
 */
public class DeassignCarrierInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * The user defined fields to be added.
     */
    private Map<String, String> deassignCarrierUdfs;
    
    /**
     * List of ProductName, carrierName and LotPosition to update from mapped to unmapped.
     */
    private List<ProductU> productUSequence;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public DeassignCarrierInfo()
    {
    }

    /**
     * Constructor
     * 
     * @param productUSequence
     * @param deassignCarrierUdfs
     */
    public DeassignCarrierInfo(List<ProductU> productUSequence, Map<String, String> deassignCarrierUdfs)
    {
        // The constructor takes the product list first and the UDF map second, the reverse of
        // field order. Both are stored by reference.
        this.productUSequence = productUSequence;
        // A null map stays null; nothing substitutes an empty one.
        this.deassignCarrierUdfs = deassignCarrierUdfs;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the user defined fields
     * @return
     */
    public Map<String, String> getDeassignCarrierUdfs()
    {
        return deassignCarrierUdfs;
    }

    /**
     * Sets the user defined fields
     * @param deassignCarrierUdfs
     */
    public void setDeassignCarrierUdfs(Map<String, String> deassignCarrierUdfs)
    {
        this.deassignCarrierUdfs = deassignCarrierUdfs;
    }

    /**
     * Gets the list of ProductName, carrierName and LotPosition to update from mapped to unmapped.
     * @return
     */
    public List<ProductU> getProductUSequence()
    {
        // Returns the held list itself, so edits made through it change this object.
        return productUSequence;
    }

    /**
     * Sets the list of ProductName, carrierName and LotPosition to update from mapped to unmapped.
     * @param productUSequence
     */
    public void setProductUSequence(List<ProductU> productUSequence)
    {
        this.productUSequence = productUSequence;
    }
}
