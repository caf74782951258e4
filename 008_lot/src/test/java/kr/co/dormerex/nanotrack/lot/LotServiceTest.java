package kr.co.dormerex.nanotrack.lot;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.lot.management.LotService;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeReleasedInfo;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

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
}
