/*
 * Holds one row of a lot's history, keyed by LotHistoryKey: the lot's spec, lineage, quantities,
 * states, flow position, create, release and login stamps, and the event that produced the row.
 * Every member is a plain getter or setter over its own field. No value is derived from another
 * and none is checked, so keeping the fields consistent with each other is left to the code that
 * fills the row. Numeric fields are primitives and read 0 until set, while every String and
 * Timestamp field reads null.
 */
package kr.co.dormerex.nanotrack.lot.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * A lot's state after one of its events, with the materials the event consumed and its cancel marks.
 */
public class LotHistory extends UdfAccessor implements DataInfo<LotHistoryKey>
{
	/**
	 * Null until setKey runs. getKey hands back this same object, so a caller that changes the
	 * key's fields changes this row's identity.
	 */
	private LotHistoryKey key;
	private String productionType;
	private String productSpecName;
	/**
	 * A spec name and its version are set by separate calls, so one can change without the other.
	 * Versions are kept as text.
	 */
	private String productSpecVersion;
	private String productSpec2Name;
	private String productSpec2Version;
	private String processGroupName;
	private String productRequestName;
	/**
	 * These five lineage names are plain Strings. No link to any other lot is looked up or checked
	 * here.
	 */
	private String originalLotName;
	private String sourceLotName;
	private String destinationLotName;
	private String rootLotName;
	private String parentLotName;
	private String carrierName;
	private String productType;
	private String subProductType;
	/**
	 * The unit quantities are doubles that start at 0.0. A read of 0.0 cannot tell an unset value
	 * from a real zero.
	 */
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * These four quantities are kept apart from the current quantities below, so one row holds
	 * both. No field is computed from another: setting createSubProductQuantity1 to 10 and
	 * createSubProductQuantity2 to 15 leaves createSubProductQuantity at whatever it was set to,
	 * 0.0 if never set.
	 */
	private double createProductQuantity;
	private double createSubProductQuantity;
	private double createSubProductQuantity1;
	private double createSubProductQuantity2;
	/**
	 * These are the current quantities as of this row. They are set one by one, like the create
	 * quantities above.
	 */
	private double productQuantity;
	private double subProductQuantity;
	private double subProductQuantity1;
	private double subProductQuantity2;
	private String lotGrade;
	/**
	 * dueDate and every other Timestamp field here are stored and returned as the same object, not
	 * as copies.
	 */
	private Timestamp dueDate;
	/**
	 * priority is a primitive long, so it has no unset state: a row never given a priority carries
	 * 0.
	 */
	private long priority;
	private String factoryName;
	private String destinationFactoryName;
	private String areaName;
	/**
	 * These are three separate state strings. Any mix of values is accepted, since no setter looks
	 * at the other states.
	 */
	private String lotState;
	private String lotProcessState;
	private String lotHoldState;
	/**
	 * Create, release, last-login and last-logout are each kept as a time and user pair. Each half
	 * has its own setter, so a time can be set without its user.
	 */
	private Timestamp createTime;
	private String createUser;
	private Timestamp releaseTime;
	private String releaseUser;
	private Timestamp lastLoggedInTime;
	private String lastLoggedInUser;
	private Timestamp lastLoggedOutTime;
	private String lastLoggedOutUser;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	/**
	 * nodeStack is one String. Any structure inside it is not parsed or checked here.
	 */
	private String nodeStack;
	private String reworkState;
	/**
	 * reworkCount is a long that reads 0 until set, like priority.
	 */
	private long reworkCount;
	private String reworkNodeId;
	private String machineName;
	private String machineRecipeName;
	private String branchEndNodeId;
	/**
	 * These fields describe the event that produced this row. eventTime is separate from
	 * systemTime below, and neither is filled in automatically by this class.
	 */
	private String eventName;
	private Timestamp eventTime;
	private String eventUser;
	private String eventComment;
	private String eventFlag;
	private String reasonCodeType;
	private String reasonCode;
	/**
	 * The consumer and consumed names are plain Strings. consumerTimeKey is text, not a Timestamp,
	 * so it is stored without any parsing.
	 */
	private String consumerLotName;
	private String consumerTimeKey;
	private String consumedLotName;
	private String consumedDurableName;
	private String consumedConsumableName;
	/**
	 * cancelFlag and cancelTimeKey are plain Strings with no accepted values enforced here.
	 */
	private String cancelFlag;
	private String cancelTimeKey;
	/**
	 * systemTime is set only through setSystemTime. Nothing here copies eventTime into it.
	 */
	private Timestamp systemTime;

