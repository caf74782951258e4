package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;

/**
 * <h1>상태 및 Attribute를 가진 Material에 대한 Common Management 제공</h1>
 */
public abstract interface CommonMaterialAttributeService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonMaterialService<KEY, DATA>, CommonAttributeService<KEY, DATA> {
}
