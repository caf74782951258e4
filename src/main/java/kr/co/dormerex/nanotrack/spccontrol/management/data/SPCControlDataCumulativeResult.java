/*
 * Carries one cumulative result row. It holds the spec and item it belongs to, the reference PO
 * and machine names, the chart type and source data id, the material identity, and a set of
 * numeric statistics, limits and capability indices. Every accessor stores or returns its field
 * exactly as given; no method computes, checks or links any value. The key is typed as
 * SPCControlDataResultKey, which holds only a control id.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataCumulativeResult extends FieldAccessor implements DataInfo<SPCControlDataResultKey> {
	
	/**
	 * The type matches the DataInfo type argument. The setter stores whatever it is passed,
	 * including null, so the key is the last value handed in.
	 */
	private SPCControlDataResultKey key;
	
	/**
	 * Spec and item names repeat here as plain strings beside the key, and nothing ties them to
	 * the control id, so callers must set them consistently.
	 */
	private String SPCControlSpecName;
	private String itemName;
	
	/**
	 * The reference PO name and version are separate strings; setting one leaves the other
	 * untouched.
	 */
	private String referencePOName;
	private String referencePOVersion;
	
	private String referenceMachineName;
	private String referenceMachineRecipeName;
	
	/**
	 * The chart type is free text. Nothing here limits it to known values or ties it to which
	 * statistic fields get filled.
	 */
	private String controlChartType;
	private long DCDataId;
	private String materialType;
	private String materialName;
	/**
	 * This is the only nullable non-string field. It stays null until set, while every numeric
	 * field below starts at 0 or 0.0, which cannot be told apart from a real zero.
	 */
	private Timestamp createTime;		
	/**
	 * No statistic is derived from the others. With sum 12.0 and subGroupSize 4, avg stays 0.0
	 * until setAvg(3.0) is called, and squareSum, std and range are likewise filled one by one.
	 */
	private long subGroupSize;
	private double avg;
	private double range;
	private double std;
	private double min;
	private double max;
	private double sum;
	private double squareSum;
	private double x;		
	private double movingRange;
	/**
	 * Counts are long and rates are double. A defect count of 5 with subGroupSize 10 does not set
	 * defectsPerUnit to 0.5; the caller must store that value.
	 */
	private long defectCount;
	private long defectiveCount;
	private double defectsPerUnit;
	private double proportionDefective;
	/**
	 * The center line and the upper and lower limits are independent doubles. No check keeps lower
	 * at or below center, or center at or below upper.
	 */
	private double centerLine;
	private double upperControlLimit;
	private double lowerControlLimit;
	/**
	 * The capability indices default to 0.0 when never set.
	 */
	private double cp;
	private double cpk;
	
	public SPCControlDataResultKey getKey() {
		return key;
	}
	public void setKey(SPCControlDataResultKey key) {
		this.key = key;
	}
	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}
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
	
	public String getControlChartType() {
		return controlChartType;
	}
	public void setControlChartType(String controlChartType) {
		this.controlChartType = controlChartType;
	}
	public long getDCDataId() {
		return DCDataId;
	}
	public void setDCDataId(long dataId) {
		DCDataId = dataId;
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
	public Timestamp getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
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
	public double getMin() {
		return min;
	}
	public void setMin(double min) {
		this.min = min;
	}
	public double getMax() {
		return max;
	}
	public void setMax(double max) {
		this.max = max;
	}
	public double getSum() {
		return sum;
	}
	public void setSum(double sum) {
		this.sum = sum;
	}
	public double getSquareSum() {
		return squareSum;
	}
	public void setSquareSum(double squareSum) {
		this.squareSum = squareSum;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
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
	public double getMovingRange() {
		return movingRange;
	}
	public void setMovingRange(double movingRange) {
		this.movingRange = movingRange;
	}
	public double getCenterLine() {
		return centerLine;
	}
	public void setCenterLine(double centerLine) {
		this.centerLine = centerLine;
	}
	public double getUpperControlLimit() {
		return upperControlLimit;
	}
	public void setUpperControlLimit(double upperControlLimit) {
		this.upperControlLimit = upperControlLimit;
	}
	public double getLowerControlLimit() {
		return lowerControlLimit;
	}
	public void setLowerControlLimit(double lowerControlLimit) {
		this.lowerControlLimit = lowerControlLimit;
	}
	public double getCp() {
		return cp;
	}
	public void setCp(double cp) {
		this.cp = cp;
	}
	public double getCpk() {
		return cpk;
	}
	public void setCpk(double cpk) {
		this.cpk = cpk;
	}
	
	
}
