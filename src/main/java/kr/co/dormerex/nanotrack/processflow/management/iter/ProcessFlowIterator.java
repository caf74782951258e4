package kr.co.dormerex.nanotrack.processflow.management.iter;

import java.util.HashMap;
import java.util.Map;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowService;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;

import org.apache.commons.lang.StringUtils;
import org.jaxen.JaxenException;
import org.jaxen.dom.DOMXPath;

/**
 * Walks the nodes and arcs of a process flow for a lot or a product. The top of the node stack is
 * the current node; below it lie the nodes to come back to: the sub-flow node a sub-flow was
 * entered from, or the operation a branch rejoins. moveNext goes on from the current node to the
 * next process operation, or to the end of the outermost flow:
 * <ul>
 * <li>a conditional divergence follows its Y arc when the expression in nodeAttribute2 is true, else its N arc;</li>
 * <li>a switch start follows the first Case arc, by number, whose Case node's expression is true, else its Otherwise arc;</li>
 * <li>a rework divergence follows its Y arc under rework flag "Y", which starts a rework there, else its N arc;</li>
 * <li>a rework convergence whose nodeAttribute2 names the divergence of the current rework ends that rework;</li>
 * <li>a sub-flow node enters the start of the flow in nodeAttribute1 and nodeAttribute2 (Spec_Active: the active version);</li>
 * <li>a goto jumps to the node id in nodeAttribute1 when its expression is empty or true;</li>
 * <li>a while start goes into the loop while its expression is true, else on past its while end (same nodeAttribute1),
 * and a while end goes back to its while start;</li>
 * <li>the end of a sub-flow or branch goes back to the node below it on the stack: an operation is stood on again,
 * a sub-flow node is passed;</li>
 * <li>any other node follows its Normal arc.</li>
 * </ul>
 * A missing arc or node leaves the iterator PFIS_INVALID. Expressions are XPath over the functions
 * of ProcessFlowExpression, with the variables of the value setter: its name prefix ("Lot",
 * "Product") for the new data, "Old" and the prefix for the old data, "ProductSpec" and
 * "ProcessFlow". The rework count tells what the last move did: 1 a rework started, -1 the
 * rework ended, 0 neither.
 */
public class ProcessFlowIterator {
	private ProcessFlow processFlow;
	private NodeStack nodeStack;
	private String reworkNodeId;
	private long reworkCount;
	private Node currentNodeData;
	private ProcessFlowIteratorStatus status;
	private ProcessFlowExpression expression = new ProcessFlowExpression();

	public ProcessFlowIterator(ProcessFlow aProcessFlow, NodeStack aNodeStack, String aReworkNodeId) throws NotFoundSignal, FrameworkErrorSignal {
		processFlow = aProcessFlow;
		reworkNodeId = aReworkNodeId;
		setNodeStack(aNodeStack);
	}

	public ProcessFlow getProcessFlow() {
		return processFlow;
	}

	public NodeStack getNodeStack() {
		return nodeStack;
	}

	public Node getCurrentNodeData() {
		return currentNodeData;
	}

	public ProcessFlowIteratorStatus getStatus() {
		return status;
	}

	public long getReworkCount() {
		return reworkCount;
	}

	public String getReworkNodeId() {
		return reworkNodeId;
	}

	/**
	 * Stands on the top of the given stack. Rework flag "Y" starts a rework that returns to the node
	 * left; "N" ends the current rework.
	 */
	public void moveTo(NodeStack aNodeStack, String aReworkFlag) throws NotFoundSignal, FrameworkErrorSignal {
		String leftNodeId = nodeStack.isEmpty() ? "" : nodeStack.peek();

		reworkCount = 0;
		if ("Y".equals(aReworkFlag)) {
			reworkCount = 1;
			reworkNodeId = leftNodeId;
		} else if ("N".equals(aReworkFlag)) {
			endRework();
		}

		setNodeStack(aNodeStack);
	}

