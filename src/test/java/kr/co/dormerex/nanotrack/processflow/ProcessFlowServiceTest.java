/*
 * Tests the process-flow service against the database that ProgramContext sets up: flow versions
 * and clones, node and arc rules, case arc numbering, grid layout, validation, history and in-use
 * checks. Its package-level static helpers are also imported by ProcessFlowIteratorTest, so any
 * change to their arguments or defaults affects both classes. start() seeds operation specs OP1 to
 * OP3 in factory PFTEST, which operation nodes must name, and creates the Lot, Product and
 * ProductSpecPossiblePF tables. Each test works on flows with its own names, and no flow name is
 * used twice across the two classes.
 */
package kr.co.dormerex.nanotrack.processflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowService;
import kr.co.dormerex.nanotrack.processflow.management.data.Arc;
import kr.co.dormerex.nanotrack.processflow.management.data.ArcKey;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowHistory;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProcessFlowServiceTest
{
	/**
	 * Shared by every flow and spec here; some queries spell it out as the literal "PFTEST".
	 */
	private static final String FACTORY = "PFTEST";

	/**
	 * Lets start() run its setup once even though both test classes call it.
	 */
	private static boolean started;

	/**
	 * synchronized with the started flag, so a second call from ProcessFlowIteratorTest returns
	 * without inserting the specs again.
	 */
	@BeforeClass
	public static synchronized void start()
	{
		if (started)
			return;
		started = true;
		ProgramContext.start();
		// Each spec gets version "00001", the version that operation() names in attribute2, so
		// operation nodes can find their spec.
		for (String operation : new String[] { "OP1", "OP2", "OP3" })
		{
			ProcessOperationSpec spec = new ProcessOperationSpec();
			spec.getKey().setFactoryName(FACTORY);
			spec.getKey().setProcessOperationName(operation);
			spec.getKey().setProcessOperationVersion("00001");
			spec.setActiveState("Active");
			ProcessOperationSpecServiceProxy.getProcessOperationSpecService().insert(spec);
		}
		// The product and lot tables that remove and the in-use checks read.
		String flowColumns = "factoryName VARCHAR2(255), processFlowName VARCHAR2(255), processFlowVersion VARCHAR2(255)";
		// IF NOT EXISTS keeps setup from failing when the tables are already there.
		GenericServiceProxy.getSqlMesTemplate().update("CREATE TABLE IF NOT EXISTS ProductSpecPossiblePF (" + flowColumns + ")", new Object[0]);
		GenericServiceProxy.getSqlMesTemplate().update("CREATE TABLE IF NOT EXISTS Lot (lotName VARCHAR2(255), nodeStack VARCHAR2(255), "
				+ flowColumns + ")", new Object[0]);
		GenericServiceProxy.getSqlMesTemplate().update("CREATE TABLE IF NOT EXISTS Product (productName VARCHAR2(255), nodeStack VARCHAR2(255), "
				+ flowColumns + ")", new Object[0]);
	}

	static ProcessFlowService service()
	{
		return ProcessFlowServiceProxy.getProcessFlowService();
	}

	/**
	 * Returns the new flow's key; a flow's first version is "00001", as
	 * flowVersionsWithHistoryAndAttributes asserts.
	 */
	static ProcessFlowKey create(String name)
	{
		CreateInfo info = new CreateInfo();
		info.setFactoryName(FACTORY);
		info.setProcessFlowName(name);
		info.setDescription("flow " + name);
		info.setUser("admin");
		return service().create(info).getKey();
	}

	/**
	 * Places the node at 0,0 and returns the id the service generated, the handle that all later
	 * calls use.
	 */
	static String node(ProcessFlowKey key, String type, String attribute1, String attribute2)
	{
		return service().createNode(key, type, attribute1, attribute2, 0, 0).getKey().getNodeId();
	}

	/**
	 * Names operation version "00001"; a name with no spec is refused with
	 * ProcessOperationNotFoundException.
	 */
	static String operation(ProcessFlowKey key, String name)
	{
		return node(key, "ProcessOperation", name, "00001");
	}

	static void connect(ProcessFlowKey key, String from, String to)
	{
		service().connectNode(key, from, to, "Normal", "");
	}

	/** Start, one operation and end, joined in line. Returns their ids. */
	static String[] line(ProcessFlowKey key, String operation)
	{
		// ids[0] is Start, ids[1] the operation and ids[2] End.
		String[] ids = { node(key, "Start", "", ""), operation(key, operation), node(key, "End", "", "") };
		connect(key, ids[0], ids[1]);
		connect(key, ids[1], ids[2]);
		return ids;
	}

	/**
	 * fail() throws an AssertionError, which is not a FrameworkErrorSignal, so a call that does
	 * not throw escapes the catch and fails the test.
	 */
	static void assertRefused(String errorKey, Runnable call)
	{
		try
		{
			call.run();
			fail(errorKey + " expected");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals(errorKey, e.getKey());
		}
	}

	/** Spec events get the time key of their millisecond, so events of one flow are kept apart. */
	static void pause()
	{
		try
		{
			Thread.sleep(2);
		}
		catch (InterruptedException e)
		{
		}
	}

	/**
	 * Check-out, check-in and activate run in that order. A pause before each gives every history
	 * event its own time key, so ordering by time key keeps the order in which the events
	 * happened.
	 */
	static void activate(ProcessFlowKey key)
	{
		pause();
		service().checkOut(key, "admin", "");
		pause();
		service().checkIn(key, "admin", "");
		pause();
		service().activate(key, "admin", "");
	}

	private static int count(String sql, Object... args)
	{
		return GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, args);
	}

	/** Versions, new versions and clones carry the graph; attributes and history; remove. */
	@Test
	public void flowVersionsWithHistoryAndAttributes()
	{
		// MAIN gets Start, OP1, End and a rework pair: five nodes but only the two line arcs.
		ProcessFlowKey first = create("MAIN");
		assertEquals("00001", first.getProcessFlowVersion());
		String[] ids = line(first, "OP1");
		String divergence = node(first, "ReworkDivergence", "TAG1", "");
		String convergence = node(first, "ReworkConvergence", "", "");
		// setNode stores the rework divergence id in the convergence's attribute2.
		service().setNode(first, convergence, "R", divergence, 0, 0);

		// A new version copies the description and the whole graph: five nodes and two arcs under
		// version "00002".
		ProcessFlow second = service().createNewVersion(first, "admin");
		assertEquals("00002", second.getKey().getProcessFlowVersion());
		assertEquals("flow MAIN", second.getDescription());
		List<Node> copied = service().allNodes(second.getKey());
		assertEquals(5, copied.size());
		assertEquals(2, service().allArcs(second.getKey()).size());
		String copiedDivergence = ProcessFlowServiceProxy.getNodeService().getNodeByNodeTag("TAG1", FACTORY, "MAIN", "00002").getKey().getNodeId();
		// The copy gets fresh node ids, and the convergence's attribute2 is rewritten to point at
		// the copied divergence rather than the old one.
		assertNotEquals(divergence, copiedDivergence);
		Node copiedConvergence = ProcessFlowServiceProxy.getNodeService().getNodeList(FACTORY, "MAIN", "00002", "ReworkConvergence", "R", "").get(0);
		assertEquals(copiedDivergence, copiedConvergence.getNodeAttribute2());

		// A clone under a new name restarts at version "00001"; one OP1 node plus two arcs gives
		// 3.
		assertEquals("00001", service().clone(first, "MAINCOPY", "admin").getKey().getProcessFlowVersion());
		assertEquals(3, service().getNodeList(FACTORY, "MAINCOPY", "00001", "OP1", "00001").size()
				+ service().allArcs(new ProcessFlowKey(FACTORY, "MAINCOPY", "00001")).size());
		try
		{
			service().clone(first, "MAINCOPY", "admin");
			fail("MAINCOPY exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}

		// Adding and then setting the attribute each write one history row, hence the count of 2.
		service().addAttribute(first, "owner", "A");
		service().setAttribute(first, "owner", "B");
		assertEquals("B", service().getAttribute(first, "owner"));
		assertEquals(2, count("SELECT COUNT(*) FROM ProcessFlowAttributeHistory WHERE processFlowName = 'MAIN'"));

		activate(first);
		assertEquals("00001", service().getActiveVersion(FACTORY, "MAIN"));
		// Ordered by time key, the first event is Create and the last is Activate; the pauses in
		// activate() keep these keys apart.
		List<ProcessFlowHistory> history = ProcessFlowServiceProxy.getProcessFlowHistoryService().select(
				"WHERE processFlowName = ? AND processFlowVersion = ? ORDER BY timeKey", new Object[] { "MAIN", "00001" });
		assertEquals("Create", history.get(0).getEventName());
		assertEquals("Activate", history.get(history.size() - 1).getEventName());

		// Removing version 00002 deletes its nodes and arcs and makes selectByKey throw
		// NotFoundSignal, while version 00001 keeps all five nodes.
		service().remove(second.getKey());
		assertEquals(0, count("SELECT COUNT(*) FROM Node WHERE processFlowName = 'MAIN' AND processFlowVersion = '00002'"));
		assertEquals(0, count("SELECT COUNT(*) FROM Arc WHERE processFlowName = 'MAIN' AND processFlowVersion = '00002'"));
		try
		{
			service().selectByKey(second.getKey());
			fail("removed");
		}
		catch (NotFoundSignal expected)
		{
		}
		assertEquals(5, service().allNodes(first).size());
	}

	/** Node and arc rules; nodes are set and moved. */
	@Test
	public void nodeAndArcRules() throws Exception
	{
		final ProcessFlowKey key = create("RULES");
		final String[] ids = line(key, "OP1");
		final String divergence = node(key, "ConditionalDivergence", "", "");

		assertRefused("InvalidNodeTypeException", new Runnable() { public void run() { node(key, "Junction", "", ""); } });
		assertRefused("AlreadyHasStartNodeException", new Runnable() { public void run() { node(key, "Start", "", ""); } });
		assertRefused("NodeAttributeNotNULLExcetpion", new Runnable() { public void run() { node(key, "End", "X", ""); } });
		assertRefused("ProcessOperationNotFoundException", new Runnable() { public void run() { operation(key, "NOOP"); } });
		// A node may not be joined to itself.
		assertRefused("FromNodeEqualToToNodeException", new Runnable() { public void run() { connect(key, ids[1], ids[1]); } });
		// An arc into a Start node is refused.
		assertRefused("InvalidToNodeTypeException", new Runnable() { public void run() { connect(key, ids[1], ids[0]); } });
		// OP1 already has its outgoing arc to End, so a second one is over its limit.
		assertRefused("ExceedArcQuantityOfFromNodeException", new Runnable() { public void run() { connect(key, ids[1], divergence); } });
		// OP1 already has its incoming arc from Start, so the divergence may not add a second.
		assertRefused("ExceedArcQuantityOfToNodeException", new Runnable() { public void run() {
			service().connectNode(key, divergence, ids[1], "Conditional", "Y"); } });
		// A conditional divergence accepts only Conditional arcs, and their attribute must be Y or
		// N.
		assertRefused("InvalidArcTypeException", new Runnable() { public void run() { connect(key, divergence, ids[2]); } });
		assertRefused("InvalidArcAttributeException", new Runnable() { public void run() {
			service().connectNode(key, divergence, ids[2], "Conditional", "X"); } });
		// No refused connect left an arc behind: only the two line arcs remain.
		assertEquals(2, service().allArcs(key).size());

		// An operation node may name the active version; it is set to another operation.
		String active = node(key, "ProcessOperation", "OP2", "Active");
		// setNode changes the operation from OP2/Active to OP3/00001 and the position to 10,20;
		// moveNode then sets it to 30,40.
		service().setNode(key, active, "OP3", "00001", 10, 20);
		service().moveNode(key, active, 30, 40);
		Node moved = service().getNode(active);
		assertEquals("OP3", moved.getNodeAttribute1());
		assertEquals(30, moved.getXCoordinate());
		assertEquals(40, moved.getYCoordinate());
		assertRefused("CoordinateOutOfRangeException", new Runnable() { public void run() { service().moveNode(key, ids[1], -2, 0); } });

		// Removing the Start node also removes its arc to OP1, so no arcs remain. Four nodes are
		// left: OP1, End, the divergence and the retargeted operation node.
		service().disconnectNode(ids[1], ids[2]);
		service().removeNode(ids[0]);
		assertEquals(0, count("SELECT COUNT(*) FROM Arc WHERE processFlowName = 'RULES'"));
		assertEquals(4, service().allNodes(key).size());
	}

	/** Case arcs are numbered in order, moved by setArcAttribute and closed up on removal. */
	@Test
	public void caseArcsAreNumbered() throws Exception
	{
		ProcessFlowKey key = create("CASES");
		String switchStart = node(key, "SwitchStart", "", "");
		List<String> cases = new ArrayList<String>();
		// Each Case arc connected without an attribute is numbered one past the last, so four
		// cases give 1, 2, 3 and 4.
		for (int i = 0; i < 4; i++)
		{
			cases.add(node(key, "Case", "C" + i, "true()"));
			service().connectNode(key, switchStart, cases.get(i), "Case", "");
		}
		assertEquals("1234", caseOrder(switchStart, cases));

		// The last case moves to the front, then the second one to the end.
		service().setArcAttribute(arc(switchStart, cases.get(3)), "1");
		assertEquals("2341", caseOrder(switchStart, cases));
		// Case 0 moves from 2 to 4, so cases 1 and 2, numbered 3 and 4, shift down to 2 and 3:
		// 4231.
		service().setArcAttribute(arc(switchStart, cases.get(0)), "4");
		assertEquals("4231", caseOrder(switchStart, cases));

		// Disconnecting case 1 (number 2) closes up 4 to 3 and 3 to 2. Removing case 3's node then
		// deletes arc 1 and closes up again, giving 2-1-.
		service().disconnectNode(switchStart, cases.get(1));
		service().removeNode(cases.get(3));
		assertEquals("2-1-", caseOrder(switchStart, cases));

		final String otherwise = node(key, "Otherwise", "", "");
		service().connectNode(key, switchStart, otherwise, "Otherwise", "");
		final Arc otherwiseArc = arc(switchStart, otherwise);
		// The Otherwise arc carries no number, so setting one is refused.
		assertRefused("NotSupportedFunctionException", new Runnable() { public void run() { service().setArcAttribute(otherwiseArc, "1"); } });
	}

	/** Case numbers compare as numbers: with ten cases, 10 moves to 2 and removing 2 closes up 10 too. */
	@Test
	public void tenCaseArcsAreRenumbered() throws Exception
	{
		ProcessFlowKey key = create("TENCASES");
		String switchStart = node(key, "SwitchStart", "", "");
		List<String> cases = new ArrayList<String>();
		for (int i = 0; i < 10; i++)
		{
			cases.add(node(key, "Case", "C" + i, "true()"));
			service().connectNode(key, switchStart, cases.get(i), "Case", "");
		}
		// Case 9 moves from 10 to 2 and cases 1 to 8 shift from 2–9 to 3–10. Only a numeric
		// comparison puts 10 after 9 here.
		service().setArcAttribute(arc(switchStart, cases.get(9)), "2");
		assertEquals("13456789102", caseOrder(switchStart, cases));
		// Removing arc 2 closes up 3–10 back to 2–9, so case 9 shows "-".
		service().disconnectNode(switchStart, cases.get(9));
		assertEquals("123456789-", caseOrder(switchStart, cases));
	}

	/**
	 * Throws NotFoundSignal when no arc joins the two nodes, which caseOrder turns into "-".
	 */
	private static Arc arc(String from, String to)
	{
		return ProcessFlowServiceProxy.getArcService().selectByKey(new ArcKey(from, to));
	}

	/** The number of each case's arc in turn, "-" for a case with none. */
	private static String caseOrder(String switchStart, List<String> cases)
	{
		StringBuilder order = new StringBuilder();
		for (String caseNode : cases)
		{
			try
			{
				order.append(arc(switchStart, caseNode).getArcAttribute());
			}
			catch (NotFoundSignal e)
			{
				order.append("-");
			}
		}
		return order.toString();
	}

	/** The layout puts each node on a grid cell, N branches below and Y branches beside; validation. */
	@Test
	public void layoutAndValidation() throws Exception
	{
		final ProcessFlowKey key = create("LAYOUT");
		String start = node(key, "Start", "", "");
		String op1 = operation(key, "OP1");
		final String divergence = node(key, "ConditionalDivergence", "C", "getUDF('Lot', 'path') = 'Y'");
		String op2 = operation(key, "OP2");
		String op3 = operation(key, "OP3");
		final String convergence = node(key, "ConditionalConvergence", "", "");
		final String end = node(key, "End", "", "");
		connect(key, start, op1);
		connect(key, op1, divergence);
		service().connectNode(key, divergence, op2, "Conditional", "N");
		service().connectNode(key, divergence, op3, "Conditional", "Y");
		connect(key, op2, convergence);
		connect(key, op3, convergence);
		connect(key, convergence, end);
		service().validate(key);

		// Positions come in steps of 100, so dividing by 100 gives the grid column and row.
		service().generateAllCoordinates(key);
		StringBuilder cells = new StringBuilder();
		for (String id : new String[] { start, op1, divergence, op2, op3, convergence, end })
		{
			Node node = service().getNode(id);
			cells.append(node.getXCoordinate() / 100).append(',').append(node.getYCoordinate() / 100).append(' ');
		}
		// The N branch op2 goes straight below the divergence at 1,4; the Y branch op3 goes one
		// column right in the same row, at 2,4; the convergence returns to column 1.
		assertEquals("1,1 1,2 1,3 1,4 2,4 1,5 1,6 ", cells.toString());

		// An unfinished expression on the divergence makes validation fail.
		service().setNode(key, divergence, "C", "getUDF('Lot', ", 0, 0);
		assertRefused("InvalidNodeException", new Runnable() { public void run() { service().validate(key); } });
		service().setNode(key, divergence, "C", "true()", 0, 0);
		// After the expression is made valid again, removing the arc into End makes validation
		// fail as well.
		service().disconnectNode(convergence, end);
		assertRefused("InvalidNodeException", new Runnable() { public void run() { service().validate(key); } });
	}

	/** A branch whose cell is taken moves right, and the node after it follows it into that column. */
	@Test
	public void layoutOfCrowdedBranch() throws Exception
	{
		ProcessFlowKey key = create("CROWDED");
		String start = node(key, "Start", "", "");
		String d1 = node(key, "ConditionalDivergence", "C", "true()");
		String d2 = node(key, "ConditionalDivergence", "C", "true()");
		String d3 = node(key, "ConditionalDivergence", "C", "true()");
		String a = node(key, "ConditionalConvergence", "", "");
		String b = node(key, "ConditionalConvergence", "", "");
		String f = node(key, "ConditionalConvergence", "", "");
		String g = node(key, "ConditionalConvergence", "", "");
		String h = node(key, "ConditionalConvergence", "", "");
		connect(key, start, d1);
		service().connectNode(key, d1, d2, "Conditional", "N");
		service().connectNode(key, d1, d3, "Conditional", "Y");
		service().connectNode(key, d2, a, "Conditional", "N");
		service().connectNode(key, d2, b, "Conditional", "Y");
		service().connectNode(key, d3, f, "Conditional", "N");
		service().connectNode(key, d3, g, "Conditional", "Y");
		connect(key, g, h);

		// Start is at 1,1 and d1 at 1,2. d2 goes below at 1,3 and d3 beside at 2,3. Under d2, a
		// takes 1,4 and b 2,4. f would go to 2,4 but b holds it, so f moves right to 3,4. g's own
		// cell 3,4 is then taken, so g goes to 4,4, and h follows g down to 4,5.
		service().generateAllCoordinates(key);
		StringBuilder cells = new StringBuilder();
		for (String id : new String[] { d3, f, g, h })
		{
			Node node = service().getNode(id);
			cells.append(node.getXCoordinate() / 100).append(',').append(node.getYCoordinate() / 100).append(' ');
		}
		assertEquals("2,3 3,4 4,4 4,5 ", cells.toString());
	}

	/** A flow is in use by the lots and products on it and by the flows that embed it. */
	@Test
	public void inUseChecks()
	{
		ProcessFlowKey key = create("USED");
		String[] ids = line(key, "OP1");
		// A fresh flow has no lots, products or embedding nodes.
		assertFalse(service().hasLot(key));
		assertFalse(service().hasProduct(key));
		assertFalse(service().hasNode(key));

		// A lot row on version 00001 at the OP1 node makes the flow and that node in use, but not
		// End.
		GenericServiceProxy.getSqlMesTemplate().update("INSERT INTO Lot (lotName, factoryName, processFlowName, processFlowVersion, nodeStack) "
				+ "VALUES ('PFLOT', ?, 'USED', '00001', ?)", new Object[] { FACTORY, ids[1] });
		assertTrue(service().hasLot(key));
		assertTrue(service().nodeHasLot(key, ids[1]));
		assertFalse(service().nodeHasLot(key, ids[2]));

		// A product on the active version of the flow counts once the flow is active.
		GenericServiceProxy.getSqlMesTemplate().update("INSERT INTO Product (productName, factoryName, processFlowName, processFlowVersion, nodeStack) "
				+ "VALUES ('PFPRODUCT', ?, 'USED', 'Active', ?)", new Object[] { FACTORY, ids[2] });
		assertFalse(service().hasProduct(key));
		activate(key);
		assertTrue(service().hasProduct(key));
		assertTrue(service().nodeHasProduct(key, ids[2]));

		// A ProcessFlow node in another flow that names USED 00001 makes hasNode true.
		node(create("EMBEDS"), "ProcessFlow", "USED", "00001");
		assertTrue(service().hasNode(key));
	}
}
