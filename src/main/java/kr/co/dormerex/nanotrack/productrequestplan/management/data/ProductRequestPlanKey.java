/*
 * Holds the three-part identity of a plan row as a mutable bean that extends FieldAccessor and
 * implements KeyInfo. A key can be built empty and filled through the setters, or built complete
 * in one constructor call. Every part starts as null.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.data;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Key of a plan: the request, the machine it is assigned to and its planned release time.
 */
public class ProductRequestPlanKey extends FieldAccessor implements KeyInfo
{
	private String productRequestName;
	private String assignedMachineName;
	private Timestamp planReleasedTime;

	/**
	 * Leaves all three parts null, so each must be set before the key identifies anything.
	 */
	public ProductRequestPlanKey()
	{
	}

	/**
	 * Stores the request name, the machine name and the release time in that order, without null
	 * checks.
	 */
	public ProductRequestPlanKey(String productRequestName, String assignedMachineName, Timestamp planReleasedTime)
	{
		this.productRequestName = productRequestName;
		this.assignedMachineName = assignedMachineName;
		this.planReleasedTime = planReleasedTime;
	}

	public String getProductRequestName()
	{
		return productRequestName;
	}

	public void setProductRequestName(String productRequestName)
	{
		this.productRequestName = productRequestName;
	}

	public String getAssignedMachineName()
	{
		return assignedMachineName;
	}

	public void setAssignedMachineName(String assignedMachineName)
	{
		this.assignedMachineName = assignedMachineName;
	}

	public Timestamp getPlanReleasedTime()
	{
		return planReleasedTime;
	}

	public void setPlanReleasedTime(Timestamp planReleasedTime)
	{
		this.planReleasedTime = planReleasedTime;
	}
}
