/*
 * Service for material groups. The create, assign, deassign and setEvent methods pass the key,
 * event and info to the inherited doWork under an operation name, then cast the result to
 * MaterialGroup. Listing and removal reach MaterialGroupMaterialService through
 * MaterialGroupServiceProxy. Remove wraps the link deletion and the group deletion in one
 * transaction from GenericServiceProxy, so that either both take effect or neither does.
 */
package kr.co.dormerex.nanotrack.material.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.material.MaterialGroupServiceProxy;
import kr.co.dormerex.nanotrack.material.management.MaterialGroupService;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupKey;
import kr.co.dormerex.nanotrack.material.management.info.AssignMaterialsInfo;
import kr.co.dormerex.nanotrack.material.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.material.management.info.DeassignMaterialsInfo;
import kr.co.dormerex.nanotrack.material.management.info.SetEventInfo;

import org.apache.commons.collections.map.ListOrderedMap;

public class MaterialGroupServiceImpl extends CommonServiceDAO<MaterialGroupKey, MaterialGroup> implements MaterialGroupService {

	@Override
	public List<ListOrderedMap> allMaterials(MaterialGroupKey inputKey) throws NotFoundSignal, FrameworkErrorSignal{
		// Only the name is passed on. A null inputKey throws NullPointerException here.
		return MaterialGroupServiceProxy.getMaterialGroupMaterialService().allMaterials(inputKey.getMaterialGroupName());
	}

	@Override
	@Deprecated
	public MaterialGroup create(MaterialGroupKey dataKey, EventInfo eventInfo, CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		
		// Lets callers pass null. The fresh key then gets its name on the next step.
		if(dataKey == null){
			dataKey = new MaterialGroupKey();
		}
		
		// Writes into the caller's key object. A key named "A" with createInfo naming "B" ends up
		// as "B", and group "B" is created.
		dataKey.setMaterialGroupName(createInfo.getMaterialGroupName());
		
		return (MaterialGroup) doWork(dataKey, eventInfo, createInfo, "create");
	}
	
	@Override
	public MaterialGroup create(EventInfo eventInfo, CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// A null createInfo throws NullPointerException before doWork runs.
		MaterialGroupKey dataKey = new MaterialGroupKey(createInfo.getMaterialGroupName());
		
		return (MaterialGroup) doWork(dataKey, eventInfo, createInfo, "create");
	}

	@Override
	public MaterialGroup assignMaterials(MaterialGroupKey dataKey, EventInfo eventInfo, AssignMaterialsInfo assignInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// The string names the operation that doWork carries out. Deassign and setEvent differ
		// only in this string and in the info type.
		return (MaterialGroup) doWork(dataKey, eventInfo, assignInfo, "assignMaterials");
	}

	@Override
	public MaterialGroup deassignMaterials(MaterialGroupKey dataKey, EventInfo eventInfo, DeassignMaterialsInfo deassignInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		return (MaterialGroup) doWork(dataKey, eventInfo, deassignInfo, "deassignMaterials");
	}
	
	@Override
	public MaterialGroup setEvent(MaterialGroupKey dataKey, EventInfo eventInfo, SetEventInfo setEventInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal{
		
		return (MaterialGroup)doWork(dataKey, eventInfo, setEventInfo, "setEvent");
	}

	@Override
	public void remove(MaterialGroupKey key) throws NotFoundSignal, FrameworkErrorSignal {
		
		// Must come before both deletions, so that the commit or rollback below covers them
		// together.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		
		try{
			
			try {
				// Links are removed before the group row, in the same transaction.
				MaterialGroupServiceProxy.getMaterialGroupMaterialService().deassignAllMaterials(key.getMaterialGroupName());
			} catch (NotFoundSignal e) {
				// Material이 없으면 Exception은 무시한다.
			}
			
			// The inherited delete runs only after the link rows are gone.
			delete(key);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			
		}catch(Throwable e){
			// Any failure from either deletion, even an Error, undoes both. The Throwable then
			// goes to ExceptionNotify.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	
}
