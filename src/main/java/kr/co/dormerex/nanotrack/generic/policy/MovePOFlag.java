/*
 * Three move flags, each carrying a fixed integer code from 1 to 3.
 */
package kr.co.dormerex.nanotrack.generic.policy;

public enum MovePOFlag {

	MP_MoveFirst(1), MP_MoveNext(2), MP_NoMove(3);

	private int value;

	MovePOFlag(int turnValue) {
		value = turnValue;
	}

	public int intValue() { return value; }	
}
