/*
 * Splits one product into several, as listed in the sub-product PGQS sequence of SeparateInfo.
 * makeConsumed marks the source consumed and points it at the first listed name.
 * createAllSubProducts walks the sequence. The entry whose name matches the current product
 * updates that product in place as a kept sub-product. Every other entry becomes a new product
 * through the product service's createRaw, which inherits route, spec, lot, carrier and state from
 * the source. The position, quantities, grades and UDFs come from each entry.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.product.management.info.SeparateInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGQS;

import org.apache.commons.lang.StringUtils;

public class SeparatePolicy extends AbstractProductPolicy {
	
	/**
	 * Marks the source product consumed and detaches it from its groups, lot and carrier, so that
	 * only the sub-products carry them forward.
	 */
	public void makeConsumed(DataInfo oldProduct, DataInfo newProduct, 
			EventInfo eventInfo, TransitionInfo transitionInfo) throws  NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal,InvalidStateTransitionSignal {
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		SeparateInfo separateInfo = (SeparateInfo) transitionInfo;

		// CanNotDoAtProductStateException
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtProductState",
				newProductData.getKey(),
				new Object[] {oldProductData.getProductState(),
						oldProductData.getProductProcessState(),
						oldProductData.getProductHoldState()});

		makeProductState(oldProductData, newProductData, getConstantMap().Prod_Consumed);
		
		newProductData.setProcessGroupName("");
		newProductData.setTransportGroupName("");
		
		// Only the first sequence entry is recorded as the destination. When the sequence is
		// empty, the destination keeps whatever value it already had.
		if (separateInfo.getSubProductPGQSSequence().size() > 0)
			newProductData.setDestinationProductName(separateInfo.getSubProductPGQSSequence().get(0).getProductName());
		
		newProductData.setLastEventFlag("S");
		
		newProductData.setLotName("");
		newProductData.setCarrierName("");
	}

	/**
	 * Entries are handled in list order. An empty sequence creates and changes nothing. If the
	 * current product's name appears twice, both passes update it and the later one's values win.
	 */
	public void createAllSubProducts(DataInfo oldProduct, DataInfo newProduct, 
			EventInfo eventInfo, TransitionInfo transitionInfo) throws  NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal,InvalidStateTransitionSignal {
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		SeparateInfo separateInfo = (SeparateInfo) transitionInfo;

		for (ProductPGQS subProduct: separateInfo.getSubProductPGQSSequence()) {
			
			// Names are compared with StringUtils.equals, so a null entry name never matches the
			// current product and instead leads to a createRaw call.
			if (StringUtils.equals(subProduct.getProductName(), newProductData.getKey().getProductName())) {
				
				// Flag "D" marks a product that stays in place after the split, in contrast to the
				// "S" set on a consumed source.
				newProductData.setLastEventFlag("D");
				
				// The product type comes from SeparateInfo when it is given; otherwise it falls
				// back to the source's sub-product type. The sub-product type is either the given
				// value or empty.
				if (StringUtils.isEmpty(separateInfo.getProductType()))
					newProductData.setProductType(oldProductData.getSubProductType());
				else
					newProductData.setProductType(separateInfo.getProductType());
					
				if (StringUtils.isEmpty(separateInfo.getSubProductType()))
					newProductData.setSubProductType("");
				else
					newProductData.setSubProductType(separateInfo.getSubProductType());
				
				// The kept product names itself as its source and has no destination, because it
				// continues under its own name.
				newProductData.setSourceProductName(newProductData.getKey().getProductName());
				newProductData.setDestinationProductName("");
				
				// The states, lot and carrier are restored from the old product. This undoes any
				// clearing done earlier in the same event on the new product.
				newProductData.setProductState(oldProductData.getProductState());	
				newProductData.setProductProcessState(oldProductData.getProductProcessState());	
				newProductData.setProductHoldState(oldProductData.getProductHoldState());
				newProductData.setLotName(oldProductData.getLotName());
				newProductData.setCarrierName(oldProductData.getCarrierName());
				
				// The position, unit quantities, product grade and quantities are always taken
				// from the entry, even when they are empty.
				newProductData.setPosition(subProduct.getPosition());
				newProductData.setSubProductUnitQuantity1(subProduct.getSubProductUnitQuantity1());
				newProductData.setSubProductUnitQuantity2(subProduct.getSubProductUnitQuantity2());
				
				newProductData.setProductGrade(subProduct.getProductGrade());
				// subProductGrades1, 2 are only overwritten when given
				if (StringUtils.isNotEmpty(subProduct.getSubProductGrades1()))
					newProductData.setSubProductGrades1(subProduct.getSubProductGrades1());
				if (StringUtils.isNotEmpty(subProduct.getSubProductGrades2()))
					newProductData.setSubProductGrades2(subProduct.getSubProductGrades2());
				
				newProductData.setSubProductQuantity1(subProduct.getSubProductQuantity1());
				newProductData.setSubProductQuantity2(subProduct.getSubProductQuantity2());
				
				// handle UDFs, if key exists updates it.
				Map<String, String> subProductUdfs = subProduct.getUdfs();
				// This is a merge of UDF maps. Only keys that already exist on the product are
				// overwritten, and extra keys in the entry are ignored. For example, entry
				// {A:1,B:2} applied to product {A:0} gives {A:1}.
				Map<String, String> newProductDataUdfs = newProductData.getUdfs();
				for (String key : subProductUdfs.keySet()) {
					if (newProductDataUdfs.containsKey(key)) {
						newProductDataUdfs.put(key, subProductUdfs.get(key));
					}
				}
				
				// if the changed grade has no quantity flag, an in-production product is scrapped
				if (!StringUtils.equals(newProductData.getProductGrade(), oldProductData.getProductGrade())) {
					// Scrapping happens only when all three hold: the grade changed, the grade
					// definition for the factory and "Product" exists, and its quantity flag is
					// false. For example, an old product in Prod_InProduction regraded to such a
					// grade ends in Prod_Scrapped. Any other old state keeps the copied state.
					GradeDef pGradeDef = getGradeMap().getGradeDef(newProductData.getFactoryName(), "Product", newProductData.getProductGrade());
					if (pGradeDef != null && !pGradeDef.isQuantityFlag()) {
						if (StringUtils.equals(oldProductData.getProductState(), getConstantMap().Prod_InProduction))
							makeProductState(oldProductData, newProductData, getConstantMap().Prod_Scrapped);
					}
				}
				
			} else {	// for sub-product
				
				// Each entry other than the current product gets a fresh CreateRawInfo. Nothing
				// carries over between loop iterations.
				CreateRawInfo prodCRInfo = new CreateRawInfo();
				
				prodCRInfo.setProductionType(newProductData.getProductionType());
				prodCRInfo.setProductSpecName(newProductData.getProductSpecName());
				prodCRInfo.setProductSpecVersion(newProductData.getProductSpecVersion());
				prodCRInfo.setProductSpec2Name(newProductData.getProductSpec2Name());
				prodCRInfo.setProductSpec2Version(newProductData.getProductSpec2Version());
				
				prodCRInfo.setMaterialLocationName(newProductData.getMaterialLocationName());
						
				// Unlike the route, the group names are not inherited. Each created sub-product
				// starts with no process or transport group.
				prodCRInfo.setProcessGroupName("");
				prodCRInfo.setTransportGroupName("");
						
				prodCRInfo.setProductRequestName(newProductData.getProductRequestName());
				prodCRInfo.setOriginalProductName(newProductData.getOriginalProductName());
				// The source name is the separated product's own name, which links every created
				// sub-product back to it.
				prodCRInfo.setSourceProductName(newProductData.getKey().getProductName());
						
				prodCRInfo.setLotName(oldProductData.getLotName());
				prodCRInfo.setCarrierName(oldProductData.getCarrierName());
						
				// need to modify to two type of ProductType, SubProductType.
				//   There are two cases for subProduct,
				//  1. sub-substrate
				//    - productType = DEFAULT
				//    - subProductType = SUBSTRATE
				//    - subProductUQ1, or subProductUQ2 = 1
				//  2. chip
				//	- productType = CHIP
				//    - subProductType = DEFAULT
				//    - subProductUQ1, and subProductUQ2 
				//  need to check modified policy handles these cases properly.
				prodCRInfo.setProductType(oldProductData.getSubProductType());
				// The two lines above set a default that the branches below always replace. The
				// effective product type is separateInfo's type when it is given, else the
				// source's sub-product type, and the sub-product type is separateInfo's value or
				// empty.
				prodCRInfo.setSubProductType(""); 

				if (StringUtils.isEmpty(separateInfo.getProductType()))
					prodCRInfo.setProductType(oldProductData.getSubProductType());
				else
					prodCRInfo.setProductType(separateInfo.getProductType());

				if (StringUtils.isEmpty(separateInfo.getSubProductType()))
					prodCRInfo.setSubProductType("");
				else
					prodCRInfo.setSubProductType(separateInfo.getSubProductType());
						
				// The due date, priority and factory are inherited from the source product as it
				// is being written.
				prodCRInfo.setDueDate(newProductData.getDueDate());
				prodCRInfo.setPriority(newProductData.getPriority());
			
				// use same characteristic with original.
				prodCRInfo.setFactoryName(newProductData.getFactoryName());
				
				// need to check here; onHold may not need to be passed to subProduct
				prodCRInfo.setProductState(oldProductData.getProductState());	
				// The states come from the old product, so a source that was on hold passes its
				// hold state to every created sub-product.
				prodCRInfo.setProductProcessState(oldProductData.getProductProcessState());
				prodCRInfo.setProductHoldState(oldProductData.getProductHoldState());
				
				prodCRInfo.setLastProcessingTime(newProductData.getLastProcessingTime());
				prodCRInfo.setLastProcessingUser(newProductData.getLastProcessingUser());
				prodCRInfo.setLastIdleTime(newProductData.getLastIdleTime());
				prodCRInfo.setLastIdleUser(newProductData.getLastIdleUser());
				
				// The flow, operation and node stack are copied as they are, so each sub-product
				// starts at the source's current step.
				prodCRInfo.setProcessFlowName(newProductData.getProcessFlowName());
				prodCRInfo.setProcessFlowVersion(newProductData.getProcessFlowVersion());
				prodCRInfo.setProcessOperationName(newProductData.getProcessOperationName());
				prodCRInfo.setProcessOperationVersion(newProductData.getProcessOperationVersion());
				prodCRInfo.setNodeStack(newProductData.getNodeStack());
	
				// Rework Flag
				// Update Rework Info.
				if (StringUtils.equals(newProductData.getReworkState(), getConstantMap().Prod_InRework)) {
					// The flag is "Y" when the source's rework state equals Prod_InRework and "N"
					// otherwise. StringUtils.equals gives "N" for a null rework state.
					prodCRInfo.setReworkFlag("Y");
				} else {
					prodCRInfo.setReworkFlag("N");
				}
				prodCRInfo.setReworkCount(newProductData.getReworkCount());
				prodCRInfo.setReworkNodeId(newProductData.getReworkNodeId());
				
				// Setting MR-Processing machine
				prodCRInfo.setMachineName(newProductData.getMachineName());
				prodCRInfo.setMachineRecipeName(newProductData.getMachineRecipeName());
					
				// The per-entry values are set last. They are the only fields that differ between
				// sub-products created in the same loop.
				prodCRInfo.setProductName(subProduct.getProductName());
				prodCRInfo.setPosition(subProduct.getPosition());
				prodCRInfo.setSubProductUnitQuantity1(subProduct.getSubProductUnitQuantity1());
				prodCRInfo.setSubProductUnitQuantity2(subProduct.getSubProductUnitQuantity2());
				prodCRInfo.setProductGrade(subProduct.getProductGrade());
				prodCRInfo.setSubProductGrades1(subProduct.getSubProductGrades1());
				prodCRInfo.setSubProductGrades2(subProduct.getSubProductGrades2());
				prodCRInfo.setSubProductQuantity1(subProduct.getSubProductQuantity1());
				prodCRInfo.setSubProductQuantity2(subProduct.getSubProductQuantity2());

				// should set subproduct udfs
				prodCRInfo.setUdfs(subProduct.getUdfs());
					
				// A separate key holding only the product name is passed with the create info to
				// the createRaw overload that takes a ProductKey.
				ProductKey productKey = new ProductKey();
				productKey.setProductName(prodCRInfo.getProductName());
						
				ProductServiceProxy.getProductService().createRaw(productKey, eventInfo, prodCRInfo);
			}
		}		
	}

}