	/**
	 * Implements the DataInfo accessor, so code working through DataInfo<LotHistoryKey> reads this
	 * row's key here.
	 */
	@Override
	public LotHistoryKey getKey()
	{
		return key;
	}

	/**
	 * Replaces the key reference as given. Passing null leaves the row with no key.
	 */
	@Override
	public void setKey(LotHistoryKey key)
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

	public String getProcessGroupName()
	{
		return processGroupName;
	}

	public void setProcessGroupName(String processGroupName)
	{
		this.processGroupName = processGroupName;
	}

	public String getProductRequestName()
	{
		return productRequestName;
	}

	public void setProductRequestName(String productRequestName)
	{
		this.productRequestName = productRequestName;
	}

	public String getOriginalLotName()
	{
		return originalLotName;
	}

	public void setOriginalLotName(String originalLotName)
	{
		this.originalLotName = originalLotName;
	}

	public String getSourceLotName()
	{
		return sourceLotName;
	}

	public void setSourceLotName(String sourceLotName)
	{
		this.sourceLotName = sourceLotName;
	}

	public String getDestinationLotName()
	{
		return destinationLotName;
	}

	public void setDestinationLotName(String destinationLotName)
	{
		this.destinationLotName = destinationLotName;
	}

	public String getRootLotName()
	{
		return rootLotName;
	}

	public void setRootLotName(String rootLotName)
	{
		this.rootLotName = rootLotName;
	}

	public String getParentLotName()
	{
		return parentLotName;
	}

	public void setParentLotName(String parentLotName)
	{
		this.parentLotName = parentLotName;
	}

	public String getCarrierName()
	{
		return carrierName;
	}

