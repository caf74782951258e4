/*
 * Starts the shared context and checks what start-up left behind: the constant and behavior policy
 * maps loaded from the database, and the APPLICATION row that the ApplicationRegister bean updates
 * in its lifecycle callbacks. applicationState reads that row by the name nanoTrack and requires
 * exactly one.
 */
package kr.co.dormerex.nanotrack.generic.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

public class ProgramStartTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/** The context starts and the master maps hold what the database holds. */
	@Test
	public void startLoadsMasterMapsFromTheDatabase()
	{
		assertTrue(((ConfigurableApplicationContext) ProgramContext.start()).isActive());
		// The typed field and the string entry in the definitions map must agree for the same
		// constant.
		assertEquals(1000, GenericServiceProxy.getConstantMap().Max_MaterialQuantity);
		assertEquals("1000", GenericServiceProxy.getConstantMap().getConstantDefsMap().get("Max_MaterialQuantity"));
		assertEquals("nanoTrack", GenericServiceProxy.getObjectBehaviorPolicyMap().getDefaultBehaviorName());
	}

	/** The application is registered ALIVE at start and marked DOWN at stop. */
	@Test
	public void applicationRegisterMarksAliveThenDown() throws Exception
	{
		ApplicationRegister register = (ApplicationRegister) ProgramContext.start().getBean("applicationRegister");
		assertEquals("ALIVE", applicationState());
		assertEquals(1, GenericServiceProxy.getSqlMesTemplate().queryForList("SELECT * FROM SERVER").size());

		// destroy and afterPropertiesSet are called directly as the bean's stop and start
		// callbacks.
		register.destroy();
		assertEquals("DOWN", applicationState());

		// Ending on ALIVE leaves the row as start-up set it, for later tests that share the
		// context.
		register.afterPropertiesSet();
		assertEquals("ALIVE", applicationState());
	}

	private String applicationState()
	{
		List<Map<String, Object>> rows = GenericServiceProxy.getSqlMesTemplate().queryForList(
				"SELECT STATE FROM APPLICATION WHERE NAME = ?", "nanoTrack");
		assertEquals(1, rows.size());
		return (String) rows.get(0).get("state");
	}
}
