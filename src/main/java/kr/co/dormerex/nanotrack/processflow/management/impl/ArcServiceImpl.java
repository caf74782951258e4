/*
 * Looks up arcs by their source or target node, and optionally by arc type. Each query builds a
 * WHERE clause with positional placeholders and passes it, with a bind array in the same order, to
 * the inherited select.
 */
package kr.co.dormerex.nanotrack.processflow.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processflow.management.ArcService;
import kr.co.dormerex.nanotrack.processflow.management.data.Arc;
import kr.co.dormerex.nanotrack.processflow.management.data.ArcKey;

public class ArcServiceImpl extends CommonServiceDAO<ArcKey, Arc> implements ArcService   {
	
    @Override
	public List<Arc> getArcList4FromNode(String aNodeId) throws NotFoundSignal, FrameworkErrorSignal {
		String condition = "WHERE fromNodeId = ?";
		Object[] bindSet = { aNodeId };					
		
		return select(condition, bindSet);
	}

	/**
	 * Narrows the outgoing arcs to one arc type; the bind array must list fromNodeId before
	 * arcType to match the placeholder order.
	 */
	@Override
	public List<Arc> getArcList4FromNode(String aNodeId, String arcType) throws NotFoundSignal, FrameworkErrorSignal {
		String condition = "WHERE fromNodeId = ? AND arcType = ?";
		Object[] bindSet = { aNodeId, arcType };					
		
		return select(condition, bindSet);
	}

	@Override
	public List<Arc> getArcList4ToNode(String aNodeId) throws NotFoundSignal, FrameworkErrorSignal {
		// Incoming arcs: the same lookup as above, but matched on toNodeId instead of fromNodeId.
		String condition = "WHERE toNodeId = ?";
		Object[] bindSet = { aNodeId };					
		
		return select(condition, bindSet);
	}

}
