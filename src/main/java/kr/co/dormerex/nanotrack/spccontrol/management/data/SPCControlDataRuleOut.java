/*
 * Holds one record tied to a control rule and a chart. It carries the spec and item names,
 * reference context strings, a copy of the rule's settings, the center line and limits, a
 * material, a creation time and a set of subgroup statistics. Each accessor only stores or returns
 * its field, with no checks or computed values. The key lives in a separate
 * SPCControlDataRuleOutKey object, reached through getKey and setKey.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataRuleOut extends FieldAccessor implements DataInfo<SPCControlDataRuleOutKey> {
	//===== KEY
	private SPCControlDataRuleOutKey key;
	
	//===== DATA
	private String SPCControlSpecName;
	private String itemName;
	
	/**
	 * The four reference fields are independent strings, so setting one leaves the others as they
	 * were, or null if never set.
	 */
	private String referencePOName;
	private String referencePOVersion;
	private String referenceMachineName;
	private String referenceMachineRecipeName;
	
	/**
	 * Category, type, both counts, limit type and ratio have the same names and types as the
	 * fields of SPCControlRule, so copying a rule's settings takes one getter and setter pair per
	 * field.
	 */
	private String controlRuleCategory;
	private String controlRuleType;
	
	/**
	 * The long and double fields are primitives, so they start at 0 and cannot hold null; an unset
	 * count or limit reads 0, the same as a stored 0.
	 */
	private long sampleControlCount;
	private long limitControlCount;
	private String controlLimitType;
	private double controlLimitRatio;
	
	/**
	 * The three line values are stored as given and nothing here orders them, so a lowerLimit
	 * above upperLimit is kept unchanged.
	 */
	private double centerLine;
	private double upperLimit;
	private double lowerLimit;
	
	private String materialType;
	private String materialName;
	
	private Timestamp createTime;

	/**
	 * No statistic is derived from another; each is set on its own, so setting subGroupSize to 5
	 * leaves avg and range unchanged.
	 */
	private long subGroupSize;
	private double avg;
	private double range;
	private double std;
	private double x;
	private double movingRange;
	/**
	 * The two counts are longs and the two rates are doubles; setting defectCount to 3 leaves
	 * defectsPerUnit at 0 if it was never set.
	 */
	private long defectCount;
	private long defectiveCount;
	private double defectsPerUnit;
	private double proportionDefective;
	
	/**
	 * Returns the key object as held, which is null until setKey has been called.
	 */
	@Override
	public SPCControlDataRuleOutKey getKey() {
		return this.key;
	}
	/**
	 * Keeps the passed reference rather than a copy, so later changes to that key object show
	 * through getKey.
	 */
	@Override
	public void setKey(SPCControlDataRuleOutKey _key) {
		this.key = _key;
	}
	
	public String getControlRuleCategory() {
		return controlRuleCategory;
	}
	public void setControlRuleCategory(String controlRuleCategory) {
		this.controlRuleCategory = controlRuleCategory;
	}
	public String getControlRuleType() {
		return controlRuleType;
	}
	public void setControlRuleType(String controlRuleType) {
		this.controlRuleType = controlRuleType;
	}
	
	public long getSampleControlCount() {
		return sampleControlCount;
	}
	public void setSampleControlCount(long sampleControlCount) {
		this.sampleControlCount = sampleControlCount;
	}
	public long getLimitControlCount() {
		return limitControlCount;
	}
	public void setLimitControlCount(long limitControlCount) {
		this.limitControlCount = limitControlCount;
	}
	public String getControlLimitType() {
		return controlLimitType;
	}
	public void setControlLimitType(String controlLimitType) {
		this.controlLimitType = controlLimitType;
	}
	public double getControlLimitRatio() {
		return controlLimitRatio;
	}
	public void setControlLimitRatio(double controlLimitRatio) {
		this.controlLimitRatio = controlLimitRatio;
	}
	
	public double getCenterLine() {
		return centerLine;
	}
	public void setCenterLine(double centerLine) {
		this.centerLine = centerLine;
	}
	public double getUpperLimit() {
		return upperLimit;
	}
	public void setUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}
	public double getLowerLimit() {
		return lowerLimit;
	}
	public void setLowerLimit(double lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}
	/**
	 * The parameter is named differently from the capitalized field, so the plain assignment
	 * writes the field without a this qualifier.
	 */
	public void setSPCControlSpecName(String controlSpecName) {
		SPCControlSpecName = controlSpecName;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public String getReferencePOName() {
		return referencePOName;
	}
	public void setReferencePOName(String referencePOName) {
		this.referencePOName = referencePOName;
	}
	public String getReferencePOVersion() {
		return referencePOVersion;
	}
	public void setReferencePOVersion(String referencePOVersion) {
		this.referencePOVersion = referencePOVersion;
	}
	public String getReferenceMachineName() {
		return referenceMachineName;
	}
	public void setReferenceMachineName(String referenceMachineName) {
		this.referenceMachineName = referenceMachineName;
	}
	public String getReferenceMachineRecipeName() {
		return referenceMachineRecipeName;
	}
	public void setReferenceMachineRecipeName(String referenceMachineRecipeName) {
		this.referenceMachineRecipeName = referenceMachineRecipeName;
	}
	
	public String getMaterialType() {
		return materialType;
	}
	public void setMaterialType(String materialType) {
		this.materialType = materialType;
	}
	public String getMaterialName() {
		return materialName;
	}
	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}
	public long getSubGroupSize() {
		return subGroupSize;
	}
	public void setSubGroupSize(long subGroupSize) {
		this.subGroupSize = subGroupSize;
	}
	
	public double getAvg() {
		return avg;
	}
	public void setAvg(double avg) {
		this.avg = avg;
	}
	public double getRange() {
		return range;
	}
	public void setRange(double range) {
		this.range = range;
	}
	public double getStd() {
		return std;
	}
	public void setStd(double std) {
		this.std = std;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getMovingRange() {
		return movingRange;
	}
	public void setMovingRange(double movingRange) {
		this.movingRange = movingRange;
	}
	public long getDefectCount() {
		return defectCount;
	}
	public void setDefectCount(long defectCount) {
		this.defectCount = defectCount;
	}
	public long getDefectiveCount() {
		return defectiveCount;
	}
	public void setDefectiveCount(long defectiveCount) {
		this.defectiveCount = defectiveCount;
	}
	public double getDefectsPerUnit() {
		return defectsPerUnit;
	}
	public void setDefectsPerUnit(double defectsPerUnit) {
		this.defectsPerUnit = defectsPerUnit;
	}
	public double getProportionDefective() {
		return proportionDefective;
	}
	public void setProportionDefective(double proportionDefective) {
		this.proportionDefective = proportionDefective;
	}
	/**
	 * Returns the stored Timestamp itself, null until set; changing the returned object changes
	 * this record's time.
	 */
	public Timestamp getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
}
