/*
 * Holds the values used to create a product: its name, production type and spec pairs, location
 * and group names, request, the names of an original and a source product, type, unit quantities,
 * grades and sub-product quantities, due date, priority, factory and a flow position. A caller
 * sets the fields it needs and passes the object on as a TransitionInfo; CreateWithLotInfo extends
 * it, and CreateRawInfo extends that in turn. Getters return the stored field and setters assign
 * it with no check.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries the name, spec, request, quantities, grades and first flow position of a product to create.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * The product name is a plain String; nothing here checks it for null or duplicates.
	 */
	private String productName;
	private String productionType;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * The second spec pair is independent of the first; either pair can be set, left null or
	 * mixed.
	 */
	private String productSpec2Name;
	private String productSpec2Version;
	/**
	 * Location, process group and transport group names are held as given, with no lookup.
	 */
	private String materialLocationName;
	private String processGroupName;
	private String transportGroupName;
	private String productRequestName;
	/**
	 * Original and source product names are two separate fields, each null unless set.
	 */
	private String originalProductName;
	private String sourceProductName;
	private String productType;
	/**
	 * Unit quantities and the later sub-product quantities are distinct pairs of doubles; all four
	 * read 0.0 until set.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * The product grade is one String, while the sub-product grades come as two Strings whose
	 * content is not parsed here.
	 */
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	/**
	 * Nothing links these quantities to the grade Strings above; keeping them consistent is up to
	 * the caller.
	 */
	private double subProductQuantity1;
	private double subProductQuantity2;
	/**
	 * setDueDate keeps the caller's mutable Timestamp by reference, so later changes to that
	 * object show through getDueDate.
	 */
	private Timestamp dueDate;
	/**
	 * An unset priority reads 0.
	 */
	private long priority;
	private String factoryName;
	/**
	 * The flow position is four Strings for flow and operation name and version, plus the node
	 * stack below.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	/**
	 * Stored as one String; its format is not checked.
	 */
	private String nodeStack;
	
	/**
	 * Fields are private, so subclasses reach them only through these accessors.
	 */
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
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
	public String getMaterialLocationName() {
		return materialLocationName;
	}
	public void setMaterialLocationName(String materialLocationName) {
		this.materialLocationName = materialLocationName;
	}
	public String getProcessGroupName() {
		return processGroupName;
	}
	public void setProcessGroupName(String processGroupName) {
		this.processGroupName = processGroupName;
	}
	public String getTransportGroupName() {
		return transportGroupName;
	}
	public void setTransportGroupName(String transportGroupName) {
		this.transportGroupName = transportGroupName;
	}
	public String getProductRequestName() {
		return productRequestName;
	}
	public void setProductRequestName(String productRequestName) {
		this.productRequestName = productRequestName;
	}
	public String getOriginalProductName() {
		return originalProductName;
	}
	public void setOriginalProductName(String originalProductName) {
		this.originalProductName = originalProductName;
	}
	public String getSourceProductName() {
		return sourceProductName;
	}
	public void setSourceProductName(String sourceProductName) {
		this.sourceProductName = sourceProductName;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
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
	/**
	 * setPriority takes any long, negative included.
	 */
	public void setPriority(long priority) {
		this.priority = priority;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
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
}
