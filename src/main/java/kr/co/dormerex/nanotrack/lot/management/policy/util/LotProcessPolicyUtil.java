/*
 * Moves a lot to a new process operation and runs the future actions tied to the operation it
 * reaches. moveLotProcessOperation either writes an explicit position onto the new lot record or
 * walks the process flow with an iterator, then applies completion and rework changes.
 * executePreAction keeps advancing a released lot past operations whose future condition or policy
 * asks for a System changeOperation. executePostAction runs the hold, ship and skip actions for
 * the reached operation, and loops while executeSkip reports that a policy named executePostAction
 * is configured. Results are written into the new lot record in place rather than returned.
 */
package kr.co.dormerex.nanotrack.lot.management.policy.util;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.behavior.BehaviorServiceProxy;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.policy.PolicyServiceProxy;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyData;
import kr.co.dormerex.nanotrack.policy.management.data.PolicyDataList;
import kr.co.dormerex.nanotrack.policy.management.info.ConditionInfo;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.NodeKey;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processflow.management.iter.NodeStack;
import kr.co.dormerex.nanotrack.processflow.management.iter.NodeStackUtil;
import kr.co.dormerex.nanotrack.processflow.management.iter.PFIValueSetter;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIterator;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIteratorStatus;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureAction;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureCondition;
import kr.co.dormerex.nanotrack.lot.management.data.LotFutureConditionKey;
import kr.co.dormerex.nanotrack.lot.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.AbstractLotPolicy;
import kr.co.dormerex.nanotrack.lot.management.policy.ChangeSpecPolicy;
import kr.co.dormerex.nanotrack.lot.management.policy.MakeNotInReworkPolicy;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Moves lots along their process flow and runs the future actions that fire before and after a
 * lot arrives at an operation.
 */
public class LotProcessPolicyUtil extends AbstractLotPolicy {
	/**
	 * Shared logger for the warnings written when a hold, ship or skip behavior fails.
	 */
	private static Log log = LogFactory.getLog(LotProcessPolicyUtil.class);

	/**
	 * @param aOldData 변경 전 Lot 정보
	 * @param aNewData 변경 후 Lot 정보
	 * @param aProcessFlowName 변경할 Process Flow 명
	 * @param aProcessFlowVersion 변경할 Process Flow Version
	 * @param aProcessOperationName 변경할 POS 명
	 * @param aProcessOperationVersion 변경할 POS Version
	 * @param aNodeStack 이동할 NODE STACK
	 * @param aReworkFlag Rework
	 * @param aReworkCount Rework 횟수
	 * @param aReworkNodeId 이동할 Rework node ID
	 * @param aMovePOFlag POS Move Flag
	 *
	 * @throws NotFoundSignal
	 * @throws DuplicateNameSignal
	 * @throws InvalidStateTransitionSignal
	 * @throws FrameworkErrorSignal
	 */
	public void moveLotProcessOperation(Lot aOldData, Lot aNewData, String aProcessFlowName, String aProcessFlowVersion, String aProcessOperationName, String aProcessOperationVersion, String aNodeStack,
			String aReworkFlag, long aReworkCount, String aReworkNodeId, MovePOFlag aMovePOFlag) throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		// Define Variables
		Node nodeData = null;
		
		// Define ProcessFlow Variables
		ProcessFlowKey processFlowKey = null;
		ProcessFlow processFlow = null;
		String strNodeStack = "";
		NodeStack nodeStack = null;

		// Define Iterator Variables
		ProcessFlowIterator pfi = null;