	/**
	 * Goes on to the next process operation or to the end of the outermost flow. Rework flag "N"
	 * ends the current rework before the move.
	 */
	public void moveNext(String aReworkFlag, PFIValueSetter<?, ?, ?> aValueSetter) throws FrameworkErrorSignal {
		Map<String, Object> variables = new HashMap<String, Object>();
		if (aValueSetter != null) {
			variables.put(aValueSetter.getNamePreFix(), aValueSetter.getNewData());
			variables.put("Old" + aValueSetter.getNamePreFix(), aValueSetter.getOldData());
			variables.put("ProductSpec", aValueSetter.getProductSpec());
			variables.put("ProcessFlow", aValueSetter.getProcessFlow());
		}
		expression.setExpressionContext(variables);

		reworkCount = 0;
		if ("N".equals(aReworkFlag)) {
			endRework();
		}

		status = ProcessFlowIteratorStatus.PFIS_INVALID;
		Node node = currentNodeData;

		try {
			while (node != null && status == ProcessFlowIteratorStatus.PFIS_INVALID) {
				node = step(node, aReworkFlag);
				if (node != null) {
					currentNodeData = node;
					status = statusOf(node);
				}
			}
		} catch (NotFoundSignal ne) {
			status = ProcessFlowIteratorStatus.PFIS_INVALID;
		} catch (JaxenException e) {
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	private void setNodeStack(NodeStack aNodeStack) throws NotFoundSignal, FrameworkErrorSignal {
		nodeStack = aNodeStack;
		currentNodeData = nodeStack.isEmpty() ? null : ProcessFlowServiceProxy.getNodeService().getNode(nodeStack.peek());
		status = statusOf(currentNodeData);
	}

	private ProcessFlowIteratorStatus statusOf(Node aNode) {
		ConstantMap constants = GenericServiceProxy.getConstantMap();

		if (aNode != null && constants.Node_ProcessOperation.equals(aNode.getNodeType())) {
			return ProcessFlowIteratorStatus.PFIS_PROCESS_OPERATION;
		} else if (aNode != null && constants.Node_End.equals(aNode.getNodeType()) && nodeStack.size() == 1) {
			return ProcessFlowIteratorStatus.PFIS_END;
		}

		return ProcessFlowIteratorStatus.PFIS_INVALID;
	}

	private void endRework() {
		if (StringUtils.isNotEmpty(reworkNodeId)) {
			reworkCount = -1;
			reworkNodeId = "";
		}
	}

	/**
	 * The node reached from aNode, with the stack moved along; null where the walk cannot go on.
	 */
	private Node step(Node aNode, String aReworkFlag) throws NotFoundSignal, FrameworkErrorSignal, JaxenException {
		ConstantMap constants = GenericServiceProxy.getConstantMap();
		ProcessFlowService service = ProcessFlowServiceProxy.getProcessFlowService();
		String nodeId = aNode.getKey().getNodeId();
		String type = aNode.getNodeType();

		if (constants.Node_End.equals(type)) {
			if (nodeStack.size() < 2) {
				return null;
			}
			nodeStack.pop();
			Node back = service.getNode(nodeStack.peek());
			return constants.Node_ProcessOperation.equals(back.getNodeType()) ? back : follow(back, constants.Arc_Normal, "");
		} else if (constants.Node_ProcessFlow.equals(type)) {
			String version = aNode.getNodeAttribute2();
			if (constants.Spec_Active.equals(version)) {
				version = service.getActiveVersion(aNode.getFactoryName(), aNode.getNodeAttribute1());
			}
			Node start = service.getStartNode(new ProcessFlowKey(aNode.getFactoryName(), aNode.getNodeAttribute1(), version));
			nodeStack.push(start.getKey().getNodeId());
			return start;
		} else if (constants.Node_ConditionalDivergence.equals(type)) {
			return follow(aNode, constants.Arc_Conditional, evaluate(aNode.getNodeAttribute2()) ? "Y" : "N");
		} else if (constants.Node_ReworkDivergence.equals(type)) {
			if (!"Y".equals(aReworkFlag)) {
				return follow(aNode, constants.Arc_Rework, "N");
			}
			reworkCount = 1;
			reworkNodeId = nodeId;
			return follow(aNode, constants.Arc_Rework, "Y");
		} else if (constants.Node_SwitchStart.equals(type)) {
			for (Node caseNode : service.getNextNodeList(nodeId, constants.Arc_Case, "")) {
				if (evaluate(caseNode.getNodeAttribute2())) {
					return moveOn(caseNode);
				}
			}
			return follow(aNode, constants.Arc_Otherwise, "");
		} else if (constants.Node_Goto.equals(type)) {
			if (StringUtils.isEmpty(aNode.getNodeAttribute2()) || evaluate(aNode.getNodeAttribute2())) {
				return moveOn(service.getNode(aNode.getNodeAttribute1()));
			}
		} else if (constants.Node_WhileStart.equals(type)) {
			if (!evaluate(aNode.getNodeAttribute2())) {
				return follow(whileNode(aNode, constants.Node_WhileEnd), constants.Arc_Normal, "");
			}
		} else if (constants.Node_WhileEnd.equals(type)) {
			return moveOn(whileNode(aNode, constants.Node_WhileStart));
		} else if (constants.Node_ReworkConvergence.equals(type)) {
			if (StringUtils.isNotEmpty(reworkNodeId) && reworkNodeId.equals(aNode.getNodeAttribute2())) {
				endRework();
			}
		}

		return follow(aNode, constants.Arc_Normal, "");
	}

	private Node follow(Node aFromNode, String aArcType, String aArcAttribute) throws NotFoundSignal, FrameworkErrorSignal {
		return moveOn(ProcessFlowServiceProxy.getProcessFlowService().getNextNode(aFromNode.getKey().getNodeId(), aArcType, aArcAttribute));
	}

	private Node moveOn(Node aNode) {
		nodeStack.pop();
		nodeStack.push(aNode.getKey().getNodeId());
		return aNode;
	}

	private Node whileNode(Node aNode, String aNodeType) {
		return ProcessFlowServiceProxy.getNodeService().getNode(aNode.getFactoryName(), aNode.getProcessFlowName(),
				aNode.getProcessFlowVersion(), aNodeType, aNode.getNodeAttribute1(), "");
	}

	private boolean evaluate(String aExpression) throws JaxenException {
		DOMXPath xpath = new DOMXPath(aExpression);
		xpath.setFunctionContext(expression.getFunctionContext());
		return xpath.booleanValueOf(null);
	}
}
