/*
 * A TransitionInfo with no fields of its own, only what it inherits from UdfAccessor.
 */
package kr.co.dormerex.nanotrack.material.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class SetEventInfo extends UdfAccessor implements TransitionInfo {
}
