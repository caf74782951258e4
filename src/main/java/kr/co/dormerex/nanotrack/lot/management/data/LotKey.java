package kr.co.dormerex.nanotrack.lot.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * This class is the primary key for Lot data access class.
 *           
 */
public class LotKey extends FieldAccessor implements KeyInfo
{
    ///////////////////////////////////////////////
    // Primary Key

    /**
     * Lot name
     */
    private String lotName;

    ///////////////////////////////////////////////
    // Constructors

    /**
     * Constructors
     */
    public LotKey()
    {
    }
    
    /**
     * Same as the no-argument constructor followed by setLotName. The lot name is the whole key.
     */
    public LotKey(String lotName)
    {
        this.lotName = lotName;
    }

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the Lot name
     * @return
     */
    public String getLotName()
    {
        return lotName;
    }

    /**
     * Sets the Lot name
     * @param lotName
     */
    public void setLotName(String lotName)
    {
        // No null or empty check. A key from the default constructor keeps a null name until this
        // is called.
        this.lotName = lotName;
    }
}
