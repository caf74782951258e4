/*
 * Holds the parameters for moving products into a destination lot as a TransitionInfo: the
 * destination lot name, a product quantity, an ordered list of ProductP entries, three string
 * flags, and string maps for the destination lot and for carrier deassignment. Values are stored
 * and returned by reference with no validation, so later changes to a passed list or map show
 * through this object.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

public class TransferProductsToLotInfo extends UdfAccessor implements TransitionInfo
{
	private String							destinationLotName;
	private double							productQuantity;
	/**
	 * The three flags are plain strings and are not checked here, so any string, including null,
	 * is accepted.
	 */
	private String							emptyFlag; 
	private String							gradeFlag; 
	private String							validationFlag; 

	private List<ProductP>					productPSequence; 

	/**
	 * Like the maps in the other info class, these are public fields that can be read or replaced
	 * directly as well as through their accessors.
	 */
	public Map<String, String>			destinationLotUdfs;
	public Map<String, String>			deassignCarrierUdfs;

	/**
	 * Leaves every reference field null and the quantity 0.0 until the setters fill them.
	 */
	public TransferProductsToLotInfo()
	{

	}

	/**
	 * The three flag parameters are all of type String, so passing them in the wrong order still
	 * compiles. Keep the order emptyFlag, gradeFlag, validationFlag.
	 */
	public TransferProductsToLotInfo(
			String destinationLotName, double productQuantity,
			List<ProductP> productPSequence, 
			String emptyFlag, String gradeFlag, String validationFlag,
			Map<String, String> destinationLotUdfs, 
			Map<String, String> deassignCarrierUdfs)
	{
		this.destinationLotName		= destinationLotName;
		this.productQuantity		= productQuantity;
		this.productPSequence		= productPSequence;
		this.emptyFlag				= emptyFlag;
		this.gradeFlag				= gradeFlag;
		this.validationFlag			= validationFlag;
		this.destinationLotUdfs		= destinationLotUdfs;
		this.deassignCarrierUdfs	= deassignCarrierUdfs;
	}

	public String getDestinationLotName()
	{
		return destinationLotName;
	}

	public void setDestinationLotName(String destinationLotName)
	{
		this.destinationLotName = destinationLotName;
	}

	public double getProductQuantity()
	{
		return productQuantity;
	}

	public void setProductQuantity(double productQuantity)
	{
		this.productQuantity = productQuantity;
	}

	public String getEmptyFlag()
	{
		return emptyFlag;
	}

	public void setEmptyFlag(String emptyFlag)
	{
		this.emptyFlag = emptyFlag;
	}

	public String getGradeFlag()
	{
		return gradeFlag;
	}

	public void setGradeFlag(String gradeFlag)
	{
		this.gradeFlag = gradeFlag;
	}

	public String getValidationFlag()
	{
		return validationFlag;
	}

	public void setValidationFlag(String validationFlag)
	{
		this.validationFlag = validationFlag;
	}

	public List<ProductP> getProductPSequence()
	{
		return productPSequence;
	}

	public void setProductPSequence(List<ProductP> productPSequence)
	{
		this.productPSequence = productPSequence;
	}

	public Map<String, String> getDestinationLotUdfs()
	{
		return destinationLotUdfs;
	}

	public void setDestinationLotUdfs(Map<String, String> destinationLotUdfs)
	{
		this.destinationLotUdfs = destinationLotUdfs;
	}

	public Map<String, String> getDeassignCarrierUdfs()
	{
		return deassignCarrierUdfs;
	}

	public void setDeassignCarrierUdfs(Map<String, String> deassignCarrierUdfs)
	{
		this.deassignCarrierUdfs = deassignCarrierUdfs;
	}
}
