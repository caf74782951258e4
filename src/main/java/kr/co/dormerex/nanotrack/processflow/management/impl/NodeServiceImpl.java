/*
 * Finds nodes in two ways: by node id through the inherited key lookup, or by factory, flow name
 * and flow version combined with node type and attribute columns, using parameterized conditions
 * passed to the inherited select. The tag-based overloads that take no node type read it from the
 * constant map's Node_ReworkDivergence entry. They then delegate to their full overloads, so both
 * forms run the same query.
 */
package kr.co.dormerex.nanotrack.processflow.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processflow.management.NodeService;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.NodeKey;

import org.apache.commons.lang.StringUtils;

public class NodeServiceImpl extends CommonServiceDAO<NodeKey, Node> implements NodeService {

	@Override
	public Node getNode(String nodeId) throws NotFoundSignal, FrameworkErrorSignal {
		NodeKey nodeKey = new NodeKey();
		nodeKey.setNodeId(nodeId);

		return this.selectByKey(nodeKey);
	}

	/**
	 * Returns the first match of getNodeList; if an empty list comes back, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public Node getNode(String factoryName, String processFlowName, String processFlowVersion, String nodeType, String nodeAttribute1, String nodeAttribute2) {
		List<Node> nodeList = this.getNodeList(factoryName, processFlowName, processFlowVersion, nodeType, nodeAttribute1, nodeAttribute2);

		return nodeList.get(0);
	}

	@Override
	public List<Node> getNodeList(String factoryName, String processFlowName, String processFlowVersion, String nodeType, String nodeAttribute1, String nodeAttribute2) {
		String condition = "WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ? AND nodeType = ? AND nodeAttribute1 = ?";

		// cnt sizes the bind array to the placeholder count, which is 5 by default and 6 when
		// nodeAttribute2 is non-empty. For example, nodeAttribute2 = null or "" leaves five
		// placeholders and five slots, so that column is not filtered at all.
		int cnt = 5;
		if (StringUtils.isNotEmpty(nodeAttribute2)) {
			condition += " AND nodeAttribute2 = ?";
			cnt = 6;
		}

		Object[] bindSet = new Object[cnt];
		bindSet[0] = factoryName;
		bindSet[1] = processFlowName;
		bindSet[2] = processFlowVersion;
		bindSet[3] = nodeType;
		bindSet[4] = nodeAttribute1;
		// Uses the same test as above, so the sixth slot is filled exactly when the sixth
		// placeholder was appended.
		if (StringUtils.isNotEmpty(nodeAttribute2)) {
			bindSet[5] = nodeAttribute2;
		}

		List<Node> nodeList = this.select(condition, bindSet);

		return nodeList;
	}

	/**
	 * Shorthand that fixes the node type to the rework divergence constant from the constant map.
	 */
	@Override
	public Node getNodeByNodeTag(String nodeTag, String factoryName, String processFlowName, String processFlowVersion){
		String nodeType=GenericServiceProxy.getConstantMap().Node_ReworkDivergence; 
		return getNodeByNodeTag(nodeType, nodeTag, factoryName, processFlowName, processFlowVersion);
	}
	
	@Override
	public Node getNodeByNodeTag(String nodeType, String nodeTag, String factoryName, String processFlowName, String processFlowVersion) {
		// The node tag is matched against nodeattribute1, and only the first matching row is
		// returned.
		String condition = " WHERE factoryname = ? AND processflowname = ? AND processflowversion = ? AND nodetype = ? AND nodeattribute1 = ?";
		Object[] bindSet = { factoryName, processFlowName, processFlowVersion, nodeType, nodeTag };					
		
		List<Node> nodeList = this.select(condition, bindSet);
		
		return nodeList.get(0);
	}
	
	@Override
	public List<Node> getNodeTagList(String factoryName, String processFlowName, String processFlowVersion) {
		String nodeType=GenericServiceProxy.getConstantMap().Node_ReworkDivergence; 
		return getNodeTagList(nodeType, factoryName, processFlowName, processFlowVersion);
	}
	
	@Override
	public List<Node> getNodeTagList(String nodeType, String factoryName, String processFlowName, String processFlowVersion) {
		// Lists nodes of the given type that carry any tag, meaning nodeattribute1 is not null:
		// four placeholders and four bind values.
		String condition = " WHERE factoryname = ? AND processflowname = ? AND processflowversion = ? AND nodetype = ? AND nodeattribute1 is not null";
		Object[] bindSet = { factoryName, processFlowName, processFlowVersion, nodeType };	
		return this.select(condition, bindSet);
	}
	
}
