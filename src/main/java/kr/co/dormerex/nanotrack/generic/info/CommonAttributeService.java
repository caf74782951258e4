/*
 * Declares name and value attribute operations on a record addressed by a key, on top of the
 * common CRUD contract of CommonService. A value is read singly as a String or all together as a
 * Map keyed by attribute name. Every write returns an int; adding declares DuplicateNameSignal,
 * while setting and removing declare NotFoundSignal instead.
 */
package kr.co.dormerex.nanotrack.generic.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonAttributeService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonService<KEY, DATA> {
    public abstract String getAttribute(KEY key, String attributeName) throws NotFoundSignal, FrameworkErrorSignal;

    public abstract Map<String, String> getAllAttributes(KEY key) throws NotFoundSignal, FrameworkErrorSignal;

    public abstract int addAttribute(KEY key, String attributeName, String attributeValue) throws DuplicateNameSignal, FrameworkErrorSignal;

    public abstract int setAttribute(KEY key, String attributeName, String attributeValue) throws FrameworkErrorSignal, NotFoundSignal;

    public abstract int removeAttribute(KEY key, String attributeName) throws FrameworkErrorSignal, NotFoundSignal;

    public abstract int removeAllAttributes(KEY key) throws FrameworkErrorSignal, NotFoundSignal;
}
