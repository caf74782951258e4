/*
 * Manages DCSpec records on top of CommonSpecService. It creates them from a CreateInfo, derives
 * new versions or renamed clones, and removes them. It also edits two name-keyed child collections
 * under a given DCSpecKey: spec items and derived items. The child methods follow a find, list,
 * add, remove, remove-all and set pattern, and only the add methods declare DuplicateNameSignal.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import java.util.List;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpec;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecKey;
import kr.co.dormerex.nanotrack.datacollection.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonSpecService;

public interface DCSpecService extends CommonSpecService<DCSpecKey, DCSpec> {
	/**
	 * Each overload of createNewVersion and clone records a revisionUserId; the shorter form omits
	 * the version string, and the longer one takes it explicitly.
	 */
	public DCSpec createNewVersion(DCSpecKey specKey, String revisionUserId) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal;

	public DCSpec createNewVersion(DCSpecKey specKey, String revisionUserId, String version)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Takes a newName besides the source key, and declares DuplicateNameSignal like
	 * createNewVersion and create.
	 */
	public DCSpec clone(DCSpecKey specKey, String revisionUserId, String newName) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal;

	public DCSpec clone(DCSpecKey specKey, String revisionUserId, String newName, String version)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public DCSpec create(CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Redeclared with only NotFoundSignal and FrameworkErrorSignal as checked signals, narrower
	 * than the creation methods above.
	 */
	public void remove(DCSpecKey specKey) throws NotFoundSignal, FrameworkErrorSignal;

	public DCSpecItem findDCSpecItem(DCSpecKey keyInfo, String itemName) throws NotFoundSignal, FrameworkErrorSignal;

	public List<DCSpecItem> allDCSpecItems(DCSpecKey keyInfo) throws NotFoundSignal, FrameworkErrorSignal;

	public void addDCSpecItem(DCSpecKey keyInfo, String itemName, DCSpecItem dcSpecItem) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal;

	public void removeDCSpecItem(DCSpecKey keyInfo, String itemName) throws NotFoundSignal, FrameworkErrorSignal;

	public void removeAllDCSpecItems(DCSpecKey keyInfo) throws NotFoundSignal, FrameworkErrorSignal;

	public void setDCSpecItem(DCSpecKey keyInfo, String itemName, DCSpecItem itemSpecs) throws NotFoundSignal,
			FrameworkErrorSignal;

	/**
	 * Derived items mirror the spec item methods above, keyed by the same DCSpecKey plus an item
	 * name, but hold DCSpecDerivedItem values.
	 */
	public DCSpecDerivedItem findDCSpeDerivedItem(DCSpecKey keyInfo, String itemName) throws NotFoundSignal,
			FrameworkErrorSignal;

	public List<DCSpecDerivedItem> allDCSpecDerivedItems(DCSpecKey keyInfo) throws NotFoundSignal,
			FrameworkErrorSignal;

	public void addDCSpecDerivedItem(DCSpecKey keyInfo, String itemName, DCSpecDerivedItem itemSpecs)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	public void removeDCSpecDerivedItem(DCSpecKey keyInfo, String itemName) throws NotFoundSignal,
			FrameworkErrorSignal;

	public void removeAllDCSpecDerivedItems(DCSpecKey keyInfo) throws NotFoundSignal, FrameworkErrorSignal;

	public void setDCSpecDerivedItem(DCSpecKey keyInfo, String itemName, DCSpecDerivedItem itemSpecs)
			throws NotFoundSignal, FrameworkErrorSignal;
}
