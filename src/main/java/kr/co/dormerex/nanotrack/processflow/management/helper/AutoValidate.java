/*
 * Checks the structure of a stored process flow. It loads every node of the flow and checks each
 * node's incoming and outgoing arc counts against limits set by its node type. It also checks
 * type-specific attributes, such as references to other nodes and XPath expressions, and finally
 * requires at least one start node and one end node. Arc counts come from direct SQL count queries
 * on the arc table, and node lookups go through the node service. Every failed check calls
 * makeErrorMsg, which always throws, so validation stops at the first invalid node and reports it
 * in an InvalidNodeException signal carrying the flow key and a description of the node.
 */
package kr.co.dormerex.nanotrack.processflow.management.helper;

import java.util.Iterator;
import java.util.List;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.ArcService;
import kr.co.dormerex.nanotrack.processflow.management.NodeService;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.NodeKey;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;

import org.apache.commons.lang.StringUtils;
import org.jaxen.JaxenException;
import org.jaxen.dom.DOMXPath;

public class AutoValidate
{
	/**
	 * Expected arc counts per node type: FROM_ values are compared with arcs leaving a node
	 * (fromNodeId), END_ values with arcs entering it (toNodeId); e.g. a start node needs exactly
	 * one outgoing and no incoming arc, an end node the reverse.
	 */
	private static int FROM_ARC_NUMBER_OF_START						= 1;
	private static int END_ARC_NUMBER_OF_START						= 0;

	private static int FROM_ARC_NUMBER_OF_END						= 0;
	private static int END_ARC_NUMBER_OF_END						= 1;;

	/**
	 * Divergence nodes need exactly two outgoing arcs and one incoming arc.
	 */
	private static int FROM_ARC_NUMBER_OF_REWORKDIV					= 2;
	private static int END_ARC_NUMBER_OF_REWORKDIV					= 1;

	/**
	 * For convergence nodes the END_ value is used by validateRoughToArcCount only as a minimum
	 * number of incoming arcs.
	 */
	private static int FROM_ARC_NUMBER_OF_REWORKCONV				= 1;	
	private static int END_ARC_NUMBER_OF_REWORKCONV					= 1;

	private static int FROM_ARC_NUMBER_OF_CONDITIONDIV  			= 2;
	private static int END_ARC_NUMBER_OF_CONDITIONDIV				= 1;	
	
	private static int FROM_ARC_NUMBER_OF_CONDITIONCONV 			= 1;	
	private static int END_ARC_NUMBER_OF_CONDITIONCONV				= 1;	
	
	private static int FROM_ARC_NUMBER_OF_NORMAL					= 1;
	private static int END_ARC_NUMBER_OF_NORMAL						= 1;

	/**
	 * For a switch start node the case count is a minimum of case-type outgoing arcs, while
	 * exactly one otherwise-type arc is required.
	 */
	private static int FROM_ARC_NUMBER_OF_SWITCHDIV_CASE			= 1;
	private static int FROM_ARC_NUMBER_OF_SWITCHDIV_OTHERWISE		= 1;

	private static int END_ARC_NUMBER_OF_SWITCHDIV					= 1;	

	private static int FROM_ARC_NUMBER_OF_CASE						= 1;	
	private static int END_ARC_NUMBER_OF_CASE						= 1;	
	
	private ProcessFlow processFlow;
	private NodeService nodeService;
	private ArcService arcService;

	/**
	 * Service references are taken once from the proxy and reused by every check of this instance.
	 */
	public AutoValidate(ProcessFlow processFlow) 
	{
		super();
		this.processFlow = processFlow;
		this.nodeService = ProcessFlowServiceProxy.getNodeService();
		this.arcService =  ProcessFlowServiceProxy.getArcService();
		
	}

