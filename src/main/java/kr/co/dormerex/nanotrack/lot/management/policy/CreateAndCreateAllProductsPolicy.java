/*
 * Builds a new lot from a CreateAndCreateAllProductsInfo transition and creates one product for
 * each entry in its product sequence. Every method takes the same four arguments and works on
 * newLot cast to Lot, so they share that one object as state. setCreateInfo validates the request,
 * fills the lot's fields and moves it to its first operation. assignCarrier then sets the carrier,
 * and createAllProducts copies the lot's spec, carrier, flow, operation and area into each
 * product, so it reads values that those two methods leave on the lot. calculateQuantity
 * recomputes the lot's quantities, and create writes the lot row.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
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
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndCreateAllProductsInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.CreateWithLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

import org.apache.commons.lang.StringUtils;

public class CreateAndCreateAllProductsPolicy extends AbstractLotFactoryPolicy
{
	/**
	 * Runs in four phases: request validations, field copying, the move to the first operation,
	 * then flow, operation and area checks that read values from newLotData, so that the derived
	 * operation is the one checked.
	 */
	public void setCreateInfo(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
					InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;

		CreateAndCreateAllProductsInfo createAndCreateAllProductsInfo = (CreateAndCreateAllProductsInfo) transitionInfo;

		// The new lot's own key gets its name only further down, so the validations before that
		// point use this separate key built from the requested lot name.
		LotKey lotKey = new LotKey();
		lotKey.setLotName(createAndCreateAllProductsInfo.getLotName());

		executeValidation(eventInfo.getBehaviorName(),
				"FactoryNotFound", lotKey, new Object[]{createAndCreateAllProductsInfo.getFactoryName()});
				
		executeValidation(eventInfo.getBehaviorName(),
				"ProductSpecNotFound", lotKey, new Object[]{createAndCreateAllProductsInfo.getFactoryName(),
																				  createAndCreateAllProductsInfo.getProductSpecName(),
																				  createAndCreateAllProductsInfo.getProductSpecVersion()});
		
		executeValidation(eventInfo.getBehaviorName(),
				"ProductRequestNotFound", lotKey, new Object[]{createAndCreateAllProductsInfo.getProductRequestName()});

		// StringUtils.isNotEmpty is false for both null and "", so the second spec is checked only
		// when a second spec name is actually given.
		if(StringUtils.isNotEmpty(createAndCreateAllProductsInfo.getProductSpec2Name()))
		{
			executeValidation(eventInfo.getBehaviorName(),
					"ProductSpecNotFound", lotKey, new Object[]{createAndCreateAllProductsInfo.getFactoryName(),
																						  createAndCreateAllProductsInfo.getProductSpec2Name(),
																						  createAndCreateAllProductsInfo.getProductSpec2Version()});			
		}

		// Both sub-product unit quantities go through the same range rule, one call each.
		executeValidation(eventInfo.getBehaviorName(),
				"SubProductUnitQuantityOutOfRange", lotKey, new Object[]{createAndCreateAllProductsInfo.getSubProductUnitQuantity1()});

		executeValidation(eventInfo.getBehaviorName(),
				"SubProductUnitQuantityOutOfRange", lotKey, new Object[]{createAndCreateAllProductsInfo.getSubProductUnitQuantity2()});

		executeValidation(eventInfo.getBehaviorName(),
				"UndefinedLotGrade", lotKey, new Object[]{createAndCreateAllProductsInfo.getFactoryName(), createAndCreateAllProductsInfo.getLotGrade()});

		// The event time goes in as the second argument, so the due date is judged against the
		// time of this event.
		executeValidation(eventInfo.getBehaviorName(),
				"InvalidDueDate", lotKey, new Object[]{createAndCreateAllProductsInfo.getDueDate(), eventInfo.getEventTime()});

		executeValidation(eventInfo.getBehaviorName(),
				"PriorityOutOfRange", lotKey, new Object[]{createAndCreateAllProductsInfo.getPriority()});

		newLotData.getKey().setLotName(createAndCreateAllProductsInfo.getLotName());
		newLotData.setProductionType(createAndCreateAllProductsInfo.getProductionType());
		newLotData.setProductSpecName(createAndCreateAllProductsInfo.getProductSpecName());
		newLotData.setProductSpecVersion(createAndCreateAllProductsInfo.getProductSpecVersion());
		newLotData.setProductSpec2Name(createAndCreateAllProductsInfo.getProductSpec2Name());
		newLotData.setProductSpec2Version(createAndCreateAllProductsInfo.getProductSpec2Version());
		newLotData.setProcessGroupName(createAndCreateAllProductsInfo.getProcessGroupName());
		newLotData.setProductRequestName(createAndCreateAllProductsInfo.getProductRequestName());
		// The original lot name falls back to the lot's own name when the request leaves it null
		// or empty; for example, lot "L1" with no original name gets "L1" as its original.
		if(StringUtils.isEmpty(createAndCreateAllProductsInfo.getOriginalLotName()))
		{
			newLotData.setOriginalLotName(createAndCreateAllProductsInfo.getLotName());
		}
		else
		{
			newLotData.setOriginalLotName(createAndCreateAllProductsInfo.getOriginalLotName());
		}
		newLotData.setSourceLotName(createAndCreateAllProductsInfo.getSourceLotName());
		
		newLotData.setDestinationLotName("");
		// The last event flag is set to "D" only when a source lot is named; otherwise the flag
		// keeps whatever value the lot already had.
		if(StringUtils.isNotEmpty(newLotData.getSourceLotName())){
			newLotData.setLastEventFlag("D");
		}
		// The new lot is its own root and has no parent, whatever source lot is given.
		newLotData.setRootLotName(createAndCreateAllProductsInfo.getLotName());
		newLotData.setParentLotName("");

		// The carrier starts empty here, and assignCarrier fills it only when the request names
		// one.
		newLotData.setCarrierName("");
		newLotData.setProductType(createAndCreateAllProductsInfo.getProductType());
		newLotData.setSubProductType(createAndCreateAllProductsInfo.getSubProductType());
		newLotData.setSubProductUnitQuantity1(createAndCreateAllProductsInfo.getSubProductUnitQuantity1());
		newLotData.setSubProductUnitQuantity2(createAndCreateAllProductsInfo.getSubProductUnitQuantity2());
		// The created quantity is seeded with the requested product quantity here;
		// calculateQuantity later replaces it with the recomputed value.
		newLotData.setCreateProductQuantity(createAndCreateAllProductsInfo.getProductQuantity());
		// All sub-product quantities start at zero, and calculateQuantity later recomputes them.
		newLotData.setCreateSubProductQuantity(0.0);
		newLotData.setCreateSubProductQuantity1(0.0);
		newLotData.setCreateSubProductQuantity2(0.0);
		newLotData.setProductQuantity(createAndCreateAllProductsInfo.getProductQuantity());
		newLotData.setSubProductQuantity(0.0);
		newLotData.setSubProductQuantity1(0.0);
		newLotData.setSubProductQuantity2(0.0);
		newLotData.setLotGrade(createAndCreateAllProductsInfo.getLotGrade());
		newLotData.setDueDate(createAndCreateAllProductsInfo.getDueDate());
		newLotData.setPriority(createAndCreateAllProductsInfo.getPriority());
		newLotData.setFactoryName(createAndCreateAllProductsInfo.getFactoryName());
		newLotData.setDestinationFactoryName("");
		newLotData.setAreaName(createAndCreateAllProductsInfo.getAreaName());
		// A new lot starts released, in its initial process state and not on hold.
		newLotData.setLotState(getConstantMap().Lot_Released);
		newLotData.setLotProcessState(getConstantMap().Lot_InitialProcessState);
		newLotData.setLotHoldState(getConstantMap().Lot_NotOnHold);
		// Creation and release both take the event's time and user, so the two stamps match.
		newLotData.setCreateTime(eventInfo.getEventTime());
		newLotData.setCreateUser(eventInfo.getEventUser());
		newLotData.setReleaseTime(eventInfo.getEventTime());
		newLotData.setReleaseUser(eventInfo.getEventUser());
		newLotData.setLastLoggedInTime(createAndCreateAllProductsInfo.getLastLoggedInTime());
		newLotData.setLastLoggedInUser(createAndCreateAllProductsInfo.getLastLoggedInUser());
		newLotData.setLastLoggedOutTime(createAndCreateAllProductsInfo.getLastLoggedOutTime());
		newLotData.setLastLoggedOutUser(createAndCreateAllProductsInfo.getLastLoggedOutUser());
		newLotData.setProcessFlowName(createAndCreateAllProductsInfo.getProcessFlowName());
		newLotData.setProcessFlowVersion(createAndCreateAllProductsInfo.getProcessFlowVersion());
		newLotData.setReworkState(getConstantMap().Lot_NotInRework);

		// Rework count and node are reset to zero and empty here, even though the request's rework
		// values are passed to the move below.
		newLotData.setReworkCount(0L);
		newLotData.setReworkNodeId("");
		newLotData.setMachineName(createAndCreateAllProductsInfo.getMachineName());
		newLotData.setMachineRecipeName(createAndCreateAllProductsInfo.getMachineRecipeName());

		// MP_MoveFirst is passed so the lot is placed at its first operation. This method never
		// sets the process operation name or version itself, so the values checked further down
		// are the ones newLotData holds after this call.
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(oldLotData, newLotData,
				createAndCreateAllProductsInfo.getProcessFlowName(),
				createAndCreateAllProductsInfo.getProcessFlowVersion(),
				createAndCreateAllProductsInfo.getProcessOperationName(),
				createAndCreateAllProductsInfo.getProcessOperationVersion(),
				createAndCreateAllProductsInfo.getNodeStack(),
				createAndCreateAllProductsInfo.getReworkFlag(),
				createAndCreateAllProductsInfo.getReworkCount(),
				createAndCreateAllProductsInfo.getReworkNodeId(),
				MovePOFlag.MP_MoveFirst);
		
		// The area is checked only when the request names one; an empty area is filled in at the
		// end of this method instead.
		if (StringUtils.isNotEmpty(createAndCreateAllProductsInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(),
								  "AreaNotFound", lotKey, new Object[]{createAndCreateAllProductsInfo.getAreaName()});		

		// The lot key now holds the lot name, so these checks use newLotData's own key and its
		// factory, flow and operation values.
		executeValidation(eventInfo.getBehaviorName(),
				"ProcessFlowNotFound", newLotData.getKey(), new Object[]{newLotData.getFactoryName(),
																								  newLotData.getProcessFlowName(),
																								  newLotData.getProcessFlowVersion()});

		executeValidation(eventInfo.getBehaviorName(),
				"ProcessOperationNotFound", newLotData.getKey(), new Object[]{newLotData.getFactoryName(),
																											   newLotData.getProcessOperationName(),
																											   newLotData.getProcessOperationVersion()});
		// With no area given, the area is looked up from the factory and the current operation;
		// this has to come after the move, which determines that operation.
		if(StringUtils.isEmpty(createAndCreateAllProductsInfo.getAreaName()))
		{
			String areaName = getAreaName(newLotData.getFactoryName(),newLotData.getProcessOperationName(),newLotData.getProcessOperationVersion());
			newLotData.setAreaName(areaName);
		}
	}
	
	/**
	 * Overwrites the carrier only with a non-empty name, so without one the lot keeps the empty
	 * carrier set in setCreateInfo.
	 */
	public void assignCarrier(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
					InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;

		CreateAndCreateAllProductsInfo createAndCreateAllProductsInfo = (CreateAndCreateAllProductsInfo)transitionInfo;

		if(StringUtils.isNotEmpty(createAndCreateAllProductsInfo.getCarrierName()))
		{
			newLotData.setCarrierName(createAndCreateAllProductsInfo.getCarrierName());
		}

		// StringUtils.equals is case-sensitive and false for null, so only an exact "Y" triggers
		// the assignment.
		if(StringUtils.equals(createAndCreateAllProductsInfo.getAssignCarrierFlag(), "Y"))
		{
			// Passes both the old lot's carrier and the new lot's carrier, together with the lot's
			// current operation and the two sets of extra fields from the request.
			assignLotCarrier(
					eventInfo,
					newLotData.getKey().getLotName(),
					oldLotData.getCarrierName(),
					newLotData.getCarrierName(),
					newLotData.getProcessOperationName(),
					newLotData.getProcessOperationVersion(),
					createAndCreateAllProductsInfo.getAssignCarrierUdfs(),
					createAndCreateAllProductsInfo.getUdfs());
		}
	}

	/**
	 * A single CreateWithLotInfo is filled once with the lot-wide values and then reused for every
	 * product. Each pass of the loop overwrites only the per-product fields before calling
	 * createWithLot.
	 */
	public void createAllProducts(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
					InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;

		CreateAndCreateAllProductsInfo createAndCreateAllProductsInfo = (CreateAndCreateAllProductsInfo) transitionInfo;

		LotKey lotKey = new LotKey();
		lotKey.setLotName(createAndCreateAllProductsInfo.getLotName());

		// The requested product quantity is checked together with the size of the product
		// sequence; an empty sequence is passed here as size 0.
		executeValidation(eventInfo.getBehaviorName(),
				"InvalidProductQuantity", lotKey, new Object[]{createAndCreateAllProductsInfo.getProductQuantity(), createAndCreateAllProductsInfo.getProductPGSSequence().size()});

		CreateWithLotInfo prodCWLInfo = new CreateWithLotInfo();
		prodCWLInfo.setProductionType(newLotData.getProductionType());
		prodCWLInfo.setProductSpecName(newLotData.getProductSpecName());
		prodCWLInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
		prodCWLInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
		prodCWLInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
		// Material location, process group, transport group, original product and source product
		// are sent empty for every product created here.
		prodCWLInfo.setMaterialLocationName("");
		prodCWLInfo.setProcessGroupName("");
		prodCWLInfo.setTransportGroupName("");
		prodCWLInfo.setProductRequestName(newLotData.getProductRequestName());
		prodCWLInfo.setOriginalProductName("");
		prodCWLInfo.setSourceProductName("");
		prodCWLInfo.setLotName(newLotData.getKey().getLotName());
		prodCWLInfo.setCarrierName(newLotData.getCarrierName());
		prodCWLInfo.setProductType(newLotData.getProductType());
		prodCWLInfo.setSubProductType(newLotData.getSubProductType());
		prodCWLInfo.setSubProductUnitQuantity1(newLotData.getSubProductUnitQuantity1());
		prodCWLInfo.setSubProductUnitQuantity2(newLotData.getSubProductUnitQuantity2());
		prodCWLInfo.setDueDate(newLotData.getDueDate());
		prodCWLInfo.setPriority(newLotData.getPriority());
		prodCWLInfo.setFactoryName(newLotData.getFactoryName());
		// The area comes from newLotData, so an area derived in setCreateInfo reaches the products
		// too.
		prodCWLInfo.setAreaName(newLotData.getAreaName());

		//Product Create Info 수동 입력
		prodCWLInfo.setProductState(getConstantMap().Prod_InProduction);
		prodCWLInfo.setProductProcessState(getConstantMap().Prod_Idle);
		prodCWLInfo.setProductHoldState(getConstantMap().Prod_NotOnHold);

		prodCWLInfo.setLastProcessingTime(newLotData.getLastLoggedInTime());
		prodCWLInfo.setLastProcessingUser(newLotData.getLastLoggedInUser());
		prodCWLInfo.setLastIdleTime(newLotData.getLastLoggedOutTime());
		prodCWLInfo.setLastIdleUser(newLotData.getLastLoggedOutUser());
		prodCWLInfo.setProcessFlowName(newLotData.getProcessFlowName());
		prodCWLInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
		prodCWLInfo.setProcessOperationName(newLotData.getProcessOperationName());
		prodCWLInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
		prodCWLInfo.setNodeStack(newLotData.getNodeStack());
		// The product's rework flag is derived from the lot's rework state: "Y" only when it
		// equals Lot_InRework, otherwise "N".
		if(StringUtils.equals(newLotData.getReworkState(), getConstantMap().Lot_InRework))
		{
			prodCWLInfo.setReworkFlag("Y");
		}
		else
		{
			prodCWLInfo.setReworkFlag("N");
		}
		prodCWLInfo.setReworkCount(newLotData.getReworkCount());
		prodCWLInfo.setReworkNodeId(newLotData.getReworkNodeId());

		// One product is created per sequence entry, in sequence order; when the sequence is
		// empty, no product is created.
		for(ProductPGS productPGS: createAndCreateAllProductsInfo.getProductPGSSequence())
		{
			prodCWLInfo.setProductName(productPGS.getProductName());
			prodCWLInfo.setPosition(productPGS.getPosition());
			prodCWLInfo.setProductGrade(productPGS.getProductGrade());
			prodCWLInfo.setSubProductGrades1(productPGS.getSubProductGrades1());
			prodCWLInfo.setSubProductGrades2(productPGS.getSubProductGrades2());
			prodCWLInfo.setSubProductQuantity1(productPGS.getSubProductQuantity1());
			prodCWLInfo.setSubProductQuantity2(productPGS.getSubProductQuantity2());
			// The extra fields are replaced for each product, so no entry's values carry over to
			// the next product.
			prodCWLInfo.setUdfs(productPGS.getUdfs());

			// Each product is keyed by the name in its own sequence entry.
			ProductKey productKey = new ProductKey();
			productKey.setProductName(productPGS.getProductName());

			ProductServiceProxy.getProductService().createWithLot(productKey, eventInfo, prodCWLInfo);
		}
	}

	/**
	 * The creation quantities are copied from the quantities as calculateQuantity leaves them, so
	 * they replace the values seeded in setCreateInfo. For example, the sub-product quantities set
	 * to 0.0 there end up as whatever calculateQuantity computes for the lot.
	 */
	public void calculateQuantity(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
					InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;

		getCommonPolicyUtil().calculateQuantity(newLotData);

		newLotData.setCreateProductQuantity(newLotData.getProductQuantity());
		newLotData.setCreateSubProductQuantity(newLotData.getSubProductQuantity());
		newLotData.setCreateSubProductQuantity1(newLotData.getSubProductQuantity1());
		newLotData.setCreateSubProductQuantity2(newLotData.getSubProductQuantity2());
	}

	public void create(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
					InvalidStateTransitionSignal
	{
		// The lot row is written only here, so it holds the field values as the earlier steps left
		// them on this object.
		Lot lotData = (Lot) newLot;

		//Lot table
		LotServiceProxy.getLotService().insert(lotData);
	}
}
