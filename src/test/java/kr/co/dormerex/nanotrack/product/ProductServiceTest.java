/*
 * Integration tests of the product service, each run against one shared setup made once per class.
 * The setup stores four operation specs, the flow PFLOW, the grades G and N, and the product spec
 * PSPEC, in that order. The flow and product spec name operations and PFLOW, and the grade map is
 * reloaded only after the grade rows exist. Each test creates products with its own name prefix
 * (P1-, P2- and so on), so the tests do not clash in the shared stored data. Each test then checks
 * the returned product, the reread row and the history rows ordered by time key. The helper
 * refused runs a call that must fail with a FrameworkErrorSignal of a given key.
 */
package kr.co.dormerex.nanotrack.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanotrack.consumable.ConsumableServiceProxy;
import kr.co.dormerex.nanotrack.consumable.management.data.Consumable;
import kr.co.dormerex.nanotrack.consumable.management.data.ConsumableKey;
import kr.co.dormerex.nanotrack.durable.DurableServiceProxy;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.product.management.ProductService;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureAction;
import kr.co.dormerex.nanotrack.product.management.data.ProductFutureCondition;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.AssignCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignTransportGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.ChangeGradeInfo;
import kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.management.info.ConsumeMaterialsInfo;
import kr.co.dormerex.nanotrack.product.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.product.management.info.CreateWithLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignProcessGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignTransportGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProductServiceTest
{
	/**
	 * Every spec, flow, grade row and product created here uses this factory.
	 */
	static final String FACTORY = "PRF";
	static final String SPEC = "PSPEC";

	/** The operation nodes of the main flow PFLOW: P-OP1, P-OP2, P-OP3. */
	static String[] ops;

	/**
	 * With the synchronized start, this flag makes a second call to start return at once, so the
	 * setup rows are written only once.
	 */
	private static boolean started;

	@BeforeClass
	public static synchronized void start()
	{
		if (started)
			return;
		started = true;
		ProgramContext.start();
		for (String operation : new String[] { "P-OP1", "P-OP2", "P-OP3", "B-OP1" })
		{
			ProcessOperationSpec spec = new ProcessOperationSpec();
			spec.getKey().setFactoryName(FACTORY);
			spec.getKey().setProcessOperationName(operation);
			spec.getKey().setProcessOperationVersion("00001");
			spec.setActiveState("Active");
			// createRaw copies this default area into the product, which is why the first test
			// expects AREA-P-OP1 at P-OP1.
			spec.setDefaultAreaName("AREA-" + operation);
			ProcessOperationSpecServiceProxy.getProcessOperationSpecService().insert(spec);
		}
		// Node ids come back in flow order, so ops[0] is P-OP1's node, ops[1] P-OP2's and ops[2]
		// P-OP3's. The tests compare these ids with node stacks.
		ops = flow("PFLOW", "P-OP1", "P-OP2", "P-OP3");
		// G counts as quantity and is the initial grade; N does not count (a scrap grade).
		for (Object[] grade : new Object[][] { { "Product", "G", "Y", "Y" }, { "Product", "N", "N", "N" } })
			sql("INSERT INTO gradeDefinition (factoryName, gradeType, grade, quantityFlag, initialFlag) VALUES (?, ?, ?, ?, ?)",
					FACTORY, grade[0], grade[1], grade[2], grade[3]);
		// Reloaded only after both grade rows are written, so G and N are in the map before any
		// create or changeGrade uses them.
		GenericServiceProxy.getGradeMap().load();
		// Created after PFLOW exists, because the product spec names that flow.
		spec(SPEC);
	}

	static void sql(String sql, Object... args)
	{
		// Runs one write statement with positional ? parameters bound from args in order.
		GenericServiceProxy.getSqlMesTemplate().update(sql, args);
	}

	/** A flow of the factory: start, the operations in line, end. Returns the operations' node ids. */
	static String[] flow(String name, String... operations)
	{
		// Fully qualified because the product package's CreateInfo is already imported under the
		// short name.
		kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo info = new kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo();
		info.setFactoryName(FACTORY);
		info.setProcessFlowName(name);
		info.setUser("admin");
		ProcessFlowKey key = ProcessFlowServiceProxy.getProcessFlowService().create(info).getKey();
		// previous always holds the last node made, so each new node is linked from it. For
		// P-OP1..P-OP3 this gives Start→P-OP1→P-OP2→P-OP3→End over Normal arcs.
		String previous = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "Start", "", "", 0, 0).getKey().getNodeId();
		String[] ids = new String[operations.length];
		for (int i = 0; i < operations.length; i++)
		{
			ids[i] = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "ProcessOperation", operations[i], "00001", 0, 0).getKey().getNodeId();
			ProcessFlowServiceProxy.getProcessFlowService().connectNode(key, previous, ids[i], "Normal", "");
			previous = ids[i];
		}
		// With no operations the loop adds nothing, so Start links straight to End and an empty
		// array is returned.
		String end = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "End", "", "", 0, 0).getKey().getNodeId();
		ProcessFlowServiceProxy.getProcessFlowService().connectNode(key, previous, end, "Normal", "");
		return ids;
	}

	/** A product spec of the factory, version 00001, on PFLOW. */
	static void spec(String name)
	{
		// Fully qualified for the same reason: the product spec package has its own CreateInfo.
		kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo info = new kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo();
		info.setFactoryName(FACTORY);
		info.setProductSpecName(name);
		info.setProcessFlowName("PFLOW");
		info.setProcessFlowVersion("00001");
		info.setUser("admin");
		ProductServiceProxy.getProductSpecService().create(info);
	}

	static ProductService service()
	{
		return ProductServiceProxy.getProductService();
	}

	static EventInfo event()
	{
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser("op");
		return eventInfo;
	}

	static ProductKey key(String name)
	{
		ProductKey key = new ProductKey();
		key.setProductName(name);
		return key;
	}

	static Product product(String name)
	{
		return service().selectByKey(key(name));
	}

	static Timestamp tomorrow()
	{
		// 86400000 ms is 24 hours, so the due date is one day after the current clock.
		return new Timestamp(System.currentTimeMillis() + 86400000L);
	}

	/** Fills a create info: spec, flow PFLOW (first operation), grade G, the given state, position 1. */
	static <T extends CreateWithLotInfo> T fill(T info, String name, String state)
	{
		// Generic so one filler serves CreateRawInfo and CreateWithLotInfo, and the caller keeps
		// the subtype for extra setters such as setLotName.
		info.setProductName(name);
		info.setFactoryName(FACTORY);
		info.setProductSpecName(SPEC);
		info.setProductSpecVersion("00001");
		info.setProductType("Product");
		info.setProcessFlowName("PFLOW");
		info.setProcessFlowVersion("00001");
		info.setProductGrade("G");
		info.setSubProductQuantity1(1);
		info.setDueDate(tomorrow());
		info.setPriority(5);
		info.setPosition(1);
		info.setProductState(state);
		// Process and hold states are set only for InProduction. A call such as fill(info, name,
		// "Idle") leaves both empty, and createRules expects that case to be refused with
		// InvalidStateException.
		info.setProductProcessState("InProduction".equals(state) ? "Idle" : "");
		info.setProductHoldState("InProduction".equals(state) ? "NotOnHold" : "");
		return info;
	}

	/** A product created in production, Idle and not on hold, at P-OP1. */
	static Product inProduction(String name)
	{
		return service().createRaw(event(), fill(new CreateRawInfo(), name, "InProduction"));
	}

	static List<ProductHistory> history(String name)
	{
		// Ordering by timeKey makes index 0 the create event, with later indexes following the
		// order of the events.
		return ProductServiceProxy.getProductHistoryService().select("WHERE productName = ? ORDER BY timeKey", new Object[] { name });
	}

	static void refused(String errorKey, Runnable call)
	{
		try
		{
			// If the call returns normally, fail throws an AssertionError that this handler does
			// not catch, so the test fails. A signal with another key fails on the assertEquals
			// instead.
			call.run();
			fail(errorKey + " expected");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals(errorKey, e.getKey());
		}
	}

	static DurableKey durable(String name)
	{
		// Inserted directly in state Available, so assignCarrier and consumeMaterials can find it
		// by the returned key.
		Durable durable = new Durable();
		durable.getKey().setDurableName(name);
		durable.setDurableState("Available");
		DurableServiceProxy.getDurableService().insert(durable);
		return durable.getKey();
	}

	/** A future action of a product at an operation of PFLOW. */
	static void futureAction(String productName, String operation, String actionName, String reasonCode, String attribute1)
	{
		// The condition is keyed by product, factory, PFLOW 00001 and the operation, and it must
		// be inserted before its action.
		ProductFutureCondition condition = new ProductFutureCondition();
		condition.getKey().setProductName(productName);
		condition.getKey().setFactoryName(FACTORY);
		condition.getKey().setProcessFlowName("PFLOW");
		condition.getKey().setProcessFlowVersion("00001");
		condition.getKey().setProcessOperationName(operation);
		condition.getKey().setProcessOperationVersion("00001");
		ProductServiceProxy.getProductFutureConditionService().insert(condition);
		ProductFutureAction action = new ProductFutureAction();
		// Gives the action the same key values as its condition, so the action is stored under
		// that condition.
		kr.co.dormerex.nanoframe.util.object.ObjectUtil.copyField(condition.getKey(), action.getKey());
		action.setActionName(actionName);
		action.setActionType("System");
		action.setReasonCode(reasonCode);
		action.setAttribute1(attribute1);
		ProductServiceProxy.getProductFutureActionService().insert(action);
	}

	/** create, createRaw and createWithLot put the product on its flow's first operation. */
	@Test
	public void createsPutTheProductOnTheFirstOperation()
	{
		// Uses plain create without a product state, which the service stores as Allocated.
		CreateInfo info = new CreateInfo();
		info.setProductName("P1-A");
		info.setFactoryName(FACTORY);
		info.setProductSpecName(SPEC);
		info.setProductSpecVersion("00001");
		info.setProcessFlowName("PFLOW");
		info.setProcessFlowVersion("00001");
		info.setProductGrade("G");
		info.setSubProductQuantity1(2);
		info.setSubProductQuantity2(1);
		info.setDueDate(tomorrow());
		info.setPriority(5);
		Product created = service().create(event(), info);
		assertEquals("Allocated", created.getProductState());
		assertEquals("P-OP1", created.getProcessOperationName());
		assertEquals(ops[0], created.getNodeStack());
		assertEquals("P1-A", created.getOriginalProductName());
		// The create quantity is the sum of the two sub product quantities given, 2 + 1 = 3.0, and
		// is checked on the reread row.
		assertEquals(3.0, product("P1-A").getCreateSubProductQuantity(), 0);

		Product raw = inProduction("P1-B");
		assertEquals("Idle", raw.getProductProcessState());
		assertEquals("P-OP1", raw.getProcessOperationName());
		assertEquals("AREA-P-OP1", raw.getAreaName());
		// Taken from the event user set by event(), which is always "op".
		assertEquals("op", product("P1-B").getInProductionUser());

		CreateWithLotInfo withLot = fill(new CreateWithLotInfo(), "P1-C", "InProduction");
		withLot.setLotName("P1-LOT");
		// The first argument is passed as null here. The history afterwards holds just one row,
		// the CreateWithLot event, already in state InProduction.
		assertEquals(ops[0], service().createWithLot(null, event(), withLot).getNodeStack());
		assertEquals("P1-LOT", product("P1-C").getLotName());
		List<ProductHistory> history = history("P1-C");
		assertEquals(1, history.size());
		assertEquals("CreateWithLot", history.get(0).getEventName());
		assertEquals("InProduction", history.get(0).getProductState());
	}

	/** A create is checked before anything is stored; a raw product of a scrap grade is scrapped. */
	@Test
	public void createRules()
	{
		// Each of the three infos breaks one rule (unknown spec, non-production state, priority
		// 0), and all use the name P1-X.
		refused("SpecNotFoundException", new Runnable() { public void run() {
			CreateRawInfo info = fill(new CreateRawInfo(), "P1-X", "InProduction");
			info.setProductSpecName("NOSPEC");
			service().createRaw(event(), info); } });
		refused("InvalidStateException", new Runnable() { public void run() {
			service().createRaw(event(), fill(new CreateRawInfo(), "P1-X", "Idle")); } });
		refused("OutOfRangeException", new Runnable() { public void run() {
			CreateRawInfo info = fill(new CreateRawInfo(), "P1-X", "InProduction");
			info.setPriority(0);
			service().createRaw(event(), info); } });
		try
		{
			// P1-X must still be absent, which shows that none of the three refused creates stored
			// a row.
			service().selectByKey(key("P1-X"));
			fail("nothing was stored");
		}
		catch (kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal expected)
		{
		}

		inProduction("P1-D");
		try
		{
			// A duplicate name throws DuplicateNameSignal, which is caught here directly rather
			// than through refused.
			inProduction("P1-D");
			fail("P1-D exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}

		CreateRawInfo scrap = fill(new CreateRawInfo(), "P1-E", "InProduction");
		// Grade N has quantityFlag N, and a raw product created with it comes back Scrapped
		// instead of InProduction.
		scrap.setProductGrade("N");
		assertEquals("Scrapped", service().createRaw(event(), scrap).getProductState());
	}

	/** Carrier, lot, lot and carrier, process group and transport group are assigned and released. */
	@Test
	public void assignAndDeassign()
	{
		ProductKey key = inProduction("P2-A").getKey();
		durable("P2-CST");
		AssignCarrierInfo carrier = new AssignCarrierInfo();
		carrier.setCarrierName("P2-CST");
		carrier.setPosition(3);
		Product assigned = service().assignCarrier(key, event(), carrier);
		assertEquals("P2-CST", assigned.getCarrierName());
		// The position given with the carrier is kept, 3 here, and the carrier name is reset to
		// the empty string on release.
		assertEquals(3, assigned.getPosition());
		assertEquals("", service().deassignCarrier(key, event(), new DeassignCarrierInfo()).getCarrierName());

		assertEquals("P2-LOT", service().assignLot(key, event(), new AssignLotInfo("P2-LOT")).getLotName());
		assertEquals("", service().deassignLot(key, event(), new DeassignLotInfo()).getLotName());

		AssignLotAndCarrierInfo lotAndCarrier = new AssignLotAndCarrierInfo();
		lotAndCarrier.setLotName("P2-LOT");
		lotAndCarrier.setCarrierName("P2-CST");
		lotAndCarrier.setPosition(4);
		service().assignLotAndCarrier(key, event(), lotAndCarrier);
		Product stored = product("P2-A");
		assertEquals("P2-LOT", stored.getLotName());
		assertEquals(4, stored.getPosition());
		assertEquals("M", stored.getLastEventFlag());
		stored = service().deassignLotAndCarrier(key, event(), new DeassignLotAndCarrierInfo());
		// Concatenating checks both fields in one assertion, and it holds only when both are empty
		// strings, since a null would print as "null".
		assertEquals("", stored.getLotName() + stored.getCarrierName());

		AssignProcessGroupInfo processGroup = new AssignProcessGroupInfo();
		processGroup.setProcessGroupName("P2-PG");
		assertEquals("P2-PG", service().assignProcessGroup(key, event(), processGroup).getProcessGroupName());
		assertEquals("", service().deassignProcessGroup(key, event(), new DeassignProcessGroupInfo()).getProcessGroupName());
		AssignTransportGroupInfo transportGroup = new AssignTransportGroupInfo();
		transportGroup.setTransportGroupName("P2-TG");
		assertEquals("P2-TG", service().assignTransportGroup(key, event(), transportGroup).getTransportGroupName());
		assertEquals("", service().deassignTransportGroup(key, event(), new DeassignTransportGroupInfo()).getTransportGroupName());
		// 11 rows: the createRaw event plus ten events from the five assigns and their five
		// releases.
		assertEquals(11, history("P2-A").size());
	}

	/** An assignment needs a known carrier and a position in range; a release needs one. */
	@Test
	public void assignmentRules()
	{
		// key and carrier are final so the anonymous Runnables can use them. carrier is changed in
		// place between the refused calls.
		final ProductKey key = inProduction("P2-B").getKey();
		durable("P2-CST2");
		final AssignCarrierInfo carrier = new AssignCarrierInfo();
		carrier.setCarrierName("P2-NONE");
		carrier.setPosition(1);
		refused("ObjectNotFoundException", new Runnable() { public void run() { service().assignCarrier(key, event(), carrier); } });
		carrier.setCarrierName("P2-CST2");
		// Position 0 is refused as out of range, while 2 is accepted on the next call.
		carrier.setPosition(0);
		refused("OutOfRangeException", new Runnable() { public void run() { service().assignCarrier(key, event(), carrier); } });
		carrier.setPosition(2);
		service().assignCarrier(key, event(), carrier);
		service().deassignCarrier(key, event(), new DeassignCarrierInfo());
		// The carrier was already released above, so a second release has nothing to release.
		refused("NotYetAssignedToCarrierException", new Runnable() { public void run() {
			service().deassignCarrier(key, event(), new DeassignCarrierInfo()); } });
		// P2-B never had a process group assigned, so this release is refused too.
		refused("NotYetAssignedToProcessGroupException", new Runnable() { public void run() {
			service().deassignProcessGroup(key, event(), new DeassignProcessGroupInfo()); } });
	}

	/** setArea, setEvent, changeSpec with its pre and post actions, changeGrade. */
	@Test
	public void areaEventSpecAndGrade()
	{
		ProductKey key = inProduction("P3-A").getKey();
		SetAreaInfo area = new SetAreaInfo();
		area.setAreaName("P3-AREA");
		assertEquals("P3-AREA", service().setArea(key, event(), area).getAreaName());
		assertEquals("SetEvent", service().setEvent(key, event(), new SetEventInfo()).getLastEventName());

		spec("P3-SPEC");
		// Reaching P-OP2 moves the product on (pre action); reaching P-OP3 holds it (post action).
		futureAction("P3-A", "P-OP2", "changeOperation", "", "");
		futureAction("P3-A", "P-OP3", "hold", "P3-HOLD", "");
		ChangeSpecInfo info = new ChangeSpecInfo();
		info.setProductSpecName("P3-SPEC");
		info.setProductSpecVersion("00001");
		info.setFactoryName(FACTORY);
		// The -1 values are passed to the service as given.
		info.setPosition(-1);
		info.setSubProductUnitQuantity1(-1);
		info.setSubProductUnitQuantity2(-1);
		info.setDueDate(tomorrow());
		info.setPriority(7);
		info.setProcessFlowName("PFLOW");
		info.setProcessFlowVersion("00001");
		info.setProcessOperationName("P-OP2");
		info.setProcessOperationVersion("00001");
		info.setNodeStack(ops[1]);
		// The move to P-OP2 also sets the node stack to that operation's node, ops[1].
		service().changeSpec(key, event(), info);
		Product changed = product("P3-A");
		assertEquals("P3-SPEC", changed.getProductSpecName());
		assertEquals(7, changed.getPriority());
		assertEquals("P-OP3", changed.getProcessOperationName());
		assertEquals("OnHold", changed.getProductHoldState());
		assertEquals(1, ProductServiceProxy.getProductMultiHoldService().select("WHERE productName = ? AND reasonCode = ?",
				new Object[] { "P3-A", "P3-HOLD" }).size());
		List<ProductHistory> history = history("P3-A");
		// Index 0 is createRaw, 1 setArea, 2 setEvent, 3 this ChangeSpec, and 4 the hold from the
		// P-OP3 action.
		assertEquals("ChangeSpec", history.get(3).getEventName());
		assertEquals("hold", history.get(4).getEventName());

		key = inProduction("P3-B").getKey();
		// Regrading to N, the non-quantity grade, scraps the product. The next call regrades it to
		// G with process state Idle and brings it back InProduction.
		assertEquals("Scrapped", service().changeGrade(key, event(), new ChangeGradeInfo(1, "N", "", "", 1, 0, "")).getProductState());
		Product regraded = service().changeGrade(key, event(), new ChangeGradeInfo(1, "G", "", "", 2, 1, "Idle"));
		assertEquals("InProduction", regraded.getProductState());
		assertEquals("Idle", regraded.getProductProcessState());
		assertEquals(3.0, regraded.getSubProductQuantity(), 0);
	}

	/** Consumables are decremented, durables used once more, products consumed, with history. */
	@Test
	public void consumeMaterials()
	{
		Consumable consumable = new Consumable();
		consumable.setKey(new ConsumableKey());
		consumable.getKey().setConsumableName("P4-C");
		consumable.setConsumableState("Available");
		consumable.setQuantity(10);
		// The consumable starts at quantity 10, and consuming 3 leaves 10 - 3 = 7.0, as checked
		// below.
		ConsumableServiceProxy.getConsumableService().insert(consumable);
		DurableKey tool = durable("P4-T");
		// P4-SRC is the product that P4-A consumes, so it must exist in production first.
		inProduction("P4-SRC");
		ProductKey key = inProduction("P4-A").getKey();

		ConsumeMaterialsInfo info = new ConsumeMaterialsInfo("", "", "", 2, 1, Arrays.asList(
				material("Consumable", "P4-C", 3), material("Durable", "P4-T", 5), material("Product", "P4-SRC", 1)));
		Product consumer = service().consumeMaterials(key, event(), info);
		assertEquals("P4-SRC", consumer.getSourceProductName());
		assertEquals("D", consumer.getLastEventFlag());
		assertEquals(3.0, consumer.getSubProductQuantity(), 0);
		assertEquals(7.0, ConsumableServiceProxy.getConsumableService().selectByKey(consumable.getKey()).getQuantity(), 0);
		// Although quantity 5 is passed for the tool, timeUsed goes from 0 to 1.0, one more use
		// per consume event.
		assertEquals(1.0, DurableServiceProxy.getDurableService().selectByKey(tool).getTimeUsed(), 0);
		Product consumed = product("P4-SRC");
		assertEquals("Consumed", consumed.getProductState());
		assertEquals("P4-A", consumed.getDestinationProductName());
		// The consumer and the consumed product carry the same last event time key, so both
		// records were written under one event.
		assertEquals(consumer.getLastEventTimeKey(), consumed.getLastEventTimeKey());
		// Index 1 is the consume event, because index 0 is each product's createRaw.
		ProductHistory last = history("P4-A").get(1);
		assertEquals("P4-C", last.getConsumedConsumableName());
		assertEquals("P4-T", last.getConsumedDurableName());
		assertEquals("P4-SRC", last.getConsumedProductName());
		assertEquals("P4-A", history("P4-SRC").get(1).getConsumerProductName());
	}

	static ConsumedMaterial material(String type, String name, double quantity)
	{
		// Builds one entry of a consume request. The material type string decides which kind of
		// object is looked up: Consumable, Durable or Product.
		ConsumedMaterial material = new ConsumedMaterial();
		material.setMaterialType(type);
		material.setMaterialName(name);
		material.setQuantity(quantity);
		return material;
	}

	static List<ConsumedMaterial> none()
	{
		// Returns a new empty list on each call, so callers never share one list.
		return new ArrayList<ConsumedMaterial>();
	}
}
