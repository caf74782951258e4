/*
 * Bundles area, machine and recipe names with a consumed-material list and a ProductC list as a
 * TransitionInfo built on UdfAccessor. Values go in through the full constructor or the setters
 * and come out through the matching getters, with no checks or conversion in between.
 */
package kr.co.dormerex.nanotrack.lot.management.info;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ext.ConsumedMaterial;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductC;

/**
 * Carries the inputs of a logged-in transition: area, machine and recipe, the consumed materials
 * and per-product data. The no-arg constructor leaves the consumed materials empty and every other
 * field null.
 */
public class MakeLoggedInInfo extends UdfAccessor implements TransitionInfo {
	private String areaName;
	private String machineName;
	private String machineRecipeName;
	/**
	 * Starts as an empty ArrayList, so a no-arg instance returns a list rather than null from
	 * getConsumedMaterialSequence. The full constructor and the setter replace it outright, and
	 * can replace it with null.
	 */
	private List<ConsumedMaterial> consumedMaterialSequence = new ArrayList<ConsumedMaterial>();
	/**
	 * Has no default, so it stays null until the constructor or setProductCSequence supplies a
	 * list.
	 */
	private List<ProductC> productCSequence;
	
	public MakeLoggedInInfo() { }

	/**
	 * The parameter cms becomes consumedMaterialSequence. Both lists are stored by reference, so
	 * later edits by the caller show through the getters.
	 */
	public MakeLoggedInInfo(String areaName, String machineName, String machineRecipeName, List<ConsumedMaterial> cms,
			List<ProductC> productCSequence) {
		super();
		this.areaName = areaName;
		this.machineName = machineName;
		this.machineRecipeName = machineRecipeName;
		this.consumedMaterialSequence = cms;
		this.productCSequence = productCSequence;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getMachineRecipeName() {
		return machineRecipeName;
	}

	public void setMachineRecipeName(String machineRecipeName) {
		this.machineRecipeName = machineRecipeName;
	}

	public List<ConsumedMaterial> getConsumedMaterialSequence() {
		return consumedMaterialSequence;
	}

	public void setConsumedMaterialSequence(List<ConsumedMaterial> consumedMaterialSequence) {
		this.consumedMaterialSequence = consumedMaterialSequence;
	}

	public List<ProductC> getProductCSequence() {
		return productCSequence;
	}

	public void setProductCSequence(List<ProductC> productCSequence) {
		this.productCSequence = productCSequence;
	}

}
