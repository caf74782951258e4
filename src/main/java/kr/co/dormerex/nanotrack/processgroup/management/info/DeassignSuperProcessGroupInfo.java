/*
 * Declares no fields of its own, so only the user-defined fields inherited from UdfAccessor go
 * with this transition.
 */
package kr.co.dormerex.nanotrack.processgroup.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class DeassignSuperProcessGroupInfo extends UdfAccessor implements TransitionInfo {
}
