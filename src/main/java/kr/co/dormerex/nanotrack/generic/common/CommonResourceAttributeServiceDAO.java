/*
 * Adds start and stop operations to the attribute DAO for resources. Each method reads the record
 * by key, sets its resourceState field to a constant from GenericServiceProxy's constant map, and
 * writes the record back with update.
 */
package kr.co.dormerex.nanotrack.generic.common;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonResourceAttributeService;

public class CommonResourceAttributeServiceDAO<KEY extends KeyInfo, DATA extends DataInfo>
		extends CommonAttributeServiceDAO<KEY, DATA>
		implements CommonResourceAttributeService<KEY, DATA> {
	
	/**
	 * Sets resourceState to Rsc_OutOfService and returns the count from update.
	 */
	public int shutDown( KEY keyInfo )
		throws FrameworkErrorSignal, NotFoundSignal
	{
		DATA data = this.selectByKey(keyInfo);
		ObjectUtil.setFieldValue(data, "resourceState", GenericServiceProxy.getConstantMap().Rsc_OutOfService);
		return this.update(data);
	}
	/**
	 * Mirrors shutDown using Rsc_InService. Reading and writing are separate calls, so the other
	 * fields are written back as they were read.
	 */
	public int startUp( KEY keyInfo )
		throws FrameworkErrorSignal, NotFoundSignal
	{
		DATA data = this.selectByKey(keyInfo);
		ObjectUtil.setFieldValue(data, "resourceState", GenericServiceProxy.getConstantMap().Rsc_InService);
		return this.update(data);
	}
}
