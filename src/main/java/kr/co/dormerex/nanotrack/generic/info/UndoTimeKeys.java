/*
 * Holds two time keys as strings, one for a canceled entry and one for a remarked entry, each null
 * until set through its plain setter; nothing here ties the two together.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class UndoTimeKeys extends FieldAccessor
{
    private String canceledTimeKey;
    private String remarkedTimeKey;

    public String getCanceledTimeKey()
    {
        return this.canceledTimeKey;
    }

    public void setCanceledTimeKey(String canceledTimeKey) {
        this.canceledTimeKey = canceledTimeKey;
    }

    public String getRemarkedTimeKey() {
        return this.remarkedTimeKey;
    }

    public void setRemarkedTimeKey(String remarkedTimeKey) {
        this.remarkedTimeKey = remarkedTimeKey;
    }
}
