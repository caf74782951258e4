/*
 * Gives static access points to the data-collection services: each getter passes its service
 * interface's Class to BundleUtil.getBundleServiceClass and casts the returned object to that
 * interface. No state is kept, so every call performs a fresh lookup, and callers that use a
 * service repeatedly can hold the reference themselves. The getters are independent of one another
 * and can be called in any order.
 */
package kr.co.dormerex.nanotrack.datacollection;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.datacollection.management.DCDataItemService;
import kr.co.dormerex.nanotrack.datacollection.management.DCDataReferenceService;
import kr.co.dormerex.nanotrack.datacollection.management.DCDataResultService;
import kr.co.dormerex.nanotrack.datacollection.management.DCDataSampleService;
import kr.co.dormerex.nanotrack.datacollection.management.DCDataService;
import kr.co.dormerex.nanotrack.datacollection.management.DCItemService;
import kr.co.dormerex.nanotrack.datacollection.management.DCSiteService;
import kr.co.dormerex.nanotrack.datacollection.management.DCSpecDerivedItemService;
import kr.co.dormerex.nanotrack.datacollection.management.DCSpecHistoryService;
import kr.co.dormerex.nanotrack.datacollection.management.DCSpecItemService;
import kr.co.dormerex.nanotrack.datacollection.management.DCSpecService;

/**
 * Holds no fields and needs no instances, since all access goes through the static getters. A
 * lookup result that does not implement the requested interface fails at the cast with
 * ClassCastException, while a null result passes through as null.
 */
public class DataCollectionServiceProxy {
	public static DCItemService getDCItemService() {
		return (DCItemService) BundleUtil.getBundleServiceClass(DCItemService.class);
	}

	public static DCSiteService getDCSiteService() {
		return (DCSiteService) BundleUtil.getBundleServiceClass(DCSiteService.class);
	}

	public static DCSpecItemService getDCSpecItemService() {
		return (DCSpecItemService) BundleUtil.getBundleServiceClass(DCSpecItemService.class);
	}

	public static DCSpecDerivedItemService getDCSpecDerivedItemService() {
		return (DCSpecDerivedItemService) BundleUtil.getBundleServiceClass(DCSpecDerivedItemService.class);
	}

	public static DCSpecService getDCSpecService() {
		return (DCSpecService) BundleUtil.getBundleServiceClass(DCSpecService.class);
	}

	public static DCSpecHistoryService getDCSpecHistoryService() {
		return (DCSpecHistoryService) BundleUtil.getBundleServiceClass(DCSpecHistoryService.class);
	}

	public static DCDataSampleService getDCDataSampleService() {
		return (DCDataSampleService) BundleUtil.getBundleServiceClass(DCDataSampleService.class);
	}

	public static DCDataItemService getDCDataItemService() {
		return (DCDataItemService) BundleUtil.getBundleServiceClass(DCDataItemService.class);
	}

	public static DCDataResultService getDCDataResultService() {
		return (DCDataResultService) BundleUtil.getBundleServiceClass(DCDataResultService.class);

	}

	public static DCDataReferenceService getDCDataReferenceService() {
		return (DCDataReferenceService) BundleUtil.getBundleServiceClass(DCDataReferenceService.class);
	}

	/**
	 * The DCDataService returned here carries the nested item, sample, result and reference
	 * operations, unlike the single-record services returned by the other getters.
	 */
	public static DCDataService getDCDataService() {
		return (DCDataService) BundleUtil.getBundleServiceClass(DCDataService.class);
	}
}
