/*
 * Extends attribute handling with two resource lifecycle calls, start-up and shut-down, each
 * addressed by key, returning an int and declaring NotFoundSignal.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonResourceAttributeService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonAttributeService<KEY, DATA> {
    public abstract int startUp(KEY key) throws FrameworkErrorSignal, NotFoundSignal;

    public abstract int shutDown(KEY key) throws FrameworkErrorSignal, NotFoundSignal;
}
