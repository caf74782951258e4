/*
 * Builds a new lot in its initial state from a CreateInfo request and then stores it.
 * setCreateInfo checks the request against named validation rules and fills every attribute of the
 * new lot object (dataInfoNew). It then places the lot on the requested first process operation
 * through the lot process policy utility, and finally checks that the flow and operation left on
 * the lot exist. create inserts the lot object it is given, so that object must already have been
 * filled by setCreateInfo. The old lot object (dataInfoOld) is only passed through to the move
 * call.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.CreateInfo;

import org.apache.commons.lang.StringUtils;

public class CreatePolicy extends AbstractLotFactoryPolicy {
	
	public void setCreateInfo(DataInfo dataInfoOld, DataInfo dataInfoNew, EventInfo eventInfo, TransitionInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot   kyLot = (Lot)dataInfoNew;
		Lot   okLot = (Lot)dataInfoOld;
		CreateInfo createInfo = (CreateInfo)info;
		
		// Validating general attributes
		LotKey key = new LotKey();
		// Validation uses a separate key holding the requested lot name, because kyLot's own key
		// is not set until the attribute section below.
		key.setLotName(createInfo.getLotName());
		this.executeValidation(eventInfo.getBehaviorName(), "FactoryNotFound", key, new Object[]{createInfo.getFactoryName()});
		this.executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", key, new Object[]{createInfo.getFactoryName(), createInfo.getProductSpecName(), createInfo.getProductSpecVersion()});
		// A second product spec is optional: its existence is checked only when its name is
		// non-empty, while the first spec is always checked.
		if(StringUtils.isNotEmpty(createInfo.getProductSpec2Name()))
			this.executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", key, new Object[]{createInfo.getFactoryName(), createInfo.getProductSpec2Name(), createInfo.getProductSpec2Version()});
		this.executeValidation(eventInfo.getBehaviorName(), "ProductRequestNotFound", key, new Object[]{createInfo.getProductRequestName()});
		// Both sub-product unit quantities go through the same range rule, one call each.
		this.executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", key, new Object[]{createInfo.getSubProductUnitQuantity1()});
		this.executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", key, new Object[]{createInfo.getSubProductUnitQuantity2()});
		this.executeValidation(eventInfo.getBehaviorName(), "UndefinedLotGrade", key, new Object[]{createInfo.getFactoryName(), createInfo.getLotGrade()});
		// The due date is checked together with the event time, which is the rule's second
		// argument.
		this.executeValidation(eventInfo.getBehaviorName(), "InvalidDueDate", key, new Object[]{createInfo.getDueDate(), eventInfo.getEventTime()});
		this.executeValidation(eventInfo.getBehaviorName(), "PriorityOutOfRange", key, new Object[]{createInfo.getPriority()});
		
		// Specify attributes
		kyLot.getKey().setLotName(createInfo.getLotName());
		kyLot.setProductionType  (createInfo.getProductionType());
		kyLot.setProductSpecName (createInfo.getProductSpecName());
		kyLot.setProductSpecVersion(createInfo.getProductSpecVersion());
		kyLot.setProductSpec2Name (createInfo.getProductSpec2Name());
		kyLot.setProductSpec2Version(createInfo.getProductSpec2Version());
		kyLot.setProcessGroupName(createInfo.getProcessGroupName());
		kyLot.setProductRequestName(createInfo.getProductRequestName());
		// A freshly created lot is its own original and root lot; source, parent, destination and
		// carrier start empty.
		kyLot.setOriginalLotName(createInfo.getLotName());
		kyLot.setSourceLotName  ("");
		kyLot.setDestinationLotName("");
		kyLot.setRootLotName(createInfo.getLotName());
		kyLot.setParentLotName("");
		kyLot.setCarrierName("");
		
		kyLot.setProductType(createInfo.getProductType());
		kyLot.setSubProductType(createInfo.getSubProductType());
		kyLot.setSubProductUnitQuantity1(createInfo.getSubProductUnitQuantity1());
		kyLot.setSubProductUnitQuantity2(createInfo.getSubProductUnitQuantity2());
		kyLot.setCreateProductQuantity(createInfo.getProductQuantity());
		// Created sub-product totals are the unit quantities times the product quantity: with
		// units 2 and 3 and 10 products, the total is (2+3)*10 = 50, split as 20 and 30 between
		// the two kinds.
		kyLot.setCreateSubProductQuantity((createInfo.getSubProductUnitQuantity1()+createInfo.getSubProductUnitQuantity2())*createInfo.getProductQuantity());
		kyLot.setCreateSubProductQuantity1(createInfo.getSubProductUnitQuantity1()*createInfo.getProductQuantity());
		kyLot.setCreateSubProductQuantity2(createInfo.getSubProductUnitQuantity2()*createInfo.getProductQuantity());
		// Current quantities start at zero, so only the create quantities record what the request
		// asked for.
		kyLot.setProductQuantity(0);
		kyLot.setSubProductQuantity(0);
		kyLot.setSubProductQuantity1(0);
		kyLot.setSubProductQuantity2(0);
		kyLot.setLotGrade         (createInfo.getLotGrade());
		kyLot.setDueDate          (createInfo.getDueDate());
		
		kyLot.setPriority         (createInfo.getPriority());
		kyLot.setFactoryName      (createInfo.getFactoryName());
		kyLot.setDestinationFactoryName("");
		kyLot.setAreaName         ("");
		// The state comes from the shared constant map, and the process and hold states stay
		// empty. Release and logged-in/out fields are cleared.
		kyLot.setLotState         (GenericServiceProxy.getConstantMap().Lot_InitialState);
		kyLot.setLotProcessState  ("");
		kyLot.setLotHoldState     ("");
		kyLot.setCreateTime       (eventInfo.getEventTime());
		kyLot.setCreateUser       (eventInfo.getEventUser());
		kyLot.setReleaseTime      (null);
		kyLot.setReleaseUser      ("");
		kyLot.setLastLoggedInTime (null);
		kyLot.setLastLoggedInUser ("");
		kyLot.setLastLoggedOutTime(null);
		kyLot.setLastLoggedOutUser("");
		
		kyLot.setProcessFlowName     (createInfo.getProcessFlowName());
		kyLot.setProcessFlowVersion  (createInfo.getProcessFlowVersion());
		kyLot.setReworkState         (GenericServiceProxy.getConstantMap().Lot_NotInRework);
		kyLot.setReworkCount         (0);
		kyLot.setReworkNodeId        ("");
		kyLot.setMachineName         ("");
		kyLot.setMachineRecipeName   ("");
		// Places the lot on the requested operation with MP_MoveFirst. It passes an empty rework
		// flag, rework count 0 and an empty rework node, matching the not-in-rework values set
		// just above.
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(okLot,
								kyLot,
								createInfo.getProcessFlowName(),
								createInfo.getProcessFlowVersion(),
								createInfo.getProcessOperationName(),
								createInfo.getProcessOperationVersion(),
								createInfo.getNodeStack(),
								"",
								0L,
								"",
								MovePOFlag.MP_MoveFirst);
		
		// These checks run after the move and read flow and operation from kyLot itself, so they
		// test the values the move left on the lot, keyed by the lot's own key.
		this.executeValidation(eventInfo.getBehaviorName(), "ProcessFlowNotFound", kyLot.getKey(), new Object[]{kyLot.getFactoryName(), kyLot.getProcessFlowName(), kyLot.getProcessFlowVersion()});
		this.executeValidation(eventInfo.getBehaviorName(), "ProcessOperationNotFound", kyLot.getKey(), new Object[]{kyLot.getFactoryName(), kyLot.getProcessOperationName(), kyLot.getProcessOperationVersion()});
		
	} 
	
	/**
	 * Inserts the given lot as is; no validation or defaulting happens here, so dataInfoNew must
	 * already carry what setCreateInfo fills in.
	 */
	public void create(DataInfo dataInfoOld, DataInfo dataInfoNew, EventInfo eventInfo, TransitionInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		Lot   kyLot = (Lot)dataInfoNew;
		
		// Insert a LOT
		LotServiceProxy.getLotService().insert(kyLot);
	}
	
}
