/*
 * Adds one material operation to the common CRUD contract: placing a material, addressed by key,
 * at a location.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract interface CommonMaterialService<KEY extends KeyInfo, DATA extends DataInfo> extends CommonService<KEY, DATA>
{
    /**
     * The target location arrives in a SetMaterialLocationInfo and the event context in an
     * EventInfo; the updated record is returned.
     */
    public abstract DATA setMaterialLocation(KEY paramKEY, EventInfo paramEventInfo, SetMaterialLocationInfo paramSetMaterialLocationInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
}
