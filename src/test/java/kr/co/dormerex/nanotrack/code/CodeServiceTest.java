/*
 * Runs one reason-code type and one reason code through insert, select, update and delete on the
 * code services, and checks the signals for a duplicate insert and for a lookup after delete.
 */
package kr.co.dormerex.nanotrack.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kr.co.dormerex.nanotrack.code.management.data.ReasonCode;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeKey;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeType;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeTypeKey;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

import org.junit.Test;

/** Reason codes and their types are added, found, changed and removed. */
public class CodeServiceTest
{
	@Test
	public void reasonCodesAndTypesAddFindChangeRemove()
	{
		// Started inside the test, as this class has no BeforeClass method.
		ProgramContext.start();
		ReasonCodeTypeKey typeKey = new ReasonCodeTypeKey();
		typeKey.setReasonCodeTypeName("HOLD");
		ReasonCodeType type = new ReasonCodeType();
		type.setKey(typeKey);
		CodeServiceProxy.getReasonCodeTypeService().insert(type);
		assertEquals("HOLD", CodeServiceProxy.getReasonCodeTypeService().selectByKey(typeKey).getKey().getReasonCodeTypeName());

		ReasonCodeKey key = new ReasonCodeKey();
		key.setFactoryName("F1");
		key.setReasonCodeType("HOLD");
		key.setReasonCode("H01");
		ReasonCode code = new ReasonCode();
		code.setKey(key);
		code.setDescription("quality hold");
		code.setLevelNo(1);
		CodeServiceProxy.getReasonCodeService().insert(code);
		try
		{
			// Same key again: the service signals DuplicateNameSignal instead of adding a second
			// row.
			CodeServiceProxy.getReasonCodeService().insert(code);
			fail("the code exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}

		code.setDescription("engineering hold");
		CodeServiceProxy.getReasonCodeService().update(code);
		// get(0) takes the first HOLD code found; in this test that is H01.
		ReasonCode found = CodeServiceProxy.getReasonCodeService().select("WHERE reasonCodeType = ?", new Object[] { "HOLD" }).get(0);
		assertEquals("engineering hold", found.getDescription());
		// The update wrote the whole object, so level 1 stays alongside the new description.
		assertEquals(1, found.getLevelNo());

		// The code goes before its type, the reverse of the insert order.
		CodeServiceProxy.getReasonCodeService().delete(key);
		CodeServiceProxy.getReasonCodeTypeService().delete(typeKey);
		try
		{
			// For a deleted key selectByKey signals NotFoundSignal rather than returning null.
			CodeServiceProxy.getReasonCodeService().selectByKey(key);
			fail("the code was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}
}
