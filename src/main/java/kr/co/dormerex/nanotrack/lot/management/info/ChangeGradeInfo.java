package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

/**
 * This class is the information to execute the ChangeGrade.
 *           
 */
public class ChangeGradeInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * Lot grade to be changed
     */
    private String lotGrade;
    
    /**
     * Quantity to be changed
     */
    private double productQuantity;
    
    /**
     * Lot process state
     */
    private String lotProcessState;
    
    /**
     * The graded product information
     */
    private List<ProductPGS> productPGSSequence;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public ChangeGradeInfo()
    {
    }

    /**
     * Constructor
     * 
     * @param lotGrade
     * @param lotProcessState
     * @param productQuantity
     * @param productPGSSequence
     */
    public ChangeGradeInfo(String lotGrade, String lotProcessState, double productQuantity, List<ProductPGS> productPGSSequence)
    {
        // The constructor takes lotProcessState second and productQuantity third, unlike the field
        // order. lotGrade and lotProcessState are both Strings, so swapping them compiles without
        // error.
        this.lotGrade = lotGrade;
        this.lotProcessState = lotProcessState;
        this.productQuantity = productQuantity;
        // The list is kept by reference, so caller changes after construction are visible here.
        this.productPGSSequence = productPGSSequence;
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
        this.lotGrade = lotGrade;
    }

    /**
     * Gets the Quantity to be changed
     * @return
     */
    public double getProductQuantity()
    {
        return productQuantity;
    }

    /**
     * Sets the Quantity to be changed
     * @param productQuantity 
     */
    public void setProductQuantity(double productQuantity)
    {
        // The quantity is stored as a double and is not checked against the number of entries in
        // productPGSSequence.
        this.productQuantity = productQuantity;
    }

    /**
     * Gets the Lot process state
     * @return
     */
    public String getLotProcessState()
    {
        return lotProcessState;
    }

    /**
     * Sets the Lot process state
     * @param lotProcessState
     */
    public void setLotProcessState(String lotProcessState)
    {
        // The process state is free text. Nothing here checks it against any set of states.
        this.lotProcessState = lotProcessState;
    }

    /**
     * Gets the graded product information
     * @return
     */
    public List<ProductPGS> getProductPGSSequence()
    {
        return productPGSSequence;
    }

    /**
     * Sets the graded product information
     * @param productPGSSequence
     */
    public void setProductPGSSequence(List<ProductPGS> productPGSSequence)
    {
        this.productPGSSequence = productPGSSequence;
    }
}
