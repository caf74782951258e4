/*
 * Declares the data comment service as a CommonService keyed by SPCControlDataCommentKey, adding
 * nothing to the inherited operations.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataComment;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCommentKey;

public interface SPCControlDataCommentService extends CommonService<SPCControlDataCommentKey, SPCControlDataComment> {
}
