/*
 * Applies one arithmetic conversion, chosen at construction, to the result value of a DataResult
 * and returns it as a new DataResult.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.UnaryOperator;

public class ConvDataResult implements UnaryOperator<DataResult> {
	private ConvOperator integerType;
	/**
	 * Used by Add, Subtract, Multiply and Divide; Abs ignores it.
	 */
	private double constant;

	public ConvDataResult(ConvOperator integerType, double constant) {
		this.integerType = integerType;
		this.constant	 = constant;
	}

	@Override
	public DataResult operator(DataResult dataResult) {
		// Works on a copy, so the caller's DataResult keeps its original result.
		DataResult newDataResult = new DataResult(dataResult);

		// For example, CVO_Subtract with constant 2.5 turns 10.0 into 7.5. CVO_None, or any
		// operator no branch matches, returns the copy unchanged. Divide with constant 0 follows
		// double arithmetic and yields an infinity or NaN rather than throwing.
		if (this.integerType == ConvOperator.CVO_Abs)			newDataResult.setResult(Math.abs(newDataResult.getResult()));
		else if (this.integerType == ConvOperator.CVO_Add)		newDataResult.setResult(newDataResult.getResult() + this.constant);
		else if (this.integerType == ConvOperator.CVO_Subtract)	newDataResult.setResult(newDataResult.getResult() - this.constant);
		else if (this.integerType == ConvOperator.CVO_Multiply)	newDataResult.setResult(newDataResult.getResult() * this.constant);
		else if (this.integerType == ConvOperator.CVO_Divide)	newDataResult.setResult(newDataResult.getResult() / this.constant);
		
		return newDataResult;
	}
}
