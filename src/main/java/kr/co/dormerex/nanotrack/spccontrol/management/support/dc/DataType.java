/*
 * Data types parsed from text; unrecognised text maps to DT_None.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

public enum DataType
{
	DT_Long,
	DT_Double,
	DT_TimeStamp,
	DT_String,
	DT_None
}
