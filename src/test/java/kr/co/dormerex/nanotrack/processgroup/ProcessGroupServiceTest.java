/*
 * Tests process groups, which gather lots, products or other groups; an event on a group is
 * expected to reach every member and, through lots, their products. start() builds the fixtures
 * all tests share in factory PGF: operation specs PG-OP1 to PG-OP3 with default areas, a straight
 * flow PGFLOW whose operation node ids are kept in ops, lot grade A and product grade G, product
 * spec PGSPEC on that flow, and machine PG-EQP. Tests make lots with released(), form groups with
 * create() and fill requests with assign, deassign and at(). Each test names its lots and groups
 * with its own PGn prefix.
 */
package kr.co.dormerex.nanotrack.processgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.MakeReleasedInfo;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processgroup.management.ProcessGroupService;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupKey;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignMaterialsInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignSuperProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.DeassignMaterialsInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.DeassignSuperProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeIdleInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeLoggedInInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeLoggedOutInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeProcessingInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeTravelingInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeWaitingToLoginInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.ext.MaterialU;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProcessGroupServiceTest
{
	/**
	 * Every lot, spec, flow and machine here is in this factory.
	 */
	static final String FACTORY = "PGF";

	/** The operation nodes of the flow PGFLOW: PG-OP1, PG-OP2, PG-OP3. */
	static String[] ops;

	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
		for (String operation : new String[] { "PG-OP1", "PG-OP2", "PG-OP3" })
		{
			ProcessOperationSpec spec = new ProcessOperationSpec();
			spec.getKey().setFactoryName(FACTORY);
			spec.getKey().setProcessOperationName(operation);
			spec.getKey().setProcessOperationVersion("00001");
			spec.setActiveState("Active");
			// Each operation gets its own default area, AREA- followed by its name.
			spec.setDefaultAreaName("AREA-" + operation);
			ProcessOperationSpecServiceProxy.getProcessOperationSpecService().insert(spec);
		}
		// Written out in full because several CreateInfo classes are in use in this class.
		kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo flow = new kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo();
		flow.setFactoryName(FACTORY);
		flow.setProcessFlowName("PGFLOW");
		flow.setUser("admin");
		ProcessFlowKey key = ProcessFlowServiceProxy.getProcessFlowService().create(flow).getKey();
		// previous always holds the last node added, so each operation is chained after it and End
		// after the last.
		String previous = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "Start", "", "", 0, 0).getKey().getNodeId();
		ops = new String[3];
		for (int i = 0; i < ops.length; i++)
		{
			ops[i] = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "ProcessOperation", "PG-OP" + (i + 1), "00001", 0, 0).getKey().getNodeId();
			ProcessFlowServiceProxy.getProcessFlowService().connectNode(key, previous, ops[i], "Normal", "");
			previous = ops[i];
		}
		String end = ProcessFlowServiceProxy.getProcessFlowService().createNode(key, "End", "", "", 0, 0).getKey().getNodeId();
		ProcessFlowServiceProxy.getProcessFlowService().connectNode(key, previous, end, "Normal", "");
		// Grade rows are inserted by SQL, then the grade map is loaded so that lot grade A and
		// product grade G used by released() are known.
		for (String[] grade : new String[][] { { "Lot", "A" }, { "Product", "G" } })
			GenericServiceProxy.getSqlMesTemplate().update("INSERT INTO gradeDefinition (factoryName, gradeType, grade, quantityFlag, initialFlag) VALUES (?, ?, ?, 'Y', 'Y')",
					new Object[] { FACTORY, grade[0], grade[1] });
		GenericServiceProxy.getGradeMap().load();
		kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo spec = new kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo();
		spec.setFactoryName(FACTORY);
		spec.setProductSpecName("PGSPEC");
		spec.setProcessFlowName("PGFLOW");
		spec.setProcessFlowVersion("00001");
		spec.setUser("admin");
		// Lots released on PGSPEC run on PGFLOW 00001.
		ProductServiceProxy.getProductSpecService().create(spec);
		kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo machine = new kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo();
		machine.setMachineName("PG-EQP");
		machine.setFactoryName(FACTORY);
		machine.setAreaName("PG-AREA");
		machine.setMachineStateModelName("Machine");
		// The machine's state is expected to go to Run on group log-in and back to Idle on
		// log-out.
		MachineServiceProxy.getMachineSpecService().create(machine, "admin", "new");
	}

	static ProcessGroupService service()
	{
		return ProcessGroupServiceProxy.getProcessGroupService();
	}

	static EventInfo event()
	{
		// The group's create user is read back as "op" in materialsJoinAndLeave.
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser("op");
		eventInfo.setReasonCode("R1");
		return eventInfo;
	}

	static ProcessGroupKey key(String name)
	{
		return new ProcessGroupKey(name);
	}

	static ProcessGroup group(String name)
	{
		return service().selectByKey(key(name));
	}

	static Timestamp tomorrow()
	{
		// 86400000 ms is one day, so due dates are always in the future.
		return new Timestamp(System.currentTimeMillis() + 86400000L);
	}

	/** A lot released at PG-OP1 with the given products, each with two sub-products of the second kind. */
	static void released(String name, String... products)
	{
		// The lot is created first and then released with the same quantity, due date and
		// priority; products take positions from 1 in argument order.
		kr.co.dormerex.nanotrack.lot.management.info.CreateInfo info = new kr.co.dormerex.nanotrack.lot.management.info.CreateInfo();
		info.setLotName(name);
		info.setFactoryName(FACTORY);
		info.setProductSpecName("PGSPEC");
		info.setProductSpecVersion("00001");
		info.setProductType("Product");
		info.setProcessFlowName("PGFLOW");
		info.setProcessFlowVersion("00001");
		info.setLotGrade("A");
		info.setSubProductUnitQuantity1(1);
		info.setProductQuantity(products.length);
		info.setDueDate(tomorrow());
		info.setPriority(5);
		LotServiceProxy.getLotService().create(event(), info);
		MakeReleasedInfo release = new MakeReleasedInfo();
		release.setDueDate(tomorrow());
		release.setPriority(5);
		release.setProductQuantity(products.length);
		List<ProductPGS> sequence = new ArrayList<ProductPGS>();
		for (int i = 0; i < products.length; i++)
		{
			ProductPGS product = new ProductPGS();
			product.setProductName(products[i]);
			product.setPosition(i + 1);
			product.setProductGrade("G");
			product.setSubProductGrades1("G");
			product.setSubProductQuantity1(1);
			product.setSubProductQuantity2(2);
			sequence.add(product);
		}
		release.setProductPGSSequence(sequence);
		LotServiceProxy.getLotService().makeReleased(new LotKey(name), event(), release);
	}

	/**
	 * The material quantity is the number of names, so a group can be created empty.
	 */
	static ProcessGroup create(String name, String materialType, String... materials)
	{
		CreateInfo info = new CreateInfo();
		info.setProcessGroupName(name);
		info.setMaterialType(materialType);
		info.setMaterialQuantity(materials.length);
		info.setMaterialNames(Arrays.asList(materials));
		return service().create(event(), info);
	}

	static List<MaterialU> named(String... materials)
	{
		List<MaterialU> sequence = new ArrayList<MaterialU>();
		for (String name : materials)
		{
			MaterialU material = new MaterialU();
			material.setMaterialName(name);
			sequence.add(material);
		}
		return sequence;
	}

	/**
	 * The quantity is given apart from the names so that a test can make them disagree.
	 */
	static AssignMaterialsInfo assign(long quantity, String... materials)
	{
		AssignMaterialsInfo info = new AssignMaterialsInfo();
		info.setMaterialQuantity(quantity);
		info.setMaterialUSequence(named(materials));
		return info;
	}

	static DeassignMaterialsInfo deassign(String... materials)
	{
		DeassignMaterialsInfo info = new DeassignMaterialsInfo();
		info.setMaterialQuantity(materials.length);
		info.setMaterialUSequence(named(materials));
		return info;
	}

	static Lot lot(String name)
	{
		return LotServiceProxy.getLotService().selectByKey(new LotKey(name));
	}

	/** State, process state and hold state of a lot. */
	static String states(String name)
	{
		Lot lot = lot(name);
		return lot.getLotState() + "/" + lot.getLotProcessState() + "/" + lot.getLotHoldState();
	}

	static Product product(String name)
	{
		ProductKey key = new ProductKey();
		key.setProductName(name);
		return ProductServiceProxy.getProductService().selectByKey(key);
	}

	/** The info with the flow position of the given operation of PGFLOW. */
	static <T> T at(T info, int operation)
	{
		ObjectUtil.setFieldValue(info, "processFlowName", "PGFLOW");
		ObjectUtil.setFieldValue(info, "processFlowVersion", "00001");
		ObjectUtil.setFieldValue(info, "processOperationName", "PG-OP" + (operation + 1));
		ObjectUtil.setFieldValue(info, "processOperationVersion", "00001");
		ObjectUtil.setFieldValue(info, "nodeStack", ops[operation]);
		return info;
	}

	static void refused(String key, Runnable call)
	{
		try
		{
			call.run();
			fail(key + " expected");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals(key, e.getKey());
		}
	}

	/** A group is created with its lots, takes and gives up lots, products and child groups. */
	@Test
	public void materialsJoinAndLeave()
	{
		released("PG1-A", "PG1-A01");
		released("PG1-B", "PG1-B01");
		// The new group counts its one lot, records the event user and Create, and the lot now
		// names the group.
		ProcessGroup group = create("PG1-L", "Lot", "PG1-A");
		assertEquals("1/op/Create", group.getMaterialQuantity() + "/" + group.getCreateUser() + "/" + group.getLastEventName());
		assertEquals("PG1-L", lot("PG1-A").getProcessGroupName());

		// Assigning PG1-B raises the count from 1 to 2; deassigning PG1-A lowers it to 1 and
		// clears A's group name to null.
		assertEquals(2, service().assignMaterials(key("PG1-L"), event(), assign(1, "PG1-B")).getMaterialQuantity());
		assertEquals("PG1-L", lot("PG1-B").getProcessGroupName());
		assertEquals(1, service().deassignMaterials(key("PG1-L"), event(), deassign("PG1-A")).getMaterialQuantity());
		assertEquals(null, lot("PG1-A").getProcessGroupName());

		create("PG1-P", "Product", "PG1-A01");
		assertEquals("PG1-P", product("PG1-A01").getProcessGroupName());
		service().deassignMaterials(key("PG1-P"), event(), deassign("PG1-A01"));
		assertEquals(null, product("PG1-A01").getProcessGroupName());

		// A group of groups records itself as the super group of each member group.
		create("PG1-S", "ProcessGroup", "PG1-L");
		assertEquals("PG1-S", group("PG1-L").getSuperProcessGroupName());
		service().deassignMaterials(key("PG1-S"), event(), deassign("PG1-L"));
		assertEquals(null, group("PG1-L").getSuperProcessGroupName());
		// PG1-L's five history rows match its events: create, assign, deassign, joining PG1-S and
		// leaving it.
		assertEquals(5, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM ProcessGroupHistory WHERE processGroupName = ?", "PG1-L"));
	}

	/** A group takes a parent group, is found under it and leaves it; a second parent or a second leave is refused. */
	@Test
	public void parentGroup()
	{
		create("PG2-C", "Lot");
		create("PG2-S", "ProcessGroup");
		final AssignSuperProcessGroupInfo parent = new AssignSuperProcessGroupInfo();
		parent.setSuperProcessGroupName("PG2-S");
		assertEquals("PG2-S", service().assignSuperProcessGroup(key("PG2-C"), event(), parent).getSuperProcessGroupName());
		assertEquals("PG2-C", service().allProcessGroupsBySuperProcessGroup("PG2-S").get(0).getKey().getProcessGroupName());
		refused("AlreadyAssignedToProcessGroupException", new Runnable()
		{
			public void run()
			{
				service().assignSuperProcessGroup(key("PG2-C"), event(), parent);
			}
		});

		// Leaving the parent leaves an empty string as the super group name, not null as on a lot.
		assertEquals("", service().deassignSuperProcessGroup(key("PG2-C"), event(), new DeassignSuperProcessGroupInfo()).getSuperProcessGroupName());
		refused("NotYetAssignedToProcessGroupException", new Runnable()
		{
			public void run()
			{
				service().deassignSuperProcessGroup(key("PG2-C"), event(), new DeassignSuperProcessGroupInfo());
			}
		});
	}

	/** Holds, log-in and out on one machine, waiting and rework of a group reach all its lots and their products. */
	@Test
	public void lotGroupProcessing()
	{
		released("PG3-A", "PG3-A01");
		released("PG3-B", "PG3-B01");
		create("PG3-L", "Lot", "PG3-A", "PG3-B");

		// A hold reaches each lot and its products without changing the lot's process state.
		service().makeOnHold(key("PG3-L"), event(), new MakeOnHoldInfo());
		assertEquals("Released/WaitingToLogin/OnHold", states("PG3-B"));
		assertEquals("OnHold", product("PG3-A01").getProductHoldState());
		service().makeNotOnHold(key("PG3-L"), event(), new MakeNotOnHoldInfo());
		assertEquals("Released/WaitingToLogin/NotOnHold", states("PG3-A"));

		MakeLoggedInInfo in = new MakeLoggedInInfo();
		in.setMachineName("PG-EQP");
		// Logging in on PG-EQP moves both lots to LoggedIn, their products to Processing and the
		// machine to Run.
		service().makeLoggedIn(key("PG3-L"), event(), in);
		assertEquals("Released/LoggedIn/NotOnHold", states("PG3-A"));
		assertEquals("Released/LoggedIn/NotOnHold", states("PG3-B"));
		assertEquals("Processing", product("PG3-B01").getProductProcessState());
		MachineKey machine = new MachineKey();
		machine.setMachineName("PG-EQP");
		assertEquals("Run", MachineServiceProxy.getMachineService().selectByKey(machine).getMachineStateName());

		MakeLoggedOutInfo out = new MakeLoggedOutInfo();
		out.setMachineName("PG-EQP");
		// Logging out moves lots and products on to PG-OP2, the next operation of PGFLOW, and the
		// machine back to Idle.
		service().makeLoggedOut(key("PG3-L"), event(), out);
		assertEquals("LoggedOut/PG-OP2", lot("PG3-B").getLotProcessState() + "/" + lot("PG3-B").getProcessOperationName());
		assertEquals("Idle/PG-OP2", product("PG3-A01").getProductProcessState() + "/" + product("PG3-A01").getProcessOperationName());
		assertEquals("Idle", MachineServiceProxy.getMachineService().selectByKey(machine).getMachineStateName());

		MakeWaitingToLoginInfo waiting = new MakeWaitingToLoginInfo();
		waiting.setMachineName("PG-EQP");
		service().makeWaitingToLogin(key("PG3-L"), event(), waiting);
		assertEquals("Released/WaitingToLogin/NotOnHold", states("PG3-A"));

		// Rework starts at PG-OP1 (index 0) with PG-OP3's node as the rework node; ending it at
		// index 2 moves the lots to PG-OP3.
		MakeInReworkInfo inRework = at(new MakeInReworkInfo(), 0);
		inRework.setReworkNodeId(ops[2]);
		service().makeInRework(key("PG3-L"), event(), inRework);
		assertEquals("InRework/PG-OP1", lot("PG3-B").getReworkState() + "/" + lot("PG3-B").getProcessOperationName());
		assertEquals("InRework", product("PG3-B01").getReworkState());
		service().makeNotInRework(key("PG3-L"), event(), at(new MakeNotInReworkInfo(), 2));
		assertEquals("NotInRework/PG-OP3", lot("PG3-A").getReworkState() + "/" + lot("PG3-A").getProcessOperationName());
	}

	/** Spec, area, events, completion, shipping and receipt of a group reach all its lots and their products. */
	@Test
	public void lotGroupSpecAndShipping()
	{
		released("PG4-A", "PG4-A01");
		released("PG4-B", "PG4-B01");
		create("PG4-L", "Lot", "PG4-A", "PG4-B");

		// Index 1 places the lots at PG-OP2; priority 9 and the new operation reach lots and
		// products alike.
		ChangeSpecInfo spec = at(new ChangeSpecInfo(), 1);
		spec.setProductSpecName("PGSPEC");
		spec.setProductSpecVersion("00001");
		spec.setFactoryName(FACTORY);
		spec.setSubProductUnitQuantity1(-1);
		spec.setSubProductUnitQuantity2(-1);
		spec.setDueDate(tomorrow());
		spec.setPriority(9);
		service().changeSpec(key("PG4-L"), event(), spec);
		assertEquals("9/PG-OP2", lot("PG4-B").getPriority() + "/" + lot("PG4-B").getProcessOperationName());
		assertEquals("PG-OP2", product("PG4-A01").getProcessOperationName());

		SetAreaInfo area = new SetAreaInfo();
		area.setAreaName("PG4-AREA");
		service().setArea(key("PG4-L"), event(), area);
		assertEquals("PG4-AREA", lot("PG4-A").getAreaName());
		assertEquals("PG4-AREA", product("PG4-B01").getAreaName());
		service().setEvent(key("PG4-L"), event(), new SetEventInfo());
		assertEquals("SetEvent", lot("PG4-B").getLastEventName());

		// Completion, then shipping without direct ship, move each lot on; receipt puts it back on
		// PGFLOW.
		service().makeCompleted(key("PG4-L"), event(), new MakeCompletedInfo());
		assertEquals("Completed", lot("PG4-A").getLotState());
		assertEquals("Completed", product("PG4-B01").getProductState());
		MakeShippedInfo shipped = new MakeShippedInfo();
		shipped.setFactoryName(FACTORY);
		shipped.setDirectShipFlag("N");
		service().makeShipped(key("PG4-L"), event(), shipped);
		assertEquals("Shipped", lot("PG4-B").getLotState());
		MakeReceivedInfo received = new MakeReceivedInfo();
		received.setProductSpecName("PGSPEC");
		received.setProductSpecVersion("00001");
		received.setProductType("Product");
		received.setProcessFlowName("PGFLOW");
		received.setProcessFlowVersion("00001");
		service().makeReceived(key("PG4-L"), event(), received);
		assertEquals("Released/WaitingToLogin/NotOnHold", states("PG4-A"));
		// After receipt the product is back in production at PG-OP1, the first operation of the
		// flow.
		assertEquals("InProduction/PG-OP1", product("PG4-B01").getProductState() + "/" + product("PG4-B01").getProcessOperationName());
	}

	/** Processing, idling and travel of a product group reach its products; an idle keeps their sub-product quantities. */
	@Test
	public void productGroupProcessing()
	{
		released("PG5-A", "PG5-A01", "PG5-A02");
		create("PG5-P", "Product", "PG5-A01", "PG5-A02");

		MakeProcessingInfo processing = new MakeProcessingInfo();
		processing.setMachineName("PG-EQP");
		// A product group can be set Processing directly, unlike a lot group.
		service().makeProcessing(key("PG5-P"), event(), processing);
		assertEquals("Processing", product("PG5-A02").getProductProcessState());

		MakeIdleInfo idle = at(new MakeIdleInfo(), 1);
		service().makeIdle(key("PG5-P"), event(), idle);
		Product product = product("PG5-A01");
		assertEquals("Idle/PG-OP2", product.getProductProcessState() + "/" + product.getProcessOperationName());
		// The idle keeps the two second-kind sub-products given in released().
		assertEquals(2.0, product.getSubProductQuantity2(), 0);

		MakeTravelingInfo traveling = new MakeTravelingInfo();
		traveling.setAreaName("PG5-AREA");
		service().makeTraveling(key("PG5-P"), event(), traveling);
		assertEquals("Traveling/PG5-AREA", product("PG5-A02").getProductProcessState() + "/" + product("PG5-A02").getAreaName());
	}

	/** A group of groups passes a change on to its child groups and through them to their lots. */
	@Test
	public void childGroupsPassItOn()
	{
		released("PG6-A", "PG6-A01");
		create("PG6-C", "Lot", "PG6-A");
		create("PG6-S", "ProcessGroup", "PG6-C");

		// The hold reaches the child group, which records MakeOnHold, and through it the child's
		// lot.
		service().makeOnHold(key("PG6-S"), event(), new MakeOnHoldInfo());
		assertEquals("MakeOnHold", group("PG6-C").getLastEventName());
		assertEquals("Released/WaitingToLogin/OnHold", states("PG6-A"));
		service().makeNotOnHold(key("PG6-S"), event(), new MakeNotOnHoldInfo());
		MakeLoggedInInfo in = new MakeLoggedInInfo();
		in.setMachineName("PG-EQP");
		service().makeLoggedIn(key("PG6-S"), event(), in);
		assertEquals("Released/LoggedIn/NotOnHold", states("PG6-A"));
	}

	/** Log-in, processing and travel are refused to groups of a material type they cannot pass them on to. */
	@Test
	public void notForEveryMaterialType()
	{
		create("PG7-P", "Product");
		create("PG7-L", "Lot");
		// A Product group cannot log in and a Lot group cannot go Processing; each is refused with
		// the same key.
		refused("CanNotDoToContainingMaterialType", new Runnable()
		{
			public void run()
			{
				service().makeLoggedIn(key("PG7-P"), event(), new MakeLoggedInInfo());
			}
		});
		refused("CanNotDoToContainingMaterialType", new Runnable()
		{
			public void run()
			{
				service().makeProcessing(key("PG7-L"), event(), new MakeProcessingInfo());
			}
		});
		// The refused calls recorded no event on the group.
		assertEquals("Create", group("PG7-P").getLastEventName());
	}

	/** A material count that does not match the names, or a name not in the group, is refused and changes nothing. */
	@Test
	public void wrongMaterialsRefused()
	{
		released("PG8-A", "PG8-A01");
		released("PG8-B", "PG8-B01");
		create("PG8-L", "Lot", "PG8-A");
		refused("InvalidMaterialQuantityException", new Runnable()
		{
			public void run()
			{
				// A quantity of 2 with one name is refused; the group count and the lot's group
				// name stay unchanged.
				service().assignMaterials(key("PG8-L"), event(), assign(2, "PG8-B"));
			}
		});
		assertEquals(1, group("PG8-L").getMaterialQuantity());
		assertEquals(null, lot("PG8-B").getProcessGroupName());

		refused("MaterialNotInProcessGroupException", new Runnable()
		{
			public void run()
			{
				// One name not in the group refuses the whole call, so PG8-A, which is a member,
				// stays in the group.
				service().deassignMaterials(key("PG8-L"), event(), deassign("PG8-A", "PG8-B"));
			}
		});
		assertEquals("PG8-L", lot("PG8-A").getProcessGroupName());
		assertEquals(1, group("PG8-L").getMaterialQuantity());
	}

	/** undo takes back the group's last event on every member that shares it; remove deletes the group and its attributes. */
	@Test
	public void undoAndRemove()
	{
		released("PG9-A", "PG9-A01");
		released("PG9-B", "PG9-B01");
		create("PG9-L", "Lot", "PG9-A", "PG9-B");
		// The time key of the hold event is kept so that undo can be checked against it.
		String hold = service().makeOnHold(key("PG9-L"), event(), new MakeOnHoldInfo()).getLastEventTimeKey();

		// Undo cancels the hold on the group and both lots; PG9-B keeps no hold rows.
		UndoTimeKeys keys = service().undo(key("PG9-L"), event(), new UndoInfo());
		assertEquals(hold, keys.getCanceledTimeKey());
		assertEquals("Create", group("PG9-L").getLastEventName());
		assertEquals("Released/WaitingToLogin/NotOnHold", states("PG9-A"));
		assertEquals("Released/WaitingToLogin/NotOnHold", states("PG9-B"));
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM LotMultiHold WHERE lotName = ?", "PG9-B"));

		service().addAttribute(key("PG9-L"), "owner", "eng");
		// Removing the group also deletes its attribute rows.
		service().remove(key("PG9-L"));
		try
		{
			group("PG9-L");
			fail("removed");
		}
		catch (NotFoundSignal e)
		{
		}
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM ProcessGroupAttribute WHERE processGroupName = ?", "PG9-L"));
	}

	/** A group event is not undone once one of its members has moved on. */
	@Test
	public void undoRefusedAfterMemberMovedOn()
	{
		released("PG10-A", "PG10-A01");
		create("PG10-L", "Lot", "PG10-A");
		service().makeOnHold(key("PG10-L"), event(), new MakeOnHoldInfo());
		kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo release = new kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo();
		// The lot's own release from hold gives it a later event than the group's hold.
		LotServiceProxy.getLotService().makeNotOnHold(new LotKey("PG10-A"), event(), release);
		refused("MismatchedEventTimeKeyException", new Runnable()
		{
			public void run()
			{
				service().undo(key("PG10-L"), event(), new UndoInfo());
			}
		});
		// The refused undo leaves the group's last event as it was.
		assertEquals("MakeOnHold", group("PG10-L").getLastEventName());
	}
}
