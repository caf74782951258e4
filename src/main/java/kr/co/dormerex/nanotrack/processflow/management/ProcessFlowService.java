/*
 * Contract for querying and editing a process flow as a graph of nodes joined by typed arcs, on
 * top of the generic spec-attribute service keyed by ProcessFlowKey. Nodes are addressed through
 * the flow key or by node id. Next-node lookups follow an arc of a given type and attribute out of
 * a node, which is how AutoGenerateCoordinates walks a flow from getStartNode. The has checks
 * report whether nodes, lots or products still belong to a flow or node, so callers can test them
 * before remove or removeNode. New versions and clones copy a flow under a new version or name,
 * with DuplicateNameSignal declared for name clashes.
 */
package kr.co.dormerex.nanotrack.processflow.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonSpecAttributeService;
import kr.co.dormerex.nanotrack.processflow.management.data.Arc;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo;

/**
 * Flow-level methods take a ProcessFlowKey, while single-node and arc-walk methods take node ids
 * directly.
 */
public interface ProcessFlowService extends CommonSpecAttributeService<ProcessFlowKey, ProcessFlow> {

    //Create ProcessFlow 
	ProcessFlow create(CreateInfo aCreateInfo)
    		throws FrameworkErrorSignal;

    //Remove ProcessFlow
    void remove(ProcessFlowKey aProcessFlowKey);
    
    //has Node in ProcessFlow
    boolean hasNode(ProcessFlowKey aProcessFlowKey)
    		throws FrameworkErrorSignal;
    
    //has any Lot? in PF
    boolean hasLot(ProcessFlowKey aProcessFlowKey)
    		throws FrameworkErrorSignal;
    
    //has any Product? in PF
    boolean hasProduct(ProcessFlowKey aProcessFlowKey)
    		throws FrameworkErrorSignal;
    
    //has any Lot? in Node
    boolean nodeHasLot(ProcessFlowKey aProcessFlowKey, String aNodeId)
    		throws FrameworkErrorSignal;
    
    //has any Product? in Node
    boolean nodeHasProduct(ProcessFlowKey aProcessFlowKey, String aNodeId)
    		throws FrameworkErrorSignal;
    
    //Get Active Version
    String getActiveVersion(String aProcessFlowName, String aFactoryName)
            throws NotFoundSignal, FrameworkErrorSignal;

    //Get Start Node
    Node getStartNode(ProcessFlowKey aProcessFlowKey)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Get End Node
    Node getEndNode(ProcessFlowKey aProcessFlowKey)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Get Node
    Node getNode(String nodeId)
    		throws NotFoundSignal, FrameworkErrorSignal;
    
    //Get Node 
    Node getNode(String factoryName, String processFlow, String processFlowVer, String nodeName, String nodeType)
            throws NotFoundSignal, FrameworkErrorSignal;

    //Get NodeList 
    List<Node> getNodeList(String factoryName, String processFlow, String processFlowVer, String nodeName, String nodeType)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Get next node
    Node getNextNode(String fromNodeId, String nodeType, String arcAttribute)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Get next node list
    List<Node> getNextNodeList(String fromNodeId, String nodeType, String arcAttribute)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Get Arc List
    List<Arc> allArcs(ProcessFlowKey aProcessFlowKey)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Get Node List
    List<Node> allNodes(ProcessFlowKey aProcessFlowKey)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Create Node
    Node createNode(ProcessFlowKey aProcessFlowKey, String nodeName, String nodeType, String nodeTag, long xCoordinate, long yCoordinate)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Remove Node
    void removeNode(String aNodeId)
            throws NotFoundSignal, FrameworkErrorSignal, Exception;
    
    //Set Node
    void setNode(ProcessFlowKey aProcessFlowKey, String nodeId, String nodeType, String nodeTag, long xCoordinate, long yCoordinate)
            throws NotFoundSignal, FrameworkErrorSignal;
    
    //Set Arc attribute
    void setArcAttribute(Arc aArc, String newAttribute)
            throws NotFoundSignal, FrameworkErrorSignal;

    /**
     * Changes only a node's position. Unlike setNode it takes no type or tag and declares only
     * FrameworkErrorSignal.
     */
    void moveNode(ProcessFlowKey aProcessFlowKey, String nodeId, long xCoordinate, long yCoordinate)
		throws FrameworkErrorSignal;

	/**
	 * The arc type and attribute given here are the values getNextNode and getNextNodeList later
	 * match on. For example, a conditional arc with attribute "Y" or "N" is what
	 * AutoGenerateCoordinates asks for at a conditional divergence.
	 */
	void connectNode(ProcessFlowKey aProcessFlowKey, String aFromNodeId, String aToNodeId, String aArcType, String aArcAttribute)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
    
	/**
	 * Names the arc by its two end node ids alone, with no flow key, arc type or attribute.
	 */
	void disconnectNode(String aFromNodeId, String aToNodeId)
			throws NotFoundSignal, FrameworkErrorSignal;
    
	/**
	 * Lays out every node of the flow. AutoGenerateCoordinates in the helper package computes such
	 * grid positions from the start node along outgoing arcs.
	 */
	void generateAllCoordinates(ProcessFlowKey aProcessFlowKey)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * Takes only the flow key and returns nothing, so any problem found is reported through the
	 * declared signals.
	 */
	void validate(ProcessFlowKey aProcessFlowKey)
		throws NotFoundSignal, FrameworkErrorSignal;
	
    //Create New Version
	ProcessFlow createNewVersion(ProcessFlowKey aProcessFlowKey, String aNewVersion)
    		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	//Create New Version
	ProcessFlow createNewVersion(ProcessFlowKey aProcessFlowKey, String aNewVersion, String aRemark)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	//Clone
	ProcessFlow clone(ProcessFlowKey aProcessFlowKey, String aNewProcessFlow, String aNewVersion)
    		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
    
	//Clone
	ProcessFlow clone(ProcessFlowKey aProcessFlowKey, String aNewProcessFlow, String aNewVersion, String aRemark)
    		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
    
}
