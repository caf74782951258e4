/*
 * Binds the generic CommonService to ReasonCodeKey keys and ReasonCode records, adding no
 * operations of its own.
 */
package kr.co.dormerex.nanotrack.code.management;

import kr.co.dormerex.nanotrack.code.management.data.ReasonCode;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface ReasonCodeService extends CommonService<ReasonCodeKey, ReasonCode>
{
}
