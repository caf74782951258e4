/*
 * Drives the lot service end to end on one shared factory. A one-time setup creates four operation
 * specs, the main flow LFLOW, grade definitions and a product spec. Each test then builds its own
 * lots, products and durables through helpers, runs lot jobs, and checks the lot, its products,
 * carriers, machines, hold rows and history afterwards. The helpers fill create and recreate infos
 * with the same spec, flow and version 00001, so tests differ only in names and in job-specific
 * fields. Refusals are checked by error key, followed by checks that nothing was stored or
 * changed.
 */
package kr.co.dormerex.nanotrack.lot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanotrack.consumable.ConsumableServiceProxy;
import kr.co.dormerex.nanotrack.consumable.management.data.Consumable;
import kr.co.dormerex.nanotrack.durable.DurableServiceProxy;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.lot.management.LotService;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureAction;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureCondition;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;
import kr.co.dormerex.nanotrack.lot.management.info.CancelWaitingToLoginInfo;
import kr.co.dormerex.nanotrack.lot.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ConsumeMaterialsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.TransferProductsToLotInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SplitInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SeparateInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RelocateProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateAndCreateAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MergeInfo;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.AssignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.AssignNewProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeUnShippedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeUnScrappedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeScrappedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeEmptiedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeBranchRecoveryInfo;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignProcessGroupInfo;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignCarrierInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ChangeGradeInfo;
import kr.co.dormerex.nanotrack.lot.management.info.AssignProcessGroupInfo;
import kr.co.dormerex.nanotrack.lot.management.info.AssignCarrierInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndAssignAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndCreateAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateWithParentLotInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedInInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedOutInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeReleasedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeWaitingToLoginInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ext.ConsumedMaterial;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.Machine;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductC;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductGSC;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNPGS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNSubProductPGQS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGQS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGSRC;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductRU;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

import org.junit.BeforeClass;
import org.junit.Test;

public class LotServiceTest
{
	static final String FACTORY = "LTF";
	static final String SPEC = "LSPEC";

	/** The operation nodes of the main flow LFLOW: L-OP1, L-OP2, L-OP3. */
	static String[] ops;

	/**
	 * Set by start so that a repeated call in the same JVM returns at once instead of inserting
	 * the specs, flow, grades and product spec a second time; the synchronized method keeps two
	 * callers from both passing the check.
	 */
	private static boolean started;

	@BeforeClass
	public static synchronized void start()
	{
		if (started)
			return;
		started = true;
		ProgramContext.start();
		// L-RW1 gets a spec but stays off LFLOW, because the branch flow in reworkBranchAndSpec
		// uses it. Each spec's default area is AREA- plus the operation name, the value later
		// checks read after a move, e.g. AREA-L-OP2 once a lot logs out of L-OP1.
		for (String operation : new String[] { "L-OP1", "L-OP2", "L-OP3", "L-RW1" })
		{
			ProcessOperationSpec spec = new ProcessOperationSpec();
			spec.getKey().setFactoryName(FACTORY);
			spec.getKey().setProcessOperationName(operation);
			spec.getKey().setProcessOperationVersion("00001");
			spec.setActiveState("Active");
			spec.setDefaultAreaName("AREA-" + operation);
			ProcessOperationSpecServiceProxy.getProcessOperationSpecService().insert(spec);
		}
		// ops[0], ops[1] and ops[2] hold the node ids of L-OP1, L-OP2 and L-OP3; tests pass them
		// as node stacks and rework targets.
		ops = flow("LFLOW", "L-OP1", "L-OP2", "L-OP3");
		// Each row is type, grade, quantityFlag, initialFlag. Lot grade A and product grade G have
		// Y for both flags; lot grade S and product grade N have N. scrapAndGrade expects a lot
		// with no products left to take grade S.
		for (Object[] grade : new Object[][] { { "Lot", "A", "Y", "Y" }, { "Lot", "S", "N", "N" }, { "Product", "G", "Y", "Y" }, { "Product", "N", "N", "N" } })
			sql("INSERT INTO gradeDefinition (factoryName, gradeType, grade, quantityFlag, initialFlag) VALUES (?, ?, ?, ?, ?)",
					FACTORY, grade[0], grade[1], grade[2], grade[3]);
		// The grade map is reloaded so the rows just inserted take effect; otherwise it keeps only
		// what it loaded at start.
		GenericServiceProxy.getGradeMap().load();
		// Written with its full package name because the lot CreateInfo is imported under the same
		// simple name.
		kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo info = new kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo();
		info.setFactoryName(FACTORY);
		info.setProductSpecName(SPEC);
		info.setProcessFlowName("LFLOW");
		info.setProcessFlowVersion("00001");
		info.setUser("admin");
		// Creates LSPEC on LFLOW version 00001; every lot and product helper below names this
		// spec.
		ProductServiceProxy.getProductSpecService().create(info);
	}

	static void sql(String sql, Object... args)
	{
		GenericServiceProxy.getSqlMesTemplate().update(sql, args);
	}

