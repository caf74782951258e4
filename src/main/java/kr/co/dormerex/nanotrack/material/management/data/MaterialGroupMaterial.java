/*
 * Link row between a group and a material. Its only field is the key, and the UdfAccessor base
 * supplies anything more.
 */
package kr.co.dormerex.nanotrack.material.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class MaterialGroupMaterial extends UdfAccessor implements DataInfo<MaterialGroupMaterialKey> {

	private MaterialGroupMaterialKey key;
	
	@Override
	public MaterialGroupMaterialKey getKey() {
		return this.key;
	}

	@Override
	public void setKey(final MaterialGroupMaterialKey key) {
		this.key = key;
	}
	
}
