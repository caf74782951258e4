/*
 * Declares reads and a delete over time-stamped history records belonging to one key. Each method
 * declares the same four signals, NotFoundSignal, InvalidStateTransitionSignal,
 * DuplicateNameSignal and FrameworkErrorSignal, so callers handle one set everywhere.
 */
package kr.co.dormerex.nanotrack.generic.info;

import java.sql.Timestamp;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonHistoryService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonService<KEY, DATA> {
    public abstract DATA selectLastOne(KEY paramKEY) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * Narrows selectLastOne to the latest record carrying the given event name.
     */
    public abstract DATA selectLastOneByEventName(KEY paramKEY, String paramString) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * The two timestamps bound the range to select; which bound comes first and whether the ends
     * are inclusive is up to each implementation.
     */
    public abstract List<DATA> selectBetweenTime(KEY paramKEY, Timestamp paramTimestamp1, Timestamp paramTimestamp2) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    public abstract List<DATA> selectBetweenTimeByEventName(KEY paramKEY, Timestamp paramTimestamp1, Timestamp paramTimestamp2, String paramString) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * Returns an int, not the removed record as selectLastOne would return it.
     */
    public abstract int deleteLastOne(KEY paramKEY) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;
}
