package kr.co.dormerex.nanotrack.lot.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * This class is the primary key for LotAttributeHistory data access class.
 *           
 */
public class LotAttributeHistoryKey extends FieldAccessor implements KeyInfo
{
    ///////////////////////////////////////////////
    // Primary Key

    /**
     * Lot name
     */
    private String lotName;

    /**
     * Attribute name
     */
    private String attributeName;

    /**
     * Time key
     */
    private String timeKey;

    ///////////////////////////////////////////////
    // Accessors

    /**
     * Gets the Lot name
     * @return
     */
    public String getLotName()
    {
        // Returns the stored value unchanged, which may be null if no setter or constructor has
        // filled it.
        return lotName;
    }

    /**
     * Sets the Lot name
     * @param lotName
     */
    public void setLotName(String lotName)
    {
        // Stored as given, with no trim or null check. Together with attribute name and time key
        // it makes up this key.
        this.lotName = lotName;
    }

    /**
     * Gets the Attribute name
     * @return
     */
    public String getAttributeName()
    {
        return attributeName;
    }

    /**
     * Sets the Attribute name
     * @param attributeName
     */
    public void setAttributeName(String attributeName)
    {
        // No check that the attribute name is set or non-empty.
        this.attributeName = attributeName;
    }

    /**
     * Gets the Time key
     * @return
     */
    public String getTimeKey()
    {
        return timeKey;
    }

    /**
     * Sets the Time key
     * @param timeKey
     */
    public void setTimeKey(String timeKey)
    {
        // The time key is held as plain text. Nothing here checks its format or null.
        this.timeKey = timeKey;
    }
}
