/*
 * Gives static access to the three state model services without any instance. Each call hands the
 * requested service interface to BundleUtil.getBundleServiceClass and returns what that lookup
 * yields, so callers keep no references of their own.
 */
package kr.co.dormerex.nanotrack.statemodel;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.statemodel.management.StateModelEventService;
import kr.co.dormerex.nanotrack.statemodel.management.StateModelService;
import kr.co.dormerex.nanotrack.statemodel.management.StateModelStateService;

public class StateModelServiceProxy
{
    /**
     * No null check: the bundle lookup's result is returned as is.
     */
    public static StateModelService getStateModelService()
    {
        return BundleUtil.getBundleServiceClass(StateModelService.class);
    }
    
    public static StateModelStateService getStateModelStateService()
    {
        return BundleUtil.getBundleServiceClass(StateModelStateService.class);
    }
    
    public static StateModelEventService getStateModelEventService()
    {
        return BundleUtil.getBundleServiceClass(StateModelEventService.class);
    }
}
