package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

/**
 * This class is the information to execute the MakeCompleted.
 *           
 */
public class MakeCompletedInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * List of ProductName, carrierName, LotPosition and ProductU udf to update
     */
    private List<ProductU> productUdfs;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Default constructor
     */
    public MakeCompletedInfo()
    {
    }

    /**
     * Constructor
     * 
     * @param productUdfs
     */
    public MakeCompletedInfo(List<ProductU> productUdfs)
    {
        // The list is kept by reference, not copied. The default constructor leaves it null.
        this.productUdfs = productUdfs;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the list of ProductName, carrierName, LotPosition, and ProductU udf to update.
     * @return
     */
    public List<ProductU> getProductUdfs()
    {
        // Returns the held list itself, so edits made through it change this object.
        return productUdfs;
    }

    /**
     * Sets the list of ProductName, carrierName, LotPosition, and ProductU udf to update.
     * @param productUdfs
     */
    public void setProductUdfs(List<ProductU> productUdfs)
    {
        this.productUdfs = productUdfs;
    }

}
