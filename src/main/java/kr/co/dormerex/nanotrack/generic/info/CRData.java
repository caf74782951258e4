/*
 * Pairs two records of the same DataInfo type, one canceled and one recovered, as returned by
 * CommonUndoHistoryService.cancelLastOne; both fields start null and are set independently through
 * plain accessors.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class CRData<DATA extends DataInfo> extends FieldAccessor {
    private DATA canceledData;
    private DATA recoveredData;

    public DATA getCanceledData() {
        return canceledData;
    }

    public void setCanceledData(DATA canceledData) {
        this.canceledData = canceledData;
    }

    public DATA getRecoveredData() {
        return recoveredData;
    }

    public void setRecoveredData(DATA recoveredData) {
        this.recoveredData = recoveredData;
    }
}
