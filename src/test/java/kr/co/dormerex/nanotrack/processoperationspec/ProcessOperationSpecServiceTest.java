/*
 * Checks the process operation spec service against stored rows. The test inserts two versions of
 * operation ETCH in factory POSTEST and marks only 00002 as Active. It then checks three things:
 * getActiveVersion returns 00002, selectByKey reads version 00001's own columns, and asking for an
 * operation with no rows throws NotFoundSignal. ProgramContext must be started before any service
 * proxy is used, and the BeforeClass method does that once.
 */
package kr.co.dormerex.nanotrack.processoperationspec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpec;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpecKey;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProcessOperationSpecServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/**
	 * Builds the composite key used by both the inserts and the lookup, so only the version
	 * differs between the rows of this test.
	 */
	private static ProcessOperationSpecKey key(String version)
	{
		ProcessOperationSpecKey key = new ProcessOperationSpecKey();
		key.setFactoryName("POSTEST");
		key.setProcessOperationName("ETCH");
		key.setProcessOperationVersion(version);
		return key;
	}

	/** The active version and a version's row come from the table. */
	@Test
	public void activeVersionAndRow()
	{
		for (String version : new String[] { "00001", "00002" })
		{
			ProcessOperationSpec spec = new ProcessOperationSpec();
			spec.setKey(key(version));
			// Exactly one of the two versions is Active, so getActiveVersion has a single version
			// to return.
			spec.setActiveState(version.equals("00002") ? "Active" : "NotActive");
			spec.setIsLogInRequired("Y");
			spec.setDefaultAreaName("AREA" + version);
			ProcessOperationSpecServiceProxy.getProcessOperationSpecService().insert(spec);
		}
		assertEquals("00002", ProcessOperationSpecServiceProxy.getProcessOperationSpecService().getActiveVersion("POSTEST", "ETCH"));
		ProcessOperationSpec first = ProcessOperationSpecServiceProxy.getProcessOperationSpecService().selectByKey(key("00001"));
		assertEquals("AREA00001", first.getDefaultAreaName());
		assertEquals("Y", first.getIsLogInRequired());

		try
		{
			// DEPO has no rows under POSTEST, so the test passes only if this call throws
			// NotFoundSignal rather than returning.
			ProcessOperationSpecServiceProxy.getProcessOperationSpecService().getActiveVersion("POSTEST", "DEPO");
			fail("DEPO has no active version");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
