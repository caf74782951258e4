/*
 * Implements ReasonCodeTypeService entirely through the inherited CommonServiceDAO, typed for
 * ReasonCodeTypeKey and ReasonCodeType. No behaviour is overridden or added here.
 */
package kr.co.dormerex.nanotrack.code.management.impl;

import kr.co.dormerex.nanotrack.code.management.ReasonCodeTypeService;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeType;
import kr.co.dormerex.nanotrack.code.management.data.ReasonCodeTypeKey;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;

public class ReasonCodeTypeServiceImpl extends CommonServiceDAO<ReasonCodeTypeKey, ReasonCodeType> implements ReasonCodeTypeService
{
}
