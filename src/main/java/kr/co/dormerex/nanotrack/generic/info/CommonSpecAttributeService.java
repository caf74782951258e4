/*
 * Joins the spec lifecycle contract with attribute handling into one interface and adds no methods
 * of its own.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;

public abstract interface CommonSpecAttributeService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonSpecService<KEY, DATA>, CommonAttributeService<KEY, DATA> {
}
