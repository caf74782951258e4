package kr.co.dormerex.nanotrack.port.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonSpecAttributeService;
import kr.co.dormerex.nanotrack.port.management.data.PortSpec;
import kr.co.dormerex.nanotrack.port.management.data.PortSpecKey;
import kr.co.dormerex.nanotrack.portspec.management.info.CreateInfo;

/**
 * Port spec operations. Creating a spec also creates its port, and removing it also removes that
 * port.
 */
public interface PortSpecService extends CommonSpecAttributeService<PortSpecKey, PortSpec>
{

	/**
	 * It SHALL perform the remove spec port.
	 * 
	 * @param key
	 * @throws NotFoundSignal The given port does not exist in the system.
	 * @throws FrameworkErrorSignal Unhandled exception
	 */
	public void remove(PortSpecKey key)
			throws FrameworkErrorSignal, NotFoundSignal;
	
	/**
	 * It SHALL perform the create port.
	 * 
	 * @param createInfo
	 * @return
	 * @throws FrameworkErrorSignal Unhandled exception
	 */
	public PortSpec create(CreateInfo createInfo, String createUser, String createComment)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
	
	/**
	 * The key argument's names are always overwritten from createInfo; use the two-argument-less
	 * overload instead.
	 */
	@Deprecated
	public PortSpec create(PortSpecKey insertKey, CreateInfo createInfo, String createUser, String createComment)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal;
}
