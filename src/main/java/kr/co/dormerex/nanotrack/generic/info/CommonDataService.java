/*
 * Extends the common CRUD contract with two writes that take the full data object together with an
 * event name and a comment.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonDataService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonService<KEY, DATA>
{
    /**
     * Unlike CommonService.insert, creation declares NotFoundSignal as well as
     * DuplicateNameSignal.
     */
    public abstract void create(DATA paramDATA, String eventName, String comment) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

    public abstract void changeData(DATA paramDATA, String eventName, String comment) throws NotFoundSignal, FrameworkErrorSignal;
}
