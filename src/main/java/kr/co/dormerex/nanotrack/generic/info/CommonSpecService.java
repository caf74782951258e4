/*
 * Declares lifecycle operations for versioned specifications on top of the common CRUD contract:
 * check-in, check-out, activation, deactivation and a spec change driven by a TransitionInfo.
 * Every method declares InvalidStateTransitionSignal, so callers must expect any operation to be
 * refused in the current state.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonSpecService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonService<KEY, DATA>
{
    /**
     * The two trailing strings after the key are unnamed in this contract and take the same shape
     * in the other lifecycle methods.
     */
    public abstract void checkIn(KEY paramKEY, String paramString1, String paramString2)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    public abstract void checkOut(KEY paramKEY, String paramString1, String paramString2)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    public abstract void activate(KEY paramKEY, String paramString1, String paramString2)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    public abstract void deActivate(KEY paramKEY, String paramString1, String paramString2)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * Change data is passed as a TransitionInfo so each kind of change can bring its own parameter
     * object.
     */
    public abstract void changeSpec(KEY paramKEY, TransitionInfo paramTransitionInfo, String paramString1, String paramString2)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    /**
     * Returns only the version as a String; selectOne returns the full record.
     */
    public abstract String selectLatestVersion(KEY paramKEY)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;

    public abstract DATA selectOne(KEY paramKEY)
            throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal;
}
