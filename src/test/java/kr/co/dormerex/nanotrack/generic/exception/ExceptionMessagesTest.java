/*
 * Starts the context so that the exception resources are loaded, then checks two signal messages.
 * A known key's template is filled with its arguments; an unknown key comes out as the key between
 * exclamation marks, followed by its arguments.
 */
package kr.co.dormerex.nanotrack.generic.exception;

import static org.junit.Assert.assertEquals;

import kr.co.dormerex.nanotrack.generic.ProgramContext;

import org.junit.Test;

/** A signal's message is the exception resource's text for its key. */
public class ExceptionMessagesTest
{
	@Test
	public void messageComesFromTheResource()
	{
		ProgramContext.start();
		assertEquals("Unknown.selectByKey: no data found for [lotName=L1]. Query: select",
				new NotFoundSignal(null, "selectByKey", "lotName=L1", "select").getMessage());
		assertEquals("!NoSuchKey! [Unknown, a]", new FrameworkErrorSignal("NoSuchKey", "a").getMessage());
	}
}
