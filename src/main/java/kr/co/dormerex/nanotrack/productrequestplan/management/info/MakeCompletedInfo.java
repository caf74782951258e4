/*
 * Empty transition argument for makeCompleted; its policy casts to it and reads nothing.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class MakeCompletedInfo extends UdfAccessor implements TransitionInfo {
}
