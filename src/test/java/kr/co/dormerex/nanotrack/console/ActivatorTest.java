/*
 * Drives the Activator console commands ntt, ntbt, ntrt and terminate through a Console stub that
 * replays fixed arguments and records everything printed and every console command executed. Each
 * test builds its own Activator, and a file chosen with -s is used by later calls on that
 * Activator that give no -f. Results are checked by matching or counting text in the recorded
 * output. Because terminate closes the program context, the context is started again before each
 * test.
 */
package kr.co.dormerex.nanotrack.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import kr.co.dormerex.nanotrack.generic.ProgramContext;

import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** The osgi> commands, typed as the console hands them over, on the README's example files. */
public class ActivatorTest
{
	/**
	 * Relative to the directory the tests run in; every file argument is this prefix plus a file
	 * name.
	 */
	private static final String EXAMPLE = "example/";

	/** One typed command: its arguments, what it prints, and the commands it runs in turn. */
	static class Console implements CommandInterpreter
	{
		/**
		 * Read in order by nextArgument, which returns null after the last one, as the console
		 * does when the typed line has no more words.
		 */
		private final Iterator<String> arguments;
		/**
		 * Collects every print, println and printStackTrace call, so a test can compare or search
		 * the whole output.
		 */
		final StringBuilder out = new StringBuilder();
		/**
		 * Records commands passed to execute without running them; execute always answers null.
		 */
		final List<String> executed = new ArrayList<String>();

		Console(String... arguments)
		{
			this.arguments = Arrays.asList(arguments).iterator();
		}

		public String nextArgument()
		{
			return arguments.hasNext() ? arguments.next() : null;
		}

		public Object execute(String command)
		{
			executed.add(command);
			return null;
		}

		public void print(Object o)
		{
			out.append(o);
		}

		public void println()
		{
			out.append('\n');
		}

		public void println(Object o)
		{
			out.append(o).append('\n');
		}

		public void printStackTrace(Throwable t)
		{
			out.append(t).append('\n');
		}

		public void printDictionary(Dictionary dictionary, String title)
		{
		}

		public void printBundleResource(Bundle bundle, String resource)
		{
		}

		/**
		 * Counts non-overlapping occurrences: quote makes regex characters literal, and the -1
		 * limit keeps trailing empty pieces, so "a x a" split on "a" gives 3 pieces and a count of
		 * 2.
		 */
		int count(String text)
		{
			return out.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
		}
	}

	/** Each test starts the program again if another one terminated it. */
	@Before
	public void start()
	{
		ProgramContext.start();
	}

	/** ntt runs the named methods of a test file and reports each as success or failure. */
	@Test
	public void nttRunsMethodsOfATestFile() throws Exception
	{
		Activator activator = new Activator();
		// All three methods are expected to pass even though the service and MAKERELEASED are
		// typed in a different case than elsewhere in these tests.
		Console ntt = new Console("-f", EXAMPLE + "productrequest-ntt.xml", "productrequestservice", "create", "MAKERELEASED", "selectByKey");
		activator._ntt(ntt);
		// The whole output is the message, so a failing count shows what was printed.
		assertEquals(ntt.out.toString(), 3, ntt.count("TEST SUCCESS"));
		assertTrue(ntt.out.toString().contains("<property name=\"productRequestState\" value=\"Released\" />"));

		// Only selects the file, so that later calls can omit -f.
		Console again = new Console("-s", EXAMPLE + "productrequest-ntt.xml");
		activator._ntt(again);
		// create runs again on data it already made and fails with DuplicateNameSignal, and the
		// unknown method is reported in the same output.
		again = new Console("ProductRequestService", "create", "nosuchmethod");
		activator._ntt(again);
		assertTrue(again.out.toString().contains("TEST FAIL   : ProductRequestService.create"));
		assertTrue(again.out.toString().contains("DuplicateNameSignal"));
		assertTrue(again.out.toString().contains("Can not found 'nosuchmethod' method"));

		// A file that does not exist gives only the not-found message, which is checked at the
		// start of the output.
		Console missing = new Console("-f", EXAMPLE + "none.xml", "ProductRequestService", "create");
		activator._ntt(missing);
		assertTrue(missing.out.toString().startsWith("Can not found"));
		// A service with no method names prints the command help instead of running anything.
		Console noMethod = new Console("ProductRequestService");
		activator._ntt(noMethod);
		assertTrue(noMethod.out.toString().contains("--- nanoTrack Test Commands ---"));
	}

