package kr.co.dormerex.nanotrack.processflow.management.iter;

/**
 * Where a ProcessFlowIterator stands: on a process operation, on the end of the outermost flow,
 * or nowhere it can go on from (no node, or no arc to follow).
 */
public enum ProcessFlowIteratorStatus {
	PFIS_PROCESS_OPERATION,
	PFIS_END,
	PFIS_INVALID
}
