/*
 * Drives the product service through its state model and related operations on the fixture data
 * ProductServiceTest sets up. Tests create products with the shared helpers (createRaw,
 * inProduction, fill, event) and then call make* transitions, each taking a key, an EventInfo and
 * an info object. They check returned states together with side tables such as ProductMultiHold
 * and product history. EventInfo decides behavior: its reason code keys holds, and its behavior
 * name picks the policy list loaded into ObjectBehaviorPolicyMap. Several tests rely on flow PFLOW
 * having operations P-OP1 to P-OP3 and on area names of the form AREA-<operation>.
 */
package kr.co.dormerex.nanotrack.product;

import static kr.co.dormerex.nanotrack.product.ProductServiceTest.FACTORY;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.SPEC;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.event;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.fill;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.flow;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.futureAction;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.history;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.inProduction;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.key;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.none;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.ops;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.product;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.refused;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.service;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.sql;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.tomorrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeAllocatedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeBranchRecoveryInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeConsumedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeIdleInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeInProductionInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeProcessingInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeScrappedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeTravelingInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeUnScrappedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeUnShippedInfo;
import kr.co.dormerex.nanotrack.product.management.info.RecreateInfo;
import kr.co.dormerex.nanotrack.product.management.info.SeparateInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.product.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGQS;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProductStateTest
{
	/**
	 * Shares ProductServiceTest's one-time database setup instead of building its own.
	 */
	@BeforeClass
	public static void start()
	{
		ProductServiceTest.start();
	}

	/**
	 * Builds the info for makeIdle: both sub-product quantities set to -1 and the consumed
	 * materials set to none(); tests that consume a product replace the material list.
	 */
	static MakeIdleInfo idle()
	{
		MakeIdleInfo info = new MakeIdleInfo();
		info.setSubProductQuantity1(-1);
		info.setSubProductQuantity2(-1);
		info.setCms(none());
		return info;
	}

	/**
	 * Reason codes key the entries in ProductMultiHold, so hold and release calls must pass the
	 * same code to match.
	 */
	static EventInfo reason(String reasonCode)
	{
		EventInfo eventInfo = event();
		eventInfo.setReasonCode(reasonCode);
		return eventInfo;
	}

	/**
	 * Only the destination factory is set; the tests expect it back as the product's
	 * destinationFactoryName.
	 */
	static MakeShippedInfo shipped()
	{
		MakeShippedInfo info = new MakeShippedInfo();
		info.setFactoryName(FACTORY);
		return info;
	}

	/** A product goes through the state model from allocation to consumption. */
	@Test
	public void stateModel()
	{
		// The machine row must exist before makeProcessing names P5-M.
		Machine machine = new Machine();
		machine.getKey().setMachineName("P5-M");
		MachineServiceProxy.getMachineService().insert(machine);
		// The product starts NotAllocated, so makeAllocated is a legal transition.
		ProductKey key = service().createRaw(event(), fill(new CreateRawInfo(), "P5-A", "NotAllocated")).getKey();
		assertEquals("Allocated", service().makeAllocated(key, event(), new MakeAllocatedInfo()).getProductState());
		MakeInProductionInfo inProduction = new MakeInProductionInfo();
		inProduction.setDueDate(tomorrow());
		inProduction.setPriority(3);
		// Entering production sets the process state to Idle, the hold state to NotOnHold, and the
		// area to that of the first operation, P-OP1.
		Product product = service().makeInProduction(key, event(), inProduction);
		assertEquals("InProduction/Idle/NotOnHold", states(product));
		assertEquals("AREA-P-OP1", product.getAreaName());

		MakeProcessingInfo processing = new MakeProcessingInfo();
		processing.setMachineName("P5-M");
		processing.setAreaName("P5-AREA");
		processing.setCms(none());
		assertEquals("Processing", service().makeProcessing(key, event(), processing).getProductProcessState());
		// Each makeIdle moves the product on one operation: from processing at P-OP1 to P-OP2
		// here, and after traveling to P-OP3 below.
		product = service().makeIdle(key, event(), idle());
		assertEquals("Idle/P-OP2", product.getProductProcessState() + "/" + product.getProcessOperationName());
		MakeTravelingInfo traveling = new MakeTravelingInfo();
		traveling.setAreaName("P5-AREA");
		assertEquals("Traveling", service().makeTraveling(key, event(), traveling).getProductProcessState());
		assertEquals("P-OP3", service().makeIdle(key, event(), idle()).getProcessOperationName());

		assertEquals("Completed", service().makeCompleted(key, event(), new MakeCompletedInfo()).getProductState());
		product = service().makeShipped(key, event(), shipped());
		assertEquals("Shipped/" + FACTORY, product.getProductState() + "/" + product.getDestinationFactoryName());
		// Unshipping returns a Completed-then-Shipped product to InProduction, Idle and NotOnHold.
		assertEquals("InProduction/Idle/NotOnHold", states(service().makeUnShipped(key, event(), new MakeUnShippedInfo())));
		// Scrapping sets the grade to N, read back from a fresh select; unscrapping sets it to G.
		assertEquals("Scrapped/N", service().makeScrapped(key, event(), new MakeScrappedInfo()).getProductState() + "/" + product("P5-A").getProductGrade());
		MakeUnScrappedInfo unScrapped = new MakeUnScrappedInfo();
		unScrapped.setProductProcessState("Idle");
		assertEquals("G", service().makeUnScrapped(key, event(), unScrapped).getProductGrade());

		service().makeShipped(key, event(), shipped());
		MakeReceivedInfo received = new MakeReceivedInfo();
		received.setProductSpecName(SPEC);
		received.setProductSpecVersion("00001");
		received.setProcessFlowName("PFLOW");
		received.setProcessFlowVersion("00001");
		// Receiving resets spec and flow to the given values and restarts at the flow's first
		// operation, P-OP1, in the factory FACTORY.
		product = service().makeReceived(key, event(), received);
		assertEquals("InProduction/Idle/NotOnHold", states(product));
		assertEquals(FACTORY + "/P-OP1", product.getFactoryName() + "/" + product.getProcessOperationName());
		assertEquals("Consumed", service().makeConsumed(key, event(), new MakeConsumedInfo()).getProductState());
	}

	/**
	 * Joins the three state fields with "/" so one assert checks all three.
	 */
	static String states(Product product)
	{
		return product.getProductState() + "/" + product.getProductProcessState() + "/" + product.getProductHoldState();
	}

	/** A transition the product's state does not allow is refused and changes nothing. */
	@Test
	public void invalidTransitionsAreRefused()
	{
		// Created directly as Allocated, which can neither complete nor be allocated again.
		final ProductKey allocated = service().createRaw(event(), fill(new CreateRawInfo(), "P5-B", "Allocated")).getKey();
		refused("CanNotDoAtProductStateException", new Runnable() { public void run() {
			service().makeCompleted(allocated, event(), new MakeCompletedInfo()); } });
		refused("CanNotDoAtProductStateException", new Runnable() { public void run() {
			service().makeAllocated(allocated, event(), new MakeAllocatedInfo()); } });
		final ProductKey idle = inProduction("P5-C").getKey();
		refused("CanNotDoAtProductStateException", new Runnable() { public void run() {
			service().makeUnScrapped(idle, event(), new MakeUnScrappedInfo()); } });
		// The first makeTraveling from Idle succeeds; a second from Traveling is refused.
		service().makeTraveling(idle, event(), new MakeTravelingInfo());
		refused("CanNotDoAtProductStateException", new Runnable() { public void run() {
			service().makeTraveling(idle, event(), new MakeTravelingInfo()); } });
		assertEquals("Traveling", product("P5-C").getProductProcessState());
		// Only the creation and the one accepted makeTraveling are recorded; refused calls write
		// no history.
		assertEquals(2, history("P5-C").size());
	}

	/** Rework leaves and rejoins the flow; a branch recovery runs another flow and returns. */
	@Test
	public void reworkAndBranchRecovery()
	{
		ProductKey key = inProduction("P5-D").getKey();
		MakeInReworkInfo inRework = new MakeInReworkInfo();
		inRework.setProcessFlowName("PFLOW");
		inRework.setProcessFlowVersion("00001");
		inRework.setProcessOperationName("P-OP1");
		inRework.setProcessOperationVersion("00001");
		// ops comes from ProductServiceTest; here ops[0] is the node stack at entry and ops[2] the
		// node where the rework will rejoin.
		inRework.setNodeStack(ops[0]);
		inRework.setReworkNodeId(ops[2]);
		Product product = service().makeInRework(key, event(), inRework);
		// Entering rework sets the state to InRework, counts 1 and stores the rejoin node.
		assertEquals("InRework/1/" + ops[2], product.getReworkState() + "/" + product.getReworkCount() + "/" + product.getReworkNodeId());
		MakeNotInReworkInfo notInRework = new MakeNotInReworkInfo();
		notInRework.setProcessFlowName("PFLOW");
		notInRework.setProcessFlowVersion("00001");
		notInRework.setProcessOperationName("P-OP3");
		notInRework.setProcessOperationVersion("00001");
		notInRework.setNodeStack(ops[2]);
		// Leaving rework places the product at P-OP3, the operation of node ops[2].
		product = service().makeNotInRework(key, event(), notInRework);
		assertEquals("NotInRework/P-OP3", product.getReworkState() + "/" + product.getProcessOperationName());

		// flow creates a second flow BFLOW whose first node id is branch[0].
		String[] branch = flow("BFLOW", "B-OP1");
		MakeBranchRecoveryInfo recovery = new MakeBranchRecoveryInfo();
		recovery.setStartProcessFlowName("BFLOW");
		recovery.setStartProcessFlowVersion("00001");
		// A branch recovery moves the product into the first operation of BFLOW and pushes that
		// node onto the stack: "ops[2].branch[0]".
		product = service().makeBranchRecovery(key, event(), recovery);
		assertEquals("BFLOW/B-OP1/AREA-B-OP1", product.getProcessFlowName() + "/" + product.getProcessOperationName() + "/" + product.getAreaName());
		assertEquals(ops[2] + "." + branch[0], product.getNodeStack());
		// Finishing the single-operation branch pops back to PFLOW at P-OP3, where the product
		// left.
		product = service().makeIdle(key, event(), idle());
		assertEquals("PFLOW/P-OP3", product.getProcessFlowName() + "/" + product.getProcessOperationName());
	}

	/** The WS variants, chosen by a behavior's policy list, set states without the state model. */
	@Test
	public void variantsOfABehavior()
	{
		// Each row pairs an operation with the policy that replaces it under behavior P5WS;
		// addHistory follows at position 2.
		for (String[] row : new String[][] { { "makeShipped", "makeShippedWS" }, { "makeUnShipped", "makeUnShippedWS" },
				{ "makeReceived", "makeReceivedWS" }, { "makeIdle", "makeIdleS" } })
		{
			sql("INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES (?, ?, ?, ?, ?)",
					"P5WS", "Product", row[0], row[1], 1);
			sql("INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES (?, ?, ?, ?, ?)",
					"P5WS", "Product", row[0], "addHistory", 2);
		}
		// The policy map must be reloaded after the inserts, or the new P5WS rows would not be
		// seen.
		GenericServiceProxy.getObjectBehaviorPolicyMap().load();
		ProductKey key = inProduction("P5-E").getKey();
		// The WS ship leaves the hold state NotOnHold.
		assertEquals("Shipped/NotOnHold", service().makeShipped(key, ws(), shipped()).getProductState() + "/" + product("P5-E").getProductHoldState());
		assertEquals("InProduction/Idle/NotOnHold", states(service().makeUnShipped(key, ws(), new MakeUnShippedInfo())));
		service().makeShipped(key, ws(), shipped());
		MakeReceivedInfo received = new MakeReceivedInfo();
		received.setProductSpecName(SPEC);
		received.setProductSpecVersion("00001");
		received.setProcessFlowName("PFLOW");
		received.setProcessFlowVersion("00001");
		assertEquals("InProduction/Idle/NotOnHold", states(service().makeReceived(key, ws(), received)));
		MakeIdleInfo scrap = idle();
		// Under makeIdleS a grade of N in the idle info scraps the product instead of moving it
		// on.
		scrap.setProductGrade("N");
		assertEquals("Scrapped", service().makeIdle(key, ws(), scrap).getProductState());
	}

	/**
	 * An EventInfo carrying behavior name P5WS, which makes the service use the policy rows
	 * inserted above.
	 */
	static EventInfo ws()
	{
		EventInfo eventInfo = event();
		eventInfo.setBehaviorName("P5WS");
		return eventInfo;
	}

	/** Holds stack by reason code; the product is released when the last one is taken off. */
	@Test
	public void multiHold()
	{
		// Two holds with different reason codes make two ProductMultiHold rows; the product stays
		// OnHold until the last is removed.
		final ProductKey key = inProduction("P6-A").getKey();
		assertEquals("OnHold", service().makeOnHold(key, reason("R1"), new MakeOnHoldInfo()).getProductHoldState());
		service().makeOnHold(key, reason("R2"), new MakeOnHoldInfo());
		assertEquals(2, holds("P6-A"));
		assertEquals("OnHold", service().makeNotOnHold(key, reason("R1"), new MakeNotOnHoldInfo()).getProductHoldState());
		assertEquals("NotOnHold", service().makeNotOnHold(key, reason("R2"), new MakeNotOnHoldInfo()).getProductHoldState());
		assertEquals(0, holds("P6-A"));
		// Releasing a reason with no hold row left is refused, as is holding a Completed product.
		refused("CanNotDoAtProductStateException", new Runnable() { public void run() {
			service().makeNotOnHold(key, reason("R2"), new MakeNotOnHoldInfo()); } });
		service().makeCompleted(key, event(), new MakeCompletedInfo());
		refused("CanNotDoAtProductStateException", new Runnable() { public void run() {
			service().makeOnHold(key, reason("R3"), new MakeOnHoldInfo()); } });
	}

	/**
	 * Counts the open hold rows of one product in ProductMultiHold.
	 */
	static int holds(String productName)
	{
		return GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM ProductMultiHold WHERE productName = ?", productName);
	}

	/** A product is separated into sub-products, and recreated as a new product. */
	@Test
	public void separateAndRecreate()
	{
		ProductKey key = inProduction("P7-A").getKey();
		SeparateInfo separate = new SeparateInfo();
		separate.setSubProductPGQSSequence(Arrays.asList(sub("P7-A1", 1), sub("P7-A2", 2)));
		// Separating consumes the source and creates each sub-product at the source's operation.
		Product source = service().separate(key, event(), separate);
		// The source is flagged S and points to the first sub-product; each sub-product is flagged
		// D and points back to the source.
		assertEquals("Consumed/S/P7-A1", source.getProductState() + "/" + source.getLastEventFlag() + "/" + source.getDestinationProductName());
		Product first = product("P7-A1");
		assertEquals("InProduction/D/P7-A", first.getProductState() + "/" + first.getLastEventFlag() + "/" + first.getSourceProductName());
		assertEquals("P7-A/2/P-OP1", product("P7-A2").getOriginalProductName() + "/" + product("P7-A2").getPosition() + "/" + first.getProcessOperationName());
		// Source and sub-products share one event time key, so they belong to the same event.
		assertEquals(source.getLastEventTimeKey(), first.getLastEventTimeKey());

		key = inProduction("P7-B").getKey();
		RecreateInfo recreate = new RecreateInfo();
		recreate.setNewProductName("P7-B2");
		recreate.setProductSpecName(SPEC);
		recreate.setProductSpecVersion("00001");
		recreate.setProductGrade("G");
		recreate.setPosition(1);
		recreate.setDueDate(tomorrow());
		recreate.setPriority(5);
		recreate.setProcessFlowName("PFLOW");
		recreate.setProcessFlowVersion("00001");
		recreate.setProcessOperationName("P-OP2");
		recreate.setProcessOperationVersion("00001");
		recreate.setNodeStack(ops[1]);
		// The recreated product is placed at P-OP2 with node stack ops[1], and its area follows
		// that operation.
		assertEquals("P7-B2", service().recreate(key, event(), recreate).getDestinationProductName());
		Product recreated = product("P7-B2");
		assertEquals("InProduction/P7-B/P-OP2", recreated.getProductState() + "/" + recreated.getSourceProductName() + "/" + recreated.getProcessOperationName());
		assertEquals("AREA-P-OP2", recreated.getAreaName());
	}

	/**
	 * Builds one sub-product entry for a separate call: grade G, sub-product quantity 1, at the
	 * given position.
	 */
	static ProductPGQS sub(String name, long position)
	{
		ProductPGQS sub = new ProductPGQS();
		sub.setProductName(name);
		sub.setPosition(position);
		sub.setProductGrade("G");
		sub.setSubProductQuantity1(1);
		return sub;
	}

	/**
	 * Undo needs only the event user.
	 */
	static UndoInfo undo()
	{
		UndoInfo info = new UndoInfo();
		info.setEventUser("op");
		return info;
	}

	/** undo cancels the last event, restores a hold it took off, and undoes a linked product. */
	@Test
	public void undoLastEvent()
	{
		ProductKey key = inProduction("P8-A").getKey();
		SetAreaInfo area = new SetAreaInfo();
		area.setAreaName("P8-AREA");
		// Keeps the setArea time key to check that undo reports it as the canceled event.
		String areaTimeKey = service().setArea(key, event(), area).getLastEventTimeKey();
		assertEquals(areaTimeKey, service().undo(key, event(), undo()).getCanceledTimeKey());
		assertEquals("AREA-P-OP1", product("P8-A").getAreaName());
		// The undone setArea event stays in history with cancel flag C instead of being deleted.
		assertEquals("C", history("P8-A").get(1).getCancelFlag());

		service().makeOnHold(key, reason("R1"), new MakeOnHoldInfo());
		// Undoing a hold removes both the OnHold state and its ProductMultiHold row.
		service().undo(key, event(), undo());
		assertEquals("NotOnHold/0", product("P8-A").getProductHoldState() + "/" + holds("P8-A"));
		service().makeOnHold(key, reason("R1"), new MakeOnHoldInfo());
		service().makeNotOnHold(key, reason("R1"), new MakeNotOnHoldInfo());
		// Undoing a release brings back the OnHold state and its ProductMultiHold row.
		service().undo(key, event(), undo());
		assertEquals("OnHold/1", product("P8-A").getProductHoldState() + "/" + holds("P8-A"));

		ProductKey consumer = inProduction("P8-B").getKey();
		inProduction("P8-SRC");
		MakeIdleInfo idle = idle();
		// The consumer uses P8-SRC as material, so undoing its makeIdle must undo the linked
		// consumption too.
		idle.setCms(Arrays.asList(ProductServiceTest.material("Product", "P8-SRC", 1)));
		service().makeIdle(consumer, event(), idle);
		service().undo(consumer, event(), undo());
		// After undo the consumer is back at P-OP1 and the source is InProduction again.
		assertEquals("P-OP1/InProduction", product("P8-B").getProcessOperationName() + "/" + product("P8-SRC").getProductState());
	}

	/** Products of a lot, its unscrapped ones, those of a process group; select and selectByKey. */
	@Test
	public void queries()
	{
		for (String name : new String[] { "P9-A", "P9-B", "P9-C" })
		{
			CreateRawInfo info = fill(new CreateRawInfo(), name, "InProduction");
			info.setLotName("P9-LOT");
			service().createRaw(event(), info);
		}
		// Of the three lot products, P9-B is scrapped and P9-C is put in process group P9-PG.
		service().makeScrapped(key("P9-B"), event(), new MakeScrappedInfo());
		AssignProcessGroupInfo group = new AssignProcessGroupInfo();
		group.setProcessGroupName("P9-PG");
		service().assignProcessGroup(key("P9-C"), event(), group);
		assertEquals(3, service().allProductsByLot("P9-LOT").size());
		List<Product> unScrapped = service().allUnScrappedProductsByLot("P9-LOT");
		assertEquals(2, unScrapped.size());
		// The unscrapped list is expected in order, so P9-A comes first.
		assertEquals("P9-A", unScrapped.get(0).getKey().getProductName());
		assertEquals("P9-C", service().allProductsByProcessGroup("P9-PG").get(0).getKey().getProductName());
		// select takes a WHERE clause with ? placeholders and binds the array in order.
		assertEquals("P9-B", service().select("WHERE productName = ? AND lotName = ?", new Object[] { "P9-B", "P9-LOT" }).get(0).getKey().getProductName());
		assertEquals("P9-LOT", service().selectByKey(key("P9-A")).getLotName());
		// A lot with no products throws NotFoundSignal instead of returning an empty list.
		try
		{
			service().allProductsByLot("P9-NONE");
			fail("the lot has no products");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** A future action set for an operation fires when the product reaches it. */
	@Test
	public void futureActionsFire()
	{
		// Sets a future action on P-OP2 for the product; makeIdle from P-OP1 reaches P-OP2 and
		// fires it.
		futureAction("P10-A", "P-OP2", "hold", "P10-R", "");
		ProductKey key = inProduction("P10-A").getKey();
		Product product = service().makeIdle(key, event(), idle());
		assertEquals("P-OP2/OnHold/1", product.getProcessOperationName() + "/" + product.getProductHoldState() + "/" + holds("P10-A"));

		// A ship action fires on arrival, so makeIdle itself returns a Shipped product bound for
		// FACTORY.
		futureAction("P10-B", "P-OP2", "ship", "", FACTORY);
		key = inProduction("P10-B").getKey();
		assertEquals("Shipped/" + FACTORY, service().makeIdle(key, event(), idle()).getProductState() + "/" + product("P10-B").getDestinationFactoryName());

		futureAction("P10-C", "P-OP2", "skip", "", "");
		key = inProduction("P10-C").getKey();
		assertEquals("P-OP3", service().makeIdle(key, event(), idle()).getProcessOperationName());
		// A skip goes on past P-OP2 to P-OP3 and records its own history row, named skip.
		assertEquals("skip", history("P10-C").get(2).getEventName());

		futureAction("P10-D", "P-OP2", "changeOperation", "", "");
		key = inProduction("P10-D").getKey();
		assertEquals("P-OP3", service().makeIdle(key, event(), idle()).getProcessOperationName());
		// changeOperation also ends at P-OP3, but it adds no history beyond creation and the
		// makeIdle, two rows in all.
		assertEquals(2, history("P10-D").size());
	}
}
