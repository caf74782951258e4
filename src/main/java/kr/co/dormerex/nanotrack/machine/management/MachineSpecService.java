/*
 * Service contract for machine specs keyed by MachineSpecKey, extending CommonSpecAttributeService
 * with two create overloads and a remove.
 */
package kr.co.dormerex.nanotrack.machine.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonSpecAttributeService;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpec;
import kr.co.dormerex.nanotrack.machine.management.data.MachineSpecKey;
import kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo;

public interface MachineSpecService extends CommonSpecAttributeService<MachineSpecKey, MachineSpec> {
    /**
     * Deprecated overload that takes the key explicitly; new code should call the overload without
     * a key.
     */
    @Deprecated
    MachineSpec create(MachineSpecKey key, CreateInfo createInfo, String eventName, String user)
                    throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal;

    /**
     * Takes the same inputs as the deprecated form except the key, and declares the same three
     * signals, NotFoundSignal among them.
     */
    MachineSpec create(CreateInfo createInfo, String eventName, String user)
            throws DuplicateNameSignal, FrameworkErrorSignal, NotFoundSignal;

    /**
     * Unlike MachineService.remove, this declares only NotFoundSignal and FrameworkErrorSignal.
     */
    void remove(MachineSpecKey key)
                throws FrameworkErrorSignal, NotFoundSignal;
}
