/*
 * Record keyed by DCDataSampleKey that carries a material type, a sample number and creation
 * details (time, user and comment). It implements DataInfo for that key type and extends
 * UdfAccessor. Each setter stores its argument unchanged, so validation and defaults are left to
 * callers.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class DCDataSample extends UdfAccessor implements DataInfo<DCDataSampleKey>
{
	private DCDataSampleKey key;
	private String          sampleMaterialType;
	/**
	 * Primitive long, so it reads as 0 until set and 0 cannot be told apart from "not set".
	 */
	private long            sampleNo;
	/**
	 * java.sql.Timestamp is mutable and the getter returns the stored instance, so changing the
	 * returned object changes this record.
	 */
	private Timestamp       createTime;
	private String          createUser;
	private String          createComment;
	
	@Override
	public DCDataSampleKey getKey()
	{
		return key;
	}
	
	@Override
	public void setKey(DCDataSampleKey key)
	{
		this.key = key;
	}
	
	public String getSampleMaterialType()
	{
		return sampleMaterialType;
	}
	
	public void setSampleMaterialType(String sampleMaterialType)
	{
		this.sampleMaterialType = sampleMaterialType;
	}
	
	public long getSampleNo()
	{
		return sampleNo;
	}
	
	public void setSampleNo(long sampleNo)
	{
		this.sampleNo = sampleNo;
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
