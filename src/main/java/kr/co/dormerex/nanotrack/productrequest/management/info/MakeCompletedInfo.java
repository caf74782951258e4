/*
 * Empty TransitionInfo for MakeCompletedPolicy, adding nothing to what UdfAccessor provides.
 */
package kr.co.dormerex.nanotrack.productrequest.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeCompletedInfo extends UdfAccessor implements TransitionInfo
{
	
}
