/*
 * Data-access service for SPCControlDataComment records keyed by SPCControlDataCommentKey; with an
 * empty body, all its behaviour comes from CommonServiceDAO bound to these key and record types.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.spccontrol.management.SPCControlDataCommentService;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataComment;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataCommentKey;

public class SPCControlDataCommentServiceImpl extends CommonServiceDAO<SPCControlDataCommentKey, SPCControlDataComment> implements SPCControlDataCommentService {

}
