/*
 * Holds one data-collection record as plain fields with getters and setters, keyed by DCDataKey,
 * with user-defined fields reached through UdfAccessor. It records the spec name and version the
 * collection follows; the material, factory, product spec, process flow, operation, machine and
 * recipe in effect; and who created it, when and why. No method here checks or derives a value.
 * Each setter stores its argument as given, null included.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * One collection of measurements: the spec it follows and where the material stood when measured.
 */
public class DCData extends UdfAccessor implements DataInfo<DCDataKey>
{
	/**
	 * The record's identity; getKey and setKey touch only this field, so a new record has a null
	 * key until setKey is called.
	 */
	private DCDataKey key;
	/**
	 * Spec name and version are both kept as text; because the field names start with capitals,
	 * the accessors are getDCSpecName and getDCSpecVersion.
	 */
	private String DCSpecName;
	private String DCSpecVersion;
	/**
	 * Material type and name of what was measured, stored as plain text with no check against any
	 * other record.
	 */
	private String materialType;
	private String materialName;
	private String factoryName;
	private String productSpecName;
	private String productSpecVersion;
	/**
	 * Process flow and process operation are each stored as a name plus a separate version string.
	 */
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String machineName;
	private String machineRecipeName;
	/**
	 * The Timestamp is held by reference, not copied, so a caller who later changes the object it
	 * passed also changes this record's creation time.
	 */
	private Timestamp createTime;
	private String createUser;
	private String createComment;

	@Override
	public DCDataKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(DCDataKey key)
	{
		this.key = key;
	}

	public String getDCSpecName()
	{
		return DCSpecName;
	}

	public void setDCSpecName(String DCSpecName)
	{
		this.DCSpecName = DCSpecName;
	}

	public String getDCSpecVersion()
	{
		return DCSpecVersion;
	}

	public void setDCSpecVersion(String DCSpecVersion)
	{
		this.DCSpecVersion = DCSpecVersion;
	}

	public String getMaterialType()
	{
		return materialType;
	}

	public void setMaterialType(String materialType)
	{
		this.materialType = materialType;
	}

	public String getMaterialName()
	{
		return materialName;
	}

	public void setMaterialName(String materialName)
	{
		this.materialName = materialName;
	}

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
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

	public String getCreateComment()
	{
		return createComment;
	}

	public void setCreateComment(String createComment)
	{
		this.createComment = createComment;
	}
}
