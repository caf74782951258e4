/*
 * Lays out a process flow's nodes on a grid and writes each node's X and Y to the NODE table.
 * generate starts at the flow's start node in column 1, depth 1, and walks forward along outgoing
 * arcs one depth per node. At divergence and switch nodes the main successor continues the same
 * walk, while the other branches are given columns to the right and pushed on a stack that
 * generate drains afterwards. Two maps record placed node ids and taken grid cells. A node reached
 * twice keeps its first position, and a new node slides right until its cell is free. Grid cells
 * become stored coordinates by multiplying by 100.
 */
package kr.co.dormerex.nanotrack.processflow.management.helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowService;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AutoGenerateCoordinates {
	
	protected Log log = LogFactory.getLog(getClass());
	
	private ProcessFlow processFlow;

	/**
	 * Distance per grid cell, both fixed at 100, so grid cell column 2, depth 3 is stored as X
	 * 200, Y 300.
	 */
	private long depthStep;
	private long widthStep;

	/**
	 * Keyed by node id; a node is treated as placed once its id is here, even if the service hands
	 * back a different Node object for it.
	 */
	private Map<String, NodeInfo> nodeIdMap = new HashMap<String, NodeInfo>();
	/**
	 * Keyed by the formatted "column, depth" string of every placed node, so getWidthData can find
	 * free cells. Only the keys are read.
	 */
	private Map<String, NodeInfo> coordinatesMap = new HashMap<String, NodeInfo>();

	/**
	 * Deferred branch heads whose X and Y still hold grid units, not scaled coordinates. Last
	 * pushed is laid out first.
	 */
	private Stack<Node> remainedNodes = new Stack<Node>();

	private ProcessFlowService processFlowService;
	
	/**
	 * The maps and stack are never cleared, so a second generate on the same instance finds the
	 * start node already placed and writes nothing. Use a new instance per layout.
	 */
	public AutoGenerateCoordinates(ProcessFlow aProcessFlow) {
		
		this.processFlow = aProcessFlow;

		this.depthStep = 100;
		this.widthStep = 100;
		
		processFlowService = ProcessFlowServiceProxy.getProcessFlowService();
	}

	private boolean isAlreadyChecked(Node aNode) {

		return nodeIdMap.containsKey(aNode.getKey().getNodeId());
	}

	private boolean isEndNode(String nodeType) {

		return GenericServiceProxy.getConstantMap().Node_End.equals(nodeType);
	}

	/**
	 * NotFoundSignal from getStartNode propagates, so a flow without a start node lays out
	 * nothing.
	 */
	public void generate() throws NotFoundSignal, FrameworkErrorSignal {

		Node startNode = processFlowService.getStartNode(this.processFlow.getKey());
		
		this.updateNodeData(startNode, 1, 1);
		
		// Each popped branch runs its own forward walk. That walk may push further branches, so
		// the loop ends only when no deferred node remains.
		while(!remainedNodes.empty()) {
			Node remainedNode = remainedNodes.pop();
			// Popped nodes carry grid units set in getNextNode(Node, long, long), which is why
			// their coordinates are passed on unscaled.
			updateNodeData(remainedNode, remainedNode.getXCoordinate(), remainedNode.getYCoordinate());
		}
	}

	/**
	 * Any exception, including not-found, is logged and turned into null. Callers read null as "no
	 * successor", which ends that branch.
	 */
	private Node getNextNode(String aNodeId, String aNodeType, String aAttribute) {

		try {
			return processFlowService.getNextNode(aNodeId, aNodeType, aAttribute);
		} catch (Exception ex) {
			log.warn(ex);
			return null;
		}
	}

	private List<Node> getNextNodeList(String aNodeId, String aNodeType, String aAttribute) {

		try {
			return processFlowService.getNextNodeList(aNodeId, aNodeType, aAttribute);
		} catch (Exception ex) {
			log.warn(ex);
			return null;
		}
	}

	/**
	 * Picks the successor to continue the walk and places it one depth below, in the current
	 * column if free. It also pushes side branches one or more columns to the right. For example,
	 * a normal node at column 2, depth 3 yields its normal-arc successor at column 2, depth 4.
	 */
	private Node getNextNode(Node aCurrentNodeData, long aWidth, long aDepth) {

		Node nextNodeData = null;
		
		// Conditional divergence: the "N" arc continues the walk and the "Y" arc becomes a
		// deferred branch.
		if (aCurrentNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ConditionalDivergence)) {
			
			//next node으로 연결되는 arc none
			nextNodeData = getNextNode(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Conditional, "N");
			// With no "N" successor the method returns before the "Y" arc is looked up.
			if (nextNodeData == null) {
				
				return null;
			}
			
			//해당 arc 위치 setting
			nextNodeData.setXCoordinate(this.getWidthData(aWidth, aDepth+1));
			nextNodeData.setYCoordinate(aDepth + 1);

			//next node가 yes일 경우
			Node remainNodeData = getNextNode(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Conditional, "Y");
			// Placed at the raw next column; getWidthData slides it further right when it is
			// popped, if that cell is taken by then.
			if (remainNodeData != null) {

				//해당 arc 위치 setting
				remainNodeData.setXCoordinate(aWidth + 1);
				remainNodeData.setYCoordinate(aDepth + 1);
				
				remainedNodes.push(remainNodeData); 								//remained Node Stack에 Push(_Y)
			}
		} else if (aCurrentNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ReworkDivergence)) {
			
			//next node로 연결되는 arc none
			nextNodeData = getNextNode(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Rework, "N");
			// Same scheme as the conditional branch but over rework arcs: "N" continues, "Y" is
			// deferred.
			if (nextNodeData == null) {
				
				return null;
			}
			
			//해당 arc 위치 setting
			nextNodeData.setXCoordinate(this.getWidthData(aWidth, aDepth+1));
			nextNodeData.setYCoordinate(aDepth + 1);

			//next node가 yes일 경우
			Node remainNodeData = getNextNode(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Rework, "Y");
			if (remainNodeData != null) {

				//해당 arc 위치 setting
				remainNodeData.setXCoordinate(aWidth + 1);
				remainNodeData.setYCoordinate(aDepth + 1);
				
				remainedNodes.push(remainNodeData); 								//remained Node Stack에 Push(_Y)
			}
		} else if (aCurrentNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_SwitchStart)) {
			
			//case list get
			List<Node> nextNodeList = getNextNodeList(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Case, "");
			// Example: at column 2, depth 3 with three case arcs, case 0 continues at column 2,
			// depth 4 if free, cases 1 and 2 are pushed at columns 3 and 4, and an otherwise arc
			// at column 5.
			if (!CollectionUtils.isEmpty(nextNodeList)) {

				//해당 arc 위치 setting
				nextNodeData = nextNodeList.get(0);												//첫번째 next node setting
				
				int cnt = nextNodeList.size();
				// Starts at 1 because index 0 is the continuing successor. Each later case gets
				// its own column offset.
				for (int index = 1; index < cnt; index++) {
				
					//나머지 node setting
					Node node = nextNodeList.get(index);
					node.setXCoordinate(aWidth + index);
					node.setYCoordinate(aDepth + 1);
					remainedNodes.push(node);													//switch type case의 경우 index가 0보다 큰경우 stack에 push
				}
			
				// Placed after the last case column and pushed last, so it is the first deferred
				// branch popped.
				Node remainNodeData = getNextNode(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Otherwise, "");
				if (remainNodeData != null) {
					remainNodeData.setXCoordinate(aWidth + cnt);
					remainNodeData.setYCoordinate(aDepth + 1);

					remainedNodes.push(remainNodeData); 							//remained Node Stack에 Push(otherwise)
				}
			}
			else {
				
				//none case 일경우
				nextNodeData = getNextNode(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Otherwise, "");
				// With no case arcs the otherwise arc becomes the continuing successor; with
				// neither, the walk ends here.
				if (nextNodeData == null) {
					
					return null;
				}
			}
			
			//해당 arc 위치 setting
			nextNodeData.setXCoordinate(this.getWidthData(aWidth, aDepth+1));
			nextNodeData.setYCoordinate(aDepth + 1);
		} else {
			
			//next Node get
			nextNodeData = getNextNode(aCurrentNodeData.getKey().getNodeId(), GenericServiceProxy.getConstantMap().Arc_Normal, "");
			// Any other node type follows its normal arc with an empty attribute.
			if (nextNodeData == null) {
				
				return null;
			}
			
			//해당 arc 위치 setting
			nextNodeData.setXCoordinate(this.getWidthData(aWidth, aDepth+1));
			nextNodeData.setYCoordinate(aDepth + 1);
		}
		
		//next Node return
		return nextNodeData;
	}

	/**
	 * Writes one node's already-scaled coordinates. On failure the exception is logged and false
	 * returned, and the walk carries on either way.
	 */
	private boolean updateNodeData(Node aNodeData) {

		try {
			
			// Parameter order matches the placeholders: X, Y, then the node id in the WHERE
			// clause.
			GenericServiceProxy.getSqlMesTemplate().update("UPDATE NODE SET XCOORDINATE = ?, YCOORDINATE = ? WHERE NODEID = ?", new Object[] { aNodeData.getXCoordinate(), aNodeData.getYCoordinate(), aNodeData.getKey().getNodeId() });

		} catch (Exception ex) {
			log.warn(ex);
			return false;
		}
		
		return true;
	}

	/**
	 * Walks forward from one node until it meets a placed node, an end node or no successor. Each
	 * node on the way gets placed, scaled, written and recorded.
	 */
	private boolean updateNodeData(Node aCurrentNodeData, long aWidth, long aDepth) {
		
		//이미 확인된 node인 경우 return
		if (isAlreadyChecked(aCurrentNodeData)) {
			return true;
		}
		
		//현재 node position setting
		aWidth = this.getWidthData(aWidth, aDepth);
		// Overwrites the node's fields with scaled values. aWidth and aDepth keep the grid values
		// used for map keys and successor placement.
		aCurrentNodeData.setXCoordinate(aWidth * this.widthStep);
		aCurrentNodeData.setYCoordinate(aDepth * this.depthStep);
		
		//현재 node data 반영
		this.updateNodeData(aCurrentNodeData);
		
		//node map data setting
		this.addNodeMap(aCurrentNodeData, aWidth, aDepth);
		
		//end node type인 경우: return
		if (this.isEndNode(aCurrentNodeData.getNodeType())) {
			return true;
		}
		
		//next Node Data get
		Node nextNodeData = this.getNextNode(aCurrentNodeData, aWidth, aDepth);

		//연결된 next node 없음: return
		while (nextNodeData != null) {

			// The successor arrives with grid-unit coordinates already set by getNextNode(Node,
			// long, long).
			aCurrentNodeData = nextNodeData;

			// Read before scaling below, so the next placement and the map key use grid units.
			aWidth = aCurrentNodeData.getXCoordinate();
			aDepth = aCurrentNodeData.getYCoordinate();

			//이미 확인된 node인 경우 return
			if (this.isAlreadyChecked(aCurrentNodeData)) {
				// Stopping at a placed node keeps arcs that lead back, such as rework loops, from
				// walking forever. The node is not written again.
				break;
			}
			
			// Only the Node object changes here; the stored row changes on the next line.
			aCurrentNodeData.setXCoordinate(aCurrentNodeData.getXCoordinate() * this.widthStep);
			aCurrentNodeData.setYCoordinate(aCurrentNodeData.getYCoordinate() * this.depthStep);
			
			this.updateNodeData(aCurrentNodeData);
			this.addNodeMap(aCurrentNodeData, aWidth, aDepth);

			//end node type인 경우: return
			if (this.isEndNode(aCurrentNodeData.getNodeType())) {
				break;
			}
			
			//next Node get
			nextNodeData = this.getNextNode(aCurrentNodeData, aWidth, aDepth);
		}

		return true;
	}

	/**
	 * Slides right past taken cells at the same depth. Example: with (1, 2) and (2, 2) taken,
	 * getWidthData(1, 2) returns 3.
	 */
	private long getWidthData(long aWidth, long aDepth) {

		long width = aWidth;

		while (this.isSiblingNode(width, aDepth)) {

			width++;
		}

		return width;
	}

	private boolean isSiblingNode(long aWidth, long aDepth) {

		String coordinates = this.convertCoordinates(aWidth, aDepth);

		return this.coordinatesMap.containsKey(coordinates);
	}

	/**
	 * Pads each number to nine characters around ", ", so (3, 4) becomes a key with eight spaces
	 * before 3 and eight before 4. The comma keeps wider numbers distinct.
	 */
	private String convertCoordinates(long aWidth, long aDepth) {

		return String.format("%9d, %9d", aWidth, aDepth).toString();
	}

	/**
	 * Marks both the node id and its grid cell as used. A fresh NodeInfo is stored, but this class
	 * reads only the keys.
	 */
	private void addNodeMap(Node aNodeData, long aWidth, long aDepth) {
		
		NodeInfo nodeInfo = new NodeInfo();
		
		String coordinates = this.convertCoordinates(aWidth, aDepth);

		this.nodeIdMap.put(aNodeData.getKey().getNodeId(), nodeInfo);
		this.coordinatesMap.put(coordinates, nodeInfo);
	}
}
