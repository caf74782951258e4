/*
 * Has no own fields; its type and the user-defined fields from UdfAccessor carry its information.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeNotOnHoldInfo extends UdfAccessor implements TransitionInfo {
	public MakeNotOnHoldInfo()
	{
	}
}
