/*
 * Implements ReasonCodeService entirely by inheriting CommonServiceDAO, typed for ReasonCodeKey
 * and ReasonCode. Every operation comes from that base class.
 */
package kr.co.dormerex.nanotrack.code.management.impl;

import kr.co.dormerex.nanotrack.code.management.ReasonCodeService;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCode;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class ReasonCodeServiceImpl extends CommonServiceDAO<ReasonCodeKey, ReasonCode> implements ReasonCodeService
{
}
