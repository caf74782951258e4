/*
 * Prints each LogLevel name with its ordinal; it makes no assertions.
 */
package kr.co.dormerex.nanotrack.generic.exception;

import junit.framework.TestCase;

public class LogLevelTest extends TestCase {

	public void test() {
		for (LogLevel s : LogLevel.values()) {
			System.out.println(s.name() + " " + s.ordinal());
		}
	}

}
