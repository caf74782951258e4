/*
 * The kinds of value carried by results and derived item definitions.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

public enum DataType {
	DT_Long,
	DT_Double,
	DT_TimeStamp,
	DT_String,
	DT_None
}
