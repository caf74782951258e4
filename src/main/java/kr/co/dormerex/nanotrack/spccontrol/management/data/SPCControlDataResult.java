/*
 * Carries one result row with a position number. It also holds the spec and item it belongs to,
 * the reference PO and machine names, the chart type and source data id, the material identity,
 * and numeric statistics, limits and capability indices. Every accessor stores or returns its
 * field as given, and no method derives, validates or links values. The key type is
 * SPCControlDataResultKey, which carries only a control id.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class SPCControlDataResult extends FieldAccessor implements DataInfo<SPCControlDataResultKey> {
	
	/**
	 * The setter stores whatever key it is passed, including null. Nothing here checks that the
	 * key's control id matches the spec or item fields.
	 */
	private SPCControlDataResultKey key;
	
	/**
	 * Spec and item names sit beside the key as free strings, so keeping them consistent with the
	 * control id is up to callers.
	 */
	private String SPCControlSpecName;
	private String itemName;
	
	/**
	 * The PO name and version are set independently, so either one can be present without the
	 * other.
	 */
	private String referencePOName;
	private String referencePOVersion;
	
	private String referenceMachineName;
	private String referenceMachineRecipeName;
	
	/**
	 * The position is a plain long with no bounds. Nothing here orders rows by it or keeps it
	 * unique, and it reads 0 when unset.
	 */
	private long position;
	/**
	 * The chart type is unchecked text and does not decide which statistic fields are meaningful.
	 */
	private String controlChartType;
	private long DCDataId;
	private String materialType;
	private String materialName;
	/**
	 * The timestamp stays null until set, whereas all the numeric fields below start at 0 or 0.0,
	 * so an unset value looks like a measured zero.
	 */
	private Timestamp createTime;		
	/**
	 * Statistics are stored, never computed. With sum 9.0 and subGroupSize 3, avg remains 0.0
	 * until setAvg(3.0) is called; min, max, squareSum, std and range each need their own setter
	 * call.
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
	 * Defect and defective counts are longs, and the matching rates are doubles. A defective count
	 * of 2 with subGroupSize 8 does not fill proportionDefective with 0.25; the caller must set
	 * it.
	 */
	private long defectCount;
	private long defectiveCount;
	private double defectsPerUnit;
	private double proportionDefective;
	/**
	 * The center line, upper limit and lower limit are independent doubles, and no check enforces
	 * their order.
	 */
	private double centerLine;
	private double upperControlLimit;
	private double lowerControlLimit;
	/**
	 * The capability indices read 0.0 until set.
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
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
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
