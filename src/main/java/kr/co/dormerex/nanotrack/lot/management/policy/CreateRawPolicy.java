/*
 * Creates a lot directly in a stated condition (state, process and hold state, area, machine,
 * quantities, optional source lot) from a CreateRawInfo request, then attaches a carrier and
 * products. setCreateInfo validates the request, fills the new lot object and moves it to the
 * requested operation. assignCarrier, assignAllProducts and calculateQuantity each read that same
 * lot object and the request, and create inserts it. Later steps depend on earlier ones:
 * assignAllProducts uses the carrier name left on the lot, and calculateQuantity overwrites the
 * create quantities that setCreateInfo set. When a source lot name is given, requested products
 * must be found in that lot's product list.
 */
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
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

import org.apache.commons.lang.StringUtils;

public class CreateRawPolicy extends AbstractLotFactoryPolicy {
	
	public void setCreateInfo(DataInfo dataInfoOld, DataInfo dataInfoNew, EventInfo eventInfo, TransitionInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot           kyLot          = (Lot)dataInfoNew;
		Lot           okLot          = (Lot)dataInfoOld;
		CreateRawInfo createRawInfo  = (CreateRawInfo)info;

		LotKey key = new LotKey();
		key.setLotName(createRawInfo.getLotName());
		this.executeValidation(eventInfo.getBehaviorName(), "FactoryNotFound", key, new Object[]{createRawInfo.getFactoryName()});
		this.executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", key, new Object[]{createRawInfo.getFactoryName(), createRawInfo.getProductSpecName(), createRawInfo.getProductSpecVersion()});
		if(StringUtils.isNotEmpty(createRawInfo.getProductSpec2Name()))
			this.executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", key, new Object[]{createRawInfo.getFactoryName(), createRawInfo.getProductSpec2Name(), createRawInfo.getProductSpec2Version()});
		this.executeValidation(eventInfo.getBehaviorName(), "ProductRequestNotFound", key, new Object[]{createRawInfo.getProductRequestName()});
		this.executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", key, new Object[]{createRawInfo.getSubProductUnitQuantity1()});
		this.executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", key, new Object[]{createRawInfo.getSubProductUnitQuantity2()});
		this.executeValidation(eventInfo.getBehaviorName(), "UndefinedLotGrade", key, new Object[]{createRawInfo.getFactoryName(), createRawInfo.getLotGrade()});
		this.executeValidation(eventInfo.getBehaviorName(), "InvalidDueDate", key, new Object[]{createRawInfo.getDueDate(), eventInfo.getEventTime()});
		this.executeValidation(eventInfo.getBehaviorName(), "PriorityOutOfRange", key, new Object[]{createRawInfo.getPriority()});
		// Unlike the plain create path, the caller supplies the lot, process and hold states, so
		// their combination is checked in one rule call.
		this.executeValidation(eventInfo.getBehaviorName(), "InvalidLotState", key, new Object[]{createRawInfo.getLotState(), createRawInfo.getLotProcessState(), createRawInfo.getLotHoldState()});
		
		// Machine checks are nested: a recipe is checked only when a machine is also given. A
		// recipe without a machine skips both this check and the later machine checks.
		if ( StringUtils.isNotEmpty(createRawInfo.getMachineName()) )
		{
			this.executeValidation(eventInfo.getBehaviorName(), "MachineNotFound", key, new Object[]{createRawInfo.getMachineName()});
			if ( StringUtils.isNotEmpty(createRawInfo.getMachineRecipeName()) )
				this.executeValidation(eventInfo.getBehaviorName(), "MachineRecipeNotFound", key, new Object[]{createRawInfo.getMachineName(), createRawInfo.getMachineRecipeName()});
		}
		
		// Specify attributes
		kyLot.getKey().setLotName(createRawInfo.getLotName());
		kyLot.setProductionType  (createRawInfo.getProductionType());
		kyLot.setProductSpecName (createRawInfo.getProductSpecName());
		kyLot.setProductSpecVersion(createRawInfo.getProductSpecVersion());
		kyLot.setProductSpec2Name (createRawInfo.getProductSpec2Name());
		kyLot.setProductSpec2Version(createRawInfo.getProductSpec2Version());
		kyLot.setProcessGroupName(createRawInfo.getProcessGroupName());
		kyLot.setProductRequestName(createRawInfo.getProductRequestName());
		// An empty original lot name falls back to the lot's own name, as in a fresh creation.
		if (StringUtils.isEmpty(createRawInfo.getOriginalLotName()))
			kyLot.setOriginalLotName(createRawInfo.getLotName());
		else
			kyLot.setOriginalLotName(createRawInfo.getOriginalLotName());
		kyLot.setSourceLotName  (createRawInfo.getSourceLotName());
		kyLot.setDestinationLotName("");
		
		// A non-empty source lot name sets the last event flag to "D"; otherwise the flag is not
		// touched here.
		if (StringUtils.isNotEmpty(kyLot.getSourceLotName()))
			kyLot.setLastEventFlag("D");
		
		kyLot.setRootLotName(createRawInfo.getLotName());
		kyLot.setParentLotName("");
		kyLot.setCarrierName("");
		
		kyLot.setProductType(createRawInfo.getProductType());
		kyLot.setSubProductType(createRawInfo.getSubProductType());
		kyLot.setSubProductUnitQuantity1(createRawInfo.getSubProductUnitQuantity1());
		kyLot.setSubProductUnitQuantity2(createRawInfo.getSubProductUnitQuantity2());
		kyLot.setCreateProductQuantity(createRawInfo.getProductQuantity());
		// Create sub-product quantities start at zero and the product quantity is taken as given.
		// calculateQuantity later replaces all create quantities with recomputed values.
		kyLot.setCreateSubProductQuantity(0);
		kyLot.setCreateSubProductQuantity1(0);
		kyLot.setCreateSubProductQuantity2(0);
		kyLot.setProductQuantity(createRawInfo.getProductQuantity()); 
		kyLot.setSubProductQuantity(0);
		kyLot.setSubProductQuantity1(0);
		kyLot.setSubProductQuantity2(0);
		kyLot.setLotGrade         (createRawInfo.getLotGrade());
		kyLot.setDueDate          (createRawInfo.getDueDate());
		
		kyLot.setPriority         (createRawInfo.getPriority());
		kyLot.setFactoryName      (createRawInfo.getFactoryName());
		kyLot.setDestinationFactoryName("");
		// Area, states, machine, recipe and logged-in/out data come from the request. Release time
		// and user are stamped with the same event time and user as creation.
		kyLot.setAreaName         (createRawInfo.getAreaName());
		kyLot.setLotState         (createRawInfo.getLotState());
		kyLot.setLotProcessState  (createRawInfo.getLotProcessState());
		kyLot.setLotHoldState     (createRawInfo.getLotHoldState());
		kyLot.setCreateTime       (eventInfo.getEventTime());
		kyLot.setCreateUser       (eventInfo.getEventUser());
		kyLot.setReleaseTime      (eventInfo.getEventTime());
		kyLot.setReleaseUser      (eventInfo.getEventUser());
		kyLot.setLastLoggedInTime (createRawInfo.getLastLoggedInTime());
		kyLot.setLastLoggedInUser (createRawInfo.getLastLoggedInUser());
		kyLot.setLastLoggedOutTime(createRawInfo.getLastLoggedOutTime());
		kyLot.setLastLoggedOutUser(createRawInfo.getLastLoggedOutUser());
		
		kyLot.setProcessFlowName     (createRawInfo.getProcessFlowName());
		kyLot.setProcessFlowVersion  (createRawInfo.getProcessFlowVersion());
		kyLot.setReworkState         (GenericServiceProxy.getConstantMap().Lot_NotInRework);
		kyLot.setReworkCount         (0);
		kyLot.setReworkNodeId        ("");
		kyLot.setMachineName         (createRawInfo.getMachineName());
		kyLot.setMachineRecipeName   (createRawInfo.getMachineRecipeName());
		// Unlike the plain create path, the rework flag, count and node id from the request are
		// passed to the move, even though the rework state was just set to not-in-rework.
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(okLot,
								kyLot,
								createRawInfo.getProcessFlowName(),
								createRawInfo.getProcessFlowVersion(),
								createRawInfo.getProcessOperationName(),
								createRawInfo.getProcessOperationVersion(),
								createRawInfo.getNodeStack(),
								createRawInfo.getReworkFlag(),
								createRawInfo.getReworkCount(),
								createRawInfo.getReworkNodeId(),
								MovePOFlag.MP_MoveFirst);

		// Area existence is checked only when the request named one; an empty area is derived at
		// the end instead.
		if (StringUtils.isNotEmpty(kyLot.getAreaName()))
			this.executeValidation(eventInfo.getBehaviorName(), "AreaNotFound", key, new Object[]{kyLot.getAreaName()});
		this.executeValidation(eventInfo.getBehaviorName(), "ProcessFlowNotFound", kyLot.getKey(), new Object[]{kyLot.getFactoryName(), kyLot.getProcessFlowName(), kyLot.getProcessFlowVersion()});
		this.executeValidation(eventInfo.getBehaviorName(), "ProcessOperationNotFound", kyLot.getKey(), new Object[]{kyLot.getFactoryName(), kyLot.getProcessOperationName(), kyLot.getProcessOperationVersion()});
		
		// These machine checks need the operation set by the move, so they come after it. They
		// pass spec, flow and operation along with the machine and, if given, the recipe.
		if ( StringUtils.isNotEmpty(createRawInfo.getMachineName()) )
		{
			this.executeValidation(eventInfo.getBehaviorName(), "UndefinedMachine", key, new Object[]{kyLot.getFactoryName(), kyLot.getProductSpecName(), kyLot.getProductSpecVersion(), kyLot.getProcessFlowName(), kyLot.getProcessFlowVersion(), kyLot.getProcessOperationName(), kyLot.getProcessOperationVersion(), createRawInfo.getMachineName()});
	
			if ( StringUtils.isNotEmpty(createRawInfo.getMachineRecipeName()) )
				this.executeValidation(eventInfo.getBehaviorName(), "UndefinedMachineRecipe", key, new Object[]{kyLot.getFactoryName(), kyLot.getProductSpecName(), kyLot.getProductSpecVersion(), kyLot.getProcessFlowName(), kyLot.getProcessFlowVersion(), kyLot.getProcessOperationName(), kyLot.getProcessOperationVersion(), createRawInfo.getMachineName(), createRawInfo.getMachineRecipeName()});
		}
		
		// The default area is looked up from the factory and the operation the move left on the
		// lot, which is why this step comes last.
		if(StringUtils.isEmpty(createRawInfo.getAreaName()))
		{
			String areaName = this.getAreaName(kyLot.getFactoryName(),
											   kyLot.getProcessOperationName(),
											   kyLot.getProcessOperationVersion());
			kyLot.setAreaName(areaName);
		}
	}
	
