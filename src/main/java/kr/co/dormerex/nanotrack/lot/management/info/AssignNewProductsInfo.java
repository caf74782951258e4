package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

/**
 * This class is the information to execute the AssignNewProducts.
 *           
 */
public class AssignNewProductsInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * Quantity to be assigned to Lot
     */
    private double productQuantity;
    
    /**
     * The assigned product information
     */
    private List<ProductPGS> productPGSSequence;


    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public AssignNewProductsInfo()
    {
    }

    /**
     * Constructor
     * @param productQuantity
     * @param productPGSSequence
     */
    public AssignNewProductsInfo(double productQuantity, List<ProductPGS> productPGSSequence)
    {
        // The quantity is a double and is not compared here with the size of productPGSSequence.
        // Nothing here ties the two together.
        this.productQuantity = productQuantity;
        // The list is kept by reference. The default constructor leaves the list null and the
        // quantity 0.0.
        this.productPGSSequence = productPGSSequence;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the Quantity to be assigned to Lot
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
        this.productQuantity = productQuantity;
    }

    /**
     * Gets the assigned product information
     * @return
     */
    public List<ProductPGS> getProductPGSSequence()
    {
        // Returns the held list itself, so edits made through it change this object.
        return productPGSSequence;
    }

    /**
     * Sets the assigned product information
     * @param productPGSSequence
     */
    public void setProductPGSSequence(List<ProductPGS> productPGSSequence)
    {
        this.productPGSSequence = productPGSSequence;
    }
}
