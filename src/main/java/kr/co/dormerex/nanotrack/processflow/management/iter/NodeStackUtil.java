/*
 * Converts between a NodeStack and a dot-separated string. Element order is preserved, so the
 * first dotted part is the bottom of the stack and the last part is the top.
 */
package kr.co.dormerex.nanotrack.processflow.management.iter;

import org.apache.commons.lang.StringUtils;

public class NodeStackUtil {
	static public NodeStack stringToNodeStack(String value) {		
		String[] nodes = StringUtils.split(value, '.');
				
		NodeStack nodeStack = new NodeStack();
		for (String node : nodes) {
			nodeStack.add(node);
		}
		
		return nodeStack;
	}
	
	static public String nodeStackToString(NodeStack nodeStack) {
		String strRet = "";
		
		if (nodeStack == null || nodeStack.size() == 0) {
			return strRet;
		}		
		
		for (String node : nodeStack) {
			strRet += node + ".";
		}
		
		// Drops the trailing dot; for example, [a, b] builds "a.b." and becomes "a.b".
		strRet = strRet.substring(0, strRet.length() - 1);
		
		return strRet;
	}
}
