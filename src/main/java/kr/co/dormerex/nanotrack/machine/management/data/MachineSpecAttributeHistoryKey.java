/*
 * Composite key for MachineSpecAttributeHistory records, made of machine name, attribute name and
 * time key, with the same fields as MachineAttributeHistoryKey.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class MachineSpecAttributeHistoryKey extends FieldAccessor implements KeyInfo {
    private String machineName;
    private String attributeName;
    /**
     * Keys that share machine and attribute names differ only by this time key; none of the
     * setters validate their input.
     */
    private String timeKey;

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }
}
