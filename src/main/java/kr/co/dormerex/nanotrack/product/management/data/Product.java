/*
 * Holds one product's current record as plain fields, read and written one at a time through
 * getters and setters that copy nothing and check nothing, so each field holds exactly the last
 * value given to it. The key is typed to ProductKey through DataInfo, while the other fields cover
 * spec, lot and carrier place, quantities and grades, states, time stamps, place on the flow and
 * the last event. No member reads or changes any field but its own, so the caller must keep
 * related fields consistent, such as a name with its version or a time with its user.
 */
package kr.co.dormerex.nanotrack.product.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A product: its spec, place in lot and carrier, quantities and grades, states, and its place on its process flow.
 */
public class Product extends UdfAccessor implements DataInfo<ProductKey>
{
	/**
	 * The product's identity, held by reference: setKey stores the given ProductKey instance
	 * itself, so later changes made to that instance show through getKey; it is null until setKey
	 * runs.
	 */
	private ProductKey key;
	private String productionType;
	/**
	 * Spec name and version are two separate strings with no link kept between them, so changing
	 * only the name leaves the old version in place and a caller switching spec must set both.
	 */
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * A second spec name and version pair, independent of the first; neither pair's setters touch
	 * the other pair, and both may be set at once.
	 */
	private String productSpec2Name;
	private String productSpec2Version;
	private String materialLocationName;
	private String processGroupName;
	private String transportGroupName;
	private String productRequestName;
	/**
	 * Names of related products held as plain strings; nothing here checks that they exist, that
	 * they differ from each other, or that they differ from this product's own key.
	 */
	private String originalProductName;
	private String sourceProductName;
	private String destinationProductName;
	/**
	 * Lot and carrier names are separate strings, so moving a product to another lot does not
	 * change its carrier or position unless those are set as well.
	 */
	private String lotName;
	private String carrierName;
	/**
	 * A Java long that defaults to 0, so a product whose position was never set reads 0, the same
	 * value as one explicitly set to 0.
	 */
	private long position;
	private String productType;
	private String subProductType;
	/**
	 * The quantity fields are doubles that default to 0.0 and are independent: setting
	 * subProductQuantity to 25 reads back as 25.0 and leaves subProductQuantity1,
	 * subProductQuantity2 and the create quantities as they were, because no sum or ratio is kept
	 * between them.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	private double createSubProductQuantity;
	private double createSubProductQuantity1;
	private double createSubProductQuantity2;
	private double subProductQuantity;
	private double subProductQuantity1;
	private double subProductQuantity2;
	/**
	 * Grades are stored as given; subProductGrades1 and subProductGrades2 are single strings, and
	 * nothing here splits them or checks them against the quantities.
	 */
	private String productGrade;
	private String subProductGrades1;
	private String subProductGrades2;
	/**
	 * Held by reference: getDueDate returns the stored Timestamp itself, and since
	 * java.sql.Timestamp is mutable, calling setTime on the returned object changes this product's
	 * due date too.
	 */
	private Timestamp dueDate;
	/**
	 * Defaults to 0 when never set and accepts any long, so an unset priority cannot be told apart
	 * from a priority of 0.
	 */
	private long priority;
	private String factoryName;
	private String destinationFactoryName;
	private String areaName;
	/**
	 * Three separate state strings; each setter changes only its own field, so putting a product
	 * on hold, for example, leaves productState and productProcessState as they were.
	 */
	private String productState;
	private String productProcessState;
	private String productHoldState;
	/**
	 * Time and user pairs, each field set by its own setter; setting a time leaves its user
	 * unchanged, and no order between create, production, processing and idle times is checked.
	 */
	private Timestamp createTime;
	private String createUser;
	private Timestamp inProductionTime;
	private String inProductionUser;
	private Timestamp lastProcessingTime;
	private String lastProcessingUser;
	private Timestamp lastIdleTime;
	private String lastIdleUser;
	/**
	 * The current place on the flow as name and version strings; together with factoryName these
	 * carry the same names as five of the six fields in ProductFutureActionKey and
	 * ProductFutureConditionKey, so those keys for the current operation can be filled from these
	 * getters.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	/**
	 * Kept as one string exactly as given; nothing here parses it or keeps it in step with the
	 * current flow and operation fields.
	 */
	private String nodeStack;
	private String reworkState;
	/**
	 * Defaults to 0; there is no increment here, so setReworkCount(3) simply replaces whatever
	 * count was held with 3, and a caller counting reworks must read, add and set.
	 */
	private long reworkCount;
	private String reworkNodeId;
	private String machineName;
	private String machineRecipeName;
	private String branchEndNodeId;
	private String lastEventName;
	/**
	 * A string kept apart from the Timestamp lastEventTime; nothing ties the two together, so
	 * setting one leaves the other stale unless both are set.
	 */
	private String lastEventTimeKey;
	private Timestamp lastEventTime;
	private String lastEventUser;
	private String lastEventComment;
	private String lastEventFlag;
	/**
	 * Reason code type and code are two independent strings with no check that the code belongs to
	 * the type.
	 */
	private String reasonCodeType;
	private String reasonCode;

