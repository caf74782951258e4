package kr.co.dormerex.nanotrack.lot.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Carries nothing but UDFs: a lot stops waiting to log in.
 */
public class CancelWaitingToLoginInfo extends UdfAccessor implements TransitionInfo {
}
