/*
 * Holds, as a mutable bean, the full description of the new product a recreate transition
 * produces: its name, production type, two spec name-version pairs, request, lot, carrier and
 * position, types, unit quantities, grades, sub-product quantities, due date, priority, area, flow
 * and operation position, node stack, and a map of UDF values for the new product. Setters store
 * each argument unchanged and getters return it. The object fields (the strings, the Timestamp and
 * the map) start null, while the numeric fields start at zero. newUdfs is a field declared here in
 * its own right.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.sql.Timestamp;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the name, spec, place, quantities, grades and flow position of the new product a product is
 * recreated as, and the new product's UDFs.
 */
public class RecreateInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Null until set; this is the only field naming the new product, and no default is derived
	 * from the other fields.
	 */
	private String newProductName;
	private String productionType;
	private String productSpecName;
	private String productSpecVersion;
	private String productSpec2Name;
	private String productSpec2Version;
	private String productRequestName;
	private String lotName;
	private String carrierName;
	/**
	 * A long, so a position that was never set reads as 0; whether 0 is a valid slot is not
	 * decided here.
	 */
	private long position;
	private String productType;
	private String subProductType;
	/**
	 * The unit quantities are doubles starting at 0.0; the setters store any double given.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * The grade and the two sub-product grade strings are kept as plain strings; no format or
	 * count is parsed from them here.
	 */
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	/**
	 * Sub-product quantities 1 and 2 match subProductGrades1 and subProductGrades2 by suffix only.
	 * The class does not link or compare them, so a quantity of 3.0, for example, stays 3.0
	 * whatever the grade string holds.
	 */
	private double subProductQuantity1;
	private double subProductQuantity2;
	/**
	 * The Timestamp reference is kept as passed, so a caller that later changes that Timestamp
	 * object changes this field too.
	 */
	private Timestamp dueDate;
	/**
	 * Starts at 0 when never set, since a long cannot be null.
	 */
	private long priority;
	private String areaName;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	/**
	 * Stored as a single opaque string alongside the flow and operation fields.
	 */
	private String nodeStack;
	/**
	 * Null until set. The map reference is stored and returned as is, so entries added through
	 * getNewUdfs land in this object's map, and calling getNewUdfs before setNewUdfs gives null,
	 * not an empty map.
	 */
	private Map<String, String> newUdfs;
	
	public String getNewProductName() {
		return newProductName;
	}
	public void setNewProductName(String newProductName) {
		this.newProductName = newProductName;
	}
	public String getProductionType() {
		return productionType;
	}
	public void setProductionType(String productionType) {
		this.productionType = productionType;
	}
	public String getProductSpecName() {
		return productSpecName;
	}
	public void setProductSpecName(String productSpecName) {
		this.productSpecName = productSpecName;
	}
	public String getProductSpecVersion() {
		return productSpecVersion;
	}
	public void setProductSpecVersion(String productSpecVersion) {
		this.productSpecVersion = productSpecVersion;
	}
	public String getProductSpec2Name() {
		return productSpec2Name;
	}
	public void setProductSpec2Name(String productSpec2Name) {
		this.productSpec2Name = productSpec2Name;
	}
	public String getProductSpec2Version() {
		return productSpec2Version;
	}
	public void setProductSpec2Version(String productSpec2Version) {
		this.productSpec2Version = productSpec2Version;
	}
	public String getProductRequestName() {
		return productRequestName;
	}
	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
	}
	public String getLotName() {
		return lotName;
	}
	public void setLotName(String lotName) {
		this.lotName = lotName;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getSubProductType() {
		return subProductType;
	}
	public void setSubProductType(String subProductType) {
		this.subProductType = subProductType;
	}
	public double getSubProductUnitQuantity1() {
		return subProductUnitQuantity1;
	}
	public void setSubProductUnitQuantity1(double subProductUnitQuantity1) {
		this.subProductUnitQuantity1 = subProductUnitQuantity1;
	}
	public double getSubProductUnitQuantity2() {
		return subProductUnitQuantity2;
	}
	public void setSubProductUnitQuantity2(double subProductUnitQuantity2) {
		this.subProductUnitQuantity2 = subProductUnitQuantity2;
	}
	public String getProductGrade() {
		return productGrade;
	}
	public void setProductGrade(String productGrade) {
		this.productGrade = productGrade;
	}
	public String getSubProductGrades1() {
		return subProductGrades1;
	}
	public void setSubProductGrades1(String subProductGrades1) {
		this.subProductGrades1 = subProductGrades1;
	}
	public String getSubProductGrades2() {
		return subProductGrades2;
	}
	public void setSubProductGrades2(String subProductGrades2) {
		this.subProductGrades2 = subProductGrades2;
	}
	public double getSubProductQuantity1() {
		return subProductQuantity1;
	}
	public void setSubProductQuantity1(double subProductQuantity1) {
		this.subProductQuantity1 = subProductQuantity1;
	}
	public double getSubProductQuantity2() {
		return subProductQuantity2;
	}
	public void setSubProductQuantity2(double subProductQuantity2) {
		this.subProductQuantity2 = subProductQuantity2;
	}
	public Timestamp getDueDate() {
		return dueDate;
	}
	public void setDueDate(Timestamp dueDate) {
		this.dueDate = dueDate;
	}
	public long getPriority() {
		return priority;
	}
	public void setPriority(long priority) {
		this.priority = priority;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getProcessFlowName() {
		return processFlowName;
	}
	public void setProcessFlowName(String processFlowName) {
		this.processFlowName = processFlowName;
	}
	public String getProcessFlowVersion() {
		return processFlowVersion;
	}
	public void setProcessFlowVersion(String processFlowVersion) {
		this.processFlowVersion = processFlowVersion;
	}
	public String getProcessOperationName() {
		return processOperationName;
	}
	public void setProcessOperationName(String processOperationName) {
		this.processOperationName = processOperationName;
	}
	public String getProcessOperationVersion() {
		return processOperationVersion;
	}
	public void setProcessOperationVersion(String processOperationVersion) {
		this.processOperationVersion = processOperationVersion;
	}
	public String getNodeStack() {
		return nodeStack;
	}
	public void setNodeStack(String nodeStack) {
		this.nodeStack = nodeStack;
	}
	public Map<String, String> getNewUdfs() {
		return newUdfs;
	}
	public void setNewUdfs(Map<String, String> newUdfs) {
		this.newUdfs = newUdfs;
	}
}
