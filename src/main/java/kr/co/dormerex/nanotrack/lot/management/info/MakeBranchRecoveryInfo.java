/*
 * Holds the inputs of a branch-recovery transition as plain mutable properties: an area name, a
 * start point given by process flow, operation and node, an end point given by operation and node,
 * a rejoin point given by flow, operation and node, and a list of per-product entries. It has no
 * explicit constructor, so it is built with the implicit no-argument one and filled through
 * setters, and every field stays null until set. It extends UdfAccessor and implements
 * TransitionInfo, as the other info classes here do.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

/**
 * This class is the information to execute the MakeBranchRecovery.
 *           
 * 
 */
public class MakeBranchRecoveryInfo extends UdfAccessor implements TransitionInfo
{
    /**
     * Area name, kept as given with no check.
     */
    private String areaName;
    
    /**
     * Start point: flow name and version, operation name and version, and node id, each held as a
     * separate string, versions included.
     */
    private String startProcessFlowName;   
    private String startProcessFlowVersion;
    private String startProcessOperationName;
    private String startProcessOperationVersion;
    private String startNodeId;
    
    /**
     * End point: only operation name, version and node id; unlike the start and rejoin points
     * there is no flow name or version field here.
     */
    private String endProcessOperationName;
    private String endProcessOperationVersion;
    private String endNodeId;
    
    /**
     * Rejoin point: flow name and version, operation name and version, and node id, mirroring the
     * five start-point fields.
     */
    private String rejoinProcessFlowName;
    private String rejoinProcessFlowVersion;
    private String rejoinProcessOperationName;
    private String rejoinProcessOperationVersion;
	private String rejoinNodeId;   
    
    /**
     * Per-product ProductU entries; the list reference is stored as passed, not copied.
     */
    private List<ProductU> productUdfs;

    public String getAreaName()
    {
        return areaName;
    }

    public void setAreaName(String areaName)
    {
        this.areaName = areaName;
    }

    public String getStartProcessFlowName()
    {
    	return startProcessFlowName;
    }

    public void setStartProcessFlowName(String startProcessFlowName)
    {
    	this.startProcessFlowName = startProcessFlowName;
    }
    
    public String getStartProcessFlowVersion()
    {
    	return startProcessFlowVersion;
    }

    public void setStartProcessFlowVersion(String startProcessFlowVersion)
    {
    	this.startProcessFlowVersion = startProcessFlowVersion;
    }
    
    public String getStartProcessOperationName()
    {
    	return startProcessOperationName;
    }

    public void setStartProcessOperationName(String startProcessOperationName)
    {
    	this.startProcessOperationName = startProcessOperationName;
    }
    
    public String getStartProcessOperationVersion()
    {
    	return startProcessOperationVersion;
    }

    public void setStartProcessOperationVersion(String startProcessOperationVersion)
    {
    	this.startProcessOperationVersion = startProcessOperationVersion;
    }

    /**
     * Returns the start node id exactly as stored; nothing in this class looks it up or derives it
     * from the flow and operation fields.
     */
    public String getStartNodeId()
    {
    	return startNodeId;
    }

    public void setStartNodeId(String startNodeId)
    {
    	this.startNodeId = startNodeId;
    }
    
    public String getEndProcessOperationName()
    {
    	return endProcessOperationName;
    }

    public void setEndProcessOperationName(String endProcessOperationName)
    {
    	this.endProcessOperationName = endProcessOperationName;
    }
    
    public String getEndProcessOperationVersion()
    {
    	return endProcessOperationVersion;
    }

    public void setEndProcessOperationVersion(String endProcessOperationVersion)
    {
    	this.endProcessOperationVersion = endProcessOperationVersion;
    }
    
    public String getEndNodeId()
    {
    	return endNodeId;
    }

    public void setEndNodeId(String endNodeId)
    {
    	this.endNodeId = endNodeId;
    }
    
    public String getRejoinProcessFlowName()
    {
    	return rejoinProcessFlowName;
    }

    public void setRejoinProcessFlowName(String rejoinProcessFlowName)
    {
    	this.rejoinProcessFlowName = rejoinProcessFlowName;
    }
    
    public String getRejoinProcessFlowVersion()
    {
    	return rejoinProcessFlowVersion;
    }

    public void setRejoinProcessFlowVersion(String rejoinProcessFlowVersion)
    {
    	this.rejoinProcessFlowVersion = rejoinProcessFlowVersion;
    }
    
    public String getRejoinProcessOperationName()
    {
    	return rejoinProcessOperationName;
    }

    public void setRejoinProcessOperationName(String rejoinProcessOperationName)
    {
    	this.rejoinProcessOperationName = rejoinProcessOperationName;
    }
    
    public String getRejoinProcessOperationVersion()
    {
    	return rejoinProcessOperationVersion;
    }

    public void setRejoinProcessOperationVersion(String rejoinProcessOperationVersion)
    {
    	this.rejoinProcessOperationVersion = rejoinProcessOperationVersion;
    }
    
    public String getRejoinNodeId()
    {
        return rejoinNodeId;
    }
    
    public void setRejoinNodeId(String rejoinNodeId)
    {
        this.rejoinNodeId = rejoinNodeId;
    }

    /**
     * Returns the same list object handed to setProductUdfs, so changes made through either
     * reference show through the other; null if never set.
     */
    public List<ProductU> getProductUdfs()
    {
        return productUdfs;
    }

    public void setProductUdfs(List<ProductU> productUdfs)
    {
        this.productUdfs = productUdfs;
    }
}
