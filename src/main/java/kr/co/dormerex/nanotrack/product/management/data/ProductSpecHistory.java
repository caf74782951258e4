/*
 * Bean for one history row of a product spec: the spec fields of ProductSpec, in the same order,
 * followed by event time, name, user and comment. Its ProductSpecHistoryKey adds a time key to the
 * spec's factory, name and version, so one spec version can own many rows, one per time key.
 * Nothing here copies from a ProductSpec or checks a value; each getter returns what its setter
 * last stored.
 */
package kr.co.dormerex.nanotrack.product.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * The values of a product spec after one spec event.
 */
public class ProductSpecHistory extends UdfAccessor implements DataInfo<ProductSpecHistoryKey>
{
	/**
	 * Null until setKey is called; rows of the same spec version share every key field except the
	 * time key.
	 */
	private ProductSpecHistoryKey key;
	private String description;
	/**
	 * checkState and activeState are free strings; this class enforces no set of values for them.
	 */
	private String checkState;
	private String activeState;
	/**
	 * Creation and check-out are time and user pairs, as in ProductSpec; the Timestamps stay null
	 * until they are set.
	 */
	private Timestamp createTime;
	private String createUser;
	private Timestamp checkOutTime;
	private String checkOutUser;
	private String productionType;
	private String productType;
	/**
	 * Primitive doubles default to 0.0, so a row built without these setters records zero
	 * quantities and a zero cycle time rather than null.
	 */
	private double productQuantity;
	private String subProductType;
	private double subProductUnitQuantity1;
	private double subProductUnitQuantity2;
	/**
	 * The flow and the second spec are each referenced by a separate name and version string, as
	 * in ProductSpec.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private double estimatedCycleTime;
	private String multiProductSpecType;
	private String productSpec2Name;
	private String productSpec2Version;
	/**
	 * eventTime is a Timestamp, while the key's time key is a String; nothing in this class keeps
	 * the two in step, so each one is set on its own.
	 */
	private Timestamp eventTime;
	/**
	 * Event name, user and comment are free strings, with no length or format check here.
	 */
	private String eventName;
	private String eventUser;
	private String eventComment;

	/**
	 * getKey and setKey satisfy DataInfo typed on ProductSpecHistoryKey, so the compiler rejects a
	 * plain ProductSpecKey here.
	 */
	@Override
	public ProductSpecHistoryKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ProductSpecHistoryKey key)
	{
		this.key = key;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getCheckState()
	{
		return checkState;
	}

	public void setCheckState(String checkState)
	{
		this.checkState = checkState;
	}

	public String getActiveState()
	{
		return activeState;
	}

	public void setActiveState(String activeState)
	{
		this.activeState = activeState;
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

	public Timestamp getCheckOutTime()
	{
		return checkOutTime;
	}

	public void setCheckOutTime(Timestamp checkOutTime)
	{
		this.checkOutTime = checkOutTime;
	}

	public String getCheckOutUser()
	{
		return checkOutUser;
	}

	public void setCheckOutUser(String checkOutUser)
	{
		this.checkOutUser = checkOutUser;
	}

	public String getProductionType()
	{
		return productionType;
	}

	public void setProductionType(String productionType)
	{
		this.productionType = productionType;
	}

	public String getProductType()
	{
		return productType;
	}

	public void setProductType(String productType)
	{
		this.productType = productType;
	}

	public double getProductQuantity()
	{
		return productQuantity;
	}

	public void setProductQuantity(double productQuantity)
	{
		this.productQuantity = productQuantity;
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

	public double getEstimatedCycleTime()
	{
		return estimatedCycleTime;
	}

	public void setEstimatedCycleTime(double estimatedCycleTime)
	{
		this.estimatedCycleTime = estimatedCycleTime;
	}

	public String getMultiProductSpecType()
	{
		return multiProductSpecType;
	}

	public void setMultiProductSpecType(String multiProductSpecType)
	{
		this.multiProductSpecType = multiProductSpecType;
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

	public Timestamp getEventTime()
	{
		return eventTime;
	}

	public void setEventTime(Timestamp eventTime)
	{
		this.eventTime = eventTime;
	}

	public String getEventName()
	{
		return eventName;
	}

	public void setEventName(String eventName)
	{
		this.eventName = eventName;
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
}