	/**
	 * Returns the stored key itself rather than a copy, so a caller holding the result sees later
	 * changes to that ProductKey.
	 */
	@Override
	public ProductKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProductKey key)
	{
		this.key = key;
	}

	public String getProductionType()
	{
		return productionType;
	}

	public void setProductionType(String productionType)
	{
		this.productionType = productionType;
	}

	public String getProductSpecName()
	{
		return productSpecName;
	}

	public void setProductSpecName(String productSpecName)
	{
		this.productSpecName = productSpecName;
	}

	public String getProductSpecVersion()
	{
		return productSpecVersion;
	}

	public void setProductSpecVersion(String productSpecVersion)
	{
		this.productSpecVersion = productSpecVersion;
	}

	public String getProductSpec2Name()
	{
		return productSpec2Name;
	}

	public void setProductSpec2Name(String productSpec2Name)
	{
		this.productSpec2Name = productSpec2Name;
	}

	public String getProductSpec2Version()
	{
		return productSpec2Version;
	}

	public void setProductSpec2Version(String productSpec2Version)
	{
		this.productSpec2Version = productSpec2Version;
	}

	public String getMaterialLocationName()
	{
		return materialLocationName;
	}

	public void setMaterialLocationName(String materialLocationName)
	{
		this.materialLocationName = materialLocationName;
	}

	public String getProcessGroupName()
	{
		return processGroupName;
	}

	public void setProcessGroupName(String processGroupName)
	{
		this.processGroupName = processGroupName;
	}

	public String getTransportGroupName()
	{
		return transportGroupName;
	}

	public void setTransportGroupName(String transportGroupName)
	{
		this.transportGroupName = transportGroupName;
	}

	public String getProductRequestName()
	{
		return productRequestName;
	}

	public void setProductRequestName(String productRequestName)
	{
		this.productRequestName = productRequestName;
	}

	public String getOriginalProductName()
	{
		return originalProductName;
	}

	public void setOriginalProductName(String originalProductName)
	{
		this.originalProductName = originalProductName;
	}

	public String getSourceProductName()
	{
		return sourceProductName;
	}

	public void setSourceProductName(String sourceProductName)
	{
		this.sourceProductName = sourceProductName;
	}

	public String getDestinationProductName()
	{
		return destinationProductName;
	}

	public void setDestinationProductName(String destinationProductName)
	{
		this.destinationProductName = destinationProductName;
	}

	public String getLotName()
	{
		return lotName;
	}

	public void setLotName(String lotName)
	{
		this.lotName = lotName;
	}

	public String getCarrierName()
	{
		return carrierName;
	}

	public void setCarrierName(String carrierName)
	{
		this.carrierName = carrierName;
	}

	public long getPosition()
	{
		return position;
	}

	/**
	 * Accepts any long, including negative values; there is no range check against the carrier.
	 */
	public void setPosition(long position)
	{
		this.position = position;
	}

	public String getProductType()
	{
		return productType;
	}

	public void setProductType(String productType)
	{
		this.productType = productType;
	}

	public String getSubProductType()
	{
		return subProductType;
	}

	public void setSubProductType(String subProductType)
	{
		this.subProductType = subProductType;
	}

	public double getSubProductUnitQuantity1()
	{
		return subProductUnitQuantity1;
	}

	public void setSubProductUnitQuantity1(double subProductUnitQuantity1)
	{
		this.subProductUnitQuantity1 = subProductUnitQuantity1;
	}

	public double getSubProductUnitQuantity2()
	{
		return subProductUnitQuantity2;
	}

	public void setSubProductUnitQuantity2(double subProductUnitQuantity2)
	{
		this.subProductUnitQuantity2 = subProductUnitQuantity2;
	}

	public double getCreateSubProductQuantity()
	{
		return createSubProductQuantity;
	}

	public void setCreateSubProductQuantity(double createSubProductQuantity)
	{
		this.createSubProductQuantity = createSubProductQuantity;
	}

	public double getCreateSubProductQuantity1()
	{
		return createSubProductQuantity1;
	}

	public void setCreateSubProductQuantity1(double createSubProductQuantity1)
	{
		this.createSubProductQuantity1 = createSubProductQuantity1;
	}

	public double getCreateSubProductQuantity2()
	{
		return createSubProductQuantity2;
	}

	public void setCreateSubProductQuantity2(double createSubProductQuantity2)
	{
		this.createSubProductQuantity2 = createSubProductQuantity2;
	}

	public double getSubProductQuantity()
	{
		return subProductQuantity;
	}

	/**
	 * Overwrites only this quantity; subProductQuantity1 and subProductQuantity2 stay as they
	 * were, so a caller keeping them in step must set each one.
	 */
	public void setSubProductQuantity(double subProductQuantity)
	{
		this.subProductQuantity = subProductQuantity;
	}

	public double getSubProductQuantity1()
	{
		return subProductQuantity1;
	}

	public void setSubProductQuantity1(double subProductQuantity1)
	{
		this.subProductQuantity1 = subProductQuantity1;
	}

	public double getSubProductQuantity2()
	{
		return subProductQuantity2;
	}

	public void setSubProductQuantity2(double subProductQuantity2)
	{
		this.subProductQuantity2 = subProductQuantity2;
	}

	public String getProductGrade()
	{
		return productGrade;
	}

	public void setProductGrade(String productGrade)
	{
		this.productGrade = productGrade;
	}

	public String getSubProductGrades1()
	{
		return subProductGrades1;
	}

	public void setSubProductGrades1(String subProductGrades1)
	{
		this.subProductGrades1 = subProductGrades1;
	}

	public String getSubProductGrades2()
	{
		return subProductGrades2;
	}

	public void setSubProductGrades2(String subProductGrades2)
	{
		this.subProductGrades2 = subProductGrades2;
	}

	public Timestamp getDueDate()
	{
		return dueDate;
	}

	/**
	 * Stores the caller's Timestamp instance, so later changes the caller makes to it also change
	 * this product's due date.
	 */
	public void setDueDate(Timestamp dueDate)
	{
		this.dueDate = dueDate;
	}

	public long getPriority()
	{
		return priority;
	}

	public void setPriority(long priority)
	{
		this.priority = priority;
	}

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
	}

	public String getDestinationFactoryName()
	{
		return destinationFactoryName;
	}

	public void setDestinationFactoryName(String destinationFactoryName)
	{
		this.destinationFactoryName = destinationFactoryName;
	}

	public String getAreaName()
	{
		return areaName;
	}

	public void setAreaName(String areaName)
	{
		this.areaName = areaName;
	}

	public String getProductState()
	{
		return productState;
	}

	public void setProductState(String productState)
	{
		this.productState = productState;
	}

	public String getProductProcessState()
	{
		return productProcessState;
	}

	public void setProductProcessState(String productProcessState)
	{
		this.productProcessState = productProcessState;
	}

	public String getProductHoldState()
	{
		return productHoldState;
	}

	public void setProductHoldState(String productHoldState)
	{
		this.productHoldState = productHoldState;
	}

	public Timestamp getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Timestamp createTime)
	{
		this.createTime = createTime;
	}

	public String getCreateUser()
	{
		return createUser;
	}

	public void setCreateUser(String createUser)
	{
		this.createUser = createUser;
	}

	public Timestamp getInProductionTime()
	{
		return inProductionTime;
	}

	public void setInProductionTime(Timestamp inProductionTime)
	{
		this.inProductionTime = inProductionTime;
	}

	public String getInProductionUser()
	{
		return inProductionUser;
	}

	public void setInProductionUser(String inProductionUser)
	{
		this.inProductionUser = inProductionUser;
	}

	public Timestamp getLastProcessingTime()
	{
		return lastProcessingTime;
	}

	public void setLastProcessingTime(Timestamp lastProcessingTime)
	{
		this.lastProcessingTime = lastProcessingTime;
	}

	public String getLastProcessingUser()
	{
		return lastProcessingUser;
	}

	public void setLastProcessingUser(String lastProcessingUser)
	{
		this.lastProcessingUser = lastProcessingUser;
	}

	public Timestamp getLastIdleTime()
	{
		return lastIdleTime;
	}

	public void setLastIdleTime(Timestamp lastIdleTime)
	{
		this.lastIdleTime = lastIdleTime;
	}

	public String getLastIdleUser()
	{
		return lastIdleUser;
	}

	public void setLastIdleUser(String lastIdleUser)
	{
		this.lastIdleUser = lastIdleUser;
	}

	public String getProcessFlowName()
	{
		return processFlowName;
	}

	public void setProcessFlowName(String processFlowName)
	{
		this.processFlowName = processFlowName;
	}

	public String getProcessFlowVersion()
	{
		return processFlowVersion;
	}

	public void setProcessFlowVersion(String processFlowVersion)
	{
		this.processFlowVersion = processFlowVersion;
	}

	public String getProcessOperationName()
	{
		return processOperationName;
	}

	public void setProcessOperationName(String processOperationName)
	{
		this.processOperationName = processOperationName;
	}

	public String getProcessOperationVersion()
	{
		return processOperationVersion;
	}

	public void setProcessOperationVersion(String processOperationVersion)
	{
		this.processOperationVersion = processOperationVersion;
	}

	public String getNodeStack()
	{
		return nodeStack;
	}

	public void setNodeStack(String nodeStack)
	{
		this.nodeStack = nodeStack;
	}

	public String getReworkState()
	{
		return reworkState;
	}

	public void setReworkState(String reworkState)
	{
		this.reworkState = reworkState;
	}

	public long getReworkCount()
	{
		return reworkCount;
	}

	/**
	 * Replaces the count outright; a negative value is stored as given.
	 */
	public void setReworkCount(long reworkCount)
	{
		this.reworkCount = reworkCount;
	}

	public String getReworkNodeId()
	{
		return reworkNodeId;
	}

	public void setReworkNodeId(String reworkNodeId)
	{
		this.reworkNodeId = reworkNodeId;
	}

	public String getMachineName()
	{
		return machineName;
	}

	public void setMachineName(String machineName)
	{
		this.machineName = machineName;
	}

	public String getMachineRecipeName()
	{
		return machineRecipeName;
	}

	public void setMachineRecipeName(String machineRecipeName)
	{
		this.machineRecipeName = machineRecipeName;
	}

	public String getBranchEndNodeId()
	{
		return branchEndNodeId;
	}

	public void setBranchEndNodeId(String branchEndNodeId)
	{
		this.branchEndNodeId = branchEndNodeId;
	}

	public String getLastEventName()
	{
		return lastEventName;
	}

	public void setLastEventName(String lastEventName)
	{
		this.lastEventName = lastEventName;
	}

	public String getLastEventTimeKey()
	{
		return lastEventTimeKey;
	}

	/**
	 * Changes only the time key string; lastEventTime is not derived from it and keeps its old
	 * value.
	 */
	public void setLastEventTimeKey(String lastEventTimeKey)
	{
		this.lastEventTimeKey = lastEventTimeKey;
	}

	public Timestamp getLastEventTime()
	{
		return lastEventTime;
	}

	public void setLastEventTime(Timestamp lastEventTime)
	{
		this.lastEventTime = lastEventTime;
	}

	public String getLastEventUser()
	{
		return lastEventUser;
	}

	public void setLastEventUser(String lastEventUser)
	{
		this.lastEventUser = lastEventUser;
	}

	public String getLastEventComment()
	{
		return lastEventComment;
	}

	public void setLastEventComment(String lastEventComment)
	{
		this.lastEventComment = lastEventComment;
	}

	public String getLastEventFlag()
	{
		return lastEventFlag;
	}

	public void setLastEventFlag(String lastEventFlag)
	{
		this.lastEventFlag = lastEventFlag;
	}

	public String getReasonCodeType()
	{
		return reasonCodeType;
	}

	public void setReasonCodeType(String reasonCodeType)
	{
		this.reasonCodeType = reasonCodeType;
	}

	public String getReasonCode()
	{
		return reasonCode;
	}

	/**
	 * Sets only the code; reasonCodeType keeps its old value, so the two can disagree unless both
	 * are set.
	 */
	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}
}
