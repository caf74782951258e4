package kr.co.dormerex.nanotrack.lot.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * This class is the primary key for LotHistory data access class.
 *           
 */
public class LotHistoryKey extends FieldAccessor implements KeyInfo
{
    ///////////////////////////////////////////////
    // Primary Key

    /**
     * Lot name
     */
    private String lotName;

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
        return lotName;
    }

    /**
     * Sets the Lot name
     * @param lotName
     */
    public void setLotName(String lotName)
    {
        // Stored as given. This key is lot name plus time key only, with no attribute name.
        this.lotName = lotName;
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
        // The time key is text. Nothing here checks its format or null.
        this.timeKey = timeKey;
    }
}
