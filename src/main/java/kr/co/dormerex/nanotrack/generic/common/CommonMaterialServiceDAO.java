/*
 * Makes the material DAO abstract: each concrete material DAO must implement setMaterialLocation,
 * while generic key/data persistence comes from CommonServiceDAO.
 */
package kr.co.dormerex.nanotrack.generic.common;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonMaterialService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.SetMaterialLocationInfo;

public abstract class CommonMaterialServiceDAO<KEY extends KeyInfo, DATA extends DataInfo>
		extends CommonServiceDAO<KEY, DATA>
		implements CommonMaterialService<KEY, DATA> {
	
	/**
	 * Takes the key, the event details and the location details and returns the resulting data;
	 * each subclass decides how.
	 */
	public abstract DATA setMaterialLocation( KEY keyInfo, EventInfo eventInfo, SetMaterialLocationInfo setMaterialLocationInfo )
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
}
