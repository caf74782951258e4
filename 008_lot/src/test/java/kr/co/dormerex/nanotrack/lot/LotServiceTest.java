package kr.co.dormerex.nanotrack.lot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.durable.DurableServiceProxy;
import kr.co.dormerex.nanotrack.durable.management.data.Durable;
import kr.co.dormerex.nanotrack.durable.management.data.DurableKey;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.lot.management.LotService;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.data.LotHistory;
import kr.co.dormerex.nanotrack.lot.management.info.CancelWaitingToLoginInfo;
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
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;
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

	private static boolean started;

	@BeforeClass
	public static synchronized void start()
	{
		if (started)
			return;
		started = true;
		ProgramContext.start();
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
		ops = flow("LFLOW", "L-OP1", "L-OP2", "L-OP3");
		for (Object[] grade : new Object[][] { { "Lot", "A", "Y", "Y" }, { "Lot", "S", "N", "N" }, { "Product", "G", "Y", "Y" }, { "Product", "N", "N", "N" } })
			sql("INSERT INTO gradeDefinition (factoryName, gradeType, grade, quantityFlag, initialFlag) VALUES (?, ?, ?, ?, ?)",
					FACTORY, grade[0], grade[1], grade[2], grade[3]);
		GenericServiceProxy.getGradeMap().load();
		kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo info = new kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo();
		info.setFactoryName(FACTORY);
		info.setProductSpecName(SPEC);
		info.setProcessFlowName("LFLOW");
		info.setProcessFlowVersion("00001");
		info.setUser("admin");
		ProductServiceProxy.getProductSpecService().create(info);
	}

	static void sql(String sql, Object... args)
	{
		GenericServiceProxy.getSqlMesTemplate().update(sql, args);
	}

	/** A flow of the factory: start, the operations in line, end. Returns the operations' node ids. */
	static String[] flow(String name, String... operations)
	{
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
		return new Timestamp(System.currentTimeMillis() + 86400000L);
	}

	static <T extends CreateInfo> T fill(T info, String name, double quantity)
	{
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

	/** L1, L2: a lot is created on its flow's first operation and released with its products. */
	@Test
	public void createAndRelease()
	{
		Lot created = service().create(event(), fill(new CreateInfo(), "L1-A", 2));
		assertEquals("Created", created.getLotState());
		assertEquals("L-OP1", created.getProcessOperationName());
		assertEquals(2.0, lot("L1-A").getCreateSubProductQuantity1(), 0);

		Lot lot = released("L2-A", "L2-A01", "L2-A02");
		assertEquals("Released", lot.getLotState());
		assertEquals("WaitingToLogin", lot.getLotProcessState());
		assertEquals(2.0, lot.getProductQuantity(), 0);
		assertEquals("AREA-L-OP1", lot.getAreaName());
		assertEquals("L2-A", LotServiceProxy.getLotService().allProducts("L2-A").get(1).getLotName());
	}

	/** L1: the raw, child, create-all and assign-all creates put products in the new lot and count them. */
	@Test
	public void createsWithProducts()
	{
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
		assign.setAssignCarrierFlag("N");
		assign.setProductPSequence(positions("L1-E01"));
		lot = service().createAndAssignAllProducts(event(), assign);
		assertEquals(1.0, lot.getProductQuantity(), 0);
		assertEquals("L1-E", productOf("L1-E01").getLotName());
	}

	static List<LotHistory> history(String name)
	{
		return LotServiceProxy.getLotHistoryService().select("WHERE lotName = ? ORDER BY timeKey", new Object[] { name });
	}

	static int holds(String name)
	{
		return GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM LotMultiHold WHERE lotName = ?", name);
	}

	static EventInfo reason(String reasonCode)
	{
		EventInfo eventInfo = event();
		eventInfo.setReasonCode(reasonCode);
		return eventInfo;
	}

	/** L3: each hold reason is kept; the lot and its products are released with the last one. */
	@Test
	public void holdAndRelease()
	{
		released("L3-A", "L3-A01");
		assertEquals("OnHold", service().makeOnHold(key("L3-A"), reason("R1"), new MakeOnHoldInfo()).getLotHoldState());
		assertEquals("OnHold", productOf("L3-A01").getProductHoldState());
		service().makeOnHold(key("L3-A"), reason("R2"), new MakeOnHoldInfo());
		assertEquals(2, holds("L3-A"));
		assertEquals("OnHold", service().makeNotOnHold(key("L3-A"), reason("R1"), new MakeNotOnHoldInfo()).getLotHoldState());
		Lot lot = service().makeNotOnHold(key("L3-A"), reason("R2"), new MakeNotOnHoldInfo());
		assertEquals("NotOnHold", lot.getLotHoldState());
		assertEquals("R", lot.getLastEventFlag());
		assertEquals(0, holds("L3-A"));
		assertEquals("NotOnHold", productOf("L3-A01").getProductHoldState());
		assertEquals(6, history("L3-A").size());
	}

	/** L4: log-in runs the machine and processes the products; log-out moves the lot on and idles the machine. */
	@Test
	public void logInAndOut()
	{
		kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo machine = new kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo();
		machine.setMachineName("L4-EQP");
		machine.setFactoryName(FACTORY);
		machine.setAreaName("L4-AREA");
		machine.setMachineStateModelName("Machine");
		MachineServiceProxy.getMachineSpecService().create(machine, "admin", "new");
		released("L4-A", "L4-A01");

		MakeLoggedInInfo in = new MakeLoggedInInfo();
		in.setMachineName("L4-EQP");
		in.setConsumedMaterialSequence(new ArrayList<ConsumedMaterial>());
		Lot lot = service().makeLoggedIn(key("L4-A"), event(), in);
		assertEquals("LoggedIn", lot.getLotProcessState());
		assertEquals("L4-AREA", lot.getAreaName());
		assertEquals("Run", machineOf("L4-EQP").getMachineStateName());
		assertEquals("Processing", productOf("L4-A01").getProductProcessState());

		MakeLoggedOutInfo out = new MakeLoggedOutInfo();
		out.setMachineName("L4-EQP");
		lot = service().makeLoggedOut(key("L4-A"), event(), out);
		assertEquals("LoggedOut", lot.getLotProcessState());
		assertEquals("L-OP2", lot.getProcessOperationName());
		assertEquals(ops[1], lot.getNodeStack());
		assertEquals("AREA-L-OP2", lot.getAreaName());
		assertEquals("Idle", machineOf("L4-EQP").getMachineStateName());
		Product product = productOf("L4-A01");
		assertEquals("Idle", product.getProductProcessState());
		assertEquals("L-OP2", product.getProcessOperationName());

		MakeWaitingToLoginInfo waiting = new MakeWaitingToLoginInfo();
		waiting.setMachineName("L4-EQP");
		assertEquals("WaitingToLogin", service().makeWaitingToLogin(key("L4-A"), event(), waiting).getLotProcessState());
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
		info.setProcessFlowName("LFLOW");
		info.setProcessFlowVersion("00001");
		info.setProcessOperationName(operation);
		info.setProcessOperationVersion("00001");
		info.setNodeStack(nodeId);
		return info;
	}

	static List<ProductU> named(String... products)
	{
		List<ProductU> sequence = new ArrayList<ProductU>();
		for (String name : products)
		{
			ProductU productU = new ProductU();
			productU.setProductName(name);
			sequence.add(productU);
		}
		return sequence;
	}

	/** L5: rework leaves and rejoins the flow with the products; a branch runs another flow; a spec change moves the lot. */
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
		inRework.setReworkNodeId(ops[2]);
		inRework.setProductRUdfs(new ArrayList<ProductRU>());
		Lot lot = service().makeInRework(key("L5-A"), event(), inRework);
		assertEquals("InRework/1/" + ops[2], lot.getReworkState() + "/" + lot.getReworkCount() + "/" + lot.getReworkNodeId());
		assertEquals("InRework", productOf("L5-A01").getReworkState());
		MakeNotInReworkInfo notInRework = at(new MakeNotInReworkInfo(), "L-OP3", ops[2]);
		notInRework.setProductUdfs(named());
		lot = service().makeNotInRework(key("L5-A"), event(), notInRework);
		assertEquals("NotInRework/L-OP3", lot.getReworkState() + "/" + lot.getProcessOperationName());
		assertEquals("NotInRework/L-OP3", productOf("L5-A01").getReworkState() + "/" + productOf("L5-A01").getProcessOperationName());

		String[] branch = flow("LBRANCH", "L-RW1");
		MakeBranchRecoveryInfo recovery = new MakeBranchRecoveryInfo();
		recovery.setStartProcessFlowName("LBRANCH");
		recovery.setStartProcessFlowVersion("00001");
		lot = service().makeBranchRecovery(key("L5-A"), event(), recovery);
		assertEquals("LBRANCH/L-RW1/AREA-L-RW1", lot.getProcessFlowName() + "/" + lot.getProcessOperationName() + "/" + lot.getAreaName());
		assertEquals(ops[2] + "." + branch[0], lot.getNodeStack());
		assertEquals("L-RW1", productOf("L5-A01").getProcessOperationName());

		released("L5-B", "L5-B01");
		ChangeSpecInfo spec = new ChangeSpecInfo();
		spec.setProductSpecName(SPEC);
		spec.setProductSpecVersion("00001");
		spec.setFactoryName(FACTORY);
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
		assertEquals(9, lot.getPriority());
		assertEquals(1.0, lot.getSubProductUnitQuantity1(), 0);
		assertEquals("L-OP2", lot.getProcessOperationName());
		assertEquals("L-OP2", productOf("L5-B01").getProcessOperationName());
	}

	/** L6: a lot is completed, shipped, taken back and, shipped again, received in its destination factory. */
	@Test
	public void completeShipAndReceive()
	{
		released("L6-A", "L6-A01");
		assertEquals("Completed", service().makeCompleted(key("L6-A"), event(), new MakeCompletedInfo(named())).getLotState());
		assertEquals("Completed", productOf("L6-A01").getProductState());
		Lot lot = service().makeShipped(key("L6-A"), event(), new MakeShippedInfo("LTF2", "", "N", named()));
		assertEquals("Shipped/LTF2", lot.getLotState() + "/" + lot.getDestinationFactoryName());
		assertEquals("Shipped", productOf("L6-A01").getProductState());
		lot = service().makeUnShipped(key("L6-A"), event(), new MakeUnShippedInfo("", named()));
		assertEquals("Released/", lot.getLotState() + "/" + lot.getDestinationFactoryName());
		assertEquals("InProduction", productOf("L6-A01").getProductState());

		service().makeShipped(key("L6-A"), event(), new MakeShippedInfo(FACTORY, "", "N", named()));
		MakeReceivedInfo received = new MakeReceivedInfo();
		received.setProductSpecName(SPEC);
		received.setProductSpecVersion("00001");
		received.setProductType("Product");
		received.setProcessFlowName("LFLOW");
		received.setProcessFlowVersion("00001");
		lot = service().makeReceived(key("L6-A"), event(), received);
		assertEquals("Released/WaitingToLogin/L-OP1", lot.getLotState() + "/" + lot.getLotProcessState() + "/" + lot.getProcessOperationName());
		assertEquals("op", lot.getReleaseUser());
		assertEquals("InProduction/L-OP1", productOf("L6-A01").getProductState() + "/" + productOf("L6-A01").getProcessOperationName());
	}

	/** L7: scrapping the last product scraps the lot with a scrap grade; unscrap and a counting grade release it again. */
	@Test
	public void scrapAndGrade()
	{
		released("L7-A", "L7-A01", "L7-A02");
		Lot lot = service().makeScrapped(key("L7-A"), event(), new MakeScrappedInfo(1, named("L7-A01")));
		assertEquals("Released/1.0", lot.getLotState() + "/" + lot.getProductQuantity());
		assertEquals("Scrapped", productOf("L7-A01").getProductState());
		lot = service().makeScrapped(key("L7-A"), event(), new MakeScrappedInfo(1, named("L7-A02")));
		assertEquals("Scrapped/S/0.0", lot.getLotState() + "/" + lot.getLotGrade() + "/" + lot.getProductQuantity());
		lot = service().makeUnScrapped(key("L7-A"), event(), new MakeUnScrappedInfo("LoggedOut", 1, named("L7-A02")));
		assertEquals("Released/LoggedOut/A/1.0", lot.getLotState() + "/" + lot.getLotProcessState() + "/" + lot.getLotGrade() + "/" + lot.getProductQuantity());
		assertEquals("InProduction", productOf("L7-A02").getProductState());

		lot = service().changeGrade(key("L7-A"), event(), new ChangeGradeInfo("S", "", 0, new ArrayList<ProductPGS>()));
		assertEquals("Scrapped/S", lot.getLotState() + "/" + lot.getLotGrade());
		lot = service().changeGrade(key("L7-A"), event(), new ChangeGradeInfo("A", "WaitingToLogin", 0, new ArrayList<ProductPGS>()));
		assertEquals("Released/WaitingToLogin/A", lot.getLotState() + "/" + lot.getLotProcessState() + "/" + lot.getLotGrade());
	}

	/** L8, L9: a carrier is put in use with the lot's products and released; emptying a lot frees its carrier and products. */
	@Test
	public void carrierAndEmpty()
	{
		released("L8-A", "L8-A01");
		durable("L8-CST");
		Lot lot = service().assignCarrier(key("L8-A"), event(), new AssignCarrierInfo("L8-CST", positions("L8-A01"), null));
		assertEquals("L8-CST", lot.getCarrierName());
		assertEquals("InUse", durableOf("L8-CST").getDurableState());
		assertEquals("L8-CST", productOf("L8-A01").getCarrierName());
		lot = service().deassignCarrier(key("L8-A"), event(), new DeassignCarrierInfo(named(), null));
		assertEquals("", lot.getCarrierName());
		assertEquals("Available", durableOf("L8-CST").getDurableState());
		assertNull(productOf("L8-A01").getCarrierName());

		service().assignCarrier(key("L8-A"), event(), new AssignCarrierInfo("L8-CST", positions("L8-A01"), null));
		lot = service().makeEmptied(key("L8-A"), event(), new MakeEmptiedInfo(named(), null));
		assertEquals("Emptied//0.0", lot.getLotState() + "/" + lot.getCarrierName() + "/" + lot.getProductQuantity());
		assertEquals("Available", durableOf("L8-CST").getDurableState());
		assertNull(productOf("L8-A01").getLotName());
	}

	/** L10: a lot joins and leaves a process group, and is found by it. */
	@Test
	public void processGroup()
	{
		released("L10-A", "L10-A01");
		assertEquals("L10-PG", service().assignProcessGroup(key("L10-A"), event(), new AssignProcessGroupInfo("L10-PG")).getProcessGroupName());
		assertEquals("L10-A", service().allLotsByProcessGroup("L10-PG").get(0).getKey().getLotName());
		assertEquals("", service().deassignProcessGroup(key("L10-A"), event(), new DeassignProcessGroupInfo()).getProcessGroupName());
	}

	static DurableKey durable(String name)
	{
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
}
