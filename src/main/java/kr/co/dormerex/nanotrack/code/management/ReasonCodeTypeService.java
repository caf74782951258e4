/*
 * Binds the generic CommonService to ReasonCodeTypeKey keys and ReasonCodeType records, adding no
 * operations of its own.
 */
package kr.co.dormerex.nanotrack.code.management;

import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeType;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeTypeKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface ReasonCodeTypeService extends CommonService<ReasonCodeTypeKey, ReasonCodeType>
{
}
