/*
 * Arc queries layered on the generic CommonService keyed by ArcKey. Arcs can be listed by the node
 * they leave, optionally narrowed by an arc attribute, or by the node they enter. Each lookup
 * declares NotFoundSignal and FrameworkErrorSignal.
 */
package kr.co.dormerex.nanotrack.processflow.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.processflow.management.data.Arc;
import kr.co.dormerex.nanotrack.processflow.management.data.ArcKey;

public interface ArcService extends CommonService<ArcKey, Arc> {

	List<Arc> getArcList4FromNode(String aFromNode)
			throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * The attribute narrows the outgoing list, matching the "Y"/"N" style attributes that
	 * next-node lookups filter on.
	 */
	List<Arc> getArcList4FromNode(String aFromNode, String aAttribute)
			throws NotFoundSignal, FrameworkErrorSignal;

	List<Arc> getArcList4ToNode(String aToNode)
			throws NotFoundSignal, FrameworkErrorSignal;
}
