package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeBranchRecoveryInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.LotPFIValueSetter;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processflow.management.iter.NodeStack;
import kr.co.dormerex.nanotrack.processflow.management.iter.NodeStackUtil;
import kr.co.dormerex.nanotrack.processflow.management.iter.PFIValueSetter;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIterator;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

/**
 * Lot policy that sends a lot into a branch flow. It resolves the branch start, end and rejoin
 * nodes, updates the node stack and the branch end list, and then applies the same nodes to each
 * product.
 */
public class MakeBranchRecoveryPolicy extends AbstractLotPolicy {

	/**
	 * For each of the start, end and rejoin nodes, a given node id takes priority over flow and
	 * operation names.
	 */
	@Override
	public void makeBranchRecovery(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws
			NotFoundSignal, 
			DuplicateNameSignal, 
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MakeBranchRecoveryInfo makeBranchRecoveryInfo = (MakeBranchRecoveryInfo) transitionInfo;

		// check lot state
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState",
				newLotData.getKey(),
				new Object[] {newLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState()});

		// check area
		if (StringUtils.isNotEmpty(makeBranchRecoveryInfo.getAreaName())) {
			// The area is validated only when one is given. An empty area is filled in at the end
			// from the branch's first operation.
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound",
					newLotData.getKey(),
					new Object[] {makeBranchRecoveryInfo.getAreaName()});
		}

		// set area name
		newLotData.setAreaName(makeBranchRecoveryInfo.getAreaName());

		// The stack is parsed from the old lot, so peek() returns the lot's node before this
		// event.
		NodeStack lotNodeStack = NodeStackUtil.stringToNodeStack(oldLotData.getNodeStack());
		Node branchFirstOperationNode = null;

		// The start node is taken from StartNodeId if given. Otherwise it is the first operation
		// of the start flow when no operation name is given, and the named operation when one is.
		if (StringUtils.isNotEmpty(makeBranchRecoveryInfo.getStartNodeId())) {
			// start node of branch was passed via StartNodeID
			branchFirstOperationNode = ProcessFlowServiceProxy.getProcessFlowService().getNode(makeBranchRecoveryInfo.getStartNodeId());
		} 
		else {
			if (StringUtils.isEmpty(makeBranchRecoveryInfo.getStartProcessOperationName())) {
				// start branch with the first process operation of the start process flow
				ProcessFlowKey processFlowKey = new ProcessFlowKey();
				processFlowKey.setFactoryName(oldLotData.getFactoryName());
				processFlowKey.setProcessFlowName(makeBranchRecoveryInfo.getStartProcessFlowName());
				processFlowKey.setProcessFlowVersion(makeBranchRecoveryInfo.getStartProcessFlowVersion());
					
				ProcessFlow processFlowData = ProcessFlowServiceProxy.getProcessFlowService().selectByKey(processFlowKey);
					
				Node startNode = ProcessFlowServiceProxy.getProcessFlowService().getStartNode(processFlowKey);
				NodeStack startOperationStack = NodeStackUtil.stringToNodeStack(startNode.getKey().getNodeId());
					
				// The iterator starts on the flow's start node, and moveNext advances to the node
				// after it, which becomes the branch's first operation.
				ProcessFlowIterator pfi = new ProcessFlowIterator(processFlowData, startOperationStack, "");
				PFIValueSetter pfiValueSetter = new LotPFIValueSetter(pfi, oldLotData, newLotData);
				pfi.moveNext("", pfiValueSetter);
				branchFirstOperationNode = pfi.getCurrentNodeData();
			} 
			else {
				// start branch is specified at process flow and process operation level
				branchFirstOperationNode = ProcessFlowServiceProxy.getProcessFlowService().getNode(
						oldLotData.getFactoryName(),
						makeBranchRecoveryInfo.getStartProcessFlowName(), 
						makeBranchRecoveryInfo.getStartProcessFlowVersion(),
						makeBranchRecoveryInfo.getStartProcessOperationName(),
						makeBranchRecoveryInfo.getStartProcessOperationVersion());
			}
		}

		// The branch must begin at a process operation node; any other node type is rejected.
		if(!GenericServiceProxy.getConstantMap().Node_ProcessOperation.equalsIgnoreCase(branchFirstOperationNode.getNodeType()))
		{
			throw new FrameworkErrorSignal("PFIInvalidException", new Object[] {
					ObjectUtil.getString(oldLotData),
					branchFirstOperationNode.getKey().getNodeId(),
					branchFirstOperationNode.getKey().getNodeId()
			});
		}

		// branch start operation must differ from the current operation of the lot
		if (StringUtils.equals(oldLotData.getProcessFlowName(), branchFirstOperationNode.getProcessFlowName()) &&
			StringUtils.equals(oldLotData.getProcessFlowVersion(), branchFirstOperationNode.getProcessFlowVersion()) &&
			StringUtils.equals(oldLotData.getProcessOperationName(), branchFirstOperationNode.getNodeAttribute1()) &&
			StringUtils.equals(oldLotData.getProcessOperationVersion(), branchFirstOperationNode.getNodeAttribute2())) {
			
			throw new FrameworkErrorSignal("InvalidBranchFlowException", new Object[] {
					ObjectUtil.getString(oldLotData),
					oldLotData.getProcessFlowName(), 
					oldLotData.getProcessFlowVersion(),
					branchFirstOperationNode.getProcessFlowName(), 
					branchFirstOperationNode.getProcessFlowVersion()
			});
		}

		// Get branch end operation NodeID
		String branchEndOperationNodeID = "";
		
		// The end node is EndNodeId if given. Otherwise it is the end node of the branch start
		// node's flow, or the named operation in that same flow.
		if (StringUtils.isNotEmpty(makeBranchRecoveryInfo.getEndNodeId())) {
			// use NodeID if it is passed
			branchEndOperationNodeID = makeBranchRecoveryInfo.getEndNodeId();
		} 
		else if (StringUtils.isEmpty(makeBranchRecoveryInfo.getEndProcessOperationName())) {
			//end node name is not passed. select end node of branch process flow
			Node branchFlowEndNode = ProcessFlowServiceProxy.getProcessFlowService().getEndNode(new ProcessFlowKey(
					branchFirstOperationNode.getFactoryName(), 
					branchFirstOperationNode.getProcessFlowName(), 
					branchFirstOperationNode.getProcessFlowVersion()));
			branchEndOperationNodeID = branchFlowEndNode.getKey().getNodeId();
		} 
		else {
			// endNode name and endNode version is passed. use NodeName and NodeVersion to find the end operation Node
			Node branchFlowEndNode = ProcessFlowServiceProxy.getProcessFlowService().getNode(
					branchFirstOperationNode.getFactoryName(), 
					branchFirstOperationNode.getProcessFlowName(), 
					branchFirstOperationNode.getProcessFlowVersion(),
					makeBranchRecoveryInfo.getEndProcessOperationName(),
					makeBranchRecoveryInfo.getEndProcessOperationVersion());
			branchEndOperationNodeID = branchFlowEndNode.getKey().getNodeId();
		}

		// Get return operation NodeID
		String rejoinOperationNodeID = "" ;
		
		// The rejoin node is RejoinNodeId if given. It is the top of the lot's node stack when no
		// rejoin operation is named, or when the named one is the lot's current operation.
		// Otherwise it is the named operation, looked up in the lot's factory.
		if (StringUtils.isNotEmpty(makeBranchRecoveryInfo.getRejoinNodeId())) {
			// use node ID if it is passed
			rejoinOperationNodeID = makeBranchRecoveryInfo.getRejoinNodeId();
		} 
		else if (StringUtils.isEmpty(makeBranchRecoveryInfo.getRejoinProcessOperationName()) ||
				( StringUtils.equals(oldLotData.getProcessFlowName(),  makeBranchRecoveryInfo.getRejoinProcessFlowName())&& 
				  StringUtils.equals(oldLotData.getProcessFlowVersion(), makeBranchRecoveryInfo.getRejoinProcessFlowVersion()) &&
				  StringUtils.equals(oldLotData.getProcessOperationName(), makeBranchRecoveryInfo.getRejoinProcessOperationName()) && 
				  StringUtils.equals(oldLotData.getProcessOperationVersion(), makeBranchRecoveryInfo.getRejoinProcessOperationVersion()))) {
			// return operation name was not given or 
			// return process flow is same as lot, return OperationName is same as Lot. Get previous NodeID from stack. 
			rejoinOperationNodeID = lotNodeStack.peek();
		} 
		else {
			Node returnOperation = ProcessFlowServiceProxy.getProcessFlowService().getNode(
					oldLotData.getFactoryName(), 
					makeBranchRecoveryInfo.getRejoinProcessFlowName(),
					makeBranchRecoveryInfo.getRejoinProcessFlowVersion(),
					makeBranchRecoveryInfo.getRejoinProcessOperationName(),
					makeBranchRecoveryInfo.getRejoinProcessOperationVersion());
			rejoinOperationNodeID = returnOperation.getKey().getNodeId();
		}

		// keep the resolved node ids in makeBranchRecoveryInfo, so they are reused for the products of the lot
		makeBranchRecoveryInfo.setStartNodeId(branchFirstOperationNode.getKey().getNodeId());
		makeBranchRecoveryInfo.setEndNodeId(branchEndOperationNodeID);
		makeBranchRecoveryInfo.setRejoinNodeId(rejoinOperationNodeID); 

		// next operation of lot would be first operation of branch
		newLotData.setProcessFlowName(branchFirstOperationNode.getProcessFlowName());
		newLotData.setProcessFlowVersion(branchFirstOperationNode.getProcessFlowVersion());
		// NodeAttribute1 and NodeAttribute2 are used as the operation name and version, as in the
		// same-operation check above.
		newLotData.setProcessOperationName(branchFirstOperationNode.getNodeAttribute1());
		newLotData.setProcessOperationVersion(branchFirstOperationNode.getNodeAttribute2());
		
		// The stack top is where the lot returns after the branch. For example, with stack A, B (B
		// on top), rejoin C and start S, the result is A, C, S. With rejoin B it is A, B, S.
		if (!rejoinOperationNodeID.equals(lotNodeStack.peek())) {
			// return node which does not equal to the previous node
			lotNodeStack.pop();
			lotNodeStack.push(rejoinOperationNodeID);
		}
		
	    // Push branchStartOperationNode on PPnodeStack
		lotNodeStack.push(branchFirstOperationNode.getKey().getNodeId());
		newLotData.setNodeStack(NodeStackUtil.nodeStackToString(lotNodeStack));
			
		// Set new branchEndOperation to belabel with lot
		// If BranchEndNodeId is empty, the new end node is just set into BranchEndNodeId,
		// otherwise the new end node is appended to the existing value with '.' as delimiter
		if ( StringUtils.isNotEmpty(oldLotData.getBranchEndNodeId())) {
			// Each nested branch appends its own end node. For example, an existing "E1" plus the
			// new "E2" gives "E1.E2".
			branchEndOperationNodeID = oldLotData.getBranchEndNodeId()+"."+branchEndOperationNodeID;
		}
		
		newLotData.setBranchEndNodeId(branchEndOperationNodeID);
        
		// These validations run after the flow and operation are replaced, so they check the
		// branch target, not the lot's previous position.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound",
				newLotData.getKey(),
				new Object[] {newLotData.getFactoryName(), newLotData.getProcessFlowName(), newLotData.getProcessFlowVersion()});
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound",
				newLotData.getKey(),
				new Object[] {newLotData.getFactoryName(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion()});

		// set areaName, when areaName is Empty in input Info
		if ( StringUtils.isEmpty(makeBranchRecoveryInfo.getAreaName()) ) {
			// The default area comes from the branch's first operation, which is now the lot's
			// operation.
			String areaName = getAreaName(newLotData.getFactoryName(),
					newLotData.getProcessOperationName(),
					newLotData.getProcessOperationVersion());
			newLotData.setAreaName(areaName);
		}
	}

	/**
	 * Applies the branch to each unscrapped product using the node ids that makeBranchRecovery
	 * stored in makeBranchRecoveryInfo. It depends on makeBranchRecovery having run first, and the
	 * nodes are not resolved again per product.
	 */
	@Override
	public void makeAllProductsBranchRecovery(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws 
		NotFoundSignal, 
		DuplicateNameSignal, 
		FrameworkErrorSignal, 
		InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MakeBranchRecoveryInfo makeBranchRecoveryInfo = (MakeBranchRecoveryInfo) transitionInfo;

		// get all product of lot
		List<Product> productSequence = null;
		try {
			// A lot with no unscrapped products makes no product calls.
			productSequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {
			// if not found product
		}

		// make branchRecovery for all products of lot
		if (productSequence != null) {
			for (Product productData : productSequence) {
				kr.co.dormerex.nanotrack.product.management.info.MakeBranchRecoveryInfo prodMBRInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeBranchRecoveryInfo();

				// The area is taken from the updated lot, so a defaulted area reaches the products
				// too.
				prodMBRInfo.setAreaName(newLotData.getAreaName());
				prodMBRInfo.setStartNodeId(makeBranchRecoveryInfo.getStartNodeId());
				prodMBRInfo.setEndNodeId(makeBranchRecoveryInfo.getEndNodeId());
				prodMBRInfo.setRejoinNodeId(makeBranchRecoveryInfo.getRejoinNodeId());

				// set product udfs
				setProductUdfs(productData.getKey().getProductName(), prodMBRInfo.getUdfs(), makeBranchRecoveryInfo.getProductUdfs());

				ProductServiceProxy.getProductService().makeBranchRecovery(productData.getKey(), eventInfo, prodMBRInfo);
			}	  
		}	
	}
	
	

	
}
