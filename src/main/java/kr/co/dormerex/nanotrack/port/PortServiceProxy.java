/*
 * Static lookup point for the port module's services: each getter passes its interface's class
 * object to BundleUtil.getBundleServiceClass and returns the result already typed as that
 * interface, so callers need no cast. Nothing is cached or checked here, so every call goes back
 * to BundleUtil and the result is whatever it returns for that type. PortSpecServiceImpl uses
 * these getters to reach the port, port history and history adaptor services from inside its own
 * transactions.
 */
package kr.co.dormerex.nanotrack.port;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.port.management.PortAttributeHistoryService;
import kr.co.dormerex.nanotrack.port.management.PortHistoryService;
import kr.co.dormerex.nanotrack.port.management.PortService;
import kr.co.dormerex.nanotrack.port.management.PortSpecAttributeHistoryService;
import kr.co.dormerex.nanotrack.port.management.PortSpecHistoryService;
import kr.co.dormerex.nanotrack.port.management.PortSpecService;
import kr.co.dormerex.nanotrack.port.management.policy.util.PortHistoryDataAdaptor;

public class PortServiceProxy 
{
	public static PortService getPortService()
	{
		return BundleUtil.getBundleServiceClass(PortService.class);
	}
	
	public static PortHistoryService getPortHistoryService()
	{
		return BundleUtil.getBundleServiceClass(PortHistoryService.class);
	}
	
	public static PortAttributeHistoryService getPortAttributeHistoryService()
	{
		return BundleUtil.getBundleServiceClass(PortAttributeHistoryService.class);
	}
	
	public static PortSpecService getPortSpecService()
	{
		return BundleUtil.getBundleServiceClass(PortSpecService.class);
	}
	
	public static PortSpecHistoryService getPortSpecHistoryService()
	{
		return BundleUtil.getBundleServiceClass(PortSpecHistoryService.class);
	}
	
	public static PortSpecAttributeHistoryService getPortSpecAttributeHistoryService()
	{
		return BundleUtil.getBundleServiceClass(PortSpecAttributeHistoryService.class);
	}
	
	public static PortHistoryDataAdaptor getPortHistoryDataAdaptor()
	{
		return BundleUtil.getBundleServiceClass(PortHistoryDataAdaptor.class);
	}
}
