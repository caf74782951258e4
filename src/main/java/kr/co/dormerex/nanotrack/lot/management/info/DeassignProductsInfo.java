package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

/**
 * This class is the information to execute the DeassignProducts.
 *           
 */
public class DeassignProductsInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * Lot name information for consumer lot
     */
    private String consumerLotName;
    
    /**
     * Quantity to be deassigned to Lot
     */
    private double productQuantity;
    
    /**
     * Empty flag (Yes/No)
     */
    private String emptyFlag;
    
    /**
     * The deassigned product information
     */
    private List<ProductP> productPSequence;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public DeassignProductsInfo()
    {
    }

    /**
     * Constructor
     * 
     * @param consumerLotName
     * @param productQuantity
     * @param productPSequence
     * @param emptyFlag
     */
    public DeassignProductsInfo(String consumerLotName, double productQuantity, List<ProductP> productPSequence, String emptyFlag)
    {
        // Parameter order is consumer lot, quantity, list, then empty flag, which differs from
        // field order. The two Strings come first and last, so swapping them still compiles.
        this.consumerLotName = consumerLotName;
        this.productQuantity = productQuantity;
        // The list is kept by reference, not copied.
        this.productPSequence = productPSequence;
        // The empty flag is free text. Nothing here restricts it to Yes or No or handles null.
        this.emptyFlag = emptyFlag;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the Lot name information for consumer lot
     * @return
     */
    public String getConsumerLotName()
    {
        return consumerLotName;
    }

    /**
     * Sets the Lot name information for consumer lot
     * @param consumerLotName
     */
    public void setConsumerLotName(String consumerLotName)
    {
        this.consumerLotName = consumerLotName;
    }

    /**
     * Gets the Product quantity
     * @return
     */
    public double getProductQuantity()
    {
        return productQuantity;
    }

    /**
     * Sets the Product quantity
     * @param productQuantity
     */
    public void setProductQuantity(double productQuantity)
    {
        // The double quantity is not checked against the list size or for a negative value.
        this.productQuantity = productQuantity;
    }

    /**
     * Gets the empty flag (Yes/No)
     * @return
     */
    public String getEmptyFlag()
    {
        return emptyFlag;
    }

    /**
     * Sets the empty flag (Yes/No)
     * @param emptyFlag
     */
    public void setEmptyFlag(String emptyFlag)
    {
        this.emptyFlag = emptyFlag;
    }

    /**
     * Gets the deassigned product information
     * @return
     */
    public List<ProductP> getProductPSequence()
    {
        // Returns the held list itself, so edits made through it change this object.
        return productPSequence;
    }

    /**
     * Sets the  deassigned product information
     * @param productPSequence
     */
    public void setProductPSequence(List<ProductP> productPSequence)
    {
        this.productPSequence = productPSequence;
    }
}
