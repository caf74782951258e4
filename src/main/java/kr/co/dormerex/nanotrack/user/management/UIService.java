/*
 * Contract for UIs keyed by UI name alone (UIKey), adding add and remove on top of the generic
 * CommonService operations.
 */
package kr.co.dormerex.nanotrack.user.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.UI;
import kr.co.dormerex.nanotrack.user.management.data.UIKey;

public interface UIService extends CommonService<UIKey, UI>
{
    /**
     * A name that is already taken is reported as DuplicateNameSignal, while removeUI reports an
     * unknown name as NotFoundSignal.
     */
    public void addUI(String UIName, UI UI) throws FrameworkErrorSignal, DuplicateNameSignal;
    
    public void removeUI(String UIName) throws FrameworkErrorSignal, NotFoundSignal;
}
