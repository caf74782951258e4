/*
 * Static entry points that hand out the machine-management services and the history data adaptor.
 * Each getter passes an interface type to BundleUtil.getBundleServiceClass and casts what comes
 * back. The class holds no state, so every call repeats the lookup and nothing is cached here;
 * callers that use a service often may keep the returned reference.
 */
package kr.co.dormerex.nanotrack.machine;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.machine.management.MachineAttributeHistoryService;
import kr.co.dormerex.nanotrack.machine.management.MachineGroupService;
import kr.co.dormerex.nanotrack.machine.management.MachineHistoryService;
import kr.co.dormerex.nanotrack.machine.management.MachineService;
import kr.co.dormerex.nanotrack.machine.management.MachineSpecAttributeHistoryService;
import kr.co.dormerex.nanotrack.machine.management.MachineSpecHistoryService;
import kr.co.dormerex.nanotrack.machine.management.MachineSpecService;
import kr.co.dormerex.nanotrack.machine.management.policy.util.MachineHistoryDataAdaptor;

/**
 * Only static methods are declared, so there is no need to create an instance.
 */
public class MachineServiceProxy {
    public static MachineService getMachineService() {
        // The looked-up object is cast to the requested interface; if the object found is not a
        // MachineService, this line throws ClassCastException.
        return (MachineService) BundleUtil.getBundleServiceClass(MachineService.class);
    }

    public static MachineHistoryService getMachineHistoryService() {
        return (MachineHistoryService) BundleUtil.getBundleServiceClass(MachineHistoryService.class);
    }

    public static MachineAttributeHistoryService getMachineAttributeHistoryService() {
        return (MachineAttributeHistoryService) BundleUtil.getBundleServiceClass(MachineAttributeHistoryService.class);
    }

    public static MachineSpecService getMachineSpecService() {
        return (MachineSpecService) BundleUtil.getBundleServiceClass(MachineSpecService.class);
    }

    public static MachineSpecHistoryService getMachineSpecHistoryService() {
        return (MachineSpecHistoryService) BundleUtil.getBundleServiceClass(MachineSpecHistoryService.class);
    }

    public static MachineSpecAttributeHistoryService getMachineSpecAttributeHistoryService() {
        return (MachineSpecAttributeHistoryService) BundleUtil.getBundleServiceClass(MachineSpecAttributeHistoryService.class);
    }

    public static MachineGroupService getMachineGroupService() {
        return (MachineGroupService) BundleUtil.getBundleServiceClass(MachineGroupService.class);
    }

    /**
     * Unlike the other getters, this one returns a type from the policy util package rather than a
     * management service interface.
     */
    public static MachineHistoryDataAdaptor getMachineHistoryDataAdaptor() {
        return (MachineHistoryDataAdaptor) BundleUtil.getBundleServiceClass(MachineHistoryDataAdaptor.class);
    }
}
