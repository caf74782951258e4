/*
 * Applies one arithmetic operator with a stored constant to the value of a DataResult. It works on
 * a copy, so the entry passed in keeps its value. For example, CVO_Subtract with constant 2.5 maps
 * 10 to 7.5, while CVO_Abs ignores the constant.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.UnaryOperator;

public class ConvDataResult implements UnaryOperator<DataResult>
{
	private ConvOperator convOperator;
	private double constant;

	public ConvDataResult(ConvOperator convOperator, double constant)
	{
		this.convOperator = convOperator;
		this.constant = constant;
	}

	public DataResult operator(DataResult source)
	{
		// The source is copied first. Any operator outside the five branches, such as CVO_None,
		// returns this copy unchanged.
		DataResult dataResult = new DataResult(source);
		if (this.convOperator == ConvOperator.CVO_Abs)
		{
			dataResult.setResult(Math.abs(dataResult.getResult()));
		}
		else if (this.convOperator == ConvOperator.CVO_Add)
		{
			dataResult.setResult(dataResult.getResult() + this.constant);
		}
		else if (this.convOperator == ConvOperator.CVO_Subtract)
		{
			dataResult.setResult(dataResult.getResult() - this.constant);
		}
		else if (this.convOperator == ConvOperator.CVO_Multiply)
		{
			dataResult.setResult(dataResult.getResult() * this.constant);
		}
		else if (this.convOperator == ConvOperator.CVO_Divide)
		{
			// A constant of 0.0 follows double arithmetic and gives Infinity or NaN instead of
			// throwing.
			dataResult.setResult(dataResult.getResult() / this.constant);
		}
		return dataResult;
	}
}
