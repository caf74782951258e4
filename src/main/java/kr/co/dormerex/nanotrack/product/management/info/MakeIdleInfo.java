/*
 * Holds the values a make-idle call works with: flow and operation, node stack, rework values,
 * carrier and position, area, machine and recipe, grades and sub-product quantities, a list of
 * ConsumedMaterial entries, a complete flag and a branch end node id. It is built either empty and
 * filled by setters or in one go by the twenty-argument constructor, then passed on as a
 * TransitionInfo. The cms list is the one shared piece of state: the list passed in or returned is
 * never copied.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial;

/**
 * Carries the full set of location, equipment, grade and consumption values for a make-idle
 * transition. Flags and the node stack are plain Strings, and nothing here checks their content.
 */
public class MakeIdleInfo extends UdfAccessor implements TransitionInfo {
	/**
	 * Flow and operation each come as a name and version pair.
	 */
	private String	processFlowName;
	private String processFlowVersion;
	private String	processOperationName;
	private String processOperationVersion;
	/**
	 * Node stack, rework node id and branch end node id are single Strings with no format check
	 * here.
	 */
	private String nodeStack;
	/**
	 * The rework flag is a free String; nothing here ties it to the rework node id.
	 */
	private String reworkFlag;
	private String reworkNodeId;
	private String carrierName;
	/**
	 * No range check applies; any long, negative included, is accepted by setPosition and the
	 * constructor.
	 */
	private long position;
	private String areaName;
	private String machineName;
	private String machineRecipeName;
	/**
	 * The product grade is one String and the sub-product grades two more, none parsed here.
	 */
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	/**
	 * Sub-product quantities are doubles with no range check, so negative values pass.
	 */
	private double subProductQuantity1;
	private double subProductQuantity2;
	/**
	 * The initializer runs before either constructor body, so the twenty-argument constructor
	 * replaces this fresh list with whatever it receives, null included.
	 */
	private List<ConsumedMaterial> cms = new ArrayList<ConsumedMaterial>();
	/**
	 * The complete flag is a free String and is not checked against any set of values.
	 */
	private String completeFlag;
	private String branchEndNodeId;
	
	

	/**
	 * The no-arg constructor leaves position at 0, both quantities at 0.0, cms empty and every
	 * String null.
	 */
	public MakeIdleInfo(){}
	
	/**
	 * Takes twenty arguments, mostly adjacent Strings, so a swapped argument compiles unnoticed.
	 * The order follows the field declarations: flow, operation, node stack, rework values,
	 * carrier and position, area, machine, recipe, grades, quantities, cms, completeFlag,
	 * branchEndNodeId.
	 */
	public MakeIdleInfo(String processFlowName, String processFlowVersion, String processOperationName, String processOperationVersion, String nodeStack, String reworkFlag, String reworkNodeId, 
			            String carrierName, long position, String areaName, String machineName, String machineRecipeName, String productGrade, String subProductGrades1, String subProductGrades2,
			            double subProductQuantity1, double subProductQuantity2, List<ConsumedMaterial> cms,  String completeFlag, String  branchEndNodeId)
	{
		// Each argument is copied to its field in declaration order, with no null or range check.
		this.processFlowName = processFlowName;
		this.processFlowVersion = processFlowVersion;
		this.processOperationName = processOperationName;
		this.processOperationVersion = processOperationVersion;
		this.nodeStack = nodeStack;
		this.reworkFlag = reworkFlag;
		this.reworkNodeId = reworkNodeId;
		this.carrierName = carrierName;
		this.position = position;
		this.areaName = areaName;
		this.machineName = machineName;
		this.machineRecipeName = machineRecipeName;
		this.productGrade = productGrade;
		this.subProductGrades1 = subProductGrades1;
		this.subProductGrades2 = subProductGrades2;
		this.subProductQuantity1 = subProductQuantity1;
		this.subProductQuantity2 = subProductQuantity2;
		// The list is kept by reference, not copied, so the caller and this object share it.
		this.cms = cms;
		this.completeFlag = completeFlag;
		this.branchEndNodeId = branchEndNodeId;
	}
	
	/**
	 * Every getter returns its field as stored; none falls back to a default.
	 */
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
	public String getReworkFlag() {
		return reworkFlag;
	}
	public void setReworkFlag(String reworkFlag) {
		this.reworkFlag = reworkFlag;
	}
	public String getReworkNodeId() {
		return reworkNodeId;
	}
	public void setReworkNodeId(String reworkNodeId) {
		this.reworkNodeId = reworkNodeId;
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
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	public String getMachineRecipeName() {
		return machineRecipeName;
	}
	public void setMachineRecipeName(String machineRecipeName) {
		this.machineRecipeName = machineRecipeName;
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
	/**
	 * Returns the live list, so a caller adding a ConsumedMaterial changes this object; after a
	 * null was passed in, it returns null.
	 */
	public List<ConsumedMaterial> getCms() {
		return cms;
	}
	/**
	 * Replaces the list reference outright, so the previous list is dropped and a null argument
	 * leaves cms null.
	 */
	public void setCms(List<ConsumedMaterial> cms) {
		this.cms = cms;
	}

	/**
	 * Holds null unless a non-null value was passed in through the constructor or setter.
	 */
	public String getCompleteFlag() {
		return completeFlag;
	}

	public void setCompleteFlag(String completeFlag) {
		this.completeFlag = completeFlag;
	}

	public String getBranchEndNodeId() {
		return branchEndNodeId;
	}

	/**
	 * Stores the String as given, with no check that it names a node.
	 */
	public void setBranchEndNodeId(String branchEndNodeId) {
		this.branchEndNodeId = branchEndNodeId;
	}

}
