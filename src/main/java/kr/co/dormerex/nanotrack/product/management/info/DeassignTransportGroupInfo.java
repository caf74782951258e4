/*
 * Holds no fields of its own; its type plus the inherited UdfAccessor user-defined fields carry
 * all its data.
 */
package kr.co.dormerex.nanotrack.product.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class DeassignTransportGroupInfo extends UdfAccessor implements TransitionInfo {
	public DeassignTransportGroupInfo()
	{
	}
}
