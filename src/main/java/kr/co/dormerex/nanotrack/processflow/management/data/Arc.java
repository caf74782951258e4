package kr.co.dormerex.nanotrack.processflow.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * An arc between two nodes of one flow version. Its attribute is Y or N on conditional and rework arcs and the case number on case arcs.
 */
public class Arc extends UdfAccessor implements DataInfo<ArcKey>
{
	private ArcKey key;
	private String arcType;
	private String arcAttribute;
	private String factoryName;
	private String processFlowName;
	private String processFlowVersion;

	@Override
	public ArcKey getKey()
	{
		return key;
	}

	@Override
	public void setKey(ArcKey key)
	{
		this.key = key;
	}

	public String getArcType()
	{
		return arcType;
	}

	public void setArcType(String arcType)
	{
		this.arcType = arcType;
	}

	public String getArcAttribute()
	{
		return arcAttribute;
	}

	public void setArcAttribute(String arcAttribute)
	{
		this.arcAttribute = arcAttribute;
	}

	public String getFactoryName()
	{
		return factoryName;
	}

	public void setFactoryName(String factoryName)
	{
		this.factoryName = factoryName;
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
}
