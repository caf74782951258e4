/*
 * Contract for material groups: CRUD inherited from CommonService, plus create, material
 * assignment, event setting, removal and member listing. The implementation routes create, assign,
 * deassign and setEvent through one inherited doWork call that names the operation. Removal and
 * listing go to MaterialGroupMaterialService.
 */
package kr.co.dormerex.nanotrack.material.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroup;
import kr.co.dormerex.nanotrack.material.management.data.MaterialGroupKey;
import kr.co.dormerex.nanotrack.material.management.info.AssignMaterialsInfo;
import kr.co.dormerex.nanotrack.material.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.material.management.info.DeassignMaterialsInfo;
import kr.co.dormerex.nanotrack.material.management.info.SetEventInfo;

import org.apache.commons.collections.map.ListOrderedMap;

public interface MaterialGroupService extends CommonService<MaterialGroupKey, MaterialGroup> {
	
	/**
	 * Takes only the group name from the key and returns one materialName row per member.
	 */
	public List<ListOrderedMap> allMaterials(MaterialGroupKey inputKey) throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * The implementation passes these arguments to doWork under the operation name
	 * "assignMaterials".
	 */
	public MaterialGroup assignMaterials(MaterialGroupKey dataKey, EventInfo eventInfo, AssignMaterialsInfo assignInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	public MaterialGroup deassignMaterials(MaterialGroupKey dataKey, EventInfo eventInfo, DeassignMaterialsInfo deassignInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	public MaterialGroup setEvent(MaterialGroupKey dataKey, EventInfo eventInfo, SetEventInfo setEventInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * The implementation deletes the membership rows and then the group row inside a single
	 * transaction.
	 */
	public void remove(MaterialGroupKey key) throws NotFoundSignal, FrameworkErrorSignal;
	
	/**
	 * The implementation replaces the key's name with the name from createInfo, so the name in the
	 * key is never used.
	 */
	@Deprecated
	public MaterialGroup create(MaterialGroupKey key, EventInfo eventInfo, CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * Builds the key from createInfo's group name, so the caller cannot pass a key that disagrees
	 * with it.
	 */
	public MaterialGroup create(EventInfo eventInfo, CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;

}