	/**
	 * The carrier comes from the request only when one is named; otherwise the lot keeps its
	 * current carrier name, which setCreateInfo sets to empty.
	 */
	public void assignCarrier(DataInfo dataInfoOld, DataInfo dataInfoNew, EventInfo eventInfo, TransitionInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot           kyLot           = (Lot)dataInfoNew;
		Lot           okLot           = (Lot)dataInfoOld;
		CreateRawInfo createRawInfo   = (CreateRawInfo)info;
		
		if(StringUtils.isNotEmpty(createRawInfo.getCarrierName())) {
			kyLot.setCarrierName(createRawInfo.getCarrierName());
		}
		
		// Passes the old lot's carrier and the new lot's carrier so the helper sees the change
		// between them, along with the current operation and both udf sets.
		this.assignLotCarrier(eventInfo, kyLot.getKey().getLotName(), okLot.getCarrierName(), kyLot.getCarrierName(), kyLot.getProcessOperationName(), kyLot.getProcessOperationVersion(), createRawInfo.getAssignCarrierUdfs(), createRawInfo.getUdfs());
	}

	public void assignAllProducts(DataInfo dataInfoOld, DataInfo dataInfoNew, EventInfo eventInfo, TransitionInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot           kyLot           = (Lot)dataInfoNew;
		CreateRawInfo createRawInfo   = (CreateRawInfo)info;

		// Validate the product quantity against the product sequence
		LotKey key = new LotKey();
		key.setLotName(createRawInfo.getLotName());
		// The rule receives the requested product quantity and the number of product entries; an
		// empty sequence gives 0, and the loops below then do nothing.
		this.executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", key, new Object[]{createRawInfo.getProductQuantity(), createRawInfo.getProductPSequence().size()});
		
		// One info object is reused for every product: lot and carrier are set once, while
		// position and udfs are overwritten on each pass.
		AssignLotAndCarrierInfo prodALACInfo = new AssignLotAndCarrierInfo();
		prodALACInfo.setLotName(kyLot.getKey().getLotName());
		prodALACInfo.setCarrierName(kyLot.getCarrierName());
		
		// Without a source lot, each product is addressed by a new key built only from its name.
		if(StringUtils.isEmpty(createRawInfo.getSourceLotName())) {
			for (ProductP productP : createRawInfo.getProductPSequence())
			{
				// assign a product to the lot and carrier
				prodALACInfo.setPosition(productP.getPosition());
				prodALACInfo.setUdfs    (productP.getUdfs());
				
				ProductKey prodKey = new ProductKey();
				prodKey.setProductName(productP.getProductName());
				ProductServiceProxy.getProductService().assignLotAndCarrier(prodKey, eventInfo, prodALACInfo);
			}
		}
		else {
			List<Product> sequence = null;
			try {
				// With a source lot, that lot's product list is loaded once and each requested
				// name is matched against it.
				sequence = LotServiceProxy.getLotService().allProducts(createRawInfo.getSourceLotName());
			}
			catch (NotFoundSignal ex) {
				// source lot has no products; every lookup below then fails
			}
			
			for (ProductP productP : createRawInfo.getProductPSequence())
			{
				// assign a product of the source lot to the lot and carrier
				
				Product product = FindUtils.find(sequence, productP.getProductName());
				if (product != null) {
					prodALACInfo.setPosition(productP.getPosition());
					prodALACInfo.setUdfs    (productP.getUdfs());
					// Uses the key of the product found in the source lot rather than building a
					// new one.
					ProductServiceProxy.getProductService().assignLotAndCarrier(product.getKey(), eventInfo, prodALACInfo);
				}
				else {
					// A name missing from the source lot aborts with ProductNotInLotException,
					// naming the new lot, the product and the source lot. By then, products
					// earlier in the sequence have already been passed to assignLotAndCarrier.
					throw new FrameworkErrorSignal("ProductNotInLotException", new Object[]{ObjectUtil.getString(kyLot.getKey()), productP.getProductName(), createRawInfo.getSourceLotName()});
				}
			}
		}
	}