	/**
	 * Node checks run first, in list order, so a flow with a bad node fails on that node before
	 * the start/end presence test, and an empty flow skips the loop and fails on the missing start
	 * node.
	 */
	public void validate() throws NotFoundSignal, FrameworkErrorSignal { 
		boolean startFound = false;
		boolean endFound = false;

		List<Node> nodeList = ProcessFlowServiceProxy.getProcessFlowService().allNodes(this.processFlow.getKey());
					
		for(Node nNode : nodeList){
			checkNode(nNode, startFound, endFound);
		}
		
		if (!checkNodeType(nodeList, GenericServiceProxy.getConstantMap().Node_Start)) {
			throw new FrameworkErrorSignal("InvalidNodeException", new Object[]{
					ObjectUtil.getString(this.processFlow.getKey()), GenericServiceProxy.getConstantMap().Node_Start});
		}
		
		if (!checkNodeType(nodeList, GenericServiceProxy.getConstantMap().Node_End)) {
			throw new FrameworkErrorSignal("InvalidNodeException", new Object[]{
					ObjectUtil.getString(this.processFlow.getKey()), GenericServiceProxy.getConstantMap().Node_End});
		}
	}
	/**
	 * Linear scan that returns true at the first node of the given type; an empty list gives
	 * false.
	 */
	private boolean checkNodeType(List<Node> aNodeList,String  nodeType)
	{
		for(Node node : aNodeList)
		{
			if(node.getNodeType().equals(nodeType))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Dispatches on node type; a type matching none of the named branches is treated as a normal
	 * node with exactly one arc each way, and goto and while nodes get an extra attribute check
	 * after that count check.
	 */
	private void checkNode(Node aNodeData,boolean bStart,boolean bEnd) throws FrameworkErrorSignal {		
		if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_Start)) {
			//start node
			validateArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_START, END_ARC_NUMBER_OF_START);
			
		} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_End)) {
			//end node
			validateArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_END, END_ARC_NUMBER_OF_END);
			
		} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ReworkDivergence)) {
			//rework divergence node
			validateArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_REWORKDIV, END_ARC_NUMBER_OF_REWORKDIV);
			
			//validate rework divergence
			validateReworkDivergence(aNodeData);
			
		} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ConditionalDivergence)) {
			//conditional divergence node
			validateArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_CONDITIONDIV, END_ARC_NUMBER_OF_CONDITIONDIV);
			
			//validate expression
			validateExpression(aNodeData);
			
		} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_SwitchStart)) {
			//switch divergence node
			validateSwitchDivergence(aNodeData);

		} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ReworkConvergence)) {
			//rework
			validateRoughToArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_REWORKCONV, END_ARC_NUMBER_OF_REWORKCONV);		

			//validate rework convergence
			validateReworkConvergence(aNodeData);
			
		} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ConditionalConvergence) || aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_SwitchEnd)) {
			//switch and conditional convergence
			validateRoughToArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_CONDITIONCONV, END_ARC_NUMBER_OF_CONDITIONCONV);		
			
		}else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_Case)) {
			//case
			validateArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_CASE, END_ARC_NUMBER_OF_CASE);			
			//validate expression
			validateExpression(aNodeData);
		} else {
			//normal node -  activity, platform, send, normal, goto, while start, while end
			validateArcCount(aNodeData.getKey().getNodeId(), FROM_ARC_NUMBER_OF_NORMAL, END_ARC_NUMBER_OF_NORMAL);
			if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_Goto)) {
				//goto
				validateGoto(aNodeData);
				
			} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_WhileStart)) {
				//while Start
				validateWhileStart(aNodeData);
				
			} else if (aNodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_WhileEnd)) {
				//while End
				validateWhileEnd(aNodeData);
				
			} 
		}
	}

	/**
	 * Both counts must match exactly; e.g. a start node with two outgoing arcs fails the first
	 * test and throws before the incoming count is queried.
	 */
	private void validateArcCount(String aNodeId, long aFromArcCount, long aToArcCount) throws FrameworkErrorSignal {
		//validate from arc count
		if (aFromArcCount != getFromNodeCount(aNodeId)) {
			makeErrorMsg(aNodeId);
		}
		//validate to arc count
		if (aToArcCount != getToNodeCount(aNodeId)) {
			makeErrorMsg(aNodeId);
		}
	}

	/**
	 * Checks run in order and the first failure throws: two case arcs, one otherwise arc and one
	 * incoming arc pass, but zero case arcs fail even if the rest is right.
	 */
	private void validateSwitchDivergence(Node aNodeData) throws FrameworkErrorSignal {
		String nodeId = aNodeData.getKey().getNodeId();
		//validate from arc count for switch divergence node
		if (FROM_ARC_NUMBER_OF_SWITCHDIV_CASE > getFromNodeCount(nodeId, GenericServiceProxy.getConstantMap().Arc_Case)) {
			makeErrorMsg(nodeId);
		} else if (FROM_ARC_NUMBER_OF_SWITCHDIV_OTHERWISE != getFromNodeCount(nodeId, GenericServiceProxy.getConstantMap().Arc_Otherwise)) {
			makeErrorMsg(nodeId);
		} else if (END_ARC_NUMBER_OF_SWITCHDIV != getToNodeCount(nodeId)) {
			makeErrorMsg(nodeId);
		}
	}

	/**
	 * The outgoing count must match exactly, but the incoming count is only a lower bound: with
	 * aToArcCount 1, a convergence node with three incoming arcs passes and one with none fails.
	 */
	private void validateRoughToArcCount(String aNodeId, long aFromArcCount, long aToArcCount) throws FrameworkErrorSignal {

		//validate from arc count
		if (aFromArcCount != getFromNodeCount(aNodeId)) {
			makeErrorMsg(aNodeId);
		}
		//validate to arc count
		if (aToArcCount > getToNodeCount(aNodeId)) {
			makeErrorMsg(aNodeId);
		}
	}

	/**
	 * When attribute 2 is set it must hold this node's own id; an empty attribute skips the check.
	 */
	private void validateReworkDivergence(Node aNodeData) throws FrameworkErrorSignal {
				
		//rework divergence node is skip time node itself
		if (!StringUtils.isEmpty(aNodeData.getNodeAttribute2())) {
			if (!aNodeData.getKey().getNodeId().equals(aNodeData.getNodeAttribute2())) {
				makeErrorMsg(aNodeData.getKey().getNodeId());
			}
		}
	}

	private void validateReworkConvergence(Node aNodeData) throws FrameworkErrorSignal {

		if(StringUtils.isEmpty(aNodeData.getNodeAttribute1()))
		{
			
		}

		// When attribute 2 is set it must be the key of an existing rework divergence node; a
		// missing node is reported the same way as a node of the wrong type.
		if (!StringUtils.isEmpty(aNodeData.getNodeAttribute2())) {
			//referenced node must be a rework divergence node
			try {
				Node divergenceNode = (Node)this.nodeService.selectByKey(new NodeKey(aNodeData.getNodeAttribute2()));
				
				if (!divergenceNode.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ReworkDivergence)) {
					makeErrorMsg(aNodeData.getKey().getNodeId());
				}
				
			} catch (NotFoundSignal e) {
				makeErrorMsg(aNodeData.getKey().getNodeId());
			}
		}
	}
	
	/**
	 * Attribute 1 must name an existing node key, and the lookup's NotFoundSignal becomes the
	 * cause of the thrown signal; an expression in attribute 2 is optional.
	 */
	private void validateGoto(Node aNodeData) throws FrameworkErrorSignal {

		//node name must not be empty
		if (StringUtils.isEmpty(aNodeData.getNodeAttribute1())) {
			makeErrorMsg(aNodeData.getKey().getNodeId());
		} else {
			try {
				this.nodeService.selectByKey(new NodeKey(aNodeData.getNodeAttribute1()));
			} catch (NotFoundSignal e) {
				makeErrorMsg(aNodeData.getKey().getNodeId(), e);	
			}
		}

		if (StringUtils.isNotEmpty(aNodeData.getNodeAttribute2())) {
			//validate expression
			validateExpression(aNodeData);
		}
	}

	/**
	 * Attribute 1 must be set, and a while end node with the same attribute 1 must exist in the
	 * same factory, flow name and version; unlike validateWhileEnd, the expression check always
	 * runs here.
	 */
	private void validateWhileStart(Node aNodeData) throws FrameworkErrorSignal {
		
		//node name must not be empty
		if (StringUtils.isEmpty(aNodeData.getNodeAttribute1())) {
			makeErrorMsg(aNodeData.getKey().getNodeId());
			
		} else {
			//end node and start node name should be matched 
			try {
				
				this.nodeService.getNode(aNodeData.getFactoryName(), aNodeData.getProcessFlowName(), aNodeData.getProcessFlowVersion(),
						GenericServiceProxy.getConstantMap().Node_WhileEnd, aNodeData.getNodeAttribute1(), "");
				
			} catch (NotFoundSignal e) {
				makeErrorMsg(aNodeData.getKey().getNodeId(), e);
			}
		}

		//validate expression
		validateExpression(aNodeData);
	}

	/**
	 * Mirrors validateWhileStart by looking for the matching while start node, but checks the
	 * expression in attribute 2 only when one is present.
	 */
	private void validateWhileEnd(Node aNodeData) throws FrameworkErrorSignal {
		
		//node name must not be empty
		if (StringUtils.isEmpty(aNodeData.getNodeAttribute1())) {
			makeErrorMsg(aNodeData.getKey().getNodeId());
			
		} else {
			//end node and start node name should be matched
			try {
		
				 this.nodeService.getNode(aNodeData.getFactoryName(), aNodeData.getProcessFlowName(), aNodeData.getProcessFlowVersion(),
						GenericServiceProxy.getConstantMap().Node_WhileStart, aNodeData.getNodeAttribute1(), "");				 
				 
					 
			} catch (NotFoundSignal e) {
				makeErrorMsg(aNodeData.getKey().getNodeId(), e);
			}
		}

		if (StringUtils.isNotEmpty(aNodeData.getNodeAttribute2())) {
			//validate expression
			validateExpression(aNodeData);
		}
	}

	/**
	 * Only syntax is checked: attribute 2 is compiled as an XPath with Jaxen and never evaluated,
	 * and a compile error becomes the cause of the thrown signal.
	 */
	private void validateExpression(Node aNodeData) throws FrameworkErrorSignal {
		//validate the expression format
		try {
			
			new DOMXPath(aNodeData.getNodeAttribute2());
			
		} catch (JaxenException e) {
			makeErrorMsg(aNodeData.getKey().getNodeId(), e);	
		}

	}
	private void makeErrorMsg(String aNodeId) throws FrameworkErrorSignal {
		makeErrorMsg(aNodeId, null);
	}
	
	/**
	 * Always throws. The node is read again by id to build a $-joined description whose fields
	 * depend on its type: nodeType$attribute1$attribute2 for rework, goto and while nodes, the
	 * case type plus attribute 1 for case nodes, and attribute1$attribute2 for other normal nodes.
	 * If the node cannot be read, the text becomes NotFoundSignal$ followed by the id.
	 */
	private void makeErrorMsg(String aNodeId, Throwable e) throws FrameworkErrorSignal {
		String strErrMsg = "";
		try
		{
			Node nodeData = (Node)this.nodeService.selectByKey(new NodeKey(aNodeId));
			
			if (nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ReworkDivergence)||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ReworkConvergence)||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_Goto) ||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_WhileStart) ||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_WhileEnd)) {
				// make an error message include node type and both node attributes
				strErrMsg = nodeData.getNodeType();
				strErrMsg = strErrMsg + "$" + nodeData.getNodeAttribute1();
				strErrMsg = strErrMsg + "$" + nodeData.getNodeAttribute2();
			} else if (nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_SwitchEnd)||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_SwitchStart)||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_Otherwise)) {
				strErrMsg = nodeData.getNodeType();
			}
			else if (nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_Case)) {
				strErrMsg = GenericServiceProxy.getConstantMap().Node_Case;
				strErrMsg = strErrMsg + "$" + nodeData.getNodeAttribute1();
			}
			else if (nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ConditionalDivergence) || 
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_ConditionalConvergence) ||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_Start) ||
					nodeData.getNodeType().equals(GenericServiceProxy.getConstantMap().Node_End)) {
				// make an error message with the node type only
				strErrMsg = nodeData.getNodeType();
			} else {
				// make an error message include node name, where expression
				strErrMsg = nodeData.getNodeAttribute1();
				strErrMsg = strErrMsg + "$" + nodeData.getNodeAttribute2();
			}
		} catch (NotFoundSignal ne)
		{
			// make an error message include the node id that was not found
			strErrMsg = "NotFoundSignal" + "$" + aNodeId;
		}
		throw new FrameworkErrorSignal("InvalidNodeException", e, new Object[]{
				ObjectUtil.getString(this.processFlow.getKey()), strErrMsg});
	}

	/**
	 * Counts arcs that leave the node; queryForInt returns the single count value.
	 */
	private int getFromNodeCount(String aNodeId) {
		String sql = "SELECT count(*) FROM arc WHERE fromNodeId = ?";
		return GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, new Object[]{aNodeId});
	}

	/**
	 * Same count restricted to one arc type, used for the case and otherwise arcs of a switch.
	 */
	private int getFromNodeCount(String aNodeId, String arcType) {
		String sql = "SELECT count(*) FROM arc WHERE fromNodeId = ? AND arcType = ?";
		return GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, new Object[]{aNodeId, arcType});		
	}

	/**
	 * Counts arcs that enter the node.
	 */
	private int getToNodeCount(String aNodeId) {
		String sql = "SELECT count(*) FROM arc WHERE toNodeId = ?";
		return GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, new Object[]{aNodeId});
	}
}
