package kr.co.dormerex.nanotrack.generic.grade;

import java.io.Serializable;

/**
 * One row of gradeDefinition: a grade of a grade type (Lot, Product, SubProduct), whether it
 * counts in the quantity and whether it is the initial grade.
 */
public class GradeDef implements Serializable
{
	private String grade;
	private String gradeType;
	private boolean quantityFlag;
	private boolean initialFlag;

	public String getGrade()
	{
		return grade;
	}

	public void setGrade(String grade)
	{
		this.grade = grade;
	}

	public String getGradeType()
	{
		return gradeType;
	}

	public void setGradeType(String gradeType)
	{
		this.gradeType = gradeType;
	}

	public boolean isQuantityFlag()
	{
		return quantityFlag;
	}

	public void setQuantityFlag(boolean quantityFlag)
	{
		this.quantityFlag = quantityFlag;
	}

	public boolean isInitialFlag()
	{
		return initialFlag;
	}

	public void setInitialFlag(boolean initialFlag)
	{
		this.initialFlag = initialFlag;
	}
}