	public void setCarrierName(String carrierName)
	{
		this.carrierName = carrierName;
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

	public double getCreateProductQuantity()
	{
		return createProductQuantity;
	}

	public void setCreateProductQuantity(double createProductQuantity)
	{
		this.createProductQuantity = createProductQuantity;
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

	public double getProductQuantity()
	{
		return productQuantity;
	}

	public void setProductQuantity(double productQuantity)
	{
		this.productQuantity = productQuantity;
	}

	public double getSubProductQuantity()
	{
		return subProductQuantity;
	}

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

	public String getLotGrade()
	{
		return lotGrade;
	}

	public void setLotGrade(String lotGrade)
	{
		this.lotGrade = lotGrade;
	}

	/**
	 * Returns the stored Timestamp itself. A caller that calls setTime on it alters this row's due
	 * date.
	 */
	public Timestamp getDueDate()
	{
		return dueDate;
	}

	/**
	 * Keeps the caller's Timestamp reference. Later changes the caller makes to that object show
	 * up in this row.
	 */
	public void setDueDate(Timestamp dueDate)
	{
		this.dueDate = dueDate;
	}

	public long getPriority()
	{
		return priority;
	}

	/**
	 * Any long is accepted, negative values included. No range is checked.
	 */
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

	public String getLotState()
	{
		return lotState;
	}

	public void setLotState(String lotState)
	{
		this.lotState = lotState;
	}

	public String getLotProcessState()
	{
		return lotProcessState;
	}

	public void setLotProcessState(String lotProcessState)
	{
		this.lotProcessState = lotProcessState;
	}

	public String getLotHoldState()
	{
		return lotHoldState;
	}

	public void setLotHoldState(String lotHoldState)
	{
		this.lotHoldState = lotHoldState;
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

	public Timestamp getReleaseTime()
	{
		return releaseTime;
	}

	public void setReleaseTime(Timestamp releaseTime)
	{
		this.releaseTime = releaseTime;
	}

	public String getReleaseUser()
	{
		return releaseUser;
	}

	public void setReleaseUser(String releaseUser)
	{
		this.releaseUser = releaseUser;
	}

	public Timestamp getLastLoggedInTime()
	{
		return lastLoggedInTime;
	}

	public void setLastLoggedInTime(Timestamp lastLoggedInTime)
	{
		this.lastLoggedInTime = lastLoggedInTime;
	}

	public String getLastLoggedInUser()
	{
		return lastLoggedInUser;
	}

	public void setLastLoggedInUser(String lastLoggedInUser)
	{
		this.lastLoggedInUser = lastLoggedInUser;
	}

	public Timestamp getLastLoggedOutTime()
	{
		return lastLoggedOutTime;
	}

	public void setLastLoggedOutTime(Timestamp lastLoggedOutTime)
	{
		this.lastLoggedOutTime = lastLoggedOutTime;
	}

	public String getLastLoggedOutUser()
	{
		return lastLoggedOutUser;
	}

	public void setLastLoggedOutUser(String lastLoggedOutUser)
	{
		this.lastLoggedOutUser = lastLoggedOutUser;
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

	/**
	 * Reads 0 for a row whose rework count was never set, the same as for a real count of zero.
	 */
	public long getReworkCount()
	{
		return reworkCount;
	}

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

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
	}

	/**
	 * Returns the same Timestamp object that was stored, or null if setEventTime never ran.
	 */
	public Timestamp getEventTime()
	{
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getEventUser()
	{
		return eventUser;
	}

	public void setEventUser(String eventUser)
	{
		this.eventUser = eventUser;
	}

	public String getEventComment()
	{
		return eventComment;
	}

	public void setEventComment(String eventComment)
	{
		this.eventComment = eventComment;
	}

	public String getEventFlag()
	{
		return eventFlag;
	}

	public void setEventFlag(String eventFlag)
	{
		this.eventFlag = eventFlag;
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

	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}

	public String getConsumerLotName()
	{
		return consumerLotName;
	}

	public void setConsumerLotName(String consumerLotName)
	{
		this.consumerLotName = consumerLotName;
	}

	public String getConsumerTimeKey()
	{
		return consumerTimeKey;
	}

	public void setConsumerTimeKey(String consumerTimeKey)
	{
		this.consumerTimeKey = consumerTimeKey;
	}

	public String getConsumedLotName()
	{
		return consumedLotName;
	}

	public void setConsumedLotName(String consumedLotName)
	{
		this.consumedLotName = consumedLotName;
	}

	public String getConsumedDurableName()
	{
		return consumedDurableName;
	}

	public void setConsumedDurableName(String consumedDurableName)
	{
		this.consumedDurableName = consumedDurableName;
	}

	public String getConsumedConsumableName()
	{
		return consumedConsumableName;
	}

	public void setConsumedConsumableName(String consumedConsumableName)
	{
		this.consumedConsumableName = consumedConsumableName;
	}

	/**
	 * Returns exactly the String stored by setCancelFlag, with no default when unset.
	 */
	public String getCancelFlag()
	{
		return cancelFlag;
	}

	public void setCancelFlag(String cancelFlag)
	{
		this.cancelFlag = cancelFlag;
	}

	public String getCancelTimeKey()
	{
		return cancelTimeKey;
	}

	public void setCancelTimeKey(String cancelTimeKey)
	{
		this.cancelTimeKey = cancelTimeKey;
	}

	/**
	 * Null until setSystemTime runs. Like the other Timestamp getters, it returns the stored
	 * object rather than a copy.
	 */
	public Timestamp getSystemTime()
	{
		return systemTime;
	}

	public void setSystemTime(Timestamp systemTime)
	{
		this.systemTime = systemTime;
	}
}
