/*
 * Maintains process flow specs, each a versioned graph of nodes joined by arcs. The flow row is
 * stored through the inherited DAO, nodes and arcs through the services from
 * ProcessFlowServiceProxy, and raw SQL handles sequence numbers and existence checks. create
 * assigns a version and writes a history row; createNewVersion and clone build on create and then
 * copy the source graph through cloneNodeAndArc, which replays createNode, setNode and connectNode
 * so every copied node and arc passes the same rules as a hand-made one. Case arcs carry integer
 * sequence numbers that connectNode, disconnectNode, removeNode and setArcAttribute renumber
 * together. Mutating methods bracket their work with begin, commit and rollback on the shared
 * transaction manager.
 */
package kr.co.dormerex.nanotrack.processflow.management.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonSpecAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.processflow.ProcessFlowServiceProxy;
import kr.co.dormerex.nanotrack.processflow.management.ProcessFlowService;
import kr.co.dormerex.nanotrack.processflow.management.data.Arc;
import kr.co.dormerex.nanotrack.processflow.management.data.ArcKey;
import kr.co.dormerex.nanotrack.processflow.management.data.Node;
import kr.co.dormerex.nanotrack.processflow.management.data.NodeKey;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowHistory;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowHistoryKey;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlowKey;
import kr.co.dormerex.nanotrack.processflow.management.helper.AutoGenerateCoordinates;
import kr.co.dormerex.nanotrack.processflow.management.helper.AutoValidate;
import kr.co.dormerex.nanotrack.processflow.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.processoperationspec.ProcessOperationSpecServiceProxy;
import kr.co.dormerex.nanotrack.processoperationspec.management.data.ProcessOperationSpecKey;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * [ProcessFlow Service Implementation]
 * </pre>
 */
public class ProcessFlowServiceImpl extends CommonSpecAttributeServiceDAO<ProcessFlowKey, ProcessFlow> implements ProcessFlowService
{
	/**
	 * Arcs are matched by the factory, name and version that connectNode copies onto each arc row,
	 * not through their end nodes; the three bind values line up with the three placeholders in
	 * order.
	 */
	@Override
	public List<Arc> allArcs(ProcessFlowKey key)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		Object[] bindSet = { key.getFactoryName(), key.getProcessFlowName(), key.getProcessFlowVersion() };

