/*
 * Stores material locations through the inherited DAO and manages each location's capacity rows
 * through the capacity service from MaterialGroupServiceProxy. Each capacity row is keyed by
 * location name, material type and detail material type. The single-row methods build that
 * three-part key from the location key plus the two type strings. The all-rows methods select or
 * delete by location name alone. remove deletes the capacity rows and then the location inside one
 * transaction, so both changes commit or roll back together.
 */
package kr.co.dormerex.nanotrack.material.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.material.MaterialGroupServiceProxy;
import kr.co.dormerex.nanotrack.material.management.MaterialLocationService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocation;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacity;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationCapacityKey;
import kr.co.dormerex.nanotrack.material.management.data.MaterialLocationKey;

/**
 * Location rows go through the inherited CommonServiceDAO methods. Capacity rows in this class
 * always go to the separate capacity service.
 */
public class MaterialLocationServiceImpl extends CommonServiceDAO<MaterialLocationKey, MaterialLocation>
		implements MaterialLocationService {

	@Override
	public void remove(MaterialLocationKey key) throws NotFoundSignal, FrameworkErrorSignal {
		// The transaction starts before either delete so the capacity cleanup and the location
		// delete share it.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// Capacity rows are removed first, so no row for this location name remains once the
			// location row is gone. A location without capacities does not abort here, because
			// removeAllMaterialLocationCapacities absorbs NotFoundSignal.
			removeAllMaterialLocationCapacities(key);
			delete(key);
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e) {
			// A Throwable from either delete or from the commit rolls back both deletes before the
			// error is handed to ExceptionNotify.notifyException.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}
	/**
	 * Reads exactly one capacity by the full key. For example, location A with types T and D reads
	 * only the row (A, T, D), not rows for other type pairs at A.
	 */
	@Override
	public MaterialLocationCapacity findMaterialLocationCapacity(MaterialLocationKey key, String materialType, String detailMatType) throws NotFoundSignal, FrameworkErrorSignal {
		MaterialLocationCapacityKey matLocCapKey = new MaterialLocationCapacityKey();
		matLocCapKey.setMaterialLocationName(key.getMaterialLocationName());
		matLocCapKey.setMaterialType(materialType);
		matLocCapKey.setDetailMaterialType(detailMatType);
		
		return (MaterialLocationCapacity) MaterialGroupServiceProxy.getMaterialLocationCapacityService().selectByKey(matLocCapKey);
	}
	
	/**
	 * Returns every capacity row for the location whatever its types, binding the name as a
	 * parameter rather than placing it in the condition text.
	 */
	@Override
	public List<MaterialLocationCapacity> allMaterialLocationCapacities(MaterialLocationKey key) throws NotFoundSignal, FrameworkErrorSignal {
		
		Object[] bindSet = new Object[] { key.getMaterialLocationName() };
		String condition = " WHERE materialLocationName = ?";
		return MaterialGroupServiceProxy.getMaterialLocationCapacityService().select(condition, bindSet);
	}
	
	/**
	 * Only the capacity value is taken from matCapacity. Its key is replaced by one built from the
	 * location key and the two type arguments, so the row always lands under this location.
	 */
	@Override
	public void addMaterialLocationCapacity(MaterialLocationKey key, String materialType, String detailMaterialType, MaterialLocationCapacity matCapacity) throws DuplicateNameSignal, FrameworkErrorSignal {
		MaterialLocationCapacityKey locKey = new MaterialLocationCapacityKey();
		locKey.setMaterialLocationName(key.getMaterialLocationName());
		locKey.setMaterialType(materialType);
		locKey.setDetailMaterialType(detailMaterialType);

		MaterialLocationCapacity locData = new MaterialLocationCapacity();
		locData.setKey(locKey);
		locData.setCapacity(matCapacity.getCapacity());
		
		MaterialGroupServiceProxy.getMaterialLocationCapacityService().insert(locData);
	}
	
	/**
	 * Deletes one capacity row by its three-part key. Unlike removeAllMaterialLocationCapacities,
	 * a NotFoundSignal from the service is not caught here and reaches the caller.
	 */
	@Override
	public void removeMaterialLocationCapacity(MaterialLocationKey key, String materialType, String detailMaterialType) throws NotFoundSignal, FrameworkErrorSignal {
		MaterialLocationCapacityKey locKey = new MaterialLocationCapacityKey();
		locKey.setMaterialLocationName(key.getMaterialLocationName());
		locKey.setMaterialType(materialType);
		locKey.setDetailMaterialType(detailMaterialType);

		MaterialGroupServiceProxy.getMaterialLocationCapacityService().delete(locKey);
	}

	/**
	 * Bulk-deletes all capacity rows for the location name. remove depends on this method
	 * accepting a location that has none.
	 */
	@Override
	public void removeAllMaterialLocationCapacities(MaterialLocationKey key) throws NotFoundSignal, FrameworkErrorSignal {
		try{
			Object[] bindSet = new Object[] { key.getMaterialLocationName() };
			String condition = " WHERE materialLocationName = ?";
			MaterialGroupServiceProxy.getMaterialLocationCapacityService().delete(condition, bindSet);
		}catch(NotFoundSignal nfs){
			// no capacities to remove
		}
	}
	/**
	 * Builds the key the same way as addMaterialLocationCapacity but calls update, so the row must
	 * already exist. Only the capacity value of matCapacityValue is copied into the fresh object
	 * that is updated.
	 */
	@Override
	public void setMaterialLocationCapacity(MaterialLocationKey key, String materialType, String detailMaterialType, MaterialLocationCapacity matCapacityValue) throws NotFoundSignal, FrameworkErrorSignal {
		MaterialLocationCapacityKey locKey = new MaterialLocationCapacityKey();
		locKey.setMaterialLocationName(key.getMaterialLocationName());
		locKey.setMaterialType(materialType);
		locKey.setDetailMaterialType(detailMaterialType);

		MaterialLocationCapacity locData = new MaterialLocationCapacity();
		locData.setKey(locKey);
		locData.setCapacity(matCapacityValue.getCapacity());
		
		MaterialGroupServiceProxy.getMaterialLocationCapacityService().update(locData);
	}
}
