/*
 * Field-less transition type that SetEventPolicy.SetEvent casts its transition argument to.
 */
package kr.co.dormerex.nanotrack.machine.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class SetEventInfo extends UdfAccessor implements TransitionInfo
{
	
}
