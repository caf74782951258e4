/*
 * Key for MachineSpecHistory records used by MachineSpecHistoryService, built from a machine name
 * and a time key.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class MachineSpecHistoryKey extends FieldAccessor implements KeyInfo {
    private String machineName;
    /**
     * Has the same two fields as MachineHistoryKey; both are stored by their setters without any
     * check.
     */
    private String timeKey;

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }
}