		// There are two modes. When all four names are given, the position is written straight
		// onto aNewData and no flow is read. Otherwise a ProcessFlowIterator computes the position
		// from the node stack and the move flag.
		if( !StringUtils.isEmpty(aProcessFlowName) && !StringUtils.isEmpty(aProcessFlowVersion) && !StringUtils.isEmpty(aProcessOperationName) && !StringUtils.isEmpty(aProcessOperationVersion) ) {
			aNewData.setProcessFlowName(aProcessFlowName);
			aNewData.setProcessFlowVersion(aProcessFlowVersion);
			aNewData.setProcessOperationName(aProcessOperationName);
			aNewData.setProcessOperationVersion(aProcessOperationVersion);
			aNewData.setNodeStack(aNodeStack);

			// An explicit move must name concrete versions, so the Spec_Active marker in either
			// version is rejected. By this point aNewData already holds the new names and node
			// stack.
			if( GenericServiceProxy.getConstantMap().Spec_Active.equals(aProcessFlowVersion) || GenericServiceProxy.getConstantMap().Spec_Active.equals(aProcessOperationVersion) ) {
				throw new FrameworkErrorSignal("InvalidMoveOperationExceptionException", new Object[] {aProcessFlowName, aProcessFlowVersion, aProcessOperationName, aProcessOperationVersion, aNodeStack});
			}
			// Rework flag "Y" enters rework. MP_MoveFirst takes the caller's count as is; any
			// other flag adds one, so a stored count of 2 becomes 3.
			if( "Y".equals(aReworkFlag) ) {
				aNewData.setReworkState(GenericServiceProxy.getConstantMap().Lot_InRework);
				if( aMovePOFlag == MovePOFlag.MP_MoveFirst ) {
					aNewData.setReworkCount(aReworkCount);
				} else {
					aNewData.setReworkCount(aNewData.getReworkCount() + 1);
				}
				aNewData.setReworkNodeId(aReworkNodeId);
			} else if( "N".equals(aReworkFlag) ) {
				aNewData.setReworkState(GenericServiceProxy.getConstantMap().Lot_NotInRework);
				if( aMovePOFlag == MovePOFlag.MP_MoveFirst ) {
					aNewData.setReworkCount(aReworkCount);
					aNewData.setReworkNodeId(aReworkNodeId);
				} else {
					aNewData.setReworkNodeId("");
				}
			}
		} else {
			// Create Process Flow Key Data
			processFlowKey = new ProcessFlowKey();

			// With a target node stack, the flow comes from the node on top of that stack, which
			// may differ from the lot's current flow.
			if( StringUtils.isNotEmpty(aNodeStack) ) {
				// The node id on top of the target stack is looked up to find the factory, flow
				// and version it belongs to.
				NodeStack destNodeStack = NodeStackUtil.stringToNodeStack(aNodeStack);
				NodeKey nodeKey = new NodeKey(destNodeStack.peek());
				nodeData = ProcessFlowServiceProxy.getNodeService().selectByKey(nodeKey);

				processFlowKey.setFactoryName(nodeData.getFactoryName());
				processFlowKey.setProcessFlowName(nodeData.getProcessFlowName());
				processFlowKey.setProcessFlowVersion(nodeData.getProcessFlowVersion());
			} else {
				processFlowKey.setFactoryName(aNewData.getFactoryName());
				processFlowKey.setProcessFlowName(aNewData.getProcessFlowName());
				processFlowKey.setProcessFlowVersion(aNewData.getProcessFlowVersion());
			}

			// A stored Spec_Active flow version is replaced by the flow's active version before
			// the flow is loaded, so selectByKey gets a concrete key.
			if( GenericServiceProxy.getConstantMap().Spec_Active.equals(processFlowKey.getProcessFlowVersion()) ) {
				processFlowKey.setProcessFlowVersion(ProcessFlowServiceProxy.getProcessFlowService().getActiveVersion(processFlowKey.getFactoryName(), processFlowKey.getProcessFlowName()));
			}

			// Select Process Flow Data
			processFlow = ProcessFlowServiceProxy.getProcessFlowService().selectByKey(processFlowKey);

			// The node stack is chosen in this order: the explicit target, then the lot's
			// current stack, then the flow's start node, but only for MP_MoveFirst. Otherwise it
			// stays empty.
			strNodeStack = "";
			if( StringUtils.isNotEmpty(aNodeStack) ) {
				strNodeStack = aNodeStack;
			} else if( StringUtils.isEmpty(aNewData.getNodeStack()) ) {
				// if aMovePOFlag is MP_MoveFirst, then current node stack is start node stack
				if( aMovePOFlag == MovePOFlag.MP_MoveFirst ) {
					// The start node's id alone is used as a one-entry stack for a first move.
					Node startNodeData = ProcessFlowServiceProxy.getProcessFlowService().getStartNode(processFlowKey);
					strNodeStack = startNodeData.getKey().getNodeId();
				}
			} else {
				strNodeStack = aNewData.getNodeStack();
			}
			// strNodeStack may still be empty here, for a lot with no stack that is not doing
			// MP_MoveFirst.
			nodeStack = NodeStackUtil.stringToNodeStack(strNodeStack);

			// The iterator gets the lot's rework node id as it stands before this call changes any
			// rework field.
			pfi = new ProcessFlowIterator(processFlow, nodeStack, aNewData.getReworkNodeId());
			
			if( StringUtils.isEmpty(aNodeStack) ) {
				// Move to next node; MP_NoMove keeps the current node stack
				if( aMovePOFlag == MovePOFlag.MP_MoveFirst || aMovePOFlag == MovePOFlag.MP_MoveNext ) {
					// The value setter is given both lot records for the iterator to use during
					// moveNext.
					PFIValueSetter valueSetter = new LotPFIValueSetter(pfi, aOldData, aNewData);

					pfi.moveNext(aReworkFlag, valueSetter);
				}
			} else {
				NodeStack destNodeStack = NodeStackUtil.stringToNodeStack(aNodeStack);

				// A target stack jumps straight to that node; the move flag is not consulted on
				// this path.
				pfi.moveTo(destNodeStack, aReworkFlag);
			}

			nodeData = pfi.getCurrentNodeData();
			// Only an operation node updates the position. NodeAttribute1 holds the operation name
			// and NodeAttribute2 its version, as used below.
			if( pfi.getStatus() == ProcessFlowIteratorStatus.PFIS_PROCESS_OPERATION ) {

				aNewData.setFactoryName(nodeData.getFactoryName());
				aNewData.setProcessFlowName(nodeData.getProcessFlowName());
				aNewData.setProcessFlowVersion(nodeData.getProcessFlowVersion());
				aNewData.setProcessOperationName(nodeData.getNodeAttribute1());			

				// Spec_Active on the node is resolved to the operation spec's active version,
				// using the factory and operation name just set.
				if( !GenericServiceProxy.getConstantMap().Spec_Active.equals(nodeData.getNodeAttribute2()) ) {
					aNewData.setProcessOperationVersion(nodeData.getNodeAttribute2());			
				} else {
					aNewData.setProcessOperationVersion(ProcessOperationSpecServiceProxy.getProcessOperationSpecService().getActiveVersion(aNewData.getFactoryName(), aNewData.getProcessOperationName()));
				}

				// The iterator's stack after the move is stored back as a string, so the next move
				// starts from here.
				aNewData.setNodeStack(NodeStackUtil.nodeStackToString(pfi.getNodeStack()));
			} else if( pfi.getStatus() == ProcessFlowIteratorStatus.PFIS_END ) {
				// Running past the end of the flow completes the lot through makeLotState instead
				// of changing its position.
				makeLotState(aOldData, aNewData, GenericServiceProxy.getConstantMap().Lot_Completed);
			} else if( pfi.getStatus() == ProcessFlowIteratorStatus.PFIS_INVALID && (StringUtils.isNotEmpty(aNodeStack) || aMovePOFlag != MovePOFlag.MP_NoMove) ) {
				throw new FrameworkErrorSignal("PFIInvalidException", new Object[] {ObjectUtil.getString(aNewData), aOldData.getNodeStack(), aNewData.getNodeStack()});
			}

			// The iterator's rework count is a signal, not a total: -1 means the move left rework,
			// 1 means it entered rework, and any other value leaves the rework fields as they are.
			// On entry, the lot's own count goes up by one, so a count of 2 becomes 3.
			switch( (int)pfi.getReworkCount() ) {
				case -1 :
					aNewData.setReworkState(GenericServiceProxy.getConstantMap().Lot_NotInRework);
					aNewData.setReworkNodeId("");
					break;
				case 1 :
					aNewData.setReworkState(GenericServiceProxy.getConstantMap().Lot_InRework);
					aNewData.setReworkCount(aNewData.getReworkCount() + 1);
					// On entering rework, the node id comes from the iterator, not from the
					// caller's aReworkNodeId.
					aNewData.setReworkNodeId(pfi.getReworkNodeId());
					break;
				default :
					break;
			}
		}
	}

	/**
	 * @param aOldData 변경 전 Lot 정보
	 * @param aNewData 변경 후 Lot 정보
	 *
	 * @throws DuplicateNameSignal
	 * @throws InvalidStateTransitionSignal
	 * @throws FrameworkErrorSignal
	 */
	public void executePreAction(Lot aOldData, Lot aNewData) throws DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		// Repeats while the lot stays released, advancing one operation per pass. The
		// loop also ends when a move completes the lot at the end of its flow.
		while( GenericServiceProxy.getConstantMap().Lot_Released.equals(aNewData.getLotState()) ) {
			// select lot future condition data
			try {
				// Define LotKey
				LotFutureConditionKey conditionKey = new LotFutureConditionKey();
				// The key is rebuilt on every pass from aNewData's current position, because each
				// move changes that position.
				conditionKey.setLotName(aNewData.getKey().getLotName());
				conditionKey.setFactoryName(aNewData.getFactoryName());
				conditionKey.setProcessFlowName(aNewData.getProcessFlowName());
				conditionKey.setProcessFlowVersion(aNewData.getProcessFlowVersion());
				conditionKey.setProcessOperationName(aNewData.getProcessOperationName());
				conditionKey.setProcessOperationVersion(aNewData.getProcessOperationVersion());
		
				// The returned condition is not used. Whether this call throws NotFoundSignal is
				// what chooses between the two branches below.
				LotServiceProxy.getLotFutureConditionService().selectByKey(conditionKey);
				
				// select lot future action data
				try {
					Object[] bindSet = new Object[] {
						aNewData.getKey().getLotName(),
						aNewData.getFactoryName(),
						aNewData.getProcessFlowName(),
						aNewData.getProcessFlowVersion(),
						aNewData.getProcessOperationName(),
						aNewData.getProcessOperationVersion(),		
					};
					
					// Loads every future action stored for this lot at this exact flow and
					// operation version.
					List<LotFutureAction> lotFutureActionList = LotServiceProxy.getLotFutureActionService().
							select(" WHERE LotName = ? AND FactoryName = ? AND ProcessFlowName = ? AND ProcessFlowVersion = ? " +
									"AND ProcessOperationName = ? AND ProcessOperationVersion = ?", bindSet);
					// changeOperation
					boolean skipFlag = false;
					
					// One matching action is enough. For example, a list of hold/System and
					// changeOperation/System moves the lot; a list with only changeOperation/User
					// does not.
					for(LotFutureAction futureAction : lotFutureActionList) {
						if("changeOperation".equalsIgnoreCase(futureAction.getActionName())
								&& "System".equalsIgnoreCase(futureAction.getActionType())) {
							skipFlag = true;
							break;
						}
					}
					
					//System - POStep Process
					if(skipFlag) {
						// If this move throws NotFoundSignal, the catch just below takes it and
						// ends the loop instead of passing it on.
						moveLotProcessOperation(aOldData, aNewData, "", "", "", "", "", "", 0, "", MovePOFlag.MP_MoveNext);
					} else {
						// A condition with no System changeOperation action leaves the lot where
						// it is.
						break;
					}
					
				} catch(NotFoundSignal ne) {
					// A condition with no action rows also stops the loop.
					break;
				}
				
			} catch(NotFoundSignal e) {
				// Without a lot-specific condition, the POS policy table is asked instead. It uses
				// the lot's attributes plus fixed actionName and actionType conditions.
				List<ConditionInfo> conditionInfoList = PolicyServiceProxy.getPosPolicyUtil().makeConditionInfo(aNewData);
				
				ConditionInfo actionNameInfo = new ConditionInfo();
				actionNameInfo.setName("actionName");
				actionNameInfo.setType("String");
				actionNameInfo.setValue("changeOperation");
				conditionInfoList.add(actionNameInfo);
				
				ConditionInfo actionTypeInfo = new ConditionInfo();
				actionTypeInfo.setName("actionType");
				actionTypeInfo.setType("String");
				actionTypeInfo.setValue("System");
				conditionInfoList.add(actionTypeInfo);
				
				try {
					// The returned policies are not read. Finding any match moves the lot one
					// step, while NotFoundSignal from either call ends the loop.
					PolicyServiceProxy.getPOSPolicyService().allPoliciesByPolicy("Action", conditionInfoList);
					moveLotProcessOperation(aOldData, aNewData, "", "", "", "", "", "", 0, "", MovePOFlag.MP_MoveNext);
				} catch(NotFoundSignal ne) {
					break;
				}
			} 
		}
	}

	/**
	 * @param aOldData 변경 전 Lot 정보
	 * @param aNewData 변경 후 Lot 정보
	 * @param aEventInfo Event 정보
	 */
	public void executePostAction(Lot aOldData, Lot aNewData, EventInfo aEventInfo) {
		// Define Variables
		LotFutureConditionKey conditionKey = null;
		LotFutureCondition lotFutureCondition = null;
		List<LotFutureAction> lotFutureActionList = null;

		EventInfo eventInfo = null;
		
		boolean bContinued = false;

		// Snapshot used as the old record for skips. On the first pass it copies the caller's old
		// data.
		Lot oldData = (Lot)ObjectUtil.copyTo(aOldData);
		
		// select lot future condition data
		do {
			// After a skip has moved the lot, the next pass treats the moved position as the old
			// state.
			if( bContinued ) {
				oldData = (Lot)ObjectUtil.copyTo(aNewData);
			}

			// Define LotKey
			conditionKey = new LotFutureConditionKey();
			conditionKey.setLotName(aNewData.getKey().getLotName());
			conditionKey.setFactoryName(aNewData.getFactoryName());
			conditionKey.setProcessFlowName(aNewData.getProcessFlowName());
			conditionKey.setProcessFlowVersion(aNewData.getProcessFlowVersion());
			conditionKey.setProcessOperationName(aNewData.getProcessOperationName());
			conditionKey.setProcessOperationVersion(aNewData.getProcessOperationVersion());

			lotFutureCondition = null;
			// Any failure here, not just NotFoundSignal, counts as no condition and sends this
			// pass to the policy branch.
			try {
				lotFutureCondition = LotServiceProxy.getLotFutureConditionService().selectByKey(conditionKey);
			} catch(Throwable e) {
			}

			if(lotFutureCondition != null ) {
				// select lot future action data
				try {
					// The bind values come from the key, so actions are matched at the same
					// position as the condition.
					String[] bindSet = new String[] {
							conditionKey.getLotName(),
							conditionKey.getFactoryName(),
							conditionKey.getProcessFlowName(),
							conditionKey.getProcessFlowVersion(),
							conditionKey.getProcessOperationName(),
							conditionKey.getProcessOperationVersion(),
					};

					lotFutureActionList = LotServiceProxy.getLotFutureActionService().select(" WHERE LotName = ? AND FactoryName = ? AND ProcessFlowName = ? AND ProcessFlowVersion = ? " +
							"AND ProcessOperationName = ? AND ProcessOperationVersion = ?", bindSet);
				} catch(NotFoundSignal e) {
					// Without action rows, nothing runs and the loop will not repeat.
					lotFutureActionList = new ArrayList<LotFutureAction>();
					bContinued = false;
				}

				for( LotFutureAction futureAction : lotFutureActionList ) {
					// Each action gets its own EventInfo. Values missing on the action are taken
					// from the caller's event.
					eventInfo = new EventInfo();

					// The action's behavior name overrides the caller's, which then selects the
					// policies that executeSkip runs.
					if( StringUtils.isNotEmpty(futureAction.getBehaviorName()) )
						eventInfo.setBehaviorName(futureAction.getBehaviorName());
					else
						eventInfo.setBehaviorName(aEventInfo.getBehaviorName());

					eventInfo.setEventTime(aEventInfo.getEventTime());
					// The event time is shared, but each action draws a fresh time key, so
					// consecutive actions record distinct keys.
					eventInfo.setEventTimeKey(TimeUtils.getCurrentEventTimeKey());
					eventInfo.setEventName(futureAction.getEventName());
					eventInfo.setEventUser(futureAction.getEventUser());
					eventInfo.setEventComment(futureAction.getEventComment());
					eventInfo.setReasonCodeType(futureAction.getReasonCodeType());
					eventInfo.setReasonCode(futureAction.getReasonCode());
					eventInfo.setCheckTimekeyValidation(aEventInfo.isCheckTimekeyValidation());

					// An action with no event name is recorded under its action name, e.g. "hold".
					if( StringUtils.isEmpty(eventInfo.getEventName()) )
						eventInfo.setEventName(futureAction.getActionName());

					// Names are compared ignoring case, and only the System type triggers a
					// built-in behavior.
					if( "hold".equalsIgnoreCase(futureAction.getActionName()) && "System".equalsIgnoreCase(futureAction.getActionType()) ) {
						executeHold(aNewData, eventInfo);
						bContinued = false;
					} else if( "ship".equalsIgnoreCase(futureAction.getActionName()) && "System".equalsIgnoreCase(futureAction.getActionType()) ) {
						// Attribute1 to 3 hold the destination factory, area and direct-ship flag,
						// in that order.
						executeShip(aNewData, eventInfo, futureAction.getAttribute1(), futureAction.getAttribute2(), futureAction.getAttribute3());
						bContinued = false;
					} else if( "skip".equalsIgnoreCase(futureAction.getActionName()) && "System".equalsIgnoreCase(futureAction.getActionType()) ) {
						// A skip stops the rest of this action list, because the lot has moved.
						// Its result alone decides whether another pass runs.
						bContinued = executeSkip(oldData, aNewData, eventInfo);
						break;
					} else {
						// Any other action type or name only clears the repeat flag.
						bContinued = false;
					}
				}
			} else {
				// The policy fallback filters on actionType System in its conditions, so the names
				// below are not checked against a type.
				List<ConditionInfo> conditionInfoList = PolicyServiceProxy.getPosPolicyUtil().makeConditionInfo(aNewData);
								
				ConditionInfo actionTypeInfo = new ConditionInfo();
				actionTypeInfo.setName("actionType");
				actionTypeInfo.setType("String");
				actionTypeInfo.setValue("System");
				conditionInfoList.add(actionTypeInfo);
				
				PolicyDataList policyDataList = null;
				// Any failure, including no match, leaves the list null and ends the loop.
				try {
					policyDataList = PolicyServiceProxy.getPOSPolicyService().allPoliciesByPolicy("Action", conditionInfoList);
				} catch(Throwable e) {
				}

				if( policyDataList != null ) {
					// Cleared before the rows are read, so only a skip that returns true repeats
					// the loop.
					bContinued = false;
					// Only the first PolicyData's rows are read; each row is a map keyed by column
					// names such as actionName and attribute1.
					for( ListOrderedMap policyValues : policyDataList.getPolicyD().get(0).getValues() ) {
						eventInfo = new EventInfo();

						if( StringUtils.isNotEmpty((String)policyValues.get("behaviorName")) )
							eventInfo.setBehaviorName((String)policyValues.get("behaviorName"));
						else
							eventInfo.setBehaviorName(aEventInfo.getBehaviorName());

						eventInfo.setEventTime(aEventInfo.getEventTime());
						eventInfo.setEventTimeKey(TimeUtils.getCurrentEventTimeKey());
						eventInfo.setEventName((String)policyValues.get("eventName"));
						eventInfo.setEventUser((String)policyValues.get("eventUser"));
						eventInfo.setEventComment((String)policyValues.get("eventComment"));
						eventInfo.setReasonCodeType((String)policyValues.get("reasonCodeType"));
						eventInfo.setReasonCode((String)policyValues.get("reasonCode"));
						eventInfo.setCheckTimekeyValidation(aEventInfo.isCheckTimekeyValidation());

						String actionName = (String)policyValues.get("actionName");

						if( StringUtils.isEmpty(eventInfo.getEventName()) )
							eventInfo.setEventName(actionName);

						// Unrecognised action names here leave bContinued unchanged, which is
						// false unless an earlier skip set it.
						if( "hold".equalsIgnoreCase(actionName) ) {
							executeHold(aNewData, eventInfo);
							bContinued = false;
						} else if( "ship".equalsIgnoreCase(actionName) ) {
							executeShip(aNewData, eventInfo, (String)policyValues.get("attribute1"), (String)policyValues.get("attribute2"), (String)policyValues.get("attribute3"));
							bContinued = false;
						} else if( "skip".equalsIgnoreCase(actionName) ) {
							bContinued = executeSkip(oldData, aNewData, eventInfo);
							break;
						}
					}
				} else {
					// No policy means nothing more to do for this position.
					bContinued = false;
				}
			}
		} while( bContinued );
	}

	/**
	 * @param aNewData Lot 정보
	 * @param aEventInfo Hold Event 정보
	 *
	 * @throws FrameworkErrorSignal
	 */
	public void executeHold(Lot aNewData, EventInfo aEventInfo) throws FrameworkErrorSignal {
		// Stamps the event onto the lot, clears the source and destination lot names, then runs
		// the makeOnHold behavior.
		try {
			MakeOnHoldInfo makeOnHoldInfo = new MakeOnHoldInfo();
			
			aNewData.setLastEventTimeKey(aEventInfo.getEventTimeKey());
			aNewData.setLastEventName(aEventInfo.getEventName());
			aNewData.setLastEventUser(aEventInfo.getEventUser());
			aNewData.setLastEventComment(aEventInfo.getEventComment());
			aNewData.setReasonCodeType(aEventInfo.getReasonCodeType());
			aNewData.setReasonCode(aEventInfo.getReasonCode());
			aNewData.setSourceLotName("");
			aNewData.setDestinationLotName("");

			// The copy is taken after stamping, so old and new records carry the same event fields
			// and differ only by what the behavior changes.
			Lot oldData = (Lot)ObjectUtil.copyTo(aNewData);
			BehaviorServiceProxy.getBehaviorExecutor().executeBehavior(oldData, aNewData, aEventInfo, makeOnHoldInfo, "Lot", "makeOnHold");
		} catch(Throwable e) {
			// Failures are logged and reported, not rethrown, so one failed hold does not stop the
			// caller's loop over the remaining actions.
			log.warn(String.format("executePostAction Failure. [%s]", aNewData.getKey().getLotName()));
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * @param aNewData Lot 정보
	 * @param aEventInfo Ship Event 정보
	 * @param aFactoryName 목적지 Factory
	 * @param aAreaName 목적지 Area
	 * @param aDirectShipFlag DirectShipFlag
	 *
	 * @throws FrameworkErrorSignal
	 */
	public void executeShip(Lot aNewData, EventInfo aEventInfo, String aFactoryName, String aAreaName, String aDirectShipFlag) throws FrameworkErrorSignal {
		// The destination is passed through to makeShipped without any check; empty values are
		// kept as given.
		MakeShippedInfo makeShippedInfo = new MakeShippedInfo();
		makeShippedInfo.setFactoryName(aFactoryName);
		makeShippedInfo.setAreaName(aAreaName);
		makeShippedInfo.setDirectShipFlag(aDirectShipFlag);

		try {
			aNewData.setLastEventTimeKey(aEventInfo.getEventTimeKey());
			aNewData.setLastEventName(aEventInfo.getEventName());
			aNewData.setLastEventUser(aEventInfo.getEventUser());
			aNewData.setLastEventComment(aEventInfo.getEventComment());
			aNewData.setReasonCodeType(aEventInfo.getReasonCodeType());
			aNewData.setReasonCode(aEventInfo.getReasonCode());
			aNewData.setSourceLotName("");
			aNewData.setDestinationLotName("");

			Lot oldLot = (Lot)ObjectUtil.copyTo(aNewData);
			BehaviorServiceProxy.getBehaviorExecutor().executeBehavior(oldLot, aNewData, aEventInfo, makeShippedInfo, "Lot", "makeShipped");
		} catch(Throwable e) {
			// Like executeHold, errors are reported and swallowed so the caller continues.
			log.warn(String.format("executePostAction Failure. [%s]", aNewData.getKey().getLotName()));
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * @param aOldData Lot 정보
	 * @param aNewData Lot 정보
	 * @param aEventInfo Skip Operation Event 정보
	 *
	 * @throws NotFoundSignal
	 * @throws FrameworkErrorSignal
	 */
	public boolean executeSkip(Lot aOldData, Lot aNewData, EventInfo aEventInfo) throws NotFoundSignal, FrameworkErrorSignal {
		// Define Variables
		Node currentNodeData = null;		
		// Returns true only when a policy named executePostAction is configured for the applied
		// behavior. That tells executePostAction to run again at the new position.
		boolean bReturn = false;
		
		// Define ProcessFlow Variables
		ProcessFlowKey processFlowKey = null;
		ProcessFlow processFlow = null;
		NodeStack nodeStack = null;

		// Define Iterator Variables
		ProcessFlowIterator pfi = null;

		// Create Process Flow Key Data
		processFlowKey = new ProcessFlowKey();
		processFlowKey.setFactoryName(aNewData.getFactoryName());
		processFlowKey.setProcessFlowName(aNewData.getProcessFlowName());
		processFlowKey.setProcessFlowVersion(aNewData.getProcessFlowVersion());

		// Select Process Flow Data
		processFlow = ProcessFlowServiceProxy.getProcessFlowService().selectByKey(processFlowKey);

		// Skipping starts from the lot's stored stack and rework node id, as left by the last
		// move.
		nodeStack = NodeStackUtil.stringToNodeStack(aNewData.getNodeStack());
		pfi = new ProcessFlowIterator(processFlow, nodeStack, aNewData.getReworkNodeId());

		PFIValueSetter valueSetter = new LotPFIValueSetter(pfi, aOldData, aNewData);
		// A skip always advances exactly one node with an empty rework flag. The lot's flow
		// version is used as stored.
		pfi.moveNext("", valueSetter);

		currentNodeData = pfi.getCurrentNodeData();

		// The event is stamped before the snapshot, so it is part of both records handed to the
		// behaviors below.
		aNewData.setLastEventTimeKey(aEventInfo.getEventTimeKey());
		aNewData.setLastEventName(aEventInfo.getEventName());
		aNewData.setLastEventUser(aEventInfo.getEventUser());
		aNewData.setLastEventComment(aEventInfo.getEventComment());
		aNewData.setReasonCodeType(aEventInfo.getReasonCodeType());
		aNewData.setReasonCode(aEventInfo.getReasonCode());
		aNewData.setSourceLotName("");
		aNewData.setDestinationLotName("");

		Lot oldData = (Lot)ObjectUtil.copyTo(aNewData);
		// Reaching the end of the flow completes the lot, and the method then returns false.
		if( pfi.getStatus() == ProcessFlowIteratorStatus.PFIS_END ) {
			try {
				MakeCompletedInfo mcInfo = new MakeCompletedInfo();

				BehaviorServiceProxy.getBehaviorExecutor().executeBehavior(oldData, aNewData, aEventInfo, mcInfo, "Lot", "makeCompleted");
			} catch(Throwable e) {
				log.warn(String.format("executePostAction Failure. [%s]", aNewData.getKey().getLotName()));
				// Unlike hold and ship, failures here are rethrown after logging, which ends the
				// caller's loop.
				throw ExceptionNotify.getNotifyException(e);
			}
		} else if( pfi.getStatus() == ProcessFlowIteratorStatus.PFIS_INVALID ) {
			// invalid position: nothing to execute
		} else {
		
			// A count of -1 means the skip left rework and takes the makeNotInRework policies.
			// Every other value, including 1, applies the new position through changeSpec.
			switch( (int)pfi.getReworkCount() ) {
				case -1 :
					try {
						MakeNotInReworkInfo mnrInfo = new MakeNotInReworkInfo();
						mnrInfo.setProcessFlowName(currentNodeData.getProcessFlowName());
						mnrInfo.setProcessFlowVersion(currentNodeData.getProcessFlowVersion());
						mnrInfo.setProcessOperationName(currentNodeData.getNodeAttribute1());
						// NodeAttribute2 is passed as stored; a Spec_Active marker is not resolved
						// on this path.
						mnrInfo.setProcessOperationVersion(currentNodeData.getNodeAttribute2());
						mnrInfo.setNodeStack(NodeStackUtil.nodeStackToString(pfi.getNodeStack()));

						// Policy names come from the object behavior policy map for this behavior
						// name, the Lot object and the makeNotInRework operation.
						List<String> policyNames = GenericServiceProxy.getObjectBehaviorPolicyMap().getPolicyNames(aEventInfo.getBehaviorName(), "Lot", "makeNotInRework");
						for( String policyName : policyNames ) {
							// The executePostAction name is not run as a policy; it only marks
							// that the caller should process the new position.
							if( "executePostAction".equalsIgnoreCase(policyName) ) {
								bReturn = true;
								continue;
							}

							// Each remaining policy runs with the snapshot, the live lot, the
							// event and the target position.
							executePolicy(MakeNotInReworkPolicy.class, policyName, oldData, aNewData, aEventInfo, mnrInfo);
						}
					} catch(Throwable e) {
						log.warn(String.format("executePostAction Failure. [%s]", aNewData.getKey().getLotName()));
						throw ExceptionNotify.getNotifyException(e);
					}
					break;
				default :
					// Apply the new position through the changeSpec policies
					ChangeSpecInfo changeSpecInfo = new ChangeSpecInfo();
					// Product, request, quantity, due date and priority fields are copied from the
					// lot unchanged, so changeSpec only moves the position.
					changeSpecInfo.setProductionType(aNewData.getProductionType());
					changeSpecInfo.setProductSpecName(aNewData.getProductSpecName());
					changeSpecInfo.setProductSpecVersion(aNewData.getProductSpecVersion());
					changeSpecInfo.setProductSpec2Name(aNewData.getProductSpec2Name());
					changeSpecInfo.setProductSpec2Version(aNewData.getProductSpec2Version());
					changeSpecInfo.setProductRequestName(aNewData.getProductRequestName());
					changeSpecInfo.setSubProductUnitQuantity1(aNewData.getSubProductUnitQuantity1());
					changeSpecInfo.setSubProductUnitQuantity2(aNewData.getSubProductUnitQuantity2());
					changeSpecInfo.setDueDate(aNewData.getDueDate());
					changeSpecInfo.setPriority(aNewData.getPriority());
					// Area and the three state fields are passed as empty strings.
					changeSpecInfo.setAreaName("");
					changeSpecInfo.setLotState("");
					changeSpecInfo.setLotProcessState("");
					changeSpecInfo.setLotHoldState("");
					// The target position is the node the iterator reached, with its stack in
					// string form.
					changeSpecInfo.setFactoryName(currentNodeData.getFactoryName());
					changeSpecInfo.setProcessFlowName(currentNodeData.getProcessFlowName());
					changeSpecInfo.setProcessFlowVersion(currentNodeData.getProcessFlowVersion());
					changeSpecInfo.setProcessOperationName(currentNodeData.getNodeAttribute1());
					changeSpecInfo.setProcessOperationVersion(currentNodeData.getNodeAttribute2());
					changeSpecInfo.setNodeStack(NodeStackUtil.nodeStackToString(pfi.getNodeStack()));

					try {
						// This is the same sentinel rule as the rework branch, applied to the
						// changeSpec policy list.
						List<String> policyNames = GenericServiceProxy.getObjectBehaviorPolicyMap().getPolicyNames(aEventInfo.getBehaviorName(), "Lot", "changeSpec");
						for( String policyName : policyNames ) {
							if( "executePostAction".equalsIgnoreCase(policyName) ) {
								bReturn = true;
								continue;
							}

							executePolicy(ChangeSpecPolicy.class, policyName, oldData, aNewData, aEventInfo, changeSpecInfo);
						}
					} catch(Throwable e) {
						log.warn(String.format("executePostAction Failure. [%s]", aNewData.getKey().getLotName()));
						throw ExceptionNotify.getNotifyException(e);
					}
			}
		}
		
		// False after completion, an invalid position, or when no executePostAction policy name
		// was found.
		return bReturn;
	}
}
