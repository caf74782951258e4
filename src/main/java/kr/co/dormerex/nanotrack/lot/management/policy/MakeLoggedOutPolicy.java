/*
 * Runs the steps of a lot log-out. Each step receives the old lot, the new lot, the event and a
 * MakeLoggedOutInfo. makeLoggedOut validates against the old lot and then sets the state, grade,
 * carrier, area, machine and source lot on the new lot before moving it to the next operation. The
 * later steps read what it set: assignCarrier compares the two carriers, and makeAllProductsIdle
 * copies the new flow position and checks for Completed. getCms turns a null material list into an
 * empty one, so makeLoggedOut, consumeMaterials and addHistory can all iterate it safely.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedOutInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ext.ConsumedMaterial;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machine.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeIdleInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGSRC;

import org.apache.commons.lang.StringUtils;

/**
 * Steps of logging a lot out of a machine: lot state and move to the next operation, carrier,
 * products, consumed materials, history, machine state and machine event.
 */
public class MakeLoggedOutPolicy extends AbstractLotPolicy {

	/**
	 * Checks run against the old lot before anything changes. The lot is LoggedOut, or Completed
	 * with completeFlag "Y", and moves on from its operation.
	 */
	public void makeLoggedOut(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MakeLoggedOutInfo makeLoggedOutInfo = (MakeLoggedOutInfo) transitionInfo;

		// The state triple comes from the old lot, so the check sees the lot as it was before this
		// log-out. Every validation here uses the new lot's key, the behavior name and this
		// policy's class name.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState", newLotData.getKey(),
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
		// An empty area is not checked here. Later it is derived from the operation the lot moves
		// to, unless the lot completes.
		if (StringUtils.isNotEmpty(makeLoggedOutInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newLotData.getKey(),
					new Object[] { makeLoggedOutInfo.getAreaName() });
		// The recipe is only checked inside this branch, so a recipe named without a machine is
		// never validated.
		if (StringUtils.isNotEmpty(makeLoggedOutInfo.getMachineName())) {
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineNotFound", newLotData.getKey(),
					new Object[] { makeLoggedOutInfo.getMachineName() });
			if (StringUtils.isNotEmpty(makeLoggedOutInfo.getMachineRecipeName()))
				executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineRecipeNotFound", newLotData.getKey(),
						new Object[] { makeLoggedOutInfo.getMachineName(), makeLoggedOutInfo.getMachineRecipeName() });
		}
		// The grade is checked against the old lot's factory. An empty grade skips both this check
		// and the assignment further down, so the lot keeps its current grade.
		if (StringUtils.isNotEmpty(makeLoggedOutInfo.getLotGrade()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedLotGrade", newLotData.getKey(),
					new Object[] { oldLotData.getFactoryName(), makeLoggedOutInfo.getLotGrade() });

		newLotData.setLastLoggedOutTime(eventInfo.getEventTime());
		newLotData.setLastLoggedOutUser(eventInfo.getEventUser());
		// The literal comes first, so a null flag simply picks LoggedOut. Any spelling of "y"
		// picks Completed; everything else, including "N" and empty, picks LoggedOut.
		if ("Y".equalsIgnoreCase(makeLoggedOutInfo.getCompleteFlag()))
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Completed);
		else
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_LoggedOut);

		if (StringUtils.isNotEmpty(makeLoggedOutInfo.getLotGrade()))
			newLotData.setLotGrade(makeLoggedOutInfo.getLotGrade());
		// Without a requested carrier the lot keeps its old one. With one, the carrier differs
		// from the old lot's, and assignCarrier acts on that difference.
		if (StringUtils.isNotEmpty(makeLoggedOutInfo.getCarrierName()))
			newLotData.setCarrierName(makeLoggedOutInfo.getCarrierName());
		// These three are overwritten even when the request leaves them empty, so an empty machine
		// or recipe clears the lot's value. An empty area is refilled below.
		newLotData.setAreaName(makeLoggedOutInfo.getAreaName());
		newLotData.setMachineName(makeLoggedOutInfo.getMachineName());
		newLotData.setMachineRecipeName(makeLoggedOutInfo.getMachineRecipeName());

		// The source lot is derived from the consumed materials. When there are none, getCms
		// supplies an empty list rather than null.
		newLotData.setSourceLotName(getSourceLotName(getCms(makeLoggedOutInfo)));
		if (StringUtils.isNotEmpty(newLotData.getSourceLotName()))
			newLotData.setLastEventFlag("D");

		// The move goes to the next operation on the flow, using the flow and operation named in
		// the request. The rework count is always passed as 0 rather than taken from the request.
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(oldLotData, newLotData,
				makeLoggedOutInfo.getProcessFlowName(), makeLoggedOutInfo.getProcessFlowVersion(),
				makeLoggedOutInfo.getProcessOperationName(), makeLoggedOutInfo.getProcessOperationVersion(),
				makeLoggedOutInfo.getNodeStack(), makeLoggedOutInfo.getReworkFlag(), 0L, makeLoggedOutInfo.getReworkNodeId(),
				MovePOFlag.MP_MoveNext);

		// A lot that left its flow at the end has no operation left to check or take an area from.
		if (!newLotData.getLotState().equals(getConstantMap().Lot_Completed)) {
			// These checks read the flow and operation that the move just set, so they must come
			// after it.
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newLotData.getKey(),
					new Object[] { newLotData.getFactoryName(), newLotData.getProcessFlowName(), newLotData.getProcessFlowVersion() });
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newLotData.getKey(),
					new Object[] { newLotData.getFactoryName(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion() });
			// Only an empty requested area is derived. A requested area was already validated and
			// set above.
			if (StringUtils.isEmpty(makeLoggedOutInfo.getAreaName()))
				newLotData.setAreaName(getAreaName(newLotData.getFactoryName(), newLotData.getProcessOperationName(),
						newLotData.getProcessOperationVersion()));
		}
	}

	/**
	 * Releases the old carrier and puts the new one in use when the log-out named another carrier.
	 */
	public void assignCarrier(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		MakeLoggedOutInfo makeLoggedOutInfo = (MakeLoggedOutInfo) transitionInfo;

		// Release and assignment are recorded against the operation the lot is logging out of,
		// which is the old lot's operation, not the one it moved to.
		assignLotCarrier(eventInfo, newLotData.getKey().getLotName(), oldLotData.getCarrierName(), newLotData.getCarrierName(),
				oldLotData.getProcessOperationName(), oldLotData.getProcessOperationVersion(),
				makeLoggedOutInfo.getAssignCarrierUdfs(), makeLoggedOutInfo.getDeassignCarrierUdfs());
	}

	/**
	 * Makes every unscrapped product of the lot Idle on the lot's new flow position (after its
	 * pre-action), machine and carrier; a lot that reached its flow's end completes them.
	 * A product listed in productPGSRCSequence also takes its position, grades, sub-product
	 * quantities, rework flag, materials and UDFs from there; the others keep theirs.
	 */
	public void makeAllProductsIdle(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot oldLotData = (Lot) oldLot;
		Lot newLotData = (Lot) newLot;
		MakeLoggedOutInfo makeLoggedOutInfo = (MakeLoggedOutInfo) transitionInfo;

		// Products are listed under the old lot's name and only unscrapped ones are included.
		List<Product> sequence = null;
		try {
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {
			// A lot with no unscrapped products has nothing to make idle, so the step ends quietly
			// instead of failing.
			return;
		}

		// One info object is shared by all products. The flow fields come from the new lot after
		// the move, while carrier, area, machine and recipe come straight from the request, so an
		// empty requested carrier is passed as empty.
		MakeIdleInfo prodMIInfo = new MakeIdleInfo();
		prodMIInfo.setProcessFlowName(newLotData.getProcessFlowName());
		prodMIInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
		prodMIInfo.setProcessOperationName(newLotData.getProcessOperationName());
		prodMIInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
		prodMIInfo.setNodeStack(newLotData.getNodeStack());
		prodMIInfo.setReworkNodeId(newLotData.getReworkNodeId());
		prodMIInfo.setCarrierName(makeLoggedOutInfo.getCarrierName());
		prodMIInfo.setAreaName(makeLoggedOutInfo.getAreaName());
		prodMIInfo.setMachineName(makeLoggedOutInfo.getMachineName());
		prodMIInfo.setMachineRecipeName(makeLoggedOutInfo.getMachineRecipeName());
		// "Y" only when the move left the lot Completed; in every other case the flag is empty.
		prodMIInfo.setCompleteFlag(getConstantMap().Lot_Completed.equals(newLotData.getLotState()) ? "Y" : "");
		// The products follow the lot's own rework move: "Y" where it entered rework, "N" where it left.
		String reworkFlag = StringUtils.equals(oldLotData.getReworkState(), newLotData.getReworkState()) ? ""
				: getConstantMap().Lot_InRework.equals(newLotData.getReworkState()) ? "Y" : "N";

		// The rework flag is computed once before the loop: empty when the lot's rework state did
		// not change.
		for (Product product : sequence) {
			ProductPGSRC productPGSRC = FindUtils.findProductPGSRC(makeLoggedOutInfo.getProductPGSRCSequence(), product.getKey().getProductName());
			// Every per-product field is reset on each pass. Because the info object is shared, a
			// value set for an earlier listed product would otherwise carry over to an unlisted
			// one.
			prodMIInfo.setPosition(product.getPosition());
			prodMIInfo.setProductGrade("");
			prodMIInfo.setSubProductGrades1("");
			prodMIInfo.setSubProductGrades2("");
			prodMIInfo.setSubProductQuantity1(-1.0);
			prodMIInfo.setSubProductQuantity2(-1.0);
			prodMIInfo.setReworkFlag(reworkFlag);
			// A new list and map are created for each product, so a list or map taken from one
			// listed product is never reused for the next.
			prodMIInfo.setCms(new ArrayList<kr.co.dormerex.nanotrack.product.management.info.ext.ConsumedMaterial>());
			prodMIInfo.setUdfs(new HashMap<String, String>());
			// A listed product takes its position, grades and sub-product quantities as given.
			// Rework flag and materials override only when they are present, while the UDFs are
			// replaced even if null.
			if (productPGSRC != null) {
				prodMIInfo.setPosition(productPGSRC.getPosition());
				prodMIInfo.setProductGrade(productPGSRC.getProductGrade());
				prodMIInfo.setSubProductGrades1(productPGSRC.getSubProductGrades1());
				prodMIInfo.setSubProductGrades2(productPGSRC.getSubProductGrades2());
				prodMIInfo.setSubProductQuantity1(productPGSRC.getSubProductQuantity1());
				prodMIInfo.setSubProductQuantity2(productPGSRC.getSubProductQuantity2());
				if (StringUtils.isNotEmpty(productPGSRC.getReworkFlag()))
					prodMIInfo.setReworkFlag(productPGSRC.getReworkFlag());
				if (productPGSRC.getCms() != null)
					prodMIInfo.setCms(productPGSRC.getCms());
				prodMIInfo.setUdfs(productPGSRC.getUdfs());
			}
			ProductServiceProxy.getProductService().makeIdle(product.getKey(), eventInfo, prodMIInfo);
		}
	}

	public void consumeMaterials(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		// Materials are consumed for the new lot. A null list in the request becomes an empty list
		// here.
		consumeLotMaterials((Lot) newLot, eventInfo, getCms((MakeLoggedOutInfo) transitionInfo));
	}

	/**
	 * Adds history with the consumed materials and always returns null.
	 */
	public DataInfo addHistory(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// History links the old and new lot with the same materials that were consumed.
		addConsumerLotHistory((Lot) oldLot, (Lot) newLot, getCms((MakeLoggedOutInfo) transitionInfo));
		return null;
	}

	/**
	 * The machine left goes to its state whose E10 state is StandBy.
	 */
	public void makeMachineState(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		MakeLoggedOutInfo makeLoggedOutInfo = (MakeLoggedOutInfo) transitionInfo;

		// Nothing happens when no machine was named, which matches how makeLoggedOut cleared the
		// lot's machine in that case.
		if (StringUtils.isNotEmpty(makeLoggedOutInfo.getMachineName()))
			makeMachineState(eventInfo, makeLoggedOutInfo.getMachineName(), ((Lot) newLot).getKey().getLotName(), "",
					makeLoggedOutInfo.getMachineRecipeName(), false);
	}

	public void setEventMachine(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		MakeLoggedOutInfo makeLoggedOutInfo = (MakeLoggedOutInfo) transitionInfo;

		// The event is only set when the log-out named a machine.
		if (StringUtils.isNotEmpty(makeLoggedOutInfo.getMachineName())) {
			MachineKey machineKey = new MachineKey();
			machineKey.setMachineName(makeLoggedOutInfo.getMachineName());
			// A time key of its own, as makeMachineState gives the machine: the lots of one process
			// group event share theirs.
			EventInfo machineEventInfo = (EventInfo) ObjectUtil.copyTo(eventInfo);
			machineEventInfo.setEventTimeKey("");
			machineEventInfo.setEventTime(null);
			// The call uses a fresh SetEventInfo with no fields filled in and the adjusted event
			// info.
			MachineServiceProxy.getMachineService().setEvent(machineKey, machineEventInfo, new SetEventInfo());
		}
	}

	public void executePreAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal, FrameworkErrorSignal {
		// The shared process util receives both lots. Unlike executePostAction, it does not
		// receive the event info.
		LotServiceProxy.getLotProcessPolicyUtil().executePreAction((Lot) oldLot, (Lot) newLot);
	}

	public void executePostAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		LotServiceProxy.getLotProcessPolicyUtil().executePostAction((Lot) oldLot, (Lot) newLot, eventInfo);
	}

	/**
	 * A log-out passed on by a process group names no materials.
	 */
	private List<ConsumedMaterial> getCms(MakeLoggedOutInfo makeLoggedOutInfo) {
		// A null list gives each caller its own new empty list. A non-null list is returned as it
		// is.
		return makeLoggedOutInfo.getCms() == null ? new ArrayList<ConsumedMaterial>() : makeLoggedOutInfo.getCms();
	}
}
