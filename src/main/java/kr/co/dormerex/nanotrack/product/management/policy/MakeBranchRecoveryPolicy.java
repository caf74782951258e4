/*
 * Moves a product onto a branch flow, with the start, end and rejoin points taken from
 * MakeBranchRecoveryInfo. After checking the old product's state and any given area, it resolves a
 * start node that must be a process operation other than the one the product is on now. It then
 * picks an end node and a rejoin node and copies the start node's flow and operation onto the new
 * product. The rejoin and start node ids are pushed onto the node stack taken from the old
 * product, and the end node id is stored as the branch end. Only the two Product objects and the
 * info object carry state between steps.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processflow.management.iter.NodeStack;
import kr.co.dormerex.nanotrack.processflow.management.iter.NodeStackUtil;
import kr.co.dormerex.nanotrack.processflow.management.iter.PFIValueSetter;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIterator;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeBranchRecoveryInfo;
import kr.co.dormerex.nanotrack.product.management.policy.util.ProductPFIValueSetter;

import org.apache.commons.lang.StringUtils;

/**
 * Policy for the branch recovery transition; validation and area lookup come from
 * AbstractProductPolicy.
 */
public class MakeBranchRecoveryPolicy	extends AbstractProductPolicy
{
	/**
	 * oldProduct is only read and newProduct is changed in place; transitionInfo must be a
	 * MakeBranchRecoveryInfo, or the cast below throws ClassCastException.
	 */
	public void makeBranchRecovery(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo) 
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{
		//  Objectify
		Product	newProductData			=	(Product)				newProduct;
		Product	oldProductData			=	(Product)				oldProduct;

		MakeBranchRecoveryInfo	makeBranchRecoveryInfo =	(MakeBranchRecoveryInfo )	transitionInfo;

		// Validate newProduct State
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), 
				new Object[] {
						oldProductData.getProductState(), 
						oldProductData.getProductProcessState(), 
						oldProductData.getProductHoldState()});

		// Validate areaName
		if(StringUtils.isNotEmpty(makeBranchRecoveryInfo.getAreaName()))
		{
			// The area is validated only when one is given; an empty area is filled from the new
			// operation at the end of the method.
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(), 
					new Object[] {makeBranchRecoveryInfo.getAreaName()});
		}
		
		// Set newProduct 		 
		newProductData.setAreaName(makeBranchRecoveryInfo.getAreaName());
		
        // Set nodeStack for processing
		NodeStack	productNodeStack = NodeStackUtil.stringToNodeStack(oldProductData.getNodeStack());
        
		//
		// Resolve the start node of the branch flow
		//	
		Node startNode;
		// Start node precedence: an explicit node id wins, then the first operation of the named
		// flow when no operation name is given, then the node found by flow, operation name and
		// both versions.
		if ( StringUtils.isNotEmpty(makeBranchRecoveryInfo.getStartNodeId()))
		{
            startNode = ProcessFlowServiceProxy.getProcessFlowService().getNode(makeBranchRecoveryInfo.getStartNodeId());
        }
		else if ( StringUtils.isEmpty(makeBranchRecoveryInfo.getStartProcessOperationName()))
		{
            // Get branch process flow data - STARTNODE
            ProcessFlowKey processFlowKey = new ProcessFlowKey();
            processFlowKey.setFactoryName(oldProductData.getFactoryName());
            processFlowKey.setProcessFlowName(makeBranchRecoveryInfo.getStartProcessFlowName());
            processFlowKey.setProcessFlowVersion(makeBranchRecoveryInfo.getStartProcessFlowVersion());
    	    ProcessFlow	processFlow = (ProcessFlow) ProcessFlowServiceProxy.getProcessFlowService().selectByKey(processFlowKey);
    	    startNode = ProcessFlowServiceProxy.getProcessFlowService().getStartNode(processFlowKey);
    	    // The stack holds only the flow's start node id, so the iterator begins at the very
    	    // start of the branch flow.
    	    NodeStack nodeStack = NodeStackUtil.stringToNodeStack(startNode.getKey().getNodeId());
    	    
    	    // Execute PFI for Branch ProcessFlow
            ProcessFlowIterator pfi = new ProcessFlowIterator(processFlow, nodeStack, "");
            PFIValueSetter valueSetter = new ProductPFIValueSetter(pfi, oldProductData, newProductData);
            // One step forward from the start node reaches the flow's first real node; the value
            // setter is given both products so the iterator can read and write product values.
            pfi.moveNext("", valueSetter);
    	    
            // The flow's start node is replaced by the node the iterator landed on, which the
            // check below requires to be a process operation.
            startNode = pfi.getCurrentNodeData();
		}
		else
		{
			startNode = ProcessFlowServiceProxy.getProcessFlowService().getNode(oldProductData.getFactoryName(), makeBranchRecoveryInfo.getStartProcessFlowName(), makeBranchRecoveryInfo.getStartProcessFlowVersion(), makeBranchRecoveryInfo.getStartProcessOperationName(), makeBranchRecoveryInfo.getStartProcessOperationVersion());
		}
		
		if(!GenericServiceProxy.getConstantMap().Node_ProcessOperation.equalsIgnoreCase(startNode.getNodeType()))
		{
			// The node id is passed twice as message arguments, next to the old product rendered
			// as a string.
			throw new FrameworkErrorSignal("PFIInvalidException", new Object[] { ObjectUtil.getString(oldProductData), startNode.getKey().getNodeId(), startNode.getKey().getNodeId() });
		}
		
		//
		// Validate Non Branch Flow
		//
		if(StringUtils.equals(oldProductData.getProcessFlowName(), startNode.getProcessFlowName()) &&
		   StringUtils.equals(oldProductData.getProcessFlowVersion(), startNode.getProcessFlowVersion()) &&
		   StringUtils.equals(oldProductData.getProcessOperationName(), startNode.getNodeAttribute1()) &&
		   StringUtils.equals(oldProductData.getProcessOperationVersion(), startNode.getNodeAttribute2()) )
		{
			// Branching to the exact flow, flow version, operation and operation version the
			// product already sits on is rejected; node attributes 1 and 2 hold the operation name
			// and version, as the setters further down show.
			throw new FrameworkErrorSignal("InvalidBranchFlowException", new Object[] { ObjectUtil.getString(oldProductData), oldProductData.getProcessFlowName(), oldProductData.getProcessFlowVersion(), startNode.getProcessFlowName(), startNode.getProcessFlowVersion() });
		}
		
		//
		// Validate endNode
		//	
		String endNodeId = "";
		// End node precedence: an explicit id, then the end node of the start node's flow when no
		// end operation is named, then the named operation looked up in the start node's flow.
		if (StringUtils.isNotEmpty(makeBranchRecoveryInfo.getEndNodeId()))
		{
            endNodeId = makeBranchRecoveryInfo.getEndNodeId();
        }
		else if (StringUtils.isEmpty(makeBranchRecoveryInfo.getEndProcessOperationName()))
		{
			Node endNode = ProcessFlowServiceProxy.getProcessFlowService().getEndNode( new ProcessFlowKey(startNode.getFactoryName(), startNode.getProcessFlowName(), startNode.getProcessFlowVersion()));
            endNodeId = endNode.getKey().getNodeId();
		}
		else
		{
            Node endNode = ProcessFlowServiceProxy.getProcessFlowService().getNode(startNode.getFactoryName(), startNode.getProcessFlowName(), startNode.getProcessFlowVersion(), makeBranchRecoveryInfo.getEndProcessOperationName(), makeBranchRecoveryInfo.getEndProcessOperationVersion());
            endNodeId = endNode.getKey().getNodeId();
		}
		
		//
		// Validate rejoinNode
		//	
		String rejoinNodeId = "";
		// Rejoin precedence: an explicit id, then a named rejoin operation if it differs from the
		// product's current position; with no name, or a name equal to where the product is now,
		// the top of the current node stack is used, so the product returns to its present node.
		if ( StringUtils.isNotEmpty(makeBranchRecoveryInfo.getRejoinNodeId()))
		{
            rejoinNodeId = makeBranchRecoveryInfo.getRejoinNodeId();
        }
		else if ( !StringUtils.isEmpty(makeBranchRecoveryInfo.getRejoinProcessOperationName()) &&
				   !(StringUtils.equals(oldProductData.getProcessFlowName(), makeBranchRecoveryInfo.getRejoinProcessFlowName()) &&
					 StringUtils.equals(oldProductData.getProcessFlowVersion(), makeBranchRecoveryInfo.getRejoinProcessFlowVersion()) &&
					 StringUtils.equals(oldProductData.getProcessOperationName(), makeBranchRecoveryInfo.getRejoinProcessOperationName()) &&
					 StringUtils.equals(oldProductData.getProcessOperationVersion(), makeBranchRecoveryInfo.getRejoinProcessOperationVersion())) )
		{
			Node rejoinNode = ProcessFlowServiceProxy.getProcessFlowService().getNode(oldProductData.getFactoryName(), makeBranchRecoveryInfo.getRejoinProcessFlowName(), makeBranchRecoveryInfo.getRejoinProcessFlowVersion(), makeBranchRecoveryInfo.getRejoinProcessOperationName(), makeBranchRecoveryInfo.getRejoinProcessOperationVersion());
            rejoinNodeId = rejoinNode.getKey().getNodeId();
		}
		else
		{
			rejoinNodeId = (String)productNodeStack.peek();
		}
		
		//
		// Set processFlow information
		//
		newProductData.setProcessFlowName(startNode.getProcessFlowName());
		// From here the new product sits on the branch start operation.
		newProductData.setProcessFlowVersion(startNode.getProcessFlowVersion());
		newProductData.setProcessOperationName(startNode.getNodeAttribute1());
		newProductData.setProcessOperationVersion(startNode.getNodeAttribute2());
		
		//
		// Add stack information
		//
		if ( !rejoinNodeId.equals(productNodeStack.peek()))
		{
			// When the rejoin node differs from the top, the current node is replaced by it, so
			// leaving the branch resumes there; with A under B on the stack and rejoin C, the
			// stack becomes A under C, then the start node S goes on top: A, C, S.
			productNodeStack.pop();
			productNodeStack.push(rejoinNodeId);
		}
		// The branch start node becomes the top of the stack, and the stack is written back to the
		// new product as a string.
		productNodeStack.push(startNode.getKey().getNodeId());
		newProductData.setNodeStack(NodeStackUtil.nodeStackToString(productNodeStack));
		
		//
		// Add branchEndNodeId information
		//
		if (StringUtils.isNotEmpty(newProductData.getBranchEndNodeId()))
			endNodeId = new StringBuilder().append(oldProductData.getBranchEndNodeId()).append(".").append(endNodeId).toString();
		
		// If the new product already has a branch end id, the old product's value and the new end
		// id are joined: "E1" and "E2" give "E1.E2"; otherwise the new end id is stored alone.
		newProductData.setBranchEndNodeId(endNodeId);
		
		// Validate ProcessFlow
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newProductData.getKey(), 
			new Object[] {newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion()});

		// Validate ProcessOperation
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newProductData.getKey(), 
			new Object[] {newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion()});
		
		// Automatic setting areaName information 
		if( StringUtils.isEmpty(makeBranchRecoveryInfo.getAreaName()))
        {
			// The area is looked up from the factory and the new operation, replacing the empty
			// value set from the info earlier.
			String areaName = getAreaName(newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion());
			
			newProductData.setAreaName(areaName);
        }
	}
}
