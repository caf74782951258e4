/*
 * Carries the input of one collect request: spec name and version, the material and where it
 * stands (factory, product spec, process flow and operation, machine and recipe), the creator's
 * stamp, a new-data flag and a list of SampleData. Its position and creation fields match DCData
 * one for one, so a DCData can be filled from it field by field. Like the other request classes
 * here it implements TransitionInfo, and it adds no logic of its own beyond holding values.
 */
package kr.co.dormerex.nanotrack.datacollection.management.info;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.datacollection.management.info.ext.SampleData;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Collect input: where the material stands, its samples with their results, and newDataFlag "N" to
 * add to the latest matching collection.
 */
public class CollectDataInfo extends UdfAccessor implements TransitionInfo
{
	/**
	 * The names and types from DCSpecName through createComment match the DCData fields of the
	 * same names.
	 */
	private String DCSpecName;
	private String DCSpecVersion;
	private String materialType;
	private String materialName;
	private String factoryName;
	private String productSpecName;
	private String productSpecVersion;
	private String processFlowName;
	private String processFlowVersion;
	private String processOperationName;
	private String processOperationVersion;
	private String machineName;
	private String machineRecipeName;
	/**
	 * Held by reference; the caller's Timestamp object is not copied.
	 */
	private Timestamp createTime;
	private String createUser;
	private String createComment;
	/**
	 * Only "N" means adding to the latest collection; this class stores any string, null included,
	 * and never checks the value.
	 */
	private String newDataFlag;
	/**
	 * Starts as an empty ArrayList, so getSds returns null only after setSds(null); getSds hands
	 * out the list itself, so adding to the returned list changes this object.
	 */
	private List<SampleData> sds = new ArrayList<SampleData>();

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

	public String getNewDataFlag()
	{
		return newDataFlag;
	}

	public void setNewDataFlag(String newDataFlag)
	{
		this.newDataFlag = newDataFlag;
	}

	public List<SampleData> getSds()
	{
		return sds;
	}

	/**
	 * Replaces the list reference outright; the old list is dropped and the new one is shared with
	 * the caller, not copied.
	 */
	public void setSds(List<SampleData> sds)
	{
		this.sds = sds;
	}
}
