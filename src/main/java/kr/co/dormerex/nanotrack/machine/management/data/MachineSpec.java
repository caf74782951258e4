/*
 * Holds one machine spec record, keyed by a MachineSpecKey and exposed through the DataInfo
 * interface, with extra user-defined fields inherited from UdfAccessor. Each declared field has a
 * plain getter and setter pair, and every setter assigns its argument without checks, copies or
 * side effects on other fields. Instances are mutable and have no constructor logic, so every
 * String and object field starts as null and every long field as 0 until set.
 */
package kr.co.dormerex.nanotrack.machine.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * Spec record. Fields not declared here are carried by UdfAccessor.
 */
public class MachineSpec extends UdfAccessor implements DataInfo<MachineSpecKey> {
    /**
     * The setter stores the passed key reference as is. Changing that key object afterwards
     * changes this spec's key.
     */
    private MachineSpecKey key;
    /**
     * Type and detail type are independent strings, and nothing here requires the detail to match
     * the type.
     */
    private String machineType;
    private String detailMachineType;
    private String description;
    /**
     * Factory and area are separate names, and nothing here checks that the area belongs to the
     * factory.
     */
    private String factoryName;
    private String areaName;
    /**
     * The super machine and group are referenced by name only. Nothing here checks that they
     * exist.
     */
    private String superMachineName;
    private String machineGroupName;
    /**
     * Vendor, model and serial number are free text, and this class does not enforce a unique
     * serial number.
     */
    private String vendor;
    private String model;
    private String serialNo;
    /**
     * The unit is stored apart from the capacity number below, and nothing here links the two.
     */
    private String processUnit;
    /**
     * Capacity and group sizes are primitive long, so an unset value reads as 0, never null.
     * Nothing here enforces min <= max or non-negative values.
     */
    private long processCapacity;
    private long processGroupSizeMin;
    private long processGroupSizeMax;
    /**
     * The default recipe name space is referenced by name only.
     */
    private String defaultRecipeNameSpaceName;
    /**
     * The state model is referenced by name only.
     */
    private String machineStateModelName;
    /**
     * Check-out and activation, as the common spec service keeps them.
     */
    private String checkState;
    /**
     * Setting checkState leaves the user and time untouched, so they keep earlier values until
     * they are set too.
     */
    private String checkOutUser;
    /**
     * Timestamp is mutable and is stored and returned as the same object, so changing it through
     * either reference changes this record.
     */
    private Timestamp checkOutTime;
    private String activeState;

    /**
     * Returns the stored key reference, which is null until setKey is called.
     */
    @Override
    public MachineSpecKey getKey() {
        return key;
    }

    @Override
    public void setKey(MachineSpecKey key) {
        this.key = key;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getDetailMachineType() {
        return detailMachineType;
    }

    public void setDetailMachineType(String detailMachineType) {
        this.detailMachineType = detailMachineType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSuperMachineName() {
        return superMachineName;
    }

    public void setSuperMachineName(String superMachineName) {
        this.superMachineName = superMachineName;
    }

    public String getMachineGroupName() {
        return machineGroupName;
    }

    public void setMachineGroupName(String machineGroupName) {
        this.machineGroupName = machineGroupName;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getProcessUnit() {
        return processUnit;
    }

    public void setProcessUnit(String processUnit) {
        this.processUnit = processUnit;
    }

    /**
     * Because the field is primitive, a caller cannot tell an explicit 0 apart from a capacity
     * that was never set.
     */
    public long getProcessCapacity() {
        return processCapacity;
    }

    public void setProcessCapacity(long processCapacity) {
        this.processCapacity = processCapacity;
    }

    public long getProcessGroupSizeMin() {
        return processGroupSizeMin;
    }

    /**
     * Min and max are set independently, so setting min to 10 and then max to 5 leaves both values
     * stored as given.
     */
    public void setProcessGroupSizeMin(long processGroupSizeMin) {
        this.processGroupSizeMin = processGroupSizeMin;
    }

    public long getProcessGroupSizeMax() {
        return processGroupSizeMax;
    }

    public void setProcessGroupSizeMax(long processGroupSizeMax) {
        this.processGroupSizeMax = processGroupSizeMax;
    }

    public String getDefaultRecipeNameSpaceName() {
        return defaultRecipeNameSpaceName;
    }

    public void setDefaultRecipeNameSpaceName(String defaultRecipeNameSpaceName) {
        this.defaultRecipeNameSpaceName = defaultRecipeNameSpaceName;
    }

    public String getMachineStateModelName() {
        return machineStateModelName;
    }

    public void setMachineStateModelName(String machineStateModelName) {
        this.machineStateModelName = machineStateModelName;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getCheckOutUser() {
        return checkOutUser;
    }

    public void setCheckOutUser(String checkOutUser) {
        this.checkOutUser = checkOutUser;
    }

    public Timestamp getCheckOutTime() {
        return checkOutTime;
    }

    /**
     * The argument is stored by reference, so later changes to the passed Timestamp show through
     * getCheckOutTime.
     */
    public void setCheckOutTime(Timestamp checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getActiveState() {
        return activeState;
    }

    /**
     * Any string is accepted, and this class does not limit the allowed active states.
     */
    public void setActiveState(String activeState) {
        this.activeState = activeState;
    }
}
