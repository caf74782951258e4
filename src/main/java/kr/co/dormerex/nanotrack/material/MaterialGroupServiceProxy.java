/*
 * Static accessors for the material-group and material-location services. Each method passes its
 * service interface class to BundleUtil.getBundleServiceClass and casts the returned object to
 * that interface. The class holds no state and keeps nothing between calls, so every call asks
 * BundleUtil again. MaterialGroupServiceImpl uses this class to reach MaterialGroupMaterialService
 * when it lists or removes a group's members.
 */
package kr.co.dormerex.nanotrack.material;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupHistoryService;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupMaterialHistoryService;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupMaterialService;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupService;
import kr.co.dormerex.nanotrack.material.management.MaterialLocationCapacityService;
import kr.co.dormerex.nanotrack.material.management.MaterialLocationService;

public class MaterialGroupServiceProxy {

	/**
	 * If the lookup returns null, the cast lets null through; if it returns another type, the cast
	 * throws ClassCastException.
	 */
	public static MaterialGroupService getMaterialGroupService() {
		return (MaterialGroupService) BundleUtil
				.getBundleServiceClass(MaterialGroupService.class);
	}
	public static MaterialGroupHistoryService getMaterialGroupHistoryService() {
		return (MaterialGroupHistoryService) BundleUtil
				.getBundleServiceClass(MaterialGroupHistoryService.class);
	}
	
	/**
	 * MaterialGroupServiceImpl calls this from both allMaterials and remove.
	 */
	public static MaterialGroupMaterialService getMaterialGroupMaterialService() {
		return (MaterialGroupMaterialService) BundleUtil
				.getBundleServiceClass(MaterialGroupMaterialService.class);
	}
	public static MaterialGroupMaterialHistoryService getMaterialGroupMaterialHistoryService() {
		return (MaterialGroupMaterialHistoryService) BundleUtil
				.getBundleServiceClass(MaterialGroupMaterialHistoryService.class);
	}
	public static MaterialLocationService getMaterialLocationService() {
		return (MaterialLocationService) BundleUtil
				.getBundleServiceClass(MaterialLocationService.class);
	}

	public static MaterialLocationCapacityService getMaterialLocationCapacityService() {
		return (MaterialLocationCapacityService) BundleUtil
				.getBundleServiceClass(MaterialLocationCapacityService.class);
	}

	
}
