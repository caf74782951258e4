/*
 * Binds OrmMesEngine's generic persistence to the CommonService interface and adds no members of
 * its own; the other DAOs here extend it.
 */
package kr.co.dormerex.nanotrack.generic.common;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.orm.OrmMesEngine;

public class CommonServiceDAO<KEY extends KeyInfo, DATA extends DataInfo>
		extends OrmMesEngine<KEY, DATA>
		implements CommonService<KEY, DATA> {	
}
