/*
 * Contract for material locations, with CRUD inherited from CommonService and a set of capacity
 * entries attached to each location. Each capacity entry is addressed by the location key together
 * with a materialType and a materialName. Callers can find, list, add, set or remove a single
 * entry, or remove them all.
 */
package kr.co.dormerex.nanotrack.material.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocation;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacity;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationKey;

public interface MaterialLocationService extends CommonService<MaterialLocationKey, MaterialLocation> {

	public void remove(MaterialLocationKey key) throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * A capacity entry is found by the full triple of location key, materialType and materialName,
	 * not by the location alone.
	 */
	public MaterialLocationCapacity findMaterialLocationCapacity(MaterialLocationKey key, String materialType, String materialName) throws NotFoundSignal, FrameworkErrorSignal;
	
	public List<MaterialLocationCapacity> allMaterialLocationCapacities(MaterialLocationKey key) throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * Add declares DuplicateNameSignal while set declares NotFoundSignal, so callers must handle a
	 * different failure for each.
	 */
	public void addMaterialLocationCapacity(MaterialLocationKey key, String materialType, String materialName, MaterialLocationCapacity materialLocationCapacity) throws DuplicateNameSignal, FrameworkErrorSignal;
	
	public void removeMaterialLocationCapacity(MaterialLocationKey key, String materialType, String materialName) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Removes every capacity entry of one location, whereas removeMaterialLocationCapacity removes
	 * a single entry.
	 */
	public void removeAllMaterialLocationCapacities(MaterialLocationKey key) throws NotFoundSignal, FrameworkErrorSignal;
	
	public void setMaterialLocationCapacity(MaterialLocationKey key, String materialType, String materialName, MaterialLocationCapacity materialLocationCapacity) throws NotFoundSignal, FrameworkErrorSignal;

}
