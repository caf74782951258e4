/*
 * Base contract for the Common*Service interfaces here: keyed and condition-based reads, updates,
 * inserts and deletes over one key type and one data type. Conditions come as a string with
 * positional bind values in an Object array. Writes return an int.
 */
package kr.co.dormerex.nanotrack.generic.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonService<KEY extends KeyInfo, DATA extends DataInfo>
{
    /**
     * Takes a raw, untyped list and yields typed DATA records.
     */
    public abstract List<DATA> transform(List paramList);

    public abstract List<DATA> select(String paramString, Object[] paramArrayOfObject)
            throws NotFoundSignal, FrameworkErrorSignal;

    public abstract DATA selectByKey(KEY paramKEY)
            throws NotFoundSignal, FrameworkErrorSignal;

    public abstract DATA selectByKeyForUpdate(KEY paramKEY)
            throws NotFoundSignal, FrameworkErrorSignal;

    public abstract int update(DATA paramDATA)
            throws FrameworkErrorSignal, NotFoundSignal;

    /**
     * Variant of update that also takes a condition string and bind values in the same form as
     * select.
     */
    public abstract int update(DATA paramDATA, String paramString, Object[] paramArrayOfObject)
            throws FrameworkErrorSignal, NotFoundSignal;

    /**
     * Only insert declares DuplicateNameSignal; the updates and deletes declare NotFoundSignal
     * instead.
     */
    public abstract int insert(DATA paramDATA)
            throws DuplicateNameSignal, FrameworkErrorSignal;

    public abstract int delete(KEY paramKEY)
            throws FrameworkErrorSignal, NotFoundSignal;

    public abstract int delete(String paramString, Object[] paramArrayOfObject)
            throws FrameworkErrorSignal, NotFoundSignal;
}
