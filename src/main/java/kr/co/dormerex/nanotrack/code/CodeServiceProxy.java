/*
 * Gives static access to the reason-code and reason-code-type services. It asks BundleUtil for the
 * object registered under each service interface and casts it to that interface.
 */
package kr.co.dormerex.nanotrack.code;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.code.management.ReasonCodeService;
import kr.co.dormerex.nanotrack.code.management.ReasonCodeTypeService;

public class CodeServiceProxy
{
	public static ReasonCodeService getReasonCodeService()
	{
		return (ReasonCodeService) BundleUtil.getBundleServiceClass(ReasonCodeService.class);
	}
	
	public static ReasonCodeTypeService getReasonCodeTypeService()
	{
		return (ReasonCodeTypeService) BundleUtil.getBundleServiceClass(ReasonCodeTypeService.class);
	}
}
