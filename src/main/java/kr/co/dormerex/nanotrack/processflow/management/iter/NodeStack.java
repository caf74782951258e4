/*
 * A Stack of strings, which NodeStackUtil converts to and from dot-separated text.
 */
package kr.co.dormerex.nanotrack.processflow.management.iter;

import java.util.Stack;

public class NodeStack extends Stack<String> {
	private static final long serialVersionUID = 2009021911012303203L;
}
