/*
 * Carries receive input as a mutable bean: production type, spec and second-spec names and
 * versions, a request, product and sub-product types, area, a flow position and two maps of extra
 * values. Compared with ChangeSpecInfo, it adds productType and subProductType and lacks the
 * quantities, due date, priority and factory name. All fields are independent, with no validation
 * or defaulting, so an unset field arrives as null.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The spec, request, types, area and flow position every member of the group is received with.
 */
public class MakeReceivedInfo extends UdfAccessor implements TransitionInfo {
	private String productionType;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * This class does not require the second spec's name or version; either can be null while the
	 * first spec is set.
	 */
	private String productSpec2Name;
	private String productSpec2Version;
	private String productRequestName;
	/**
	 * productType and subProductType are plain Strings set separately. Nothing here restricts
	 * their values or ties one to the other.
	 */
	private String productType;
	private String subProductType;
	private String areaName;
	/**
	 * Flow name and version, operation name and version, and nodeStack have five separate setters.
	 * A caller moving the flow has to set all of them, because nothing here derives one from
	 * another.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String nodeStack;
	/**
	 * Stored by reference: the setter keeps the caller's map and the getter returns that same
	 * object, so later edits on either side show on both. It is null if never set.
	 */
	private Map<String, String> materialUdfs;
	private Map<String, String> subMaterialUdfs;
	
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
	public Map<String, String> getMaterialUdfs() {
		return materialUdfs;
	}
	public void setMaterialUdfs(Map<String, String> materialUdfs) {
		this.materialUdfs = materialUdfs;
	}
	public Map<String, String> getSubMaterialUdfs() {
		return subMaterialUdfs;
	}
	public void setSubMaterialUdfs(Map<String, String> subMaterialUdfs) {
		this.subMaterialUdfs = subMaterialUdfs;
	}
}
