/*
 * Adds undo support to history records: inserting a record with a cancel flag, updating that flag
 * for a key, and canceling the last record. cancelLastOne returns a CRData holding both the
 * canceled record and the recovered one.
 */
package kr.co.dormerex.nanotrack.generic.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonUndoHistoryService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonHistoryService<KEY, DATA>
{
    public abstract int insertOneWithCalcelFlag(DATA paramDATA, String paramString1, String paramString2, String paramString3)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * Takes a key and one string, and returns an int rather than the changed record.
     */
    public abstract int updateWithCancelFlag(KEY paramKEY, String paramString)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * Unlike the other methods here, cancelLastOne does not declare InvalidStateTransitionSignal.
     */
    public abstract CRData<DATA> cancelLastOne(KEY paramKEY, String paramString1, Timestamp paramTimestamp, String paramString2, String paramString3)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
}
