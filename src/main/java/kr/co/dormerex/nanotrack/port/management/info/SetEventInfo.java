/*
 * Transition info with no fields of its own beyond what UdfAccessor carries.
 */
package kr.co.dormerex.nanotrack.port.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class SetEventInfo extends UdfAccessor implements TransitionInfo {
}
