/*
 * Extends the generic control spec service with creation from an info object, cloning from an
 * existing spec, lookup by control group, and handling of the items inside a spec. Item calls pair
 * a parent spec key with an item name. Only create, clone and addSPCControlSpecItem declare the
 * duplicate name signal; setSPCControlSpecItem, which also takes item data, does not.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpec;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecKey;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.FindByControlGroupInfo;

public interface SPCControlSpecService extends CommonService<SPCControlSpecKey, SPCControlSpec> {
	
	public SPCControlSpec create(CreateInfo createInfo)  throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	/**
	 * The source spec is named by a plain string rather than a key, and the method returns void,
	 * so a caller that needs the new spec must fetch it separately.
	 */
	public void clone(String fromSPCControlSpecName, CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

	/**
	 * Returns a list rather than one spec, so a single group can match several specs.
	 */
	public List<SPCControlSpec> findByControlGroup(FindByControlGroupInfo field) throws NotFoundSignal, FrameworkErrorSignal;
	public SPCControlSpecItem findSPCControlSpecItem(SPCControlSpecKey enumKey, String spcControlSpecItemName) throws NotFoundSignal,FrameworkErrorSignal;
	public List<SPCControlSpecItem> allSPCControlSpecItems(SPCControlSpecKey enumKey)throws NotFoundSignal, FrameworkErrorSignal;
	public void addSPCControlSpecItem (SPCControlSpecKey parentSpecKey, String spcControlSpecItemName, SPCControlSpecItem childData) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	public void removeSPCControlSpecItem(SPCControlSpecKey parentSpecKey, String spcControlSpecItemName) throws NotFoundSignal, FrameworkErrorSignal;
	public void removeAllSPCControlSpecItems(SPCControlSpecKey parentSpecKey) throws NotFoundSignal, FrameworkErrorSignal;
	public void setSPCControlSpecItem(SPCControlSpecKey parentSpecKey, String spcControlSpecItemName, SPCControlSpecItem childData) throws NotFoundSignal, FrameworkErrorSignal;

}
