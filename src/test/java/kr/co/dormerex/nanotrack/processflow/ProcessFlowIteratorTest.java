/*
 * Tests an iterator that walks a process-flow graph node by node, using the helpers imported from
 * ProcessFlowServiceTest to build graphs through the flow service. The @BeforeClass method builds
 * one shared flow, ROUTE, with a condition, a rework loop and a switch, and keeps its node ids in
 * static fields that the tests read. Each test places an iterator on a node stack, either through
 * at() or directly, and advances it with moveNext. The Values setter given by next() supplies the
 * lot UDFs path and case to the node expressions. Each test then checks status, current node,
 * stack string and rework count.
 */
package kr.co.dormerex.nanotrack.processflow;

import static kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceTest.activate;
import static kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceTest.connect;
import static kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceTest.create;
import static kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceTest.line;
import static kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceTest.node;
import static kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceTest.operation;
import static kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceTest.service;
import static org.junit.Assert.assertEquals;

import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processflow.management.iter.NodeStackUtil;
import kr.co.dormerex.nanotrack.processflow.management.iter.PFIValueSetter;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIterator;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIteratorStatus;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProcessFlowIteratorTest
{
	/** The values a lot would give the flow's expressions: here a flow row's UDFs. */
	private static class Values extends PFIValueSetter<ProcessFlow, ProcessFlow, ProcessFlow>
	{
		/**
		 * All three type parameters are ProcessFlow, so the same row is passed as both data
		 * arguments.
		 */
		Values(ProcessFlowIterator iterator, ProcessFlow data)
		{
			super(iterator, data, data);
		}

		/**
		 * "Lot" is the same word the divergence and case expressions pass as the first argument of
		 * getUDF.
		 */
		protected void setNamePreFix()
		{
			namePreFix = "Lot";
		}

		/**
		 * Left empty: no expression in these flows reads product spec values.
		 */
		protected void setProductSpec(ProcessFlow data)
		{
		}
	}

	/**
	 * Set once in start() and read by every test; the flow itself is never changed after setup.
	 */
	private static ProcessFlowKey route;
	private static String op1, divergence, op2, reworkConvergence, op3, reworkDivergence, reworkOperation, switchStart, case2Operation, end;

	@BeforeClass
	public static void start()
	{
		// Seeds the OP1 to OP3 operation specs and the tables that the flow service needs; it
		// returns at once if it has already run.
		ProcessFlowServiceTest.start();
		// Start, OP1, a condition on UDF path (Y: OP2), a rework loop back over OP3, a switch on UDF
		// case (1: OP1, 2: OP2, otherwise none), end.
		route = create("ROUTE");
		String start = node(route, "Start", "", "");
		op1 = operation(route, "OP1");
		divergence = node(route, "ConditionalDivergence", "C", "getUDF('Lot', 'path') = 'Y'");
		op2 = operation(route, "OP2");
		String convergence = node(route, "ConditionalConvergence", "", "");
		reworkConvergence = node(route, "ReworkConvergence", "", "");
		op3 = operation(route, "OP3");
		reworkDivergence = node(route, "ReworkDivergence", "RW", "");
		// A second OP2 node, reached only through the rework arc, so it is told apart from op2 by
		// node id and not by operation name.
		reworkOperation = operation(route, "OP2");
		// Gives the rework convergence the tag RW and stores the rework divergence id in its
		// attribute2, tying the two ends of the loop together.
		service().setNode(route, reworkConvergence, "RW", reworkDivergence, 0, 0);
		switchStart = node(route, "SwitchStart", "", "");
		String case1 = node(route, "Case", "1", "getUDF('Lot', 'case') = '1'");
		String case2 = node(route, "Case", "2", "getUDF('Lot', 'case') = '2'");
		String otherwise = node(route, "Otherwise", "", "");
		String case1Operation = operation(route, "OP1");
		case2Operation = operation(route, "OP2");
		String switchEnd = node(route, "SwitchEnd", "", "");
		end = node(route, "End", "", "");

		connect(route, start, op1);
		connect(route, op1, divergence);
		// The divergence expression chooses the Y arc when path is 'Y' and the N arc otherwise.
		service().connectNode(route, divergence, op2, "Conditional", "Y");
		service().connectNode(route, divergence, convergence, "Conditional", "N");
		connect(route, op2, convergence);
		connect(route, convergence, reworkConvergence);
		connect(route, reworkConvergence, op3);
		connect(route, op3, reworkDivergence);
		service().connectNode(route, reworkDivergence, reworkOperation, "Rework", "Y");
		service().connectNode(route, reworkDivergence, switchStart, "Rework", "N");
		connect(route, reworkOperation, reworkConvergence);
		// Case arcs get no attribute here; the service numbers them in connection order, so
		// case1's arc is 1 and case2's is 2.
		service().connectNode(route, switchStart, case1, "Case", "");
		service().connectNode(route, switchStart, case2, "Case", "");
		service().connectNode(route, switchStart, otherwise, "Otherwise", "");
		connect(route, case1, case1Operation);
		connect(route, case2, case2Operation);
		connect(route, case1Operation, switchEnd);
		connect(route, case2Operation, switchEnd);
		connect(route, otherwise, switchEnd);
		connect(route, switchEnd, end);
		// validate refuses a broken graph with InvalidNodeException, so a wiring slip fails the
		// whole class at setup.
		service().validate(route);
	}

	/**
	 * Builds a ProcessFlow row only as a holder for the two UDFs that the expressions read.
	 */
	private static ProcessFlow lot(String path, String caseValue)
	{
		ProcessFlow data = new ProcessFlow();
		data.getUdfs().put("path", path);
		data.getUdfs().put("case", caseValue);
		return data;
	}

	/**
	 * Reloads the flow and parses the stack string; an empty reworkNodeId means no rework is in
	 * progress.
	 */
	private static ProcessFlowIterator at(String nodeStack, String reworkNodeId)
	{
		return new ProcessFlowIterator(service().selectByKey(route), NodeStackUtil.stringToNodeStack(nodeStack), reworkNodeId);
	}

	private static void next(ProcessFlowIterator iterator, String reworkFlag, ProcessFlow data)
	{
		// A new Values object for each move binds the setter to this iterator.
		iterator.moveNext(reworkFlag, new Values(iterator, data));
	}

	/**
	 * Requiring the stack string to equal the bare node id also proves that the iterator is in the
	 * top-level flow and not inside a sub-flow.
	 */
	private static void assertAt(ProcessFlowIterator iterator, String nodeId, long reworkCount)
	{
		assertEquals(ProcessFlowIteratorStatus.PFIS_PROCESS_OPERATION, iterator.getStatus());
		assertEquals(nodeId, iterator.getCurrentNodeData().getKey().getNodeId());
		assertEquals(nodeId, NodeStackUtil.nodeStackToString(iterator.getNodeStack()));
		assertEquals(reworkCount, iterator.getReworkCount());
	}

	/** From the start through condition N, a rework and back, a Case to the end. */
	@Test
	public void walksFromStartToEnd()
	{
		// With path N and case 2, the first move lands on OP1. The second passes the divergence by
		// N, then the convergence and the rework convergence, and stops at OP3.
		ProcessFlowIterator iterator = at(service().getStartNode(route).getKey().getNodeId(), "");
		ProcessFlow data = lot("N", "2");
		next(iterator, "", data);
		assertAt(iterator, op1, 0);
		next(iterator, "", data);
		assertAt(iterator, op3, 0);

		// Flag Y at OP3 takes the rework arc: the count becomes 1 and the divergence is recorded
		// as the rework node.
		next(iterator, "Y", data);
		assertAt(iterator, reworkOperation, 1);
		assertEquals(reworkDivergence, iterator.getReworkNodeId());
		// Returning through the rework convergence to OP3 ends the rework, which the iterator
		// reports as count -1 and an empty rework node id.
		next(iterator, "", data);
		assertAt(iterator, op3, -1);
		assertEquals("", iterator.getReworkNodeId());

		// An empty flag at the rework divergence follows N into the switch, where case '2' picks
		// case2Operation and the count is back to 0.
		next(iterator, "", data);
		assertAt(iterator, case2Operation, 0);
		// From case2Operation the walk passes SwitchEnd and stops on End itself with status
		// PFIS_END.
		next(iterator, "", data);
		assertEquals(ProcessFlowIteratorStatus.PFIS_END, iterator.getStatus());
		assertEquals(end, iterator.getCurrentNodeData().getKey().getNodeId());
	}

	/** The Y arc of a condition, and the Otherwise arc when no case holds. */
	@Test
	public void conditionAndOtherwise()
	{
		ProcessFlowIterator iterator = at(op1, "");
		next(iterator, "", lot("Y", ""));
		assertAt(iterator, op2, 0);

		// Case 9 matches neither case, so the Otherwise arc leads through SwitchEnd to End with no
		// operation on the way.
		iterator = at(op3, "");
		next(iterator, "", lot("N", "9"));
		assertEquals(ProcessFlowIteratorStatus.PFIS_END, iterator.getStatus());
	}

	/** Flag N ends the rework before the move; without an arc to follow the iterator is invalid. */
	@Test
	public void reworkEndsOnFlagAndMissingArcIsInvalid()
	{
		// The iterator starts inside a rework whose rework node is the divergence; flag N ends
		// that rework before the move, so OP3 is reached with count -1.
		ProcessFlowIterator iterator = at(reworkOperation, reworkDivergence);
		next(iterator, "N", lot("N", "1"));
		assertAt(iterator, op3, -1);

		// OPEN is Start, OP1, End with the arc from OP1 to End removed, leaving OP1 with no
		// outgoing arc.
		ProcessFlowKey open = create("OPEN");
		String[] ids = line(open, "OP1");
		service().disconnectNode(ids[1], ids[2]);
		iterator = new ProcessFlowIterator(service().selectByKey(open), NodeStackUtil.stringToNodeStack(ids[1]), "");
		// No value setter is passed; no expression lies after OP1.
		iterator.moveNext("", null);
		assertEquals(ProcessFlowIteratorStatus.PFIS_INVALID, iterator.getStatus());
		// On failure the iterator stays on the node it could not leave.
		assertEquals(ids[1], iterator.getCurrentNodeData().getKey().getNodeId());
	}

	/** A sub-flow node enters the active version of its flow; its end returns past the node. */
	@Test
	public void subFlowIsEnteredAndLeft()
	{
		// SUB is activated first so that the "Active" version named by the sub-flow node resolves
		// to it.
		ProcessFlowKey sub = create("SUB");
		String subOperation = line(sub, "OP3")[1];
		activate(sub);
		ProcessFlowKey main = create("OUTER");
		String[] ids = line(main, "OP1");
		service().disconnectNode(ids[1], ids[2]);
		// A ProcessFlow node names the flow in attribute1 and its version in attribute2, here the
		// word Active.
		String subFlow = node(main, "ProcessFlow", "SUB", "Active");
		String after = operation(main, "OP2");
		connect(main, ids[1], subFlow);
		connect(main, subFlow, after);
		connect(main, after, ids[2]);

		ProcessFlowIterator iterator = new ProcessFlowIterator(service().selectByKey(main), NodeStackUtil.stringToNodeStack(ids[1]), "");
		iterator.moveNext("", null);
		// Inside a sub-flow the stack reads outer node id, a dot, then the inner node id.
		assertEquals(subFlow + "." + subOperation, NodeStackUtil.nodeStackToString(iterator.getNodeStack()));
		iterator.moveNext("", null);
		// Leaving SUB's end skips the sub-flow node itself and lands on the next node of OUTER.
		assertEquals(after, NodeStackUtil.nodeStackToString(iterator.getNodeStack()));

		// moveTo back to OP1 with flag Y starts a rework: the count becomes 1 and the rework node
		// is the node moved from, after.
		iterator.moveTo(NodeStackUtil.stringToNodeStack(ids[1]), "Y");
		assertEquals(ProcessFlowIteratorStatus.PFIS_PROCESS_OPERATION, iterator.getStatus());
		assertEquals(1, iterator.getReworkCount());
		assertEquals(after, iterator.getReworkNodeId());
		// Moving to End with flag N ends both the walk and the rework, giving PFIS_END and count
		// -1.
		iterator.moveTo(NodeStackUtil.stringToNodeStack(ids[2]), "N");
		assertEquals(ProcessFlowIteratorStatus.PFIS_END, iterator.getStatus());
		assertEquals(-1, iterator.getReworkCount());
	}

	/** The services' next, previous and lookup queries answer from the graph. */
	@Test
	public void queriesAnswerFromTheGraph()
	{
		// getNextNode picks the arc by type and attribute, so "Conditional"/"Y" from the
		// divergence yields op2.
		assertEquals(divergence, service().getNextNode(op1, "Normal", "").getKey().getNodeId());
		assertEquals(op2, service().getNextNode(divergence, "Conditional", "Y").getKey().getNodeId());
		// The list holds the switch's Case targets in order, so index 1 is case2, whose attribute1
		// is "2".
		assertEquals("2", service().getNextNodeList(switchStart, "Case", "").get(1).getNodeAttribute1());
		// OP3 occurs once in ROUTE, so lookup by factory, flow, version, operation name and
		// version is unambiguous; OP1 and OP2 each occur twice.
		assertEquals(op3, service().getNode("PFTEST", "ROUTE", "00001", "OP3", "00001").getKey().getNodeId());
		assertEquals(end, service().getEndNode(route).getKey().getNodeId());
		assertEquals(reworkDivergence, ProcessFlowServiceProxy.getNodeService().getNodeByNodeTag("RW", "PFTEST", "ROUTE", "00001").getKey().getNodeId());
		// Two arcs enter the rework convergence: one from the conditional convergence and one from
		// the rework operation.
		assertEquals(2, ProcessFlowServiceProxy.getArcService().getArcList4ToNode(reworkConvergence).size());
	}
}
