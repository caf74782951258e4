/*
 * Carries the parameters of a lot split as a TransitionInfo: the child lot and carrier names, a
 * product quantity, an ordered list of ProductP entries, and three string maps for the child lot
 * and for carrier assign and deassign. Nothing is checked or copied. The constructor and each
 * setter store the given reference as is, and each getter hands the same object back, so a caller
 * that later changes a passed list or map changes what this object holds.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

public class SplitInfo extends UdfAccessor implements TransitionInfo
{
	private String							childLotName;
	private String							childCarrierName;
	private double							productQuantity;
	/**
	 * These three maps are public and also have accessors, so they can be read or replaced either
	 * directly or through the getters and setters, with the same effect.
	 */
	public Map<String, String>			childLotUdfs;
	public Map<String, String>			assignCarrierUdfs;
	public Map<String, String>			deassignCarrierUdfs;

	private List<ProductP>					productPSequence; 

	/**
	 * Leaves the names, list and maps null and the quantity 0.0 until the setters fill them.
	 */
	public SplitInfo()
	{

	}

	/**
	 * Takes all seven values without null or range checks.
	 */
	public SplitInfo(
			String childLotName, String childCarrierName,
			double productQuantity,
			List<ProductP> productPSequence, 
			Map<String, String> childLotUdfs,
			Map<String, String> assignCarrierUdfs, 
			Map<String, String> deassignCarrierUdfs)
	{
		this.childLotName		= childLotName;
		this.childCarrierName	= childCarrierName;
		this.productQuantity	= productQuantity;
		this.productPSequence	= productPSequence;
		this.childLotUdfs		= childLotUdfs;
		this.assignCarrierUdfs = assignCarrierUdfs;
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}

	public String getChildLotName()
	{
		return childLotName;
	}

	public void setChildLotName(String childLotName)
	{
		this.childLotName = childLotName;
	}
	
	public String getChildCarrierName()
	{
		return childCarrierName;
	}

	public void setChildCarrierName(String childCarrierName)
	{
		this.childCarrierName = childCarrierName;
	}

	public double getProductQuantity()
	{
		return productQuantity;
	}

	public void setProductQuantity(double productQuantity)
	{
		this.productQuantity = productQuantity;
	}

	public Map<String, String> getChildLotUdfs()
	{
		return childLotUdfs;
	}

	public void setChildLotUdfs(Map<String, String> childLotUdfs)
	{
		this.childLotUdfs = childLotUdfs;
	}

	public Map<String, String> getAssignCarrierUdfs()
	{
		return assignCarrierUdfs;
	}

	public void setAssignCarrierUdfs(Map<String, String> assignCarrierUdfs)
	{
		this.assignCarrierUdfs = assignCarrierUdfs;
	}

	public Map<String, String> getDeassignCarrierUdfs()
	{
		return deassignCarrierUdfs;
	}

	public void setDeassignCarrierUdfs(Map<String, String> deassignCarrierUdfs)
	{
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}

	public List<ProductP> getProductPSequence()
	{
		return productPSequence;
	}

	public void setProductPSequence(List<ProductP> productPSequence)
	{
		this.productPSequence = productPSequence;
	}
}
