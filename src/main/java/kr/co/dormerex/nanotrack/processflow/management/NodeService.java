/*
 * Node queries layered on the generic CommonService keyed by NodeKey. A node is found either by
 * its id or by the tuple of factory, flow name, flow version and node name, type or tag.
 * Single-node and list forms share the same filters, and the tag lookups optionally narrow by node
 * type.
 */
package kr.co.dormerex.nanotrack.processflow.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.NodeKey;

public interface NodeService extends CommonService<NodeKey, Node> {

    Node getNode(String nodeId)
    		throws NotFoundSignal, FrameworkErrorSignal;
    
    /**
     * Unlike the id lookup above, the tuple lookups declare no checked signals, so their
     * signatures do not say how an absent node is reported.
     */
    Node getNode(String factoryName, String processFlowName, String processFlowVersion, String nodeName, String nodeType, String nodeTag);
    
    List<Node> getNodeList(String factoryName, String processFlowName, String processFlowVersion, String nodeName, String nodeType, String nodeTag);

    Node getNodeByNodeTag(String factoryName, String processFlow, String processFlowVer, String nodeTag);

    Node getNodeByNodeTag(String factoryName, String processFlow, String processFlowVer, String nodeTag, String nodeType);

    List<Node> getNodeTagList(String factoryName, String processFlow, String processFlowVer);
    
    List<Node> getNodeTagList(String factoryName, String processFlow, String processFlowVer, String nodeType);
}