	/** A flow of the factory: start, the operations in line, end. Returns the operations' node ids. */
	static String[] flow(String name, String... operations)
	{
		// Creates the nodes and links them with Normal arcs in argument order: Start, each
		// operation, then End. Only the operation node ids are returned, in the same order, so
		// flow("LBRANCH", "L-RW1") gives a one-element array.
		kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo info = new kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo();
		info.setFactoryName(FACTORY);
		info.setProcessFlowName(name);
		info.setUser("admin");
		ProcessFlowKey key = ProcessFlowServiceProxy.getProcessFlowService().create(info).getKey();
		String previous = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "Start", "", "", 0, 0).getKey().getNodeId();
		String[] ids = new String[operations.length];
		for (int i = 0; i < operations.length; i++)
		{
			ids[i] = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "ProcessOperation", operations[i], "00001", 0, 0).getKey().getNodeId();
			ProcessFlowServiceProxy.getProcessFlowService().connectNode(key, previous, ids[i], "Normal", "");
			// previous tracks the last node created, so End links after the final operation, or
			// straight after Start when no operations are given.
			previous = ids[i];
		}
		String end = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "End", "", "", 0, 0).getKey().getNodeId();
		ProcessFlowServiceProxy.getProcessFlowService().connectNode(key, previous, end, "Normal", "");
		return ids;
	}

	static LotService service()
	{
		return LotServiceProxy.getLotService();
	}

	static EventInfo event()
	{
		// Every event is made by user op; completeShipAndReceive reads that name back as the
		// release user after a receive.
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser("op");
		return eventInfo;
	}

	static LotKey key(String name)
	{
		return new LotKey(name);
	}

	static Lot lot(String name)
	{
		return service().selectByKey(key(name));
	}

	static Timestamp tomorrow()
	{
		// The current time plus 86400000 ms, one day, so every due date lies in the future.
		return new Timestamp(System.currentTimeMillis() + 86400000L);
	}

	static <T extends CreateInfo> T fill(T info, String name, double quantity)
	{
		// Fills the fields that every create info shares: LSPEC, LFLOW, lot grade A, one
		// sub-product per product, priority 5. The generic type lets the raw, child, create-all
		// and assign-all infos come back as their own type. quantity sets only the product
		// quantity; the caller adds any products.
		info.setLotName(name);
		info.setFactoryName(FACTORY);
		info.setProductSpecName(SPEC);
		info.setProductSpecVersion("00001");
		info.setProductType("Product");
		info.setProcessFlowName("LFLOW");
		info.setProcessFlowVersion("00001");
		info.setLotGrade("A");
		info.setSubProductUnitQuantity1(1);
		info.setProductQuantity(quantity);
		info.setDueDate(tomorrow());
		info.setPriority(5);
		return info;
	}

	static ProductPGS pgs(String name, long position)
	{
		// A product entry for release or create-all, with the given position, grade G and one
		// sub-product graded G.
		ProductPGS product = new ProductPGS();
		product.setProductName(name);
		product.setPosition(position);
		product.setProductGrade("G");
		product.setSubProductGrades1("G");
		product.setSubProductQuantity1(1);
		return product;
	}

	/** A created lot released with the given products at L-OP1. */
	static Lot released(String name, String... products)
	{
		// The created quantity and the released quantity both equal the number of products, and
		// positions run from 1 in argument order; released("X", "a", "b") puts a at 1 and b at 2.
		// Returns the lot that makeReleased gives back.
		service().create(event(), fill(new CreateInfo(), name, products.length));
		MakeReleasedInfo info = new MakeReleasedInfo();
		info.setDueDate(tomorrow());
		info.setPriority(5);
		info.setProductQuantity(products.length);
		List<ProductPGS> sequence = new ArrayList<ProductPGS>();
		for (int i = 0; i < products.length; i++)
			sequence.add(pgs(products[i], i + 1));
		info.setProductPGSSequence(sequence);
		return service().makeReleased(key(name), event(), info);
	}

	/** A product in production at L-OP1, Idle and not on hold, in no lot. */
	static Product product(String name)
	{
		// The product CreateRawInfo, named in full because the lot class of that name is imported.
		// Each raw product takes position 1 and belongs to no lot, so a lot job must assign it.
		kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo info = new kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo();
		info.setProductName(name);
		info.setFactoryName(FACTORY);
		info.setProductSpecName(SPEC);
		info.setProductSpecVersion("00001");
		info.setProductType("Product");
		info.setProcessFlowName("LFLOW");
		info.setProcessFlowVersion("00001");
		info.setProductGrade("G");
		info.setSubProductUnitQuantity1(1);
		info.setSubProductGrades1("G");
		info.setSubProductQuantity1(1);
		info.setDueDate(tomorrow());
		info.setPriority(5);
		info.setPosition(1);
		info.setProductState("InProduction");
		info.setProductProcessState("Idle");
		info.setProductHoldState("NotOnHold");
		return ProductServiceProxy.getProductService().createRaw(event(), info);
	}

	static List<ProductP> positions(String... products)
	{
		// Positions follow argument order from 1, e.g. positions("p", "q") puts p at 1 and q at 2.
		List<ProductP> sequence = new ArrayList<ProductP>();
		for (int i = 0; i < products.length; i++)
		{
			ProductP productP = new ProductP();
			productP.setProductName(products[i]);
			productP.setPosition(i + 1);
			sequence.add(productP);
		}
		return sequence;
	}

	static Product productOf(String name)
	{
		ProductKey key = new ProductKey();
		key.setProductName(name);
		return ProductServiceProxy.getProductService().selectByKey(key);
	}

	/** A lot is created on its flow's first operation and released with its products. */
	@Test
	public void createAndRelease()
	{
		Lot created = service().create(event(), fill(new CreateInfo(), "L1-A", 2));
		assertEquals("Created", created.getLotState());
		assertEquals("L-OP1", created.getProcessOperationName());
		// With quantity 2 and the unit quantity of 1 from fill, the test expects a created
		// sub-product quantity of 2.
		assertEquals(2.0, lot("L1-A").getCreateSubProductQuantity1(), 0);

		Lot lot = released("L2-A", "L2-A01", "L2-A02");
		assertEquals("Released", lot.getLotState());
		assertEquals("WaitingToLogin", lot.getLotProcessState());
		assertEquals(2.0, lot.getProductQuantity(), 0);
		// Release places the lot in the default area of its first operation, set in start.
		assertEquals("AREA-L-OP1", lot.getAreaName());
		// Index 1 exists only because both released products belong to L2-A.
		assertEquals("L2-A", LotServiceProxy.getLotService().allProducts("L2-A").get(1).getLotName());
	}

	/** The raw, child, create-all and assign-all creates put products in the new lot and count them. */
	@Test
	public void createsWithProducts()
	{
		// Both products must exist outside any lot before createRaw can place them in L1-B.
		product("L1-B01");
		product("L1-B02");
		CreateRawInfo raw = fill(new CreateRawInfo(), "L1-B", 2);
		raw.setLotState("Released");
		raw.setLotProcessState("WaitingToLogin");
		raw.setLotHoldState("NotOnHold");
		raw.setProductPSequence(positions("L1-B01", "L1-B02"));
		Lot lot = service().createRaw(event(), raw);
		assertEquals("Released", lot.getLotState());
		assertEquals(2.0, lot.getCreateProductQuantity(), 0);
		assertEquals(2.0, lot.getSubProductQuantity1(), 0);
		assertEquals("L1-B", productOf("L1-B02").getLotName());

		CreateWithParentLotInfo child = fill(new CreateWithParentLotInfo(), "L1-C", 1);
		child.setLotState("Released");
		child.setLotProcessState("WaitingToLogin");
		child.setLotHoldState("NotOnHold");
		// L1-B02 is taken from the source L1-B into the child lot, so afterwards the product's lot
		// name is L1-C.
		child.setSourceLotName("L1-B");
		child.setRootLotName("L1-B");
		child.setProductPSequence(positions("L1-B02"));
		lot = service().createWithParentLot(event(), child);
		assertEquals("L1-B", lot.getParentLotName());
		assertEquals(1.0, lot.getProductQuantity(), 0);
		assertEquals("L1-C", productOf("L1-B02").getLotName());

		CreateAndCreateAllProductsInfo all = fill(new CreateAndCreateAllProductsInfo(), "L1-D", 2);
		List<ProductPGS> sequence = new ArrayList<ProductPGS>();
		sequence.add(pgs("L1-D01", 1));
		sequence.add(pgs("L1-D02", 2));
		all.setProductPGSSequence(sequence);
		lot = service().createAndCreateAllProducts(event(), all);
		assertEquals("Released", lot.getLotState());
		assertEquals(2.0, lot.getProductQuantity(), 0);
		assertEquals("L1-D", productOf("L1-D02").getLotName());

		product("L1-E01");
		CreateAndAssignAllProductsInfo assign = fill(new CreateAndAssignAllProductsInfo(), "L1-E", 1);
		// N keeps the assign-all create from assigning a carrier.
		assign.setAssignCarrierFlag("N");
		assign.setProductPSequence(positions("L1-E01"));
		lot = service().createAndAssignAllProducts(event(), assign);
		assertEquals(1.0, lot.getProductQuantity(), 0);
		assertEquals("L1-E", productOf("L1-E01").getLotName());
	}

	static List<LotHistory> history(String name)
	{
		// Ordered by time key, so index n is the lot's (n+1)th event; tests read index 2 as the
		// first event after create and release.
		return LotServiceProxy.getLotHistoryService().select("WHERE lotName = ? ORDER BY timeKey", new Object[] { name });
	}

	static int holds(String name)
	{
		// One LotMultiHold row stands for each hold reason still on the lot.
		return GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM LotMultiHold WHERE lotName = ?", name);
	}

	static EventInfo reason(String reasonCode)
	{
		// An event by user op with a reason code; the hold jobs record each hold under this code.
		EventInfo eventInfo = event();
		eventInfo.setReasonCode(reasonCode);
		return eventInfo;
	}

	/** Each hold reason is kept; the lot and its products are released with the last one. */
	@Test
	public void holdAndRelease()
	{
		released("L3-A", "L3-A01");
		assertEquals("OnHold", service().makeOnHold(key("L3-A"), reason("R1"), new MakeOnHoldInfo()).getLotHoldState());
		assertEquals("OnHold", productOf("L3-A01").getProductHoldState());
		service().makeOnHold(key("L3-A"), reason("R2"), new MakeOnHoldInfo());
		assertEquals(2, holds("L3-A"));
		// Releasing R1 leaves R2, so the lot stays OnHold until its last reason is released.
		assertEquals("OnHold", service().makeNotOnHold(key("L3-A"), reason("R1"), new MakeNotOnHoldInfo()).getLotHoldState());
		Lot lot = service().makeNotOnHold(key("L3-A"), reason("R2"), new MakeNotOnHoldInfo());
		assertEquals("NotOnHold", lot.getLotHoldState());
		assertEquals("R", lot.getLastEventFlag());
		assertEquals(0, holds("L3-A"));
		assertEquals("NotOnHold", productOf("L3-A01").getProductHoldState());
		// Six rows: create, release, two holds and two releases.
		assertEquals(6, history("L3-A").size());
	}

	/**
	 * Log-in runs the machine and processes the products, each with its own consumed materials;
	 * log-out moves the lot on and idles the machine.
	 */
	@Test
	public void logInAndOut()
	{
		// Creates machine L4-EQP in area L4-AREA; log-in is expected to move the lot into that
		// area.
		kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo machine = new kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo();
		machine.setMachineName("L4-EQP");
		machine.setFactoryName(FACTORY);
		machine.setAreaName("L4-AREA");
		machine.setMachineStateModelName("Machine");
		MachineServiceProxy.getMachineSpecService().create(machine, "admin", "new");
		released("L4-A", "L4-A01", "L4-A02");
		durable("L4-T");
		// The product-level ConsumedMaterial, named in full because the lot-level class is
		// imported.
		kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial tool = new kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial();
		tool.setMaterialType("Durable");
		tool.setMaterialName("L4-T");
		ProductC first = new ProductC();
		first.setProductName("L4-A01");
		first.setCms(Arrays.asList(tool));

		MakeLoggedInInfo in = new MakeLoggedInInfo();
		in.setMachineName("L4-EQP");
		// No lot-level materials are given. Only L4-A01 lists the tool, and L4-A02 has no ProductC
		// entry.
		in.setConsumedMaterialSequence(new ArrayList<ConsumedMaterial>());
		in.setProductCSequence(Arrays.asList(first));
		Lot lot = service().makeLoggedIn(key("L4-A"), event(), in);
		// The tool's use count goes from 0 to 1 because only one product lists it.
		assertEquals("L4-A02 uses no tool", 1.0, durableOf("L4-T").getTimeUsed(), 0);
		assertEquals("LoggedIn", lot.getLotProcessState());
		assertEquals("L4-AREA", lot.getAreaName());
		assertEquals("Run", machineOf("L4-EQP").getMachineStateName());
		assertEquals("Processing", productOf("L4-A01").getProductProcessState());

		MakeLoggedOutInfo out = new MakeLoggedOutInfo();
		out.setMachineName("L4-EQP");
		// The rework flag is Y, yet the test expects the product to be NotInRework at the next
		// operation.
		out.setReworkFlag("Y");
		lot = service().makeLoggedOut(key("L4-A"), event(), out);
		assertEquals("LoggedOut", lot.getLotProcessState());
		assertEquals("L-OP2", lot.getProcessOperationName());
		assertEquals("NotInRework/L-OP2", productOf("L4-A01").getReworkState() + "/" + productOf("L4-A01").getProcessOperationName());
		// After the move, the node stack holds only ops[1], the node id of L-OP2.
		assertEquals(ops[1], lot.getNodeStack());
		assertEquals("AREA-L-OP2", lot.getAreaName());
		assertEquals("Idle", machineOf("L4-EQP").getMachineStateName());
		Product product = productOf("L4-A01");
		assertEquals("Idle", product.getProductProcessState());
		assertEquals("L-OP2", product.getProcessOperationName());

		MakeWaitingToLoginInfo waiting = new MakeWaitingToLoginInfo();
		waiting.setMachineName("L4-EQP");
		assertEquals("WaitingToLogin", service().makeWaitingToLogin(key("L4-A"), event(), waiting).getLotProcessState());
		// Cancelling returns the process state to LoggedOut, the state the lot had before
		// makeWaitingToLogin.
		assertEquals("LoggedOut", service().cancelWaitingToLogin(key("L4-A"), event(), new CancelWaitingToLoginInfo()).getLotProcessState());
	}

	static Machine machineOf(String name)
	{
		MachineKey key = new MachineKey();
		key.setMachineName(name);
		return MachineServiceProxy.getMachineService().selectByKey(key);
	}

	static <T extends MakeNotInReworkInfo> T at(T info, String operation, String nodeId)
	{
		// Sets the target flow, operation and node stack on any MakeNotInReworkInfo subtype, and
		// returns the info typed as it was passed in.
		info.setProcessFlowName("LFLOW");
		info.setProcessFlowVersion("00001");
		info.setProcessOperationName(operation);
		info.setProcessOperationVersion("00001");
		info.setNodeStack(nodeId);
		return info;
	}

	static List<ProductU> named(String... products)
	{
		// Product entries by name only; named() with no names gives the empty list that jobs take
		// when no product needs its own values.
		List<ProductU> sequence = new ArrayList<ProductU>();
		for (String name : products)
		{
			ProductU productU = new ProductU();
			productU.setProductName(name);
			sequence.add(productU);
		}
		return sequence;
	}

	/** Rework leaves and rejoins the flow with the products; a branch runs another flow; a spec change moves the lot. */
	@Test
	public void reworkBranchAndSpec()
	{
		released("L5-A", "L5-A01");
		MakeInReworkInfo inRework = new MakeInReworkInfo();
		inRework.setProcessFlowName("LFLOW");
		inRework.setProcessFlowVersion("00001");
		inRework.setProcessOperationName("L-OP1");
		inRework.setProcessOperationVersion("00001");
		inRework.setNodeStack(ops[0]);
		// The rework returns to ops[2], L-OP3, so ending the rework below leaves the lot there.
		inRework.setReworkNodeId(ops[2]);
		inRework.setProductRUdfs(new ArrayList<ProductRU>());
		Lot lot = service().makeInRework(key("L5-A"), event(), inRework);
		// On the first rework the count is 1 and the return node is recorded.
		assertEquals("InRework/1/" + ops[2], lot.getReworkState() + "/" + lot.getReworkCount() + "/" + lot.getReworkNodeId());
		assertEquals("InRework", productOf("L5-A01").getReworkState());
		MakeNotInReworkInfo notInRework = at(new MakeNotInReworkInfo(), "L-OP3", ops[2]);
		notInRework.setProductUdfs(named());
		lot = service().makeNotInRework(key("L5-A"), event(), notInRework);
		assertEquals("NotInRework/L-OP3", lot.getReworkState() + "/" + lot.getProcessOperationName());
		assertEquals("NotInRework/L-OP3", productOf("L5-A01").getReworkState() + "/" + productOf("L5-A01").getProcessOperationName());

		// LBRANCH has the single operation L-RW1; branch[0] is its node id.
		String[] branch = flow("LBRANCH", "L-RW1");
		MakeBranchRecoveryInfo recovery = new MakeBranchRecoveryInfo();
		recovery.setStartProcessFlowName("LBRANCH");
		recovery.setStartProcessFlowVersion("00001");
		lot = service().makeBranchRecovery(key("L5-A"), event(), recovery);
		assertEquals("LBRANCH/L-RW1/AREA-L-RW1", lot.getProcessFlowName() + "/" + lot.getProcessOperationName() + "/" + lot.getAreaName());
		// The branch node id is appended to the current node stack after a dot: the node of L-OP3
		// first, then the node of L-RW1.
		assertEquals(ops[2] + "." + branch[0], lot.getNodeStack());
		assertEquals("L-RW1", productOf("L5-A01").getProcessOperationName());

		released("L5-B", "L5-B01");
		ChangeSpecInfo spec = new ChangeSpecInfo();
		spec.setProductSpecName(SPEC);
		spec.setProductSpecVersion("00001");
		spec.setFactoryName(FACTORY);
		// Both unit quantities are -1, and the test expects the lot to keep the 1 that fill set.
		spec.setSubProductUnitQuantity1(-1);
		spec.setSubProductUnitQuantity2(-1);
		spec.setDueDate(tomorrow());
		spec.setPriority(9);
		spec.setProcessFlowName("LFLOW");
		spec.setProcessFlowVersion("00001");
		spec.setProcessOperationName("L-OP2");
		spec.setProcessOperationVersion("00001");
		spec.setNodeStack(ops[1]);
		spec.setProductUdfs(named());
		lot = service().changeSpec(key("L5-B"), event(), spec);
		// Priority changes from 5 to 9.
		assertEquals(9, lot.getPriority());
		assertEquals(1.0, lot.getSubProductUnitQuantity1(), 0);
		assertEquals("L-OP2", lot.getProcessOperationName());
		assertEquals("L-OP2", productOf("L5-B01").getProcessOperationName());
	}

	/** A lot is completed, shipped, taken back and, shipped again, received in its destination factory. */
	@Test
	public void completeShipAndReceive()
	{
		released("L6-A", "L6-A01");
		assertEquals("Completed", service().makeCompleted(key("L6-A"), event(), new MakeCompletedInfo(named())).getLotState());
		assertEquals("Completed", productOf("L6-A01").getProductState());
		// Ships the lot toward factory LTF2, which becomes its destination.
		Lot lot = service().makeShipped(key("L6-A"), event(), new MakeShippedInfo("LTF2", "", "N", named()));
		assertEquals("Shipped/LTF2", lot.getLotState() + "/" + lot.getDestinationFactoryName());
		assertEquals("Shipped", productOf("L6-A01").getProductState());
		lot = service().makeUnShipped(key("L6-A"), event(), new MakeUnShippedInfo("", named()));
		// Unshipping clears the destination to an empty string and puts the product back
		// InProduction.
		assertEquals("Released/", lot.getLotState() + "/" + lot.getDestinationFactoryName());
		assertEquals("InProduction", productOf("L6-A01").getProductState());

		// The lot is shipped again, this time to its own factory LTF, where makeReceived then
		// runs.
		service().makeShipped(key("L6-A"), event(), new MakeShippedInfo(FACTORY, "", "N", named()));
		MakeReceivedInfo received = new MakeReceivedInfo();
		received.setProductSpecName(SPEC);
		received.setProductSpecVersion("00001");
		received.setProductType("Product");
		received.setProcessFlowName("LFLOW");
		received.setProcessFlowVersion("00001");
		lot = service().makeReceived(key("L6-A"), event(), received);
		// After the receive the lot is released again and waits at the first operation of LFLOW.
		assertEquals("Released/WaitingToLogin/L-OP1", lot.getLotState() + "/" + lot.getLotProcessState() + "/" + lot.getProcessOperationName());
		assertEquals("op", lot.getReleaseUser());
		assertEquals("InProduction/L-OP1", productOf("L6-A01").getProductState() + "/" + productOf("L6-A01").getProcessOperationName());
	}

	/** Scrapping the last product scraps the lot with a scrap grade; unscrap and a counting grade release it again. */
	@Test
	public void scrapAndGrade()
	{
		released("L7-A", "L7-A01", "L7-A02");
		// Scrapping one of two products lowers the quantity from 2 to 1, and the lot stays
		// Released.
		Lot lot = service().makeScrapped(key("L7-A"), event(), new MakeScrappedInfo(1, named("L7-A01")));
		assertEquals("Released/1.0", lot.getLotState() + "/" + lot.getProductQuantity());
		assertEquals("Scrapped", productOf("L7-A01").getProductState());
		// The second scrap leaves 0 products, so the lot becomes Scrapped and takes grade S, the
		// lot grade defined with quantityFlag N.
		lot = service().makeScrapped(key("L7-A"), event(), new MakeScrappedInfo(1, named("L7-A02")));
		assertEquals("Scrapped/S/0.0", lot.getLotState() + "/" + lot.getLotGrade() + "/" + lot.getProductQuantity());
		// Unscrapping one product restores quantity 1 and grade A, with the process state
		// LoggedOut given in the info.
		lot = service().makeUnScrapped(key("L7-A"), event(), new MakeUnScrappedInfo("LoggedOut", 1, named("L7-A02")));
		assertEquals("Released/LoggedOut/A/1.0", lot.getLotState() + "/" + lot.getLotProcessState() + "/" + lot.getLotGrade() + "/" + lot.getProductQuantity());
		assertEquals("InProduction", productOf("L7-A02").getProductState());

		// Grading the lot S scraps it; grading it A with process state WaitingToLogin releases it
		// again.
		lot = service().changeGrade(key("L7-A"), event(), new ChangeGradeInfo("S", "", 0, new ArrayList<ProductPGS>()));
		assertEquals("Scrapped/S", lot.getLotState() + "/" + lot.getLotGrade());
		lot = service().changeGrade(key("L7-A"), event(), new ChangeGradeInfo("A", "WaitingToLogin", 0, new ArrayList<ProductPGS>()));
		assertEquals("Released/WaitingToLogin/A", lot.getLotState() + "/" + lot.getLotProcessState() + "/" + lot.getLotGrade());
	}

	/** A carrier is put in use with the lot's products and released; emptying a lot frees its carrier and products. */
	@Test
	public void carrierAndEmpty()
	{
		released("L8-A", "L8-A01");
		durable("L8-CST");
		// The carrier goes InUse and the product records it; the last argument is passed as null.
		Lot lot = service().assignCarrier(key("L8-A"), event(), new AssignCarrierInfo("L8-CST", positions("L8-A01"), null));
		assertEquals("L8-CST", lot.getCarrierName());
		assertEquals("InUse", durableOf("L8-CST").getDurableState());
		assertEquals("L8-CST", productOf("L8-A01").getCarrierName());
		lot = service().deassignCarrier(key("L8-A"), event(), new DeassignCarrierInfo(named(), null));
		// After the deassign the lot's carrier name is an empty string while the product's is
		// null, hence the two different checks.
		assertEquals("", lot.getCarrierName());
		assertEquals("Available", durableOf("L8-CST").getDurableState());
		assertNull(productOf("L8-A01").getCarrierName());

		// Assigned again so that the empty job has a carrier to free.
		service().assignCarrier(key("L8-A"), event(), new AssignCarrierInfo("L8-CST", positions("L8-A01"), null));
		lot = service().makeEmptied(key("L8-A"), event(), new MakeEmptiedInfo(named(), null));
		// Emptying sets the lot Emptied with no carrier and a quantity of 0, and the product loses
		// its lot.
		assertEquals("Emptied//0.0", lot.getLotState() + "/" + lot.getCarrierName() + "/" + lot.getProductQuantity());
		assertEquals("Available", durableOf("L8-CST").getDurableState());
		assertNull(productOf("L8-A01").getLotName());
	}

	/** A lot joins and leaves a process group, and is found by it. */
	@Test
	public void processGroup()
	{
		released("L10-A", "L10-A01");
		assertEquals("L10-PG", service().assignProcessGroup(key("L10-A"), event(), new AssignProcessGroupInfo("L10-PG")).getProcessGroupName());
		// The lookup by process group returns L10-A as its first entry.
		assertEquals("L10-A", service().allLotsByProcessGroup("L10-PG").get(0).getKey().getLotName());
		assertEquals("", service().deassignProcessGroup(key("L10-A"), event(), new DeassignProcessGroupInfo()).getProcessGroupName());
	}

	static DurableKey durable(String name)
	{
		// Unlike the helper in DurableServiceTest, this one calls getKey() on a new Durable
		// without setting a key, and always inserts the durable as Available.
		Durable durable = new Durable();
		durable.getKey().setDurableName(name);
		durable.setDurableState("Available");
		DurableServiceProxy.getDurableService().insert(durable);
		return durable.getKey();
	}

	static Durable durableOf(String name)
	{
		DurableKey key = new DurableKey();
		key.setDurableName(name);
		return DurableServiceProxy.getDurableService().selectByKey(key);
	}

	static double quantity(String name)
	{
		return lot(name).getProductQuantity();
	}

	static ProductNPGS renamed(String name, String newName)
	{
		// A recreate entry: the product named first is replaced by newName at position 1, with
		// grade G and one sub-product.
		ProductNPGS product = new ProductNPGS();
		product.setProductName(name);
		product.setNewProductName(newName);
		product.setNewPosition(1);
		product.setNewProductGrade("G");
		product.setNewSubProductGrades1("G");
		product.setNewSubProductQuantity1(1);
		return product;
	}

	/** Products are assigned, created, taken out, moved to another lot, repositioned and recreated, with the counts kept. */
	@Test
	public void moveProducts()
	{
		released("L11-A", "L11-A01");
		product("L11-X01");
		// One product is added to a lot of one, so the quantity goes from 1 to 2.
		Lot lot = service().assignProducts(key("L11-A"), event(), new AssignProductsInfo("", 1, positions("L11-X01"), "", ""));
		assertEquals(2.0, lot.getProductQuantity(), 0);
		assertEquals("L11-A", productOf("L11-X01").getLotName());
		List<ProductPGS> created = new ArrayList<ProductPGS>();
		created.add(pgs("L11-A02", 3));
		// A new product at position 3 raises the quantity from 2 to 3.
		assertEquals(3.0, service().assignNewProducts(key("L11-A"), event(), new AssignNewProductsInfo(1, created)).getProductQuantity(), 0);
		assertEquals("L11-A", productOf("L11-A02").getLotName());
		// Taking L11-X01 out lowers the quantity from 3 to 2, and the product is left with no lot.
		assertEquals(2.0, service().deassignProducts(key("L11-A"), event(), new DeassignProductsInfo("", 1, positions("L11-X01"), "N")).getProductQuantity(), 0);
		assertNull(productOf("L11-X01").getLotName());

		released("L11-B", "L11-B01");
		// Moving L11-A02 to L11-B gives the source flag S and names the destination. The source
		// drops to 1 while L11-B rises from 1 to 2.
		lot = service().transferProductsToLot(key("L11-A"), event(), new TransferProductsToLotInfo("L11-B", 1, positions("L11-A02"), "N", "", "", null, null));
		assertEquals("S/L11-B/1.0", lot.getLastEventFlag() + "/" + lot.getDestinationLotName() + "/" + lot.getProductQuantity());
		assertEquals(2.0, quantity("L11-B"), 0);
		assertEquals("L11-B", productOf("L11-A02").getLotName());

		durable("L11-CST");
		service().assignCarrier(key("L11-A"), event(), new AssignCarrierInfo("L11-CST", positions("L11-A01"), null));
		List<ProductP> moved = positions("L11-A01");
		// positions gives position 1; it is changed to 7 so that the relocate writes a new
		// position.
		moved.get(0).setPosition(7);
		service().relocateProducts(key("L11-A"), event(), new RelocateProductsInfo(1, moved));
		assertEquals(7, productOf("L11-A01").getPosition());

		List<ProductNPGS> recreated = new ArrayList<ProductNPGS>();
		recreated.add(renamed("L11-A01", "L11-A09"));
		// Recreating L11-A01 as L11-A09 marks the old product Consumed. The new one records the
		// old one as its source and joins L11-A. The count stays 1 because one product replaces
		// another.
		service().recreateProducts(key("L11-A"), event(), new RecreateProductsInfo(1, recreated));
		assertEquals("Consumed", productOf("L11-A01").getProductState());
		assertEquals("L11-A/L11-A01", productOf("L11-A09").getLotName() + "/" + productOf("L11-A09").getSourceProductName());
		assertEquals(1.0, quantity("L11-A"), 0);
	}

	/** A split makes a child lot of some products, a merge brings them back, a separate splits products into sub-products. */
	@Test
	public void splitMergeAndSeparate()
	{
		released("L12-A", "L12-A01", "L12-A02");
		// Splitting off L12-A02 lowers the parent from 2 to 1 and gives it flag S. The child L12-C
		// gets flag D, with L12-A as both parent and source, and both lots share one event time
		// key.
		Lot parent = service().split(key("L12-A"), event(), new SplitInfo("L12-C", "", 1, positions("L12-A02"), null, null, null));
		assertEquals("S/L12-C/1.0", parent.getLastEventFlag() + "/" + parent.getDestinationLotName() + "/" + parent.getProductQuantity());
		Lot child = lot("L12-C");
		assertEquals("D/L12-A/L12-A/1.0", child.getLastEventFlag() + "/" + child.getParentLotName() + "/" + child.getSourceLotName() + "/" + child.getProductQuantity());
		assertEquals(parent.getLastEventTimeKey(), child.getLastEventTimeKey());
		assertEquals("L12-C", productOf("L12-A02").getLotName());

		// Merging the child back empties it and names L12-A as destination; L12-A returns to 2.
		Lot merged = service().merge(key("L12-C"), event(), new MergeInfo("L12-A", positions("L12-A02"), null, null));
		assertEquals("Emptied/L12-A", merged.getLotState() + "/" + merged.getDestinationLotName());
		assertEquals(2.0, quantity("L12-A"), 0);
		assertEquals("L12-A", productOf("L12-A02").getLotName());

		ProductNSubProductPGQS separated = new ProductNSubProductPGQS();
		separated.setProductName("L12-A01");
		List<ProductPGQS> subs = new ArrayList<ProductPGQS>();
		// Creates two sub-products, L12-A01-1 at position 3 and L12-A01-2 at position 4, after the
		// positions 1 and 2 already in use.
		for (int i = 1; i <= 2; i++)
		{
			ProductPGQS sub = new ProductPGQS();
			sub.setProductName("L12-A01-" + i);
			sub.setPosition(2 + i);
			sub.setProductGrade("G");
			sub.setSubProductQuantity1(1);
			subs.add(sub);
		}
		separated.setSubProductPGQSSequence(subs);
		SeparateInfo separate = new SeparateInfo();
		separate.setProductQuantity(1);
		List<ProductNSubProductPGQS> sequence = new ArrayList<ProductNSubProductPGQS>();
		sequence.add(separated);
		separate.setProductNSubProductPGQSSequence(sequence);
		// One product separated into two gives 2 - 1 + 2 = 3, and the separated product becomes
		// Consumed.
		assertEquals(3.0, service().separate(key("L12-A"), event(), separate).getProductQuantity(), 0);
		assertEquals("Consumed", productOf("L12-A01").getProductState());
		assertEquals("L12-A", productOf("L12-A01-2").getLotName());
	}

	static <T extends RecreateInfo> T recreation(T info, String newLotName)
	{
		// Fills the recreate fields on LSPEC, targeting L-OP2 at node ops[1] under newLotName; the
		// generic type works for any RecreateInfo subtype.
		info.setNewLotName(newLotName);
		info.setSubProductUnitQuantity1(1);
		info.setProductSpecName(SPEC);
		info.setProductSpecVersion("00001");
		info.setProductType("Product");
		info.setDueDate(tomorrow());
		info.setPriority(5);
		info.setProcessFlowName("LFLOW");
		info.setProcessFlowVersion("00001");
		info.setProcessOperationName("L-OP2");
		info.setProcessOperationVersion("00001");
		info.setNodeStack(ops[1]);
		return info;
	}

	/** A recreate empties the lot into a new lot on another operation, with the products moved or recreated. */
	@Test
	public void recreate()
	{
		released("L12-R", "L12-R01");
		// The old lot is emptied into L12-R2, which is released at L-OP2 in area AREA-L-OP2 with
		// the moved product.
		Lot lot = service().recreate(key("L12-R"), event(), recreation(new RecreateInfo(), "L12-R2"));
		assertEquals("Emptied/L12-R2", lot.getLotState() + "/" + lot.getDestinationLotName());
		Lot created = lot("L12-R2");
		assertEquals("Released/L-OP2/AREA-L-OP2/1.0", created.getLotState() + "/" + created.getProcessOperationName() + "/" + created.getAreaName() + "/" + created.getProductQuantity());
		assertEquals("L12-R2/L-OP2", productOf("L12-R01").getLotName() + "/" + productOf("L12-R01").getProcessOperationName());

		released("L12-S", "L12-S01");
		RecreateAndCreateAllProductsInfo info = recreation(new RecreateAndCreateAllProductsInfo(), "L12-S2");
		List<ProductNPGS> products = new ArrayList<ProductNPGS>();
		// Here the product is replaced rather than moved: L12-S01 is consumed and L12-S02 is
		// created in L12-S2.
		products.add(renamed("L12-S01", "L12-S02"));
		info.setProductNPGSSequence(products);
		service().recreateAndCreateAllProducts(key("L12-S"), event(), info);
		created = lot("L12-S2");
		assertEquals("Released/L-OP2/1.0", created.getLotState() + "/" + created.getProcessOperationName() + "/" + created.getProductQuantity());
		assertEquals("Consumed", productOf("L12-S01").getProductState());
		assertEquals("L12-S2", productOf("L12-S02").getLotName());
	}

	static ConsumedMaterial material(String type, String name, double quantity)
	{
		ConsumedMaterial material = new ConsumedMaterial();
		material.setMaterialType(type);
		material.setMaterialName(name);
		material.setQuantity(quantity);
		return material;
	}

	/** Consumables are decremented, durables used once more and a consumed lot gives up quantity, with history. */
	@Test
	public void consumeMaterials()
	{
		Consumable consumable = new Consumable();
		consumable.getKey().setConsumableName("L13-C");
		consumable.setConsumableState("Available");
		// 10 are available and 3 are consumed below, leaving 7.
		consumable.setQuantity(10);
		ConsumableServiceProxy.getConsumableService().insert(consumable);
		durable("L13-T");
		released("L13-SRC", "L13-SRC01", "L13-SRC02");
		released("L13-A", "L13-A01");

		List<ConsumedMaterial> cms = new ArrayList<ConsumedMaterial>();
		cms.add(material("Consumable", "L13-C", 3));
		// A durable entry with quantity 5 still counts as one use, so time used goes from 0 to 1.
		cms.add(material("Durable", "L13-T", 5));
		// The lot material gives up quantity 1, so L13-SRC drops from 2 to 1 and gets flag S
		// naming L13-A. L13-A gets flag D naming the source.
		cms.add(material("Lot", "L13-SRC", 1));
		Lot lot = service().consumeMaterials(key("L13-A"), event(), new ConsumeMaterialsInfo("", cms, new ArrayList<ProductGSC>()));
		assertEquals("D/L13-SRC", lot.getLastEventFlag() + "/" + lot.getSourceLotName());
		assertEquals(7.0, ConsumableServiceProxy.getConsumableService().selectByKey(consumable.getKey()).getQuantity(), 0);
		assertEquals(1.0, durableOf("L13-T").getTimeUsed(), 0);
		Lot source = lot("L13-SRC");
		assertEquals("S/L13-A/1.0", source.getLastEventFlag() + "/" + source.getDestinationLotName() + "/" + source.getProductQuantity());
		// The third row by time key, after create and release, records all three consumed names;
		// the source's third row names the consumer lot.
		LotHistory last = history("L13-A").get(2);
		assertEquals("L13-C/L13-T/L13-SRC", last.getConsumedConsumableName() + "/" + last.getConsumedDurableName() + "/" + last.getConsumedLotName());
		assertEquals("L13-A", history("L13-SRC").get(2).getConsumerLotName());
	}

	/** undo puts the lot and the products that shared its last event back as they were before it, holds included. */
	@Test
	public void undoLastEvent()
	{
		released("L14-A", "L14-A01", "L14-A02");
		service().setArea(key("L14-A"), event(), new SetAreaInfo("L14-AREA", named()));
		// undo cancels the setArea. The returned canceled time key matches the lot's third history
		// row, which now carries cancel flag C, as does the product's history row at the same key.
		UndoTimeKeys keys = service().undo(key("L14-A"), event(), new UndoInfo());
		Lot lot = lot("L14-A");
		assertEquals("AREA-L-OP1", lot.getAreaName());
		assertEquals("AREA-L-OP1", productOf("L14-A02").getAreaName());
		assertEquals(keys.getCanceledTimeKey(), history("L14-A").get(2).getKey().getTimeKey());
		assertEquals("C", history("L14-A").get(2).getCancelFlag());
		assertEquals("C", ProductServiceProxy.getProductHistoryService().select("WHERE productName = ? AND timeKey = ?",
				new Object[] { "L14-A01", keys.getCanceledTimeKey() }).get(0).getCancelFlag());

		service().makeOnHold(key("L14-A"), reason("R1"), new MakeOnHoldInfo());
		// Undoing the hold removes the lot's hold row and every ProductMultiHold row of its
		// products.
		service().undo(key("L14-A"), event(), new UndoInfo());
		assertEquals("NotOnHold", lot("L14-A").getLotHoldState());
		assertEquals(0, holds("L14-A"));
		assertEquals("NotOnHold", productOf("L14-A01").getProductHoldState());
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM ProductMultiHold WHERE productName LIKE 'L14-A%'"));
	}

	/** A product changed after the lot's last event refuses the lot's undo, and nothing changes. */
	@Test
	public void undoRefusedByLaterProductEvent()
	{
		released("L14-C", "L14-C01", "L14-C02");
		service().makeOnHold(key("L14-C"), reason("R1"), new MakeOnHoldInfo());
		kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo area = new kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo();
		area.setAreaName("L14-AREA");
		// A product-level setArea after the lot's hold gives L14-C02 an event later than the lot's
		// last event.
		ProductServiceProxy.getProductService().setArea(productOf("L14-C02").getKey(), event(), area);
		try
		{
			service().undo(key("L14-C"), event(), new UndoInfo());
			fail("a product moved on");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("MismatchedEventTimeKeyException", e.getKey());
		}
		// The refused undo leaves the hold on the lot and its products, and the hold row keeps
		// cancel flag A.
		assertEquals("OnHold", lot("L14-C").getLotHoldState());
		assertEquals("OnHold", productOf("L14-C01").getProductHoldState());
		assertEquals("A", history("L14-C").get(2).getCancelFlag());
	}

	/** An undo naming another last event than the lot's is refused. */
	@Test
	public void undoOfAnotherEventRefused()
	{
		released("L14-B", "L14-B01");
		UndoInfo undo = new UndoInfo();
		// Time key 0 is not the lot's last event, so the undo is refused and the lot stays
		// Released.
		undo.setLastEventTimeKey("0");
		try
		{
			service().undo(key("L14-B"), event(), undo);
			fail("not the last event");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals("InvalidTransactionException", e.getKey());
		}
		assertEquals("Released", lot("L14-B").getLotState());
	}

	/** remove deletes the lot with its attributes. */
	@Test
	public void remove()
	{
		released("L15-A", "L15-A01");
		// An attribute is added so that the check below also covers the removal of LotAttribute
		// rows.
		service().addAttribute(key("L15-A"), "owner", "eng");
		service().remove(key("L15-A"));
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM Lot WHERE lotName = ?", "L15-A"));
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM LotAttribute WHERE lotName = ?", "L15-A"));
	}

	/** Area and events reach the products; the lot's products are found; attributes are kept with history. */
	@Test
	public void areaEventsQueriesAndAttributes()
	{
		released("L16-A", "L16-A01", "L16-A02");
		assertEquals("L16-AREA", service().setArea(key("L16-A"), event(), new SetAreaInfo("L16-AREA", named())).getAreaName());
		assertEquals("L16-AREA", productOf("L16-A02").getAreaName());
		assertEquals("SetEvent", service().setEvent(key("L16-A"), event(), new SetEventInfo(1, named("L16-A01"))).getLastEventName());
		assertEquals("SetEvent", productOf("L16-A01").getLastEventName());

		service().makeScrapped(key("L16-A"), event(), new MakeScrappedInfo(1, named("L16-A02")));
		// allProducts still counts the scrapped product; allUnScrappedProducts leaves it out.
		assertEquals(2, service().allProducts("L16-A").size());
		assertEquals(1, service().allUnScrappedProducts("L16-A").size());
		assertEquals("L16-A02", service().findProductByLot("L16-A", "L16-A02").getKey().getProductName());

		service().addAttribute(key("L16-A"), "owner", "eng");
		// setAttribute replaces the value, so one attribute remains, but each change writes a
		// history row, two in all.
		service().setAttribute(key("L16-A"), "owner", "qa");
		assertEquals("qa", service().getAttribute(key("L16-A"), "owner"));
		assertEquals(1, service().getAllAttributes(key("L16-A")).size());
		assertEquals(2, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM LotAttributeHistory WHERE lotName = ?", "L16-A"));
	}

	/** A future action of the lot at an operation of LFLOW. */
	static void futureAction(String lotName, String operation, String actionName, String reasonCode)
	{
		// Inserts a condition keyed by lot, factory, LFLOW and the operation. The action is then
		// stored under the same key, copied field by field from the condition's key, with type
		// System.
		LotFutureCondition condition = new LotFutureCondition();
		condition.getKey().setLotName(lotName);
		condition.getKey().setFactoryName(FACTORY);
		condition.getKey().setProcessFlowName("LFLOW");
		condition.getKey().setProcessFlowVersion("00001");
		condition.getKey().setProcessOperationName(operation);
		condition.getKey().setProcessOperationVersion("00001");
		LotServiceProxy.getLotFutureConditionService().insert(condition);
		LotFutureAction action = new LotFutureAction();
		kr.co.dormerex.nanoframe.util.object.ObjectUtil.copyField(condition.getKey(), action.getKey());
		action.setActionName(actionName);
		action.setActionType("System");
		action.setReasonCode(reasonCode);
		LotServiceProxy.getLotFutureActionService().insert(action);
	}

	/** Reaching L-OP2 moves the lot and its products on (pre action); reaching L-OP3 holds them (post action). */
	@Test
	public void futureActionsFire()
	{
		released("L17-A", "L17-A01");
		futureAction("L17-A", "L-OP2", "changeOperation", "");
		futureAction("L17-A", "L-OP3", "hold", "L17-HOLD");
		// Logging out of L-OP1 reaches L-OP2, whose changeOperation action moves the lot on to
		// L-OP3, where the hold action holds it with reason L17-HOLD.
		service().makeLoggedOut(key("L17-A"), event(), new MakeLoggedOutInfo());
		Lot lot = lot("L17-A");
		assertEquals("L-OP3/OnHold", lot.getProcessOperationName() + "/" + lot.getLotHoldState());
		assertEquals(1, holds("L17-A"));
		assertEquals("L-OP3/OnHold", productOf("L17-A01").getProcessOperationName() + "/" + productOf("L17-A01").getProductHoldState());
		// The test expects the fourth history row by time key to be the hold event.
		assertEquals("hold", history("L17-A").get(3).getEventName());

		// The condition is stored before lot L17-B exists; releasing the lot at L-OP1 fires it and
		// moves both lot and product to L-OP2.
		futureAction("L17-B", "L-OP1", "changeOperation", "");
		released("L17-B", "L17-B01");
		assertEquals("L-OP2/L-OP2", lot("L17-B").getProcessOperationName() + "/" + productOf("L17-B01").getProcessOperationName());
	}

	/** An Action policy of the lot's operation on flow LSKIP. */
	static void actionPolicy(String operation, String actionName)
	{
		// Both rows share the factory, spec, flow LSKIP and version, and differ only in operation
		// and action name.
		sql("INSERT INTO ActionPOLICY (factoryName, productSpecName, productSpecVersion, processFlowName, processFlowVersion,"
				+ " processOperationName, processOperationVersion, actionName, actionType) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				FACTORY, SPEC, "00001", "LSKIP", "00001", operation, "00001", actionName, "System");
	}

	/** A skip policy moves the lot on; an action policy it does not run ends the moves there. */
	@Test(timeout = 60000)
	public void skipPolicyEndsAtOtherAction()
	{
		// The flow repeats LFLOW's operations under another name, so its policies do not touch
		// lots on LFLOW.
		flow("LSKIP", "L-OP1", "L-OP2", "L-OP3");
		actionPolicy("L-OP2", "skip");
		actionPolicy("L-OP3", "notify");
		CreateInfo info = fill(new CreateInfo(), "L18-A", 1);
		info.setProcessFlowName("LSKIP");
		service().create(event(), info);
		MakeReleasedInfo release = new MakeReleasedInfo();
		release.setDueDate(tomorrow());
		release.setPriority(5);
		release.setProductQuantity(1);
		List<ProductPGS> sequence = new ArrayList<ProductPGS>();
		sequence.add(pgs("L18-A01", 1));
		release.setProductPGSSequence(sequence);
		service().makeReleased(key("L18-A"), event(), release);
		// Log-out moves the lot from L-OP1 to L-OP2, where skip moves it on to L-OP3; notify is
		// not run and the moves stop there. The timeout ends the test if the moves never stop.
		service().makeLoggedOut(key("L18-A"), event(), new MakeLoggedOutInfo());
		assertEquals("L-OP3", lot("L18-A").getProcessOperationName());
	}

	/**
	 * Same pattern as in DurableServiceTest: fail throws an AssertionError that the catch does not
	 * take, so a call that returns fails the test.
	 */
	static void refused(String errorKey, Runnable call)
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

	/** A create is checked before anything is stored; a job is refused in a state it cannot start from, and changes nothing. */
	@Test
	public void refusals()
	{
		// A product spec that does not exist refuses the create, and no Lot row is written.
		refused("SpecNotFoundException", new Runnable() { public void run() {
			CreateInfo info = fill(new CreateInfo(), "L1-X", 1);
			info.setProductSpecName("NOSPEC");
			service().create(event(), info); } });
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM Lot WHERE lotName = ?", "L1-X"));
		product("L1-Y01");
		refused("ProductNotInLotException", new Runnable() { public void run() {
			CreateRawInfo raw = fill(new CreateRawInfo(), "L1-Y", 1);
			raw.setLotState("Released");
			raw.setLotProcessState("WaitingToLogin");
			raw.setLotHoldState("NotOnHold");
			// The source lot L1-NONE does not hold L1-Y01, so the raw create is refused and the
			// product keeps no lot.
			raw.setSourceLotName("L1-NONE");
			raw.setProductPSequence(positions("L1-Y01"));
			service().createRaw(event(), raw); } });
		assertNull(productOf("L1-Y01").getLotName());

		service().create(event(), fill(new CreateInfo(), "L3-B", 1));
		// L3-B is only created, not released, and a hold is refused in that state.
		refused("CanNotDoAtLotStateException", new Runnable() { public void run() {
			service().makeOnHold(key("L3-B"), reason("R1"), new MakeOnHoldInfo()); } });
		assertEquals(0, holds("L3-B"));

		released("L12-M", "L12-M01");
		released("L12-P", "L12-P01");
		// Logging out L12-P makes its process state differ from that of L12-M, so the merge is
		// refused and L12-M keeps its state and product.
		service().makeLoggedOut(key("L12-P"), event(), new MakeLoggedOutInfo());
		refused("DifferentLotStateException", new Runnable() { public void run() {
			service().merge(key("L12-M"), event(), new MergeInfo("L12-P", positions("L12-M01"), null, null)); } });
		assertEquals("Released/L12-M", lot("L12-M").getLotState() + "/" + productOf("L12-M01").getLotName());
	}

	/** A log-out from the last operation completes the lot; a split of every product empties the parent. */
	@Test
	public void flowEndAndEmptyingSplit()
	{
		released("L4-B", "L4-B01");
		MakeLoggedOutInfo out = new MakeLoggedOutInfo();
		// Two rounds of log-out and wait move the lot from L-OP1 to L-OP3; the third log-out below
		// then leaves the last operation.
		for (int i = 0; i < 2; i++)
		{
			service().makeLoggedOut(key("L4-B"), event(), out);
			service().makeWaitingToLogin(key("L4-B"), event(), new MakeWaitingToLoginInfo());
		}
		List<ProductPGSRC> products = new ArrayList<ProductPGSRC>();
		products.add(new ProductPGSRC());
		products.get(0).setProductName("L4-B01");
		products.get(0).setProductGrade("N");
		// The same info, now carrying grade N for the product, is used only in the final log-out.
		out.setProductPGSRCSequence(products);
		Lot lot = service().makeLoggedOut(key("L4-B"), event(), out);
		assertEquals("Completed", lot.getLotState());
		assertEquals("Completed/N", productOf("L4-B01").getProductState() + "/" + productOf("L4-B01").getProductGrade());

		released("L12-E", "L12-E01");
		// Splitting off the only product leaves the parent Emptied with 0, while L12-E2 holds 1.
		Lot parent = service().split(key("L12-E"), event(), new SplitInfo("L12-E2", "", 1, positions("L12-E01"), null, null, null));
		assertEquals("Emptied/0.0", parent.getLotState() + "/" + parent.getProductQuantity());
		assertEquals(1.0, quantity("L12-E2"), 0);
	}
}
