/*
 * Holds the inputs for creating a product spec as a mutable bean that extends UdfAccessor and
 * implements TransitionInfo. It groups identity (factory, spec name and version), descriptive
 * text, production and product typing, quantities, the process flow it runs on, a cycle-time
 * estimate, and an optional second spec reference. Every getter returns the field as stored, every
 * setter overwrites without checks, and no method reads another field. String fields start as null
 * and double fields as 0.0.
 */
package kr.co.dormerex.nanotrack.productspec.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Input for creating a product spec; an empty version makes the next one after the latest. The spec's
 * user-defined fields come through UdfAccessor.
 */
public class CreateInfo extends UdfAccessor implements TransitionInfo {
	private String factoryName;
	private String productSpecName;
	/**
	 * Kept as a String like the other version fields, so no numeric ordering or format is applied
	 * to it here.
	 */
	private String productSpecVersion;
	private String description;
	/**
	 * Stored apart from UdfAccessor's fields; this class does not relate it to any event user
	 * elsewhere.
	 */
	private String user;
	private String productionType;
	private String productType;
	/**
	 * A double, unlike the long counters on product requests, so fractional amounts are
	 * representable; it reads 0.0 when unset.
	 */
	private double productQuantity;
	private String subProductType;
	/**
	 * The two sub-product unit quantities are separate doubles; nothing here ties them to
	 * subProductType or to each other.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * Flow name and version are separate strings that are set independently, so one can be set
	 * without the other.
	 */
	private String processFlowName;
	private String processFlowVersion;
	/**
	 * A double with no unit fixed by this class, and it defaults to 0.0.
	 */
	private double estimatedCycleTime;
	/**
	 * The type string and the second spec's name and version are independent fields; nothing here
	 * requires the pair to be filled when the type is set.
	 */
	private String multiProductSpecType;
	private String productSpec2Name;
	private String productSpec2Version;
	
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getProductionType() {
		return productionType;
	}
	public void setProductionType(String productionType) {
		this.productionType = productionType;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public double getProductQuantity() {
		return productQuantity;
	}
	/**
	 * Accepts any double, including negative, NaN or infinite values.
	 */
	public void setProductQuantity(double productQuantity) {
		this.productQuantity = productQuantity;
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
	public double getEstimatedCycleTime() {
		return estimatedCycleTime;
	}
	public void setEstimatedCycleTime(double estimatedCycleTime) {
		this.estimatedCycleTime = estimatedCycleTime;
	}
	public String getMultiProductSpecType() {
		return multiProductSpecType;
	}
	public void setMultiProductSpecType(String multiProductSpecType) {
		this.multiProductSpecType = multiProductSpecType;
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
	/**
	 * The second spec's version can be set without its name; no cross-field check exists here.
	 */
	public void setProductSpec2Version(String productSpec2Version) {
		this.productSpec2Version = productSpec2Version;
	}
}