		return ProcessFlowServiceProxy.getArcService().select(
				" WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", bindSet);
	}

	/**
	 * Nodes are matched by the factory, name and version columns that createNode writes onto each
	 * node row.
	 */
	@Override
	public List<Node> allNodes(ProcessFlowKey key)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		Object[] bindSet = { key.getFactoryName(), key.getProcessFlowName(), key.getProcessFlowVersion() };

		return ProcessFlowServiceProxy.getNodeService().select(
				" WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", bindSet);
	}

	/**
	 * Passing a null version makes the four-argument clone check the new name across all of its
	 * versions, and lets create pick the version.
	 */
	@Override
	public ProcessFlow clone(ProcessFlowKey key, String newName, String userID)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		return clone(key, newName, null, userID);
	}

	/**
	 * Copies the flow at key to newName, duplicating its description, type, udfs, nodes and arcs.
	 * The name check works by exception: the lookups throw NotFoundSignal when nothing matches,
	 * and only that path creates the copy, while any hit falls through to DuplicateNameSignal.
	 * create and cloneNodeAndArc run their own begin/commit pairs on the same transaction manager
	 * inside this one.
	 */
	@Override
	public ProcessFlow clone(ProcessFlowKey key, String newName, String newVersion, String userID)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			// The source flow is loaded first, so a missing key ends the clone with NotFoundSignal
			// before any name check; its stored key, not the caller's, supplies the factory name
			// of the copy.
			ProcessFlow aPSpec = selectByKeyForUpdate(key);

			try
			{
				ProcessFlowKey cloneKey = new ProcessFlowKey();
				cloneKey.setFactoryName(aPSpec.getKey().getFactoryName());
				cloneKey.setProcessFlowName(newName);

				// With no version the name alone is checked, so any existing version of newName
				// blocks the clone; with a version, only that exact factory, name and version key
				// is checked.
				if ( StringUtils.isEmpty(newVersion) )
				{
					Object[] bindSet = { aPSpec.getKey().getFactoryName(), newName };
					select(" WHERE factoryName = ? AND processFlowName = ?", bindSet);
				}
				else
				{
					cloneKey.setProcessFlowVersion(newVersion);
					selectByKey(cloneKey);
				}

				// Reached only when the lookup above returned without NotFoundSignal, meaning the
				// target name or key is already taken.
				throw new DuplicateNameSignal(
						ObjectUtil.getString(cloneKey),
						" WHERE factoryName = ? AND processFlowName = ?");
			}
			catch (NotFoundSignal be)
			{
				CreateInfo createInfo = new CreateInfo();
				createInfo.setFactoryName(aPSpec.getKey().getFactoryName());
				createInfo.setProcessFlowName(newName);
				// Left unset when no version was given, so create numbers the copy itself, giving
				// 00001 when no earlier version of the name is found.
				if ( StringUtils.isNotEmpty(newVersion) ) createInfo.setProcessFlowVersion(newVersion);
				createInfo.setDescription(aPSpec.getDescription());
				createInfo.setUser(userID);
				createInfo.setProcessFlowType(aPSpec.getProcessFlowType());
				createInfo.setUdfs(aPSpec.getUdfs());

				ProcessFlow newSpec = create(createInfo);

				// Runs after create so the new flow row exists when nodes and arcs are inserted
				// under its key.
				cloneNodeAndArc(aPSpec.getKey(), newSpec.getKey());

				GenericServiceProxy.getTxDataSourceManager().commitTransaction();

				return newSpec;
			}
		}
		catch (Throwable e)
		{
			// Any failure, including the DuplicateNameSignal above, rolls back everything written
			// so far and is rethrown in the form ExceptionNotify.getNotifyException builds.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Adds one arc from fromNodeID to toNodeID inside flow key after a fixed sequence of checks.
	 * The ends must differ, both nodes must exist and belong to the flow, and the node types must
	 * allow this direction. The arc type must fit the node types and the attribute, and the
	 * fan-out and fan-in limits must hold. The arc is inserted and committed only when every check
	 * passes.
	 */
	@Override
	public void connectNode(ProcessFlowKey key, String fromNodeID, String toNodeID, String arcType, String arcAttribute) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			Node fromNode = null;
			Node toNode = null;

			// ================ from and to node must differ ================ //
			if ( fromNodeID.equals(toNodeID) )
			{
				throw new FrameworkErrorSignal("FromNodeEqualToToNodeException", new Object[] { ObjectUtil.getString(key), fromNodeID, toNodeID });
			}

			try
			{
				// Nodes are looked up by id alone, so the membership test further down is what
				// ties them to this flow.
				NodeKey nkey = new NodeKey();
				nkey.setNodeId(fromNodeID);

				fromNode = (Node)ProcessFlowServiceProxy.getNodeService().selectByKey(nkey);
			}
			catch ( NotFoundSignal notFound )
			{
				throw new FrameworkErrorSignal("FromNodeNotFoundException", new Object[] { ObjectUtil.getString(key), fromNodeID });
			}

			try
			{
				NodeKey nkey = new NodeKey();
				nkey.setNodeId(toNodeID);

				toNode = (Node)ProcessFlowServiceProxy.getNodeService().selectByKey(nkey);
			}
			catch ( NotFoundSignal notFound )
			{
				throw new FrameworkErrorSignal("ToNodeNotFoundException", new Object[] { ObjectUtil.getString(key), toNodeID });
			}

			// Only the flow name and version are compared; the node's factory name is not checked
			// here.
			if ( !fromNode.getProcessFlowName().equals( key.getProcessFlowName() ) ||
					!fromNode.getProcessFlowVersion().equals( key.getProcessFlowVersion() ) )
			{
				throw new FrameworkErrorSignal("NodeNotInProcessFlowException",
						new Object[] { ObjectUtil.getString(key), fromNodeID, key.getProcessFlowName() });
			}
			if ( !toNode.getProcessFlowName().equals( key.getProcessFlowName() ) ||
					!toNode.getProcessFlowVersion().equals( key.getProcessFlowVersion() ) )
			{
				throw new FrameworkErrorSignal("NodeNotInProcessFlowException",
						new Object[] { ObjectUtil.getString(key), toNodeID, key.getProcessFlowName() });
			}

			// ================ check node types ================ //
			if ( GenericServiceProxy.getConstantMap().Node_Start.equals(toNode.getNodeType()) )
			{
				// Start nodes accept no incoming arc, and the next check gives end nodes no
				// outgoing arc.
				throw new FrameworkErrorSignal("InvalidToNodeTypeException",
						new Object[] { ObjectUtil.getString(key), toNode.getNodeType() });
			}
			if ( GenericServiceProxy.getConstantMap().Node_End.equals(fromNode.getNodeType()) )
			{
				throw new FrameworkErrorSignal("InvalidFromNodeTypeException",
						new Object[] { ObjectUtil.getString(key), fromNode.getNodeType() });
			}

			// ================ check arc ================ //
			if ( GenericServiceProxy.getConstantMap().Arc_Normal.equals(arcType) )
			{
				// fromNode must not be a divergence or switch start node
				if ( GenericServiceProxy.getConstantMap().Node_ConditionalDivergence.equals(fromNode.getNodeType()) ||
						GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals(fromNode.getNodeType()) ||
						GenericServiceProxy.getConstantMap().Node_SwitchStart.equals(fromNode.getNodeType()) )
				{
					// Divergence and switch-start nodes must use their own arc kinds, so a Normal
					// arc leaving them is refused.
					throw new FrameworkErrorSignal("InvalidArcTypeException",
							new Object[] { ObjectUtil.getString(key), fromNode.getNodeType(), arcType });
				}
				// arcAttribute must be empty
				if ( StringUtils.isNotEmpty(arcAttribute) )
				{
					throw new FrameworkErrorSignal("InvalidArcAttributeException",
							new Object[] { ObjectUtil.getString(key), arcAttribute });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Arc_Conditional.equals(arcType) ||
					GenericServiceProxy.getConstantMap().Arc_Rework.equals(arcType) )
			{
				// fromNode type(Node_ConditionalDivergence, Node_ReworkDivergence)
				if ( !GenericServiceProxy.getConstantMap().Node_ConditionalDivergence.equals(fromNode.getNodeType()) &&
						!GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals(fromNode.getNodeType()) )
				{
					// After this check a Conditional or Rework arc always leaves a divergence node
					// and carries Y or N, which the fan-out check below relies on.
					throw new FrameworkErrorSignal("InvalidArcTypeException",
							new Object[] { ObjectUtil.getString(key), fromNode.getNodeType(), arcType });
				}
				// arcAttribute(Y/N)
				if ( !"Y".equals(arcAttribute) && !"N".equals(arcAttribute) )
				{
					throw new FrameworkErrorSignal("InvalidArcAttributeException",
							new Object[] { ObjectUtil.getString(key), arcAttribute });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Arc_Case.equals(arcType) )
			{
				// fromNode type(Node_SwitchStart)
				if ( !GenericServiceProxy.getConstantMap().Node_SwitchStart.equals(fromNode.getNodeType()) )
				{
					throw new FrameworkErrorSignal("InvalidArcTypeException",
							new Object[] { ObjectUtil.getString(key), fromNode.getNodeType(), arcType });
				}
				// toNode type(Node_Case)
				if ( !GenericServiceProxy.getConstantMap().Node_Case.equals(toNode.getNodeType()) )
				{
					throw new FrameworkErrorSignal("InvalidArcTypeException",
							new Object[] { ObjectUtil.getString(key), toNode.getNodeType(), arcType });
				}
				// arcAttribute(int)
				if ( StringUtils.isEmpty(arcAttribute) )
				{
					// With no attribute the case gets the next free number; for example, existing
					// cases 1 and 2 give 3.
					int sequence = increaseArcCaseSequence(fromNode.getKey().getNodeId());
					arcAttribute = String.valueOf(sequence);
				}
				else
				{
					try
					{
						// The value is only parsed to validate it; the original text is what gets
						// stored, so "07" stays "07".
						Integer.parseInt(arcAttribute);
					}
					catch ( NumberFormatException nfe )
					{
						throw new FrameworkErrorSignal("InvalidArcAttributeException",
								new Object[] { ObjectUtil.getString(key), arcAttribute });
					}
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Arc_Otherwise.equals(arcType) )
			{
				// fromNode type(Node_SwitchStart)
				if ( !GenericServiceProxy.getConstantMap().Node_SwitchStart.equals(fromNode.getNodeType()) )
				{
					throw new FrameworkErrorSignal("InvalidArcTypeException",
							new Object[] { ObjectUtil.getString(key), fromNode.getNodeType(), arcType });
				}
				// toNode type(Node_Otherwise)
				if ( !GenericServiceProxy.getConstantMap().Node_Otherwise.equals(toNode.getNodeType()) )
				{
					throw new FrameworkErrorSignal("InvalidArcTypeException",
							new Object[] { ObjectUtil.getString(key), toNode.getNodeType(), arcType });
				}
			}
			else
			{
				// Any arc type other than Normal, Conditional, Rework, Case and Otherwise is
				// rejected.
				throw new FrameworkErrorSignal("InvalidArcTypeException",
						new Object[] { ObjectUtil.getString(key), fromNode.getNodeType(), arcType }); 
			}

			// ================ arc quantity validation(fromNode) ================ //
			List<Arc> fromArcList = null;
			// Outgoing arcs are found by fromNodeId alone; a NotFoundSignal means there are none
			// and becomes an empty list, so the size checks below still run.
			Object[] bindSet = new Object[] { fromNodeID };

			try
			{
				fromArcList = ProcessFlowServiceProxy.getArcService().select(" WHERE FROMNODEID = ?", bindSet);
			}
			catch(NotFoundSignal nfs)
			{
				fromArcList = new ArrayList<Arc>(0);
			}

			if ( GenericServiceProxy.getConstantMap().Node_ConditionalDivergence.equals( fromNode.getNodeType() ) ||
					GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals( fromNode.getNodeType() ) )
			{
				// at most one existing arc
				if ( fromArcList.size() > 1 )
				{
					// A divergence node takes at most two outgoing arcs: with two already present
					// any new one is refused, and with one present the new arc must carry the
					// other of Y and N. For example, an existing Y arc lets only an N arc through.
					throw new FrameworkErrorSignal("ExceedArcQuantityOfFromNodeException",
							new Object[] { ObjectUtil.getString(key), fromArcList.size(), fromNodeID, "1" }); 
				}
				else if( fromArcList.size() == 1 )
				{
					// only one Y and one N
					Arc arc = fromArcList.get(0);
					// arcAttribute is Y or N here, because only Conditional or Rework arcs pass
					// the type checks from a divergence node, so it is never null.
					if( arcAttribute.equals( arc.getArcAttribute() ) )
					{
						throw new FrameworkErrorSignal("InvalidArcAttributeException",
								new Object[] { ObjectUtil.getString(key), arcAttribute });
					}
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Node_SwitchStart.equals(fromNode.getNodeType()) )
			{
				// only one Otherwise arc
				if ( GenericServiceProxy.getConstantMap().Arc_Otherwise.endsWith(arcType) )
				{
					// Counts the Otherwise arcs already leaving this switch start; a single
					// existing one blocks another, and Case arcs have no count limit here.
					int otherwiseCnt = 0;
					for ( Arc arc : fromArcList )
					{
						if ( GenericServiceProxy.getConstantMap().Arc_Otherwise.equals(arc.getArcType()) )
						{
							otherwiseCnt++;
						}
					}

					if ( otherwiseCnt > 0 )
					{
						throw new FrameworkErrorSignal("ExceedArcQuantityOfFromNodeException",
								new Object[] { ObjectUtil.getString(key), "Otherwise=" + otherwiseCnt, fromNodeID, "0" }); 
					}
				}
			}
			else
			{
				// only one arc
				if ( fromArcList.size() != 0 )
				{
					// Every other node type may send exactly one arc, so any existing outgoing arc
					// blocks a second.
					throw new FrameworkErrorSignal("ExceedArcQuantityOfFromNodeException",
							new Object[] { ObjectUtil.getString(key), fromArcList.size(), fromNodeID, "0" }); 
				}
			}

			//================ arc quantity validation(toNode) ================ //
			List<Arc> toArcList = null;
			// The same bind array is reused for the incoming-arc lookup by toNodeId.
			bindSet = new Object[] { toNodeID };

			try
			{
				toArcList = ProcessFlowServiceProxy.getArcService().select(" WHERE TONODEID = ?", bindSet);
			}
			catch(NotFoundSignal nfs)
			{
				toArcList = new ArrayList<Arc>(0);
			}

			// Only convergence and switch-end nodes merge several incoming arcs; every other
			// target must have none yet. For example, an operation node already reached from one
			// node cannot also be connected from a second.
			if ( !( GenericServiceProxy.getConstantMap().Node_ConditionalConvergence.equals( toNode.getNodeType() ) ||
					GenericServiceProxy.getConstantMap().Node_ReworkConvergence.equals( toNode.getNodeType() ) ||
					GenericServiceProxy.getConstantMap().Node_SwitchEnd.equals( toNode.getNodeType() ) ) &&
					(toArcList.size() != 0) )
			{
				throw new FrameworkErrorSignal("ExceedArcQuantityOfToNodeException",
						new Object[] { ObjectUtil.getString(key), toArcList.size() ,toNodeID, "0" });
			}

			// ================ insert arc ================ //
			ArcKey arcKey = new ArcKey();
			// The arc is keyed by its two end nodes, which is how disconnectNode finds it again.
			arcKey.setFromNodeId(fromNodeID);
			arcKey.setToNodeId(toNodeID);

			Arc arc = new Arc();
			arc.setKey(arcKey);
			arc.setArcType(arcType);
			arc.setArcAttribute(arcAttribute);
			// Copying the flow key onto the arc is what lets allArcs and remove select the arcs of
			// a flow.
			arc.setFactoryName(key.getFactoryName());
			arc.setProcessFlowName(key.getProcessFlowName());
			arc.setProcessFlowVersion(key.getProcessFlowVersion());

			ProcessFlowServiceProxy.getArcService().insert(arc);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			// Failures roll back and are passed to ExceptionNotify.notifyException instead of
			// being rethrown by this method's own code.
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Returns the number after the highest Case number already leaving the switch start node, or 1
	 * when there is none. With cases 1, 2 and 3 it returns 4. Every arcAttribute on those arcs must
	 * convert with to_number.
	 */
	private int increaseArcCaseSequence(String switchDivergenceNodeId)
	{
		String sql = "SELECT NVL(MAX(to_number(arcAttribute)), 0) + 1 FROM arc WHERE fromNodeId = ? AND arcType = ?";

		return GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, new Object[] { switchDivergenceNodeId, GenericServiceProxy.getConstantMap().Arc_Case });
	}

	/**
	 * Inserts a new flow row, checked in and not active, plus a Create history row. An explicit
	 * version is used as given. Otherwise the latest stored version is parsed as a number,
	 * incremented and padded to five digits, so "00003" becomes "00004" and 99999 becomes
	 * "100000".
	 */
	@Override
	public ProcessFlow create(CreateInfo createInfo) throws FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			String newVersion;

			try
			{
				ProcessFlowKey key = new ProcessFlowKey();
				key.setFactoryName(createInfo.getFactoryName());
				key.setProcessFlowName(createInfo.getProcessFlowName());

				if ( StringUtils.isEmpty(createInfo.getProcessFlowVersion()) )
				{
					// selectLatestVersion must return digits; a non-numeric version makes
					// Long.parseLong throw, and the outer catch turns that into a rollback.
					long lastGeneration = Long.parseLong(selectLatestVersion(key));
					newVersion = String.format("%05d", ++lastGeneration);
				}
				else
				{
					newVersion = createInfo.getProcessFlowVersion();
				}
			}
			catch (NotFoundSignal ne)
			{
				// Reached when the version lookup reports NotFoundSignal, so a name with no stored
				// version starts at 00001.
				newVersion = "00001";
			}

			// insert process flow
			ProcessFlowKey newKey = new ProcessFlowKey();
			newKey.setFactoryName(createInfo.getFactoryName());
			newKey.setProcessFlowName(createInfo.getProcessFlowName());
			newKey.setProcessFlowVersion(newVersion);

			ProcessFlow aPSpec = new ProcessFlow();
			aPSpec.setKey(newKey);
			aPSpec.setDescription(createInfo.getDescription());
			aPSpec.setCheckState(GenericServiceProxy.getConstantMap().Spec_CheckedIn);
			aPSpec.setActiveState(GenericServiceProxy.getConstantMap().Spec_NotActive);
			aPSpec.setCreateTime(TimeUtils.getCurrentTimestamp());
			aPSpec.setCreateUser(createInfo.getUser());
			aPSpec.setCheckOutTime(null);
			// The checkout fields start empty because the spec is created checked in.
			aPSpec.setCheckOutUser("");
			aPSpec.setProcessFlowType(createInfo.getProcessFlowType());
			aPSpec.setUdfs(createInfo.getUdfs());

			insert(aPSpec);

			// insert processFlow history
			ProcessFlowHistoryKey hkey = new ProcessFlowHistoryKey();
			hkey.setFactoryName(createInfo.getFactoryName());
			hkey.setProcessFlowName(createInfo.getProcessFlowName());
			hkey.setProcessFlowVersion(newVersion);
			// The history key adds an event time key to the flow key, so events on the same
			// version are told apart by time.
			hkey.setTimeKey(TimeUtils.getCurrentEventTimeKey());

			ProcessFlowHistory histObj = new ProcessFlowHistory();
			histObj.setKey(hkey);
			// Reusing the create time puts the flow and its first history event on the same
			// timestamp.
			histObj.setEventTime(aPSpec.getCreateTime());
			histObj.setEventName("Create");
			histObj.setProcessFlowType(createInfo.getProcessFlowType());
			histObj.setEventUser(createInfo.getUser());
			histObj.setEventComment("");
			histObj.setUdfs(createInfo.getUdfs());
			ProcessFlowServiceProxy.getProcessFlowHistoryService().insert(histObj);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return aPSpec;
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * A null version lets create number the copy as the latest version plus one.
	 */
	@Override
	public ProcessFlow createNewVersion(ProcessFlowKey key, String userID)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		return createNewVersion(key, null, userID);
	}

	/**
	 * Copies the flow under the same name as a new version, then copies its nodes and arcs into
	 * it. Unlike clone, no name check runs first, and an explicit version goes straight to create.
	 * For example, copying any version when 00004 is the latest, with no version given, gives
	 * 00005.
	 */
	@Override
	public ProcessFlow createNewVersion(ProcessFlowKey key, String newVersion, String userID)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			ProcessFlow aPSpec = selectByKeyForUpdate(key);

			CreateInfo createInfo = new CreateInfo();
			createInfo.setFactoryName(aPSpec.getKey().getFactoryName());
			createInfo.setProcessFlowName(aPSpec.getKey().getProcessFlowName());
			if ( StringUtils.isNotEmpty(newVersion) ) createInfo.setProcessFlowVersion(newVersion);
			createInfo.setDescription(aPSpec.getDescription());
			createInfo.setUser(userID);
			createInfo.setProcessFlowType(aPSpec.getProcessFlowType());
			createInfo.setUdfs(aPSpec.getUdfs());

			ProcessFlow newSpec = create(createInfo);

			cloneNodeAndArc(aPSpec.getKey(), newSpec.getKey());

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return newSpec;
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Checks the node type against a fixed list of fifteen types, checks the attributes by type,
	 * allows at most one start node and one end node per flow, and enforces the coordinate floor.
	 * It then inserts the node under the flow key.
	 */
	@Override
	public Node createNode(ProcessFlowKey key, String nodeType, 
			String nodeAttribute1, String nodeAttribute2, 
			long xCoordinate, long yCoordinate) throws NotFoundSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			if ( !( GenericServiceProxy.getConstantMap().Node_Start.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_End.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_ProcessOperation.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_ProcessFlow.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_ConditionalDivergence.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_ConditionalConvergence.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_ReworkConvergence.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_SwitchStart.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_SwitchEnd.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_Case.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_Otherwise.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_Goto.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_WhileStart.equals( nodeType ) ||
					GenericServiceProxy.getConstantMap().Node_WhileEnd.equals( nodeType ) ) )
			{
				throw new FrameworkErrorSignal("InvalidNodeTypeException",
						new Object[] { ObjectUtil.getString(key), nodeType });
			}

			if ( GenericServiceProxy.getConstantMap().Node_ProcessOperation.equals(nodeType) )
			{
				try
				{
					// For an operation node, nodeAttribute1 is the operation name and
					// nodeAttribute2 its version; the value Spec_Active instead asks
					// getActiveVersion to find an active version of the operation.
					if ( GenericServiceProxy.getConstantMap().Spec_Active.equals(nodeAttribute2) )
					{
						ProcessOperationSpecServiceProxy.getProcessOperationSpecService().getActiveVersion(
								key.getFactoryName(), nodeAttribute1);
					}
					else
					{
						ProcessOperationSpecKey poSpecKey = new ProcessOperationSpecKey();
						poSpecKey.setFactoryName(key.getFactoryName());
						poSpecKey.setProcessOperationName(nodeAttribute1);
						poSpecKey.setProcessOperationVersion(nodeAttribute2);

						ProcessOperationSpecServiceProxy.getProcessOperationSpecService().selectByKey(poSpecKey);
					}
				}
				catch (NotFoundSignal ne)
				{
					throw new FrameworkErrorSignal("ProcessOperationNotFoundException", 
							new Object[] { ObjectUtil.getString(key), key.getFactoryName(), nodeAttribute1, nodeAttribute2 });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Node_ProcessFlow.equals(nodeType) )
			{
				try
				{
					// Sub-flow nodes follow the same scheme, checked against this service's own
					// flows; getActiveVersion here throws NotFoundSignal when no active version is
					// stored.
					if ( GenericServiceProxy.getConstantMap().Spec_Active.equals(nodeAttribute2) )
					{
						getActiveVersion(key.getFactoryName(), nodeAttribute1);
					}
					else
					{
						ProcessFlowKey poSpecKey = new ProcessFlowKey();
						poSpecKey.setFactoryName(key.getFactoryName());
						poSpecKey.setProcessFlowName(nodeAttribute1);
						poSpecKey.setProcessFlowVersion(nodeAttribute2);

						selectByKey(poSpecKey);
					}
				}
				catch (NotFoundSignal ne)
				{
					throw new FrameworkErrorSignal("ProcessFlowNotFoundException", 
							new Object[] { ObjectUtil.getString(key) });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Node_ConditionalDivergence.equals(nodeType) )
			{
				// no attribute check
			}
			else if ( GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals(nodeType) )
			{
				// A rework divergence may get nodeAttribute1 at creation, but nodeAttribute2 must
				// stay empty; setNode is where it can be set.
				if ( StringUtils.isNotEmpty(nodeAttribute2) )
				{
					throw new FrameworkErrorSignal("InvalidNodeAttributeException",
							new Object[] { ObjectUtil.getString(key), nodeAttribute1, nodeAttribute2 });
				}
			}
			// remaining node types (start, end) must not carry attributes
			else if ( !( GenericServiceProxy.getConstantMap().Node_ReworkConvergence.equals(nodeType) ||
					GenericServiceProxy.getConstantMap().Node_ConditionalConvergence.equals(nodeType) ||

					GenericServiceProxy.getConstantMap().Node_SwitchStart.equals(nodeType) ||
					GenericServiceProxy.getConstantMap().Node_SwitchEnd.equals(nodeType) ||
					GenericServiceProxy.getConstantMap().Node_Case.equals(nodeType) ||
					GenericServiceProxy.getConstantMap().Node_Otherwise.equals(nodeType) ||
					GenericServiceProxy.getConstantMap().Node_Goto.equals(nodeType) ||
					GenericServiceProxy.getConstantMap().Node_WhileStart.equals(nodeType) ||
					GenericServiceProxy.getConstantMap().Node_WhileEnd.equals(nodeType) ) )
			{
				if ( StringUtils.isNotEmpty(nodeAttribute1) || StringUtils.isNotEmpty(nodeAttribute2) )
				{
					throw new FrameworkErrorSignal("NodeAttributeNotNULLExcetpion",
							new Object[] { ObjectUtil.getString(key), nodeAttribute1, nodeAttribute2 });
				}
			}

			// only one Node_Start node in each processFlow node
			if ( GenericServiceProxy.getConstantMap().Node_Start.equals(nodeType) )
			{
				try
				{
					// If getStartNode returns at all, a start node already exists; only a
					// NotFoundSignal from it lets creation continue past this block.
					getStartNode(key);

					throw new FrameworkErrorSignal("AlreadyHasStartNodeException",
							new Object[] { ObjectUtil.getString(key) });
				}
				catch (NotFoundSignal ne)
				{
				}
			}

			// only one Node_End node in each processFlow node
			if ( GenericServiceProxy.getConstantMap().Node_End.equals(nodeType) )
			{
				try
				{
					// Runs the same query as getEndNode inline, with the same rule: a row that is
					// found blocks the insert.
					Object[] bindSet = new Object[] { GenericServiceProxy.getConstantMap().Node_End, key.getFactoryName(), key.getProcessFlowName(), key.getProcessFlowVersion()};
					ProcessFlowServiceProxy.getNodeService().select(
							" WHERE nodeType = ? AND factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", bindSet);

					throw new FrameworkErrorSignal("AlreadyHasEndNodeException",
							new Object[] { ObjectUtil.getString(key) });
				}
				catch (NotFoundSignal ne)
				{
				}
			}

			// Coordinates down to -1 are accepted; -2 or lower is rejected.
			if ( xCoordinate < -1 || yCoordinate < -1 )
			{
				throw new FrameworkErrorSignal("CoordinateOutOfRangeException",
						new Object[] { ObjectUtil.getString(key), nodeType, xCoordinate, yCoordinate });
			}

			// The node id is the current System.nanoTime value as text, generated here instead of
			// being taken from the caller.
			NodeKey nkey = new NodeKey( String.valueOf( System.nanoTime() ) );

			Node node = new Node();
			node.setKey(nkey);
			node.setFactoryName(key.getFactoryName());
			node.setProcessFlowName(key.getProcessFlowName());
			node.setProcessFlowVersion(key.getProcessFlowVersion());
			node.setNodeType(nodeType);
			node.setNodeAttribute1(nodeAttribute1);
			node.setNodeAttribute2(nodeAttribute2);
			node.setXCoordinate(xCoordinate);
			node.setYCoordinate(yCoordinate);

			ProcessFlowServiceProxy.getNodeService().insert(node);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return node;
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public void disconnectNode(String fromNodeID, String toNodeID)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			ArcKey arcKey = new ArcKey(fromNodeID, toNodeID);

			// The arc is read before deletion because decreaseSequence4Remove needs its type and
			// number; a missing pair raises NotFoundSignal and rolls back.
			Arc arc = (Arc)ProcessFlowServiceProxy.getArcService().selectByKey(arcKey);
			decreaseSequence4Remove(arc);

			ProcessFlowServiceProxy.getArcService().delete(arcKey);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Closes the gap that a removed Case arc leaves among its siblings from the same switch start:
	 * numbers above the removed one drop by one. For example, with cases 1, 2, 3 and 4, removing 2
	 * turns 3 into 2 and 4 into 3. Other arc types return at once. The removed arc itself is
	 * untouched, because its number is not greater than itself.
	 */
	private void decreaseSequence4Remove(Arc arc)
	{
		if ( !GenericServiceProxy.getConstantMap().Arc_Case.equals(arc.getArcType()) )
		{
			return;
		}

		String decreaseSequence = 
				" UPDATE arc " +
				" SET arcAttribute = arcAttribute - 1 " +
				" WHERE fromNodeId = ? " +
				" AND arcType = ? " +
				" AND to_number(arcAttribute) > to_number(?) ";

		GenericServiceProxy.getSqlMesTemplate().update(decreaseSequence, new Object[] { arc.getKey().getFromNodeId(), GenericServiceProxy.getConstantMap().Arc_Case, arc.getArcAttribute() });
	}

	@Override
	public String getActiveVersion(String factoryName, String processFlowName)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		// Reads the version whose activeState is Spec_Active for this factory and name. An empty
		// or null result becomes NotFoundSignal, so callers such as createNode treat "no active
		// version" like a missing key.
		String sql = "Select processFlowVersion " +
				 "FROM ProcessFlow " +
				 "WHERE factoryName = ? " +
				 " AND processFlowName = ? " +
				 " AND activeState=?";

		Object[] bindSet = new Object[] { factoryName, processFlowName, GenericServiceProxy.getConstantMap().Spec_Active };

		String activeVersion = (String) (GenericServiceProxy.getSqlMesTemplate().queryForObject(sql, String.class, bindSet));

		if( !StringUtils.isNotEmpty(activeVersion) )
		{
			throw new NotFoundSignal(ObjectUtil.getString(bindSet), sql);
		}

		return activeVersion;
	}

	@Override
	public void generateAllCoordinates(ProcessFlowKey key)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			ProcessFlow processFlowSpec = selectByKey(key);

			// The flow spec is handed to AutoGenerateCoordinates, whose generate call runs between
			// this method's begin and commit.
			AutoGenerateCoordinates manager = new AutoGenerateCoordinates(processFlowSpec);

			manager.generate();

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Follows the first arc of the given type that leaves nodeID, narrowed to arcAttribute when
	 * one is given, and returns its target node. The bind array gets a third slot only with the
	 * extra clause, so placeholders and values stay aligned. With several matches, only the first
	 * one the select returns is used.
	 */
	@Override
	public Node getNextNode(String nodeID, String arcType, String arcAttribute)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		Object[] bindSet = null;
		StringBuilder condition = new StringBuilder();

		condition.append(" WHERE fromNodeId = ? AND arcType = ?");

		if ( StringUtils.isNotEmpty(arcAttribute) )
		{
			bindSet = new Object[3];
			bindSet[2] = arcAttribute;

			condition.append(" AND arcAttribute = ?");
		}
		else
		{
			bindSet = new Object[2];
		}

		bindSet[0] = nodeID;
		bindSet[1] = arcType;

		List<Arc> arcList = ProcessFlowServiceProxy.getArcService().select(condition.toString(), bindSet);

		NodeKey nkey = new NodeKey();
		Arc arc = arcList.get(0);
		nkey.setNodeId(arc.getKey().getToNodeId());

		return (Node)ProcessFlowServiceProxy.getNodeService().selectByKey(nkey);
	}

	/**
	 * Returns the target nodes of every matching arc in one join of node and arc. The optional
	 * attribute clause is appended inside the arc subquery, before ") a" closes it.
	 */
	@Override
	public List<Node> getNextNodeList(String nodeID, String arcType, String arcAttribute)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		String sqlPre =
				" SELECT n.* " + 
				" FROM node n, " +
				"\t( " +
				"\t  SELECT * " + 
				"   FROM arc " + 
				"   WHERE fromNodeId = ? " +
				"   AND arcType = ? ";

		String sqlAfter =
				" ) a " + 
				" WHERE n.nodeId = a.toNodeId ";

		if( GenericServiceProxy.getConstantMap().Arc_Case.equals(arcType) )
		{
			// Case numbers sort numerically, so 10 follows 9; other attributes sort as text.
			sqlAfter += " ORDER BY to_number(a.arcAttribute)";
		}
		else
		{
			sqlAfter += " ORDER BY a.arcAttribute";
		}

		Object[] bindSet = null;
		StringBuilder sql = new StringBuilder();
		sql.append(sqlPre);

		if ( StringUtils.isNotEmpty(arcAttribute) )
		{
			bindSet = new Object[3];
			bindSet[2] = arcAttribute;

			sql.append("  " + " AND arcAttribute = ?");
		}
		else
		{
			bindSet = new Object[2];
		}

		sql.append(sqlAfter);

		bindSet[0] = nodeID;
		bindSet[1] = arcType;

		List<Map<String, Object>> resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql.toString(), bindSet);

		// An empty result raises NotFoundSignal instead of returning an empty list.
		if ( CollectionUtils.isEmpty(resultList) )
		{
			throw new NotFoundSignal(ObjectUtil.getString(bindSet), sql.toString());
		}

		List<Node> nodeList = ProcessFlowServiceProxy.getNodeService().transform(resultList);

		return nodeList;
	}

	@Override
	public Node getNode(String nodeID)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		return ProcessFlowServiceProxy.getNodeService().getNode(nodeID);
	}

	@Override
	public Node getNode(String factoryName, String processFlowName, String processFlowVersion,
			String processOperationName, String processOprationVersion)
					throws NotFoundSignal, FrameworkErrorSignal
	{
		// Returns the first process-operation node of the flow that refers to the given operation
		// and version.
		List<Node> resultList = getNodeList(factoryName, processFlowName, processFlowVersion, processOperationName, processOprationVersion);

		return resultList.get( 0 );
	}

	@Override
	public List<Node> getNodeList(String factoryName, String processFlowName, String processFlowVersion,
			String processOperationName, String processOprationVersion) 
					throws NotFoundSignal, FrameworkErrorSignal
	{
		// Passing Node_ProcessOperation as the type limits the search to operation nodes.
		return ProcessFlowServiceProxy.getNodeService().getNodeList(factoryName, processFlowName, processFlowVersion,
				GenericServiceProxy.getConstantMap().Node_ProcessOperation, processOperationName, processOprationVersion);
	}

	@Override
	public Node getStartNode(ProcessFlowKey key)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		// Takes the first node typed Node_Start; createNode allows only one per flow.
		Object[] bindSet = new Object[] { GenericServiceProxy.getConstantMap().Node_Start, key.getFactoryName(), key.getProcessFlowName(), key.getProcessFlowVersion() };
		List<Node> nodeList = ProcessFlowServiceProxy.getNodeService().select(
				" WHERE nodeType = ? AND factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", bindSet);

		return nodeList.get(0);
	}

	@Override
	public Node getEndNode(ProcessFlowKey key)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		// Takes the first node typed Node_End; createNode allows only one per flow.
		Object[] bindSet = new Object[] { GenericServiceProxy.getConstantMap().Node_End, key.getFactoryName(), key.getProcessFlowName(), key.getProcessFlowVersion() };
		List<Node> nodeList = ProcessFlowServiceProxy.getNodeService().select(
				" WHERE nodeType = ? AND factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", bindSet);

		return nodeList.get(0);
	}

	/**
	 * Reports whether any lot is on this flow version. For an active flow, the IN list also
	 * matches lot rows whose version column holds the Spec_Active value, which fills the fourth
	 * bind slot.
	 */
	@Override
	public boolean hasLot(ProcessFlowKey key)
			throws FrameworkErrorSignal
	{
		ProcessFlow processFlow = (ProcessFlow)selectByKeyForUpdate(key);

		String sql = null;
		Object[] bindSet = null;

		if ( GenericServiceProxy.getConstantMap().Spec_Active.equals(processFlow.getActiveState()) )
		{
			sql = "SELECT 1 FROM Lot " +
					 "WHERE factoryName = ? " +
					 "AND processFlowName = ? " +
					 "AND processFlowVersion IN (?, ?) AND ROWNUM = 1";

			bindSet = new Object[4];
			bindSet[3] = GenericServiceProxy.getConstantMap().Spec_Active;
		}
		else
		{
			sql = "SELECT 1 FROM Lot " +
					 "WHERE factoryName = ? " +
					 "AND processFlowName = ? " +
					 "AND processFlowVersion = ? AND ROWNUM = 1";

			bindSet = new Object[3];
		}

		bindSet[0] = processFlow.getKey().getFactoryName();
		bindSet[1] = processFlow.getKey().getProcessFlowName();
		bindSet[2] = processFlow.getKey().getProcessFlowVersion();

		return hasObject(sql, bindSet);
	}

	@Override
	public boolean hasNode(ProcessFlowKey key)
			throws FrameworkErrorSignal
	{
		// Looks for sub-flow nodes in any flow that point at this flow, by name in nodeAttribute1
		// and version in nodeAttribute2 as createNode stores them; for an active flow, a reference
		// by Spec_Active also counts.
		ProcessFlow processFlow = (ProcessFlow)selectByKeyForUpdate(key);

		String sql = null;
		Object[] bindSet = null;

		if ( GenericServiceProxy.getConstantMap().Spec_Active.equals(processFlow.getActiveState()) )
		{
			sql = "SELECT 1 FROM node " +
					 "WHERE nodeType = ? " +
					 "AND factoryName = ? " +
					 "AND nodeAttribute1 = ? " +
					 "AND nodeAttribute2 IN (?, ?) AND ROWNUM = 1";

			bindSet = new Object[5];
			bindSet[4] = GenericServiceProxy.getConstantMap().Spec_Active;
		}
		else
		{
			sql = "SELECT 1 FROM node " +
					 "WHERE nodeType = ? " +
					 "AND factoryName = ? " +
					 "AND nodeAttribute1 = ? " +
					 "AND nodeAttribute2 = ? AND ROWNUM = 1";

			bindSet = new Object[4];
		}

		bindSet[0] = GenericServiceProxy.getConstantMap().Node_ProcessFlow;
		bindSet[1] = processFlow.getKey().getFactoryName();
		bindSet[2] = processFlow.getKey().getProcessFlowName();
		bindSet[3] = processFlow.getKey().getProcessFlowVersion();

		return hasObject(sql, bindSet);
	}

	@Override
	public boolean hasProduct(ProcessFlowKey key)
			throws FrameworkErrorSignal
	{
		// Uses the same version rule as hasLot, applied to Product rows.
		ProcessFlow processFlow = (ProcessFlow)selectByKeyForUpdate(key);

		String sql = null;
		Object[] bindSet = null;

		if ( GenericServiceProxy.getConstantMap().Spec_Active.equals(processFlow.getActiveState()) )
		{
			sql = "SELECT 1 FROM Product " +
					 "WHERE factoryName = ? " +
					 "AND processFlowName = ? " +
					 "AND processFlowVersion IN (?, ?) AND ROWNUM = 1";

			bindSet = new Object[4];
			bindSet[3] = GenericServiceProxy.getConstantMap().Spec_Active;
		}
		else
		{
			sql = "SELECT 1 FROM Product " +
					 "WHERE factoryName = ? " +
					 "AND processFlowName = ? " +
					 "AND processFlowVersion = ? AND ROWNUM = 1";

			bindSet = new Object[3];
		}

		bindSet[0] = processFlow.getKey().getFactoryName();
		bindSet[1] = processFlow.getKey().getProcessFlowName();
		bindSet[2] = processFlow.getKey().getProcessFlowVersion();

		return hasObject(sql, bindSet);
	}

	@Override
	public void moveNode(ProcessFlowKey key, String nodeID, long xCoordinate, long yCoordinate)
			throws FrameworkErrorSignal 
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			// Coordinates below -1 are rejected before any lookup; only the coordinates of the
			// node found by id are rewritten, and the flow key appears only in the error text.
			if ( xCoordinate < -1 || yCoordinate < -1 )
			{
				throw new FrameworkErrorSignal("CoordinateOutOfRangeException",
						new Object[] { ObjectUtil.getString(key), nodeID, xCoordinate, yCoordinate });
			}

			NodeKey nkey = new NodeKey();
			nkey.setNodeId(nodeID);

			Node node = (Node)ProcessFlowServiceProxy.getNodeService().selectByKey(nkey);

			node.setXCoordinate(xCoordinate);
			node.setYCoordinate(yCoordinate);

			ProcessFlowServiceProxy.getNodeService().update(node);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public boolean nodeHasLot(ProcessFlowKey key, String nodeID)
			throws FrameworkErrorSignal
	{
		// Matches any lot whose nodeStack text contains nodeID as a substring; hasObject turns the
		// single row that ROWNUM = 1 allows into true.
		return hasObject("SELECT /*+ ALL_ROWS */ 1 FROM Lot " +
				"WHERE nodeStack LIKE '%' || ? || '%' AND ROWNUM = 1", new Object[] { nodeID });
	}

	@Override
	public boolean nodeHasProduct(ProcessFlowKey key, String nodeID)
			throws FrameworkErrorSignal
	{
		// Uses the same substring test on nodeStack as nodeHasLot, applied to Product rows.
		return hasObject("SELECT /*+ ALL_ROWS */ 1 FROM Product " +
				"WHERE nodeStack LIKE '%' || ? || '%' AND ROWNUM = 1", new Object[] { nodeID });
	}

	/**
	 * Deletes the flow's nodes, arcs, attributes and product-spec links, then the flow row itself.
	 * Each child step ignores NotFoundSignal, so a flow with no nodes or links can still be
	 * removed; any other failure rolls back every step.
	 */
	@Override
	public void remove(ProcessFlowKey key)
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			// target condition object
			Object[] args = new Object[] { key.getFactoryName(), key.getProcessFlowName(), key.getProcessFlowVersion() };

			// remove all node
			try
			{
				ProcessFlowServiceProxy.getNodeService().delete( " WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", args);
			}
			catch (NotFoundSignal ne){}

			// remove all arc
			try
			{
				ProcessFlowServiceProxy.getArcService().delete( " WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", args);
			}
			catch (NotFoundSignal ne){}

			// remove all associated attributes
			try
			{
				removeAllAttributes(key);
			}
			catch (NotFoundSignal ne){}

			// remove all registered product spec links
			try
			{
				GenericServiceProxy.getSqlMesTemplate().update(
						"DELETE FROM ProductSpecPossiblePF WHERE factoryName = ? AND processFlowName = ? AND processFlowVersion = ?", args);
			}
			catch (NotFoundSignal ne){}

			// The flow row goes last, after everything that refers to it.
			delete(key);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public void removeNode(String nodeID)
			throws FrameworkErrorSignal, NotFoundSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			NodeKey nkey = new NodeKey();
			nkey.setNodeId(nodeID);

			Node currentNode = (Node)ProcessFlowServiceProxy.getNodeService().selectByKey(nkey);

			// A Case node's incoming arc is its case arc, so the sibling cases are renumbered
			// before the arcs are deleted; a Case node with no incoming arc skips this step.
			if ( GenericServiceProxy.getConstantMap().Node_Case.equals(currentNode.getNodeType()) )
			{
				try
				{
					List<Arc> arcList = ProcessFlowServiceProxy.getArcService().getArcList4ToNode(currentNode.getKey().getNodeId());
					decreaseSequence4Remove( arcList.get(0) );
				}
				catch (NotFoundSignal ne)
				{
				}
			}

			// The node and its arcs are deleted in one transaction, so a failure in either step
			// undoes both.
			ProcessFlowServiceProxy.getNodeService().delete(nkey);

			Object[] args = new Object[] { nodeID, nodeID };

			// remove all arc
			try
			{
				// Arcs are removed in both directions, leaving no arc that refers to the deleted
				// id.
				ProcessFlowServiceProxy.getArcService().delete( " WHERE fromNodeId = ? OR toNodeId = ?", args);
			}
			catch (NotFoundSignal ne){}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Replaces both attributes and the coordinates of an existing node after checking the
	 * attributes against its stored type. Unlike createNode, operation and sub-flow versions are
	 * looked up literally, with no Spec_Active branch. The flow-membership check comes after the
	 * attribute checks, so a node from another flow can fail with an attribute error first.
	 */
	@Override
	public void setNode(ProcessFlowKey key, String nodeID, String nodeAttribute1, String nodeAttribute2,
			long xCoordinate, long yCoordinate) throws NotFoundSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			NodeKey nkey = new NodeKey();
			nkey.setNodeId(nodeID);

			Node node = (Node)ProcessFlowServiceProxy.getNodeService().selectByKey(nkey);

			if ( GenericServiceProxy.getConstantMap().Node_ProcessOperation.equals(node.getNodeType()) )
			{
				try
				{
					ProcessOperationSpecKey poSpecKey = new ProcessOperationSpecKey();
					poSpecKey.setFactoryName(key.getFactoryName());
					poSpecKey.setProcessOperationName(nodeAttribute1);
					poSpecKey.setProcessOperationVersion(nodeAttribute2);

					ProcessOperationSpecServiceProxy.getProcessOperationSpecService().selectByKey(poSpecKey);
				}
				catch (NotFoundSignal ne)
				{
					throw new FrameworkErrorSignal("ProcessOperationNotFoundException", 
							new Object[] { ObjectUtil.getString(key), key.getFactoryName(), nodeAttribute1, nodeAttribute2 });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Node_ProcessFlow.equals(node.getNodeType()) )
			{
				try
				{
					ProcessFlowKey poSpecKey = new ProcessFlowKey();
					poSpecKey.setFactoryName(key.getFactoryName());
					poSpecKey.setProcessFlowName(nodeAttribute1);
					poSpecKey.setProcessFlowVersion(nodeAttribute2);

					selectByKey(poSpecKey);
				}
				catch (NotFoundSignal ne)
				{
					throw new FrameworkErrorSignal("ProcessFlowNotFoundException", 
							new Object[] { ObjectUtil.getString(key) });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Node_ConditionalDivergence.equals(node.getNodeType()) ||
					GenericServiceProxy.getConstantMap().Node_Case.equals(node.getNodeType()))
			{
				// both attributes are required
				if ( StringUtils.isEmpty(nodeAttribute1) || StringUtils.isEmpty(nodeAttribute2) )
				{
					// Case nodes take this branch, because it comes before the later exclusion
					// list that also names Node_Case.
					throw new FrameworkErrorSignal("NodeAttributeNULLException", 
							new Object[] { ObjectUtil.getString(key), nodeAttribute1, nodeAttribute2 });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals(node.getNodeType()) )
			{
				// nodeAttribute1 set and nodeAttribute2 empty, or nodeAttribute2 is this node's id
				if ( ( StringUtils.isEmpty(nodeAttribute1) || StringUtils.isNotEmpty(nodeAttribute2) ) &&
						!node.getKey().getNodeId().equals(nodeAttribute2) )
				{
					// For example, attribute1 "A" with an empty attribute2 passes; attribute2
					// equal to this node's own id passes whatever attribute1 holds; both
					// attributes empty fails.
					throw new FrameworkErrorSignal("InvalidNodeAttributeException",
							new Object[] { ObjectUtil.getString(key), nodeAttribute1, nodeAttribute2 });
				}
			}
			else if ( GenericServiceProxy.getConstantMap().Node_ReworkConvergence.equals(node.getNodeType()) )
			{
				// when both attributes are set, nodeAttribute2 must name an existing node
				if ( StringUtils.isNotEmpty(nodeAttribute1) && StringUtils.isNotEmpty(nodeAttribute2) )
				{
					NodeKey rdNodeKey = new NodeKey();
					rdNodeKey.setNodeId(nodeAttribute2);

					try
					{
						// Only existence is checked; the referenced node is not required to be in
						// this flow or to have any type.
						ProcessFlowServiceProxy.getNodeService().selectByKey(rdNodeKey);
					}
					catch ( NotFoundSignal nfs )
					{
						throw new FrameworkErrorSignal("InvalidNodeAttributeException",
								new Object[] { ObjectUtil.getString(key), nodeAttribute1, nodeAttribute2 });
					}
				}
			}
			// remaining node types (start, end, convergence) must not carry attributes
			else if ( !( GenericServiceProxy.getConstantMap().Node_SwitchStart.equals(node.getNodeType()) ||
					GenericServiceProxy.getConstantMap().Node_SwitchEnd.equals(node.getNodeType()) ||
					GenericServiceProxy.getConstantMap().Node_Case.equals(node.getNodeType()) ||
					GenericServiceProxy.getConstantMap().Node_Otherwise.equals(node.getNodeType()) ||
					GenericServiceProxy.getConstantMap().Node_Goto.equals(node.getNodeType()) ||
					GenericServiceProxy.getConstantMap().Node_WhileStart.equals(node.getNodeType()) ||
					GenericServiceProxy.getConstantMap().Node_WhileEnd.equals(node.getNodeType()) ) )
			{
				if ( StringUtils.isNotEmpty(nodeAttribute1) || StringUtils.isNotEmpty(nodeAttribute2) )
				{
					throw new FrameworkErrorSignal("NodeAttributeNotNULLExcetpion",
							new Object[] { ObjectUtil.getString(key), nodeAttribute1, nodeAttribute2 });
				}
			}

			// Uses the same -1 floor as createNode and moveNode.
			if ( xCoordinate < -1 || yCoordinate < -1 )
			{
				throw new FrameworkErrorSignal("CoordinateOutOfRangeException",
						new Object[] { ObjectUtil.getString(key), nodeID, xCoordinate, yCoordinate });
			}

			if ( !node.getProcessFlowName().equals( key.getProcessFlowName() ) ||
					!node.getProcessFlowVersion().equals( key.getProcessFlowVersion() ) )
			{
				throw new FrameworkErrorSignal("NodeNotInProcessFlowException",
						new Object[] { ObjectUtil.getString(key), nodeID, key.getProcessFlowName() });
			}

			// Both attributes are overwritten with what the caller passed, including empty values,
			// so callers must resend any value that stays the same.
			node.setNodeAttribute1(nodeAttribute1);
			node.setNodeAttribute2(nodeAttribute2);
			node.setXCoordinate(xCoordinate);
			node.setYCoordinate(yCoordinate);

			ProcessFlowServiceProxy.getNodeService().update(node);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Moves a Case arc to a new number among its siblings and shifts the ones in between to make
	 * room. Equal numbers return before any transaction opens, and non-numeric values throw
	 * NumberFormatException before it as well.
	 */
	@Override
	public void setArcAttribute(Arc arc, String arcAttribute) throws NotFoundSignal, FrameworkErrorSignal
	{
		if ( !GenericServiceProxy.getConstantMap().Arc_Case.equals(arc.getArcType()) )
		{
			throw new FrameworkErrorSignal("NotSupportedFunctionException");
		}

		int oldSequence = Integer.parseInt(arc.getArcAttribute());
		int newSequence = Integer.parseInt(arcAttribute);

		if ( oldSequence == newSequence )
		{
			return;
		}

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			String increaseSequence =
					" UPDATE arc " +
					" SET arcAttribute = arcAttribute + 1 " +
					" WHERE fromNodeId = ? " +
					" AND arcType = ? " +
					" AND to_number(arcAttribute) >= ? " +
					" AND to_number(arcAttribute) < ?";

			String decreaseSequence = 
					" UPDATE arc " +
					" SET arcAttribute = arcAttribute - 1 " +
					" WHERE fromNodeId = ? " +
					" AND arcType = ? " +
					" AND to_number(arcAttribute) > ? " +
					" AND to_number(arcAttribute) <= ?";

			// To a lower number, for example 4 to 2: cases 2 and 3 become 3 and 4, then this arc
			// takes 2. To a higher number, for example 2 to 4: cases 3 and 4 become 2 and 3, then
			// this arc takes 4. Both ranges exclude the old number, so the moved arc is not
			// shifted.
			if ( oldSequence > newSequence )
			{
				GenericServiceProxy.getSqlMesTemplate().update(increaseSequence, 
						new Object[] { arc.getKey().getFromNodeId(), GenericServiceProxy.getConstantMap().Arc_Case, newSequence, oldSequence });
			}
			else
			{
				GenericServiceProxy.getSqlMesTemplate().update(decreaseSequence,
						new Object[] {arc.getKey().getFromNodeId(), GenericServiceProxy.getConstantMap().Arc_Case, oldSequence, newSequence});
			}

			// The arc object passed in is saved with the new text; its key stays the same.
			arc.setArcAttribute(arcAttribute);

			ProcessFlowServiceProxy.getArcService().update(arc);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public void validate(ProcessFlowKey key)
			throws NotFoundSignal, FrameworkErrorSignal
	{
		// Loads the flow and runs AutoValidate on it, without opening a transaction.
		ProcessFlow processFlow = (ProcessFlow)selectByKey(key);

		AutoValidate manager = new AutoValidate(processFlow);

		manager.validate();
	}

	/**
	 * Copies the old flow's graph into the new one in three passes. Rework and goto nodes refer to
	 * other nodes by id, so they are first created with empty attributes. Once every node exists
	 * and nodeMap maps each old id to its new id, setNode fills those attributes with translated
	 * ids. Arcs are then replayed through connectNode with translated ends, so every rule there
	 * applies again.
	 */
	private void cloneNodeAndArc(ProcessFlowKey oldKey, ProcessFlowKey newKey )
	{
		try
		{
			// Re-reads the new flow so the key used below is the stored one.
			newKey = ((ProcessFlow)selectByKey(newKey)).getKey();

			Map<String, String> nodeMap = new HashMap<String, String>();

			List<Node> nodeList = allNodes(oldKey);
			for ( Node node : nodeList )
			{
				Node newNode;

				if ( GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals(node.getNodeType()) ||
						GenericServiceProxy.getConstantMap().Node_ReworkConvergence.equals(node.getNodeType()) ||
						GenericServiceProxy.getConstantMap().Node_Goto.equals(node.getNodeType()) )
				{
					// Empty attributes here keep createNode from rejecting a rework divergence
					// whose attribute2 is set; the real values are filled in the next pass.
					newNode = createNode(newKey, node.getNodeType(), "", "", node.getXCoordinate(), node.getYCoordinate());
				}
				else
				{
					newNode = createNode(newKey, node.getNodeType(), node.getNodeAttribute1(), node.getNodeAttribute2(),
							node.getXCoordinate(), node.getYCoordinate());
				}
				nodeMap.put(node.getKey().getNodeId(), newNode.getKey().getNodeId());
			}

			for ( Node node : nodeList )
			{
				if ( GenericServiceProxy.getConstantMap().Node_ReworkDivergence.equals(node.getNodeType()) ||
						GenericServiceProxy.getConstantMap().Node_ReworkConvergence.equals(node.getNodeType()) )
				{
					// For rework nodes, attribute2 holds a node id and is translated, while
					// attribute1 is copied unchanged.
					setNode(newKey, findNodeId(nodeMap, node.getKey().getNodeId()), node.getNodeAttribute1(),
							findNodeId(nodeMap, node.getNodeAttribute2()), node.getXCoordinate(), node.getYCoordinate());
				}
				else if( GenericServiceProxy.getConstantMap().Node_Goto.equals(node.getNodeType()))
				{
					// For goto nodes it is attribute1 that holds the node id and is translated.
					setNode(newKey, findNodeId(nodeMap, node.getKey().getNodeId()), findNodeId(nodeMap, node.getNodeAttribute1()),
							node.getNodeAttribute2(), node.getXCoordinate(), node.getYCoordinate());
				}
			}

			List<Arc> arcList = allArcs(oldKey);

			for ( Arc arc : arcList )
			{
				// Case arcs keep their stored numbers, because connectNode generates a number only
				// when the attribute is empty.
				connectNode(newKey, findNodeId(nodeMap, arc.getKey().getFromNodeId()), findNodeId(nodeMap, arc.getKey().getToNodeId()),
						arc.getArcType(), arc.getArcAttribute());
			}
		}
		catch (Throwable e)
		{
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Translates an old node id through the map; an empty key, or an id missing from the map,
	 * becomes an empty string.
	 */
	private String findNodeId(Map<String, String> m, String key)
	{
		if ( StringUtils.isEmpty(key) )
		{
			return "";
		}

		String result = m.get( key );

		if ( result == null )
		{
			return "";
		}
		else
		{
			return result;
		}
	}

	/**
	 * Returns true only when the query returns exactly one row; the callers add ROWNUM = 1, so any
	 * match yields one row. NotFoundSignal, null or any other row count gives false.
	 */
	private boolean hasObject(String sql, Object[] args)
			throws FrameworkErrorSignal
	{
		List<Map<String, Object>> rows = null;

		try
		{
			rows = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, args);
		}
		catch (NotFoundSignal ne)
		{
			return false;
		}

		if ( rows == null || rows.size() != 1 )
		{
			return false;
		}
		else
		{
			return true;
		}
	}
}
