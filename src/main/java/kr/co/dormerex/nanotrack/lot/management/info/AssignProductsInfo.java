package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

/**
 * This class is the information to execute the AssignProducts.
 *           
 */
public class AssignProductsInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * Lot name information for source lot
     */
    private String sourceLotName;
    
    /**
     * Quantity to be assigned to Lot
     */
    private double productQuantity;
    
    /**
     * Flag to determine if new grade of lot or not
     */
    private String gradeFlag;
    
    /**
     * Flag to determine if need of product verify or not
     */
    private String validationFlag;
    
    /**
     * The assigned product information
     */
    private List<ProductP> productPSequence;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public AssignProductsInfo()
    {
    }

    /**
     * Constructor
     * 
     * @param sourceLotName
     * @param productQuantity
     * @param productPSequence
     * @param gradeFlag
     * @param validationFlag 
     * 
     */
    public AssignProductsInfo(String sourceLotName, double productQuantity, List<ProductP> productPSequence, String gradeFlag, String validationFlag)
    {
        // Parameter order differs from field order: the list comes third and the two String flags
        // come last. Swapping gradeFlag and validationFlag still compiles.
        this.sourceLotName = sourceLotName;
        this.productQuantity = productQuantity;
        // The list is kept by reference, not copied, so later caller changes show up here.
        this.productPSequence = productPSequence;
        // Both flags are free text. Nothing here restricts them to Yes or No or handles null.
        this.gradeFlag = gradeFlag;
        this.validationFlag = validationFlag;
    }

    ///////////////////////////////////////////////
    // Accessors


    /**
     * Gets the Lot name information for source lot
     * @return
     */
    public String getSourceLotName()
    {
        return sourceLotName;
    }

    /**
     *  Sets the Lot name information for source lot
     * @param sourceLotName
     */
    public void setSourceLotName(String sourceLotName)
    {
        this.sourceLotName = sourceLotName;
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
     * Gets a determine factor (Yes/No) can change Lot Grade or not
     * @return
     */
    public String getGradeFlag()
    {
        return gradeFlag;
    }

    /**
     * Sets a determine factor (Yes/No) can change Lot Grade or not
     * @param gradeFlag
     */
    public void setGradeFlag(String gradeFlag)
    {
        this.gradeFlag = gradeFlag;
    }

    /**
     * Gets the Flag to determine if need of product verify or not
     * @return
     */
    public String getValidationFlag()
    {
        return validationFlag;
    }

    /**
     * Sets the Flag to determine if need of product verify or not
     * @param validationFlag
     */
    public void setValidationFlag(String validationFlag)
    {
        this.validationFlag = validationFlag;
    }

    /**
     * Gets the assigned product information
     * @return
     */
    public List<ProductP> getProductPSequence()
    {
        // Returns the held list itself, so edits made through it change this object.
        return productPSequence;
    }

    /**
     * Sets the assigned product information
     * @param productPSequence
     */
    public void setProductPSequence(List<ProductP> productPSequence)
    {
        this.productPSequence = productPSequence;
    }
}