	public void calculateQuantity(DataInfo dataInfoOld, DataInfo dataInfoNew, EventInfo eventInfo, TransitionInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Lot           kyLot = (Lot)dataInfoNew;
		CreateRawInfo createRawInfo = (CreateRawInfo)info;

		LotKey key = new LotKey();
		key.setLotName(createRawInfo.getLotName());
		
		// Recomputes the lot's current quantities, then copies them into the create quantities,
		// replacing the zeros and request value set in setCreateInfo.
		this.getCommonPolicyUtil().calculateQuantity(kyLot);
		kyLot.setCreateProductQuantity(kyLot.getProductQuantity());
		kyLot.setCreateSubProductQuantity(kyLot.getSubProductQuantity());
		kyLot.setCreateSubProductQuantity1(kyLot.getSubProductQuantity1());
		kyLot.setCreateSubProductQuantity2(kyLot.getSubProductQuantity2());
	}

	/**
	 * Inserts the lot as filled by the earlier steps; nothing is validated here.
	 */
	public void create(DataInfo dataInfoOld, DataInfo dataInfoNew, EventInfo eventInfo, TransitionInfo info)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		
		Lot kyLot = (Lot)dataInfoNew;
		
		// Insert a LOT
		LotServiceProxy.getLotService().insert(kyLot);
	}
	
}
