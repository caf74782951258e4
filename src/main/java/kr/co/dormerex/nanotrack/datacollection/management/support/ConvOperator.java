/*
 * The conversions ConvDataResult can apply; CVO_None leaves the value unchanged.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

public enum ConvOperator {
	CVO_Abs,
	CVO_Add,
	CVO_Subtract,
	CVO_Multiply,
	CVO_Divide,
	CVO_None
}
