/*
 * Replaces a product with a newly created one under the name given in RecreateInfo. makeConsumed
 * closes out the current product by marking it consumed and pointing it at the new name.
 * createNewProduct builds a CreateRawInfo from three sources: the request, the old product (state
 * before the event) and the new product (state being written). It routes a copy of the product to
 * the requested flow and operation, and then hands everything to the product service's createRaw.
 * Both methods read RecreateInfo.getNewProductName, so the consumed record and the created product
 * share that name.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.product.management.info.RecreateInfo;

import org.apache.commons.lang.StringUtils;

public class RecreatePolicy extends AbstractProductPolicy{

	/**
	 * Takes the product out of use in four steps: it runs the state check, sets it to
	 * Prod_Consumed, clears its group and lot/carrier links, and records the new product's name as
	 * its destination.
	 */
	public void makeConsumed(DataInfo oldProduct, DataInfo newProduct, 
			EventInfo eventInfo, TransitionInfo transitionInfo) throws  NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		RecreateInfo recreateInfo = (RecreateInfo) transitionInfo;

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState",
				newProductData.getKey(),
				new Object[] {oldProductData.getProductState(),
						oldProductData.getProductProcessState(),
						oldProductData.getProductHoldState()});

		makeProductState(oldProductData, newProductData, getConstantMap().Prod_Consumed);
		
		newProductData.setProcessGroupName("");
		newProductData.setTransportGroupName("");
		
		newProductData.setDestinationProductName(recreateInfo.getNewProductName());
		// Flag "S" is set here on the consumed source. The separate policy sets "D" on products it
		// keeps, so this flag tells the two roles apart.
		newProductData.setLastEventFlag("S");
		
		// The lot and carrier are cleared on the consumed product. The new product takes its lot,
		// carrier and position from the request instead.
		newProductData.setLotName("");
		newProductData.setCarrierName("");
	}

	/**
	 * Creates the replacement product and leaves the current one unchanged except through the
	 * calls made here. The order matters: the route move must finish before the area fallback and
	 * the route fields are read, because both read the moved copy.
	 */
	public void createNewProduct(DataInfo oldProduct, DataInfo newProduct, 
			EventInfo eventInfo, TransitionInfo transitionInfo) throws  NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		RecreateInfo recreateInfo = (RecreateInfo) transitionInfo;

		// setup createRawInfo;
		CreateRawInfo createRawInfo = new CreateRawInfo();
		createRawInfo.setProductName(recreateInfo.getNewProductName());
		createRawInfo.setProductionType(recreateInfo.getProductionType());
		createRawInfo.setProductSpecName(recreateInfo.getProductSpecName());
		createRawInfo.setProductSpecVersion(recreateInfo.getProductSpecVersion());
		createRawInfo.setProductSpec2Name(recreateInfo.getProductSpec2Name());
		createRawInfo.setProductSpec2Version(recreateInfo.getProductSpec2Version());

		// The group names come from the old product because makeConsumed may have already blanked
		// them on the new one.
		createRawInfo.setProcessGroupName(oldProductData.getProcessGroupName());
		createRawInfo.setTransportGroupName(oldProductData.getTransportGroupName());

		createRawInfo.setMaterialLocationName(newProductData.getMaterialLocationName());

		createRawInfo.setProductRequestName(recreateInfo.getProductRequestName());
		createRawInfo.setOriginalProductName(newProductData.getOriginalProductName());
		// The current product's name becomes the source, so the created product records where it
		// came from.
		createRawInfo.setSourceProductName(newProductData.getKey().getProductName());

		createRawInfo.setLotName(recreateInfo.getLotName());
		createRawInfo.setCarrierName(recreateInfo.getCarrierName());
		createRawInfo.setPosition(recreateInfo.getPosition());
		
		createRawInfo.setProductType(recreateInfo.getProductType());
		createRawInfo.setSubProductType(recreateInfo.getSubProductType());
		createRawInfo.setSubProductUnitQuantity1(recreateInfo.getSubProductUnitQuantity1());
		createRawInfo.setSubProductUnitQuantity2(recreateInfo.getSubProductUnitQuantity2());
		createRawInfo.setProductGrade(recreateInfo.getProductGrade());
		createRawInfo.setSubProductGrades1(recreateInfo.getSubProductGrades1());
		createRawInfo.setSubProductGrades2(recreateInfo.getSubProductGrades2());
		createRawInfo.setSubProductQuantity1(recreateInfo.getSubProductQuantity1());
		createRawInfo.setSubProductQuantity2(recreateInfo.getSubProductQuantity2());

		createRawInfo.setDueDate(recreateInfo.getDueDate());
		createRawInfo.setPriority(recreateInfo.getPriority());

		createRawInfo.setFactoryName(newProductData.getFactoryName());
		createRawInfo.setAreaName(recreateInfo.getAreaName());

		// The three states are copied from the old product, not the consumed one, so the new
		// product continues in the state the original had before this event.
		createRawInfo.setProductState(oldProductData.getProductState());
		createRawInfo.setProductProcessState(oldProductData.getProductProcessState());
		createRawInfo.setProductHoldState(oldProductData.getProductHoldState());	
		
		// here needs moveProductProcess for new product

		// get duplicated product
		Product newProductData1 = (Product) ObjectUtil.copyTo(newProductData);
		newProductData1.setNodeStack("");	// make empty to move product to first POG

		// move the copy to the requested flow and operation
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(
				oldProductData,
				newProductData1,
				recreateInfo.getProcessFlowName(),
				recreateInfo.getProcessFlowVersion(),
				recreateInfo.getProcessOperationName(),
				recreateInfo.getProcessOperationVersion(),
				recreateInfo.getNodeStack(),
				"", 
				0, 
				"", 
				MovePOFlag.MP_MoveFirst);

		// if newAreaName is empty, ...
		if (StringUtils.isEmpty(recreateInfo.getAreaName())) {
			// The fallback area comes from the operation the copy was just moved to.
			String areaName = getAreaName(
					newProductData1.getFactoryName(), 
					newProductData1.getProcessOperationName(), 
					newProductData1.getProcessOperationVersion());

			// The area from the request, set earlier, is replaced only when it is null or empty.
			// The fallback is the area of the operation the copy reached after MP_MoveFirst,
			// resolved by its factory, operation name and operation version.
			createRawInfo.setAreaName(areaName);
		}

		// copy last processing times
		createRawInfo.setLastProcessingTime(newProductData.getLastProcessingTime());
		createRawInfo.setLastProcessingUser(newProductData.getLastProcessingUser());
		createRawInfo.setLastIdleTime(newProductData.getLastIdleTime());
		createRawInfo.setLastIdleUser(newProductData.getLastIdleUser());

		// get moveProduct Processed result
		createRawInfo.setProcessFlowName(newProductData1.getProcessFlowName());
		createRawInfo.setProcessFlowVersion(newProductData1.getProcessFlowVersion());
		createRawInfo.setProcessOperationName(newProductData1.getProcessOperationName());
		createRawInfo.setProcessOperationVersion(newProductData1.getProcessOperationVersion());
		createRawInfo.setNodeStack(newProductData1.getNodeStack());
		
		// Rework Flag
		if (newProductData1.getReworkState().equals(getConstantMap().Prod_InRework)) {
			// The rework flag is a Y/N string derived from the moved copy: "Y" when its rework
			// state equals Prod_InRework, otherwise "N". The rework count and node id are passed
			// through unchanged.
			createRawInfo.setReworkFlag("Y");
		} else {
			createRawInfo.setReworkFlag("N");
		}	
		createRawInfo.setReworkCount(newProductData1.getReworkCount());
		createRawInfo.setReworkNodeId(newProductData1.getReworkNodeId());

		// Setting MR-Processing machine
		createRawInfo.setMachineName(newProductData.getMachineName());
		// The machine and recipe come from the new product, not the moved copy, so the move does
		// not affect them.
		createRawInfo.setMachineRecipeName(newProductData.getMachineRecipeName());
		
		// should set udfs from recreateInfo.getNewUdfs
		createRawInfo.setUdfs(recreateInfo.getNewUdfs());

		// do raw
		ProductServiceProxy.getProductService().createRaw(eventInfo, createRawInfo);  		
	}
}
