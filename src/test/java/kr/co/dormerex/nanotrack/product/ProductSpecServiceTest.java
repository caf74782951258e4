/*
 * Exercises the product spec service against the database that ProductServiceTest.start()
 * prepares, reaching the service through ProductServiceProxy and checking side tables with COUNT
 * queries. One test walks a spec through versioning, cloning, check-out/check-in, activation and
 * removal. The other checks that hasProduct turns true once a product is created from the spec.
 * The tests share the FACTORY constant and the refused helper from ProductServiceTest.
 */
package kr.co.dormerex.nanotrack.product;

import static kr.co.dormerex.nanotrack.product.ProductServiceTest.FACTORY;
import static kr.co.dormerex.nanotrack.product.ProductServiceTest.refused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.product.management.ProductSpecService;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpec;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecKey;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecPossiblePF;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProductSpecServiceTest
{
	/**
	 * Reuses ProductServiceTest's one-time setup, so these tests see the same factory, spec and
	 * flow data as that class.
	 */
	@BeforeClass
	public static void start()
	{
		ProductServiceTest.start();
	}

	/**
	 * Looks the service up on each call instead of caching it in a field.
	 */
	static ProductSpecService service()
	{
		return ProductServiceProxy.getProductSpecService();
	}

	/**
	 * The table name is concatenated into the SQL and only the spec name is bound, so every table
	 * passed in must have a productSpecName column.
	 */
	static int count(String table, String name)
	{
		return GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM " + table + " WHERE productSpecName = ?", name);
	}

	/** create, new versions and clones, check-out and check-in, activation and removal. */
	@Test
	public void specVersions()
	{
		CreateInfo info = new CreateInfo();
		info.setFactoryName(FACTORY);
		info.setProductSpecName("PS1");
		info.setProductType("Product");
		info.setUser("admin");
		// The first version of a new spec name is numbered "00001", and createNewVersion on it
		// yields "00002".
		final ProductSpecKey first = service().create(info).getKey();
		assertEquals("00001", first.getProductSpecVersion());
		ProductSpecKey second = service().createNewVersion(first, "admin").getKey();
		assertEquals("00002", second.getProductSpecVersion());
		// A clone starts again at version "00001" under the new name and keeps the source's
		// product type.
		ProductSpec clone = service().clone(first, "PS1-COPY", "admin");
		assertEquals("PS1-COPY/00001/Product", clone.getKey().getProductSpecName() + "/" + clone.getKey().getProductSpecVersion() + "/" + clone.getProductType());
		// Cloning any version onto a name that already exists must throw DuplicateNameSignal,
		// whichever source version is given.
		try
		{
			service().clone(second, "PS1-COPY", "admin");
			fail("PS1-COPY exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}

		service().checkOut(first, "admin", "");
		assertEquals("CheckedOut", service().selectByKey(first).getCheckState());
		// Only the user who checked the spec out may check it in; another user is refused with
		// DifferentCheckOutInUserException.
		refused("DifferentCheckOutInUserException", new Runnable() { public void run() { service().checkIn(first, "other", ""); } });
		service().checkIn(first, "admin", "");
		// Activating the second version after the first leaves only the second Active.
		service().activate(first, "admin", "");
		service().activate(second, "admin", "");
		assertEquals("NotActive", service().selectByKey(first).getActiveState());
		assertEquals("Active", service().selectByKey(second).getActiveState());
		// Counts every history row written for PS1 by the steps above, from create through both
		// activations.
		assertEquals(7, count("ProductSpecHistory", "PS1"));

		ProductSpecPossiblePF possible = new ProductSpecPossiblePF();
		possible.getKey().setFactoryName(FACTORY);
		possible.getKey().setProductSpecName("PS1");
		possible.getKey().setProductSpecVersion("00001");
		possible.getKey().setProcessFlowName("PFLOW");
		possible.getKey().setProcessFlowVersion("00001");
		// Links version 00001 to flow PFLOW so the next step can show that remove also deletes
		// these link rows.
		ProductServiceProxy.getProductSpecPossiblePFService().insert(possible);
		service().remove(first);
		assertEquals(0, count("ProductSpecPossiblePF", "PS1"));
		try
		{
			service().selectByKey(first);
			fail("the version was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** A spec made by a product is in use, its active version through an "Active" one as well. */
	@Test
	public void specInUse()
	{
		// Creates spec PS2 through ProductServiceTest's helper; no product refers to it yet, so
		// hasProduct starts false.
		ProductServiceTest.spec("PS2");
		ProductSpecKey key = new ProductSpecKey();
		key.setFactoryName(FACTORY);
		key.setProductSpecName("PS2");
		key.setProductSpecVersion("00001");
		assertFalse(service().hasProduct(key));
		CreateRawInfo raw = ProductServiceTest.fill(new CreateRawInfo(), "PS2-P", "InProduction");
		raw.setProductSpecName("PS2");
		// Creating one raw product on PS2 is enough to make hasProduct true for version 00001.
		ProductServiceProxy.getProductService().createRaw(ProductServiceTest.event(), raw);
		assertTrue(service().hasProduct(key));
	}
}
