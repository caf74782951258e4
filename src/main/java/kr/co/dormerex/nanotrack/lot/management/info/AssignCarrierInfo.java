package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

/**
 * This class is the information to execute the AssignCarrier.
 *           
 */
public class AssignCarrierInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * Carrier name
     */
    private String carrierName;
    
    /**
     * Multiple product information(Position, ProductName) mapped to Lot by Carrier
     */
    private List<ProductP> productPSequence;
    
    /**
     * The user defined fields to be updated
     */
    private Map<String, String> assignCarrierUdfs;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public AssignCarrierInfo()
    {
    }
    
	/**
	 * Constructor of AssignCarrierInfo
	 * 
	 * @param carrierName
	 * @param productPSequence
	 * @param assignCarrierUdfs
	 */
    public AssignCarrierInfo(String carrierName, List<ProductP> productPSequence, Map<String, String> assignCarrierUdfs)
    {
        // The carrier name is stored as given, with no null or empty check.
        this.carrierName = carrierName;
        // The list is kept by reference, not copied, so later changes by the caller show up here.
        this.productPSequence = productPSequence;
        // The UDF map is also kept by reference. Passing null leaves it null; nothing substitutes
        // an empty map.
        this.assignCarrierUdfs = assignCarrierUdfs;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the Carrier name
     * @return
     */
    public String getCarrierName()
    {
        return carrierName;
    }

    /**
     * Sets the Carrier name
     * @param carrierName
     */
    public void setCarrierName(String carrierName)
    {
        this.carrierName = carrierName;
    }

    /**
     * Gets the Multiple product information(PositionNumber, ProductName) mapped to Lot at Carrier
     * @return 
     */
    public List<ProductP> getProductPSequence()
    {
        // Returns the held list itself, so edits made through it change this object.
        return productPSequence;
    }

    /**
     * Sets the Multiple product information(PositionNumber, ProductName) mapped to Lot at Carrier
     * @param productPSequence 
     */
    public void setProductPSequence(List<ProductP> productPSequence)
    {
        this.productPSequence = productPSequence;
    }

    /**
     * Gets the assignCarrierUdfs
     * @return
     */
    public Map<String, String> getAssignCarrierUdfs()
    {
        // Returns the held map itself. It is null after the default constructor unless a setter
        // fills it.
        return assignCarrierUdfs;
    }

    /**
     * Sets the assignCarrierUdfs
     * @param assignCarrierUdfs
     */
    public void setAssignCarrierUdfs(Map<String, String> assignCarrierUdfs)
    {
        this.assignCarrierUdfs = assignCarrierUdfs;
    }
}
