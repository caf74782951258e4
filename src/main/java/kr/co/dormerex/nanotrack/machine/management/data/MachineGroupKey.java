/*
 * Single-field key naming a machine group, used by MachineGroupService to address a MachineGroup.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class MachineGroupKey extends FieldAccessor implements KeyInfo {
    /**
     * Stored as given, with no validation; an unset key holds null.
     */
    private String machineGroupName;

    public String getMachineGroupName() {
        return machineGroupName;
    }

    public void setMachineGroupName(String machineGroupName) {
        this.machineGroupName = machineGroupName;
    }
}
