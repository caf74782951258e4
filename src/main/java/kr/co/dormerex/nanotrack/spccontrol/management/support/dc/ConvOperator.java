/*
 * Conversion operators for derived values; CVO_None leaves a value as it is.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

public enum ConvOperator
{
	CVO_Abs,
	CVO_Add,
	CVO_Subtract,
	CVO_Multiply,
	CVO_Divide,
	CVO_None
}