	/** ntbt lists the tasks of a batch file and runs them by name or by number. */
	@Test
	public void ntbtRunsTasksByNameAndNumber() throws Exception
	{
		Activator activator = new Activator();
		activator._ntbt(new Console("-s", EXAMPLE + "ntbt.xml"));
		Console list = new Console("-l");
		activator._ntbt(list);
		// Tasks are listed from 1, number and name separated by a tab, one per line.
		assertEquals("1\trequest\n2\talarm\n3\tmaterial\n", list.out.toString());

		// 3 is the material task; 9 is past the three listed tasks, so only MaterialGroupService
		// successes are expected.
		Console byNumber = new Console("-n", "3", "9");
		activator._ntbt(byNumber);
		assertEquals(byNumber.out.toString(), 2, byNumber.count("TEST SUCCESS : MaterialGroupService."));

		// ALARM selects the task listed as alarm, and the unknown task name must not produce a
		// failure line.
		Console byName = new Console("-f", EXAMPLE + "ntbt.xml", "ALARM", "nosuchtask");
		activator._ntbt(byName);
		assertEquals(byName.out.toString(), 2, byName.count("TEST SUCCESS : AlarmService."));
		assertEquals(0, byName.count("TEST FAIL"));
	}

	/** ntrt answers one request with one line: the returned object, or the exception. */
	@Test
	public void ntrtAnswersOnOneLine()
	{
		Activator activator = new Activator();
		String type = "<parameter class=\"kr.co.dormerex.nanotrack.code.management.data.ReasonCodeType\"><property name=\"key\"><object class=\"kr.co.dormerex.nanotrack.code.management.data.ReasonCodeTypeKey\"><property name=\"reasonCodeTypeName\" value=\"CONSOLE\"/></object></property></parameter>";
		String key = "<parameter class=\"kr.co.dormerex.nanotrack.code.management.data.ReasonCodeTypeKey\"><property name=\"reasonCodeTypeName\" value=\"CONSOLE\"/></parameter>";
		// The first %s is the method name, the second its parameter element.
		String service = "<request><service ref=\"kr.co.dormerex.nanotrack.code.management.ReasonCodeTypeService\"><method name=\"%s\">%s</method></service></request>";

		Console insert = new Console(String.format(service, "insert", type));
		activator._ntrt(insert);
		// The insert answers with the Integer 1 on one line.
		assertEquals("<return><object class=\"java.lang.Integer\" value=\"1\" /></return>\n", insert.out.toString());

		Console select = new Console(String.format(service, "selectByKey", key));
		activator._ntrt(select);
		assertTrue(select.out.toString(), select.out.toString().startsWith("<return><object class=\"kr.co.dormerex.nanotrack.code.management.data.ReasonCodeType\">"));
		// The whole returned object must fit on one line, so the output holds exactly one newline.
		assertEquals(1, select.count("\n"));

		// The same key is inserted again, so the answer is the DuplicateNameSignal as an exception
		// element.
		Console failed = new Console(String.format(service, "insert", type));
		activator._ntrt(failed);
		assertTrue(failed.out.toString(), failed.out.toString().startsWith("<exception class=\"kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal\">"));

		Console broken = new Console("<request>");
		activator._ntrt(broken);
		// A request that is not well-formed XML prints nothing at all.
		assertEquals("", broken.out.toString());
	}

	/** terminate closes the program's services, which mark the application DOWN, then the console. */
	@Test
	public void terminateClosesServicesThenConsole()
	{
		ConfigurableApplicationContext program = (ConfigurableApplicationContext) ProgramContext.start();
		// Taken before terminate, so the APPLICATION table can still be read after the program's
		// services are closed.
		JdbcTemplate database = new JdbcTemplate((DataSource) program.getBean("dataSource"));
		Console terminate = new Console();
		new Activator()._terminate(terminate);
		assertFalse(program.isActive());
		// terminate must hand the console exactly one command, close.
		assertEquals(Arrays.asList("close"), terminate.executed);
		assertEquals("DOWN", database.queryForObject("SELECT STATE FROM APPLICATION WHERE NAME = ?", String.class, "nanoTrack"));
	}
}
