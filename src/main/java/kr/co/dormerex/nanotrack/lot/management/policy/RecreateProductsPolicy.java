/*
 * Recreates chosen products of a lot and records an event on the rest, driven by a
 * RecreateProductsInfo request that lists products with their new names, positions, grades,
 * sub-product data and UDFs. recreateSelectedProducts validates the old lot's states and the
 * requested quantity, then calls the product service's recreate once for each listed product.
 * setEventUnselectedProducts calls setEvent on each unscrapped product of the old lot that the
 * request names neither by old nor by new product name.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.RecreateInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNPGS;

public class RecreateProductsPolicy extends AbstractLotPolicy{

	/**
	 * Recreates each product listed in the request, which must belong to the old lot's unscrapped
	 * products.
	 */
	public void recreateSelectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot) oldLot;
		
		RecreateProductsInfo recreateProductsInfo = (RecreateProductsInfo) transitionInfo;

		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), 
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
		
		//[3] -- Valiadate new Lot product quantity-----------------------------------------------
		executeValidation(
				eventInfo.getBehaviorName(), "InvalidProductQuantity", newLotData.getKey(),
				new Object[] { recreateProductsInfo.getProductQuantity(), recreateProductsInfo.getProductNPGSSequence().size() });

		//[4] -- Recreate Info Setting---------------
		RecreateInfo prodRCInfo = new RecreateInfo();
		
		// One RecreateInfo is shared by every product: lot-level fields are set once here from the
		// old lot, and per-product fields are overwritten on each pass of the loop below.
		prodRCInfo.setProductionType(oldLotData.getProductionType());
		prodRCInfo.setProductSpecName(oldLotData.getProductSpecName());
		prodRCInfo.setProductSpecVersion(oldLotData.getProductSpecVersion());
		prodRCInfo.setProductSpec2Name(oldLotData.getProductSpec2Name());
		prodRCInfo.setProductSpec2Version(oldLotData.getProductSpec2Version());
		prodRCInfo.setProductRequestName(oldLotData.getProductRequestName());
		prodRCInfo.setLotName(oldLotData.getKey().getLotName());
		prodRCInfo.setCarrierName(oldLotData.getCarrierName());
		prodRCInfo.setProductType(oldLotData.getProductType());
		prodRCInfo.setSubProductType(oldLotData.getSubProductType());
		prodRCInfo.setSubProductUnitQuantity1(oldLotData.getSubProductUnitQuantity1());
		prodRCInfo.setSubProductUnitQuantity2(oldLotData.getSubProductUnitQuantity2());
		prodRCInfo.setDueDate(oldLotData.getDueDate());
		prodRCInfo.setPriority(oldLotData.getPriority());
		prodRCInfo.setProcessFlowName(oldLotData.getProcessFlowName());
		prodRCInfo.setProcessFlowVersion(oldLotData.getProcessFlowVersion());
		prodRCInfo.setProcessOperationName(oldLotData.getProcessOperationName());
		prodRCInfo.setProcessOperationVersion(oldLotData.getProcessOperationVersion());
		prodRCInfo.setNodeStack(oldLotData.getNodeStack());
		
		List<Product> sequence = null;
		try {
			// A NotFoundSignal is swallowed, leaving sequence null when it reaches FindUtils.find.
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {

		}
		
		for (ProductNPGS productNPGS : recreateProductsInfo.getProductNPGSSequence()) {
			
			// The match is made on the product's current name, not on its requested new name.
			Product product = FindUtils.find(sequence, productNPGS.getProductName());
			
			// The error carries the new lot key as a string, the missing product name and the old
			// lot name.
			if (product == null)
				throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {ObjectUtil.getString(newLotData.getKey()), 
						productNPGS.getProductName(), oldLotData.getKey().getLotName() });
			
			// Every per-product field is set again on each pass, so no value from the previous
			// product stays on the shared info.
			prodRCInfo.setNewProductName(productNPGS.getNewProductName());
			prodRCInfo.setPosition(productNPGS.getNewPosition());
			prodRCInfo.setProductGrade(productNPGS.getNewProductGrade());
			prodRCInfo.setSubProductGrades1(productNPGS.getNewSubProductGrades1());
			prodRCInfo.setSubProductGrades2(productNPGS.getNewSubProductGrades2());
			prodRCInfo.setSubProductQuantity1(productNPGS.getNewSubProductQuantity1());
			prodRCInfo.setSubProductQuantity2(productNPGS.getNewSubProductQuantity2());
			prodRCInfo.setUdfs(productNPGS.getUdfs());
			prodRCInfo.setNewUdfs(productNPGS.getNewUdfs());		

			// Products are recreated one at a time, so if a later entry throws, earlier entries
			// have already been passed to recreate in this call.
			ProductServiceProxy.getProductService().recreate(product.getKey(), eventInfo, prodRCInfo);		
		}
		
	}
	
	/**
	 * Records an event on each unscrapped product of the old lot that the request leaves out.
	 */
	public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal{
		Lot oldLotData = (Lot) oldLot;
		RecreateProductsInfo recreateProductsInfo = (RecreateProductsInfo) transitionInfo;
		
		List<Product> sequence = null;
		try {
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal ne) {

		}
						
		// If the lookup threw NotFoundSignal, sequence is null and no event is recorded.
		if (sequence != null) {
			for (Product product : sequence) {	
				// Example: with products P1, P2 and P3, and a request that renames P1 to P1N, P1
				// is matched and skipped, while P2 and P3 get an event.
				if (FindUtils.findByProductNameOrNewProductName(recreateProductsInfo.getProductNPGSSequence(), product.getKey().getProductName()) == null) {
					// A fresh, empty SetEventInfo is built for each product, so only eventInfo
					// carries event details.
					SetEventInfo prodSEInfo = new SetEventInfo();
					ProductServiceProxy.getProductService().setEvent(product.getKey(), eventInfo, prodSEInfo);
				}
			}
		}
		
	}
}
