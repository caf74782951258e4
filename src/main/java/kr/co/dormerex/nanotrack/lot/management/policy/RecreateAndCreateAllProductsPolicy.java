/*
 * Moves every product of a lot into a newly named lot by recreating each product under a new name
 * and creating the new lot around them. makeEmptied checks the old lot's state and strips the
 * source lot of its destination-independent data. recreateAllProducts fills one shared
 * RecreateInfo, then recreates each product listed in the transition info's ProductNPGS sequence.
 * createNewLot builds a CreateAndCreateAllProductsInfo and creates the lot in a single service
 * call. Both builders find the target route the same way: they move a copy of the lot with
 * moveLotProcessOperation, read the flow, operation and node stack back from it, and derive the
 * area from that operation when none is supplied.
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
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndCreateAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateAndCreateAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.RecreateInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductNPGS;

import org.apache.commons.lang.StringUtils;

public class RecreateAndCreateAllProductsPolicy extends AbstractLotPolicy
{
	public void makeEmptied (DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		RecreateAndCreateAllProductsInfo recreateAndCreateAllProductsInfo = (RecreateAndCreateAllProductsInfo) transitionInfo;
		
		// This check passes the class name as an extra argument, and all three states come from
		// the old record.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtLotState",
				newLotData.getKey(),new Object[] {oldLotData.getLotState(),oldLotData.getLotProcessState(),oldLotData.getLotHoldState()});
		
		makeLotState(oldLotData, newLotData, GenericServiceProxy.getConstantMap().Lot_Emptied);
				
		// The emptied lot keeps no process group, carrier or product counts; its destination
		// becomes the name of the lot being created.
		newLotData.setProcessGroupName("");

		newLotData.setDestinationLotName(recreateAndCreateAllProductsInfo.getNewLotName());
		
		// Null or "" for the new lot name leaves the last event flag unchanged.
		if(StringUtils.isNotEmpty(newLotData.getDestinationLotName()))
			newLotData.setLastEventFlag("S");
		
		newLotData.setCarrierName("");
		
		newLotData.setProductQuantity(0);
		newLotData.setSubProductQuantity(0);
		newLotData.setSubProductQuantity1(0);
		newLotData.setSubProductQuantity2(0);
	}
	
	public void recreateAllProducts (DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) 
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		RecreateAndCreateAllProductsInfo recreateAndCreateAllProductsInfo = (RecreateAndCreateAllProductsInfo) transitionInfo;
		
		// The check receives the old lot's product quantity and the number of ProductNPGS entries,
		// for example 25 and 24.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),"InvalidCurrentProductQuantity",
				newLotData.getKey(),new Object[]{oldLotData.getProductQuantity(),recreateAndCreateAllProductsInfo.getProductNPGSSequence().size()});
		
		// One RecreateInfo is reused for every product. The fields set here and from the route are
		// shared by all products, while the per-product fields in the loop overwrite the previous
		// iteration's values.
		RecreateInfo prodRCInfo = new RecreateInfo();
		
		// set prodRCInfo 
		prodRCInfo.setProductionType(recreateAndCreateAllProductsInfo.getProductionType());
		prodRCInfo.setProductSpecName(recreateAndCreateAllProductsInfo.getProductSpecName());
		prodRCInfo.setProductSpecVersion(recreateAndCreateAllProductsInfo.getProductSpecVersion());
		prodRCInfo.setProductSpec2Name(recreateAndCreateAllProductsInfo.getProductSpec2Name());
		prodRCInfo.setProductSpec2Version(recreateAndCreateAllProductsInfo.getProductSpec2Version());
		prodRCInfo.setProductRequestName(recreateAndCreateAllProductsInfo.getProductRequestName());
		prodRCInfo.setLotName(recreateAndCreateAllProductsInfo.getNewLotName());
		// The carrier comes from the old record, which makeEmptied does not clear.
		prodRCInfo.setCarrierName(oldLotData.getCarrierName());
		prodRCInfo.setProductType(recreateAndCreateAllProductsInfo.getProductType());
		prodRCInfo.setSubProductType(recreateAndCreateAllProductsInfo.getSubProductType());
		prodRCInfo.setSubProductUnitQuantity1(recreateAndCreateAllProductsInfo.getSubProductUnitQuantity1());
		prodRCInfo.setSubProductUnitQuantity2(recreateAndCreateAllProductsInfo.getSubProductUnitQuantity2());
		prodRCInfo.setDueDate(recreateAndCreateAllProductsInfo.getDueDate());
		prodRCInfo.setPriority(recreateAndCreateAllProductsInfo.getPriority());
		// The supplied area is kept unless it is null or "", in which case the block at 190
		// replaces it.
		prodRCInfo.setAreaName(recreateAndCreateAllProductsInfo.getAreaName());
		// resolve the target route on a copy of the lot
		Lot newLotData2 = (Lot) ObjectUtil.copyTo(newLotData);
 		// The copy's node stack is blanked before the move, so the stack copied into prodRCInfo at
 		// 199 is whatever the move leaves on the copy.
 		newLotData2.setNodeStack("");
		
 		// The target flow, operation and node stack come from the transition info; the next three
 		// arguments are passed as "", 0 and "", and MP_MoveFirst is the move flag.
 		LotServiceProxy.getLotProcessPolicyUtil().
 			moveLotProcessOperation(oldLotData, newLotData2,
					recreateAndCreateAllProductsInfo.getProcessFlowName(), recreateAndCreateAllProductsInfo.getProcessFlowVersion(),
					recreateAndCreateAllProductsInfo.getProcessOperationName(), recreateAndCreateAllProductsInfo.getProcessOperationVersion(),
					recreateAndCreateAllProductsInfo.getNodeStack(),
					"", 0, "", MovePOFlag.MP_MoveFirst);
 		
 		// For example, with an empty supplied area, the area comes from getAreaName for the copy's
 		// factory and its post-move operation name and version.
 		if(StringUtils.isEmpty(recreateAndCreateAllProductsInfo.getAreaName()))
 		{
 			String areaName = getAreaName(newLotData2.getFactoryName(), newLotData2.getProcessOperationName(), newLotData2.getProcessOperationVersion());
 			prodRCInfo.setAreaName(areaName);
 		}
 		// The route fields are read from the moved copy rather than the transition info, so they
 		// reflect where the move actually placed the lot.
 		prodRCInfo.setProcessFlowName(newLotData2.getProcessFlowName());
		prodRCInfo.setProcessFlowVersion(newLotData2.getProcessFlowVersion());
		prodRCInfo.setProcessOperationName(newLotData2.getProcessOperationName());
		prodRCInfo.setProcessOperationVersion(newLotData2.getProcessOperationVersion());
		prodRCInfo.setNodeStack(newLotData2.getNodeStack());

		// If allUnScrappedProducts throws NotFoundSignal, sequence stays null and each lookup
		// below receives null.
		List<Product> sequence = null;
		try {
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		} catch (NotFoundSignal e) {
			// no unscrapped products; sequence stays null
		}
		
		// Each entry names an existing product by its current name. If no product is found for an
		// entry, ProductNotInLotException is raised with the new lot's key, that name and the old
		// lot's name. Recreations issued for earlier entries have already been sent by that point.
		for (ProductNPGS productNPGS : recreateAndCreateAllProductsInfo.getProductNPGSSequence()) {
			Product product = FindUtils.find(sequence, productNPGS.getProductName());
			if(product == null)
				throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {ObjectUtil.getString(newLotData2.getKey()), productNPGS.getProductName(), oldLotData.getKey().getLotName()});
			
			// These per-product values are copied from the entry into the shared RecreateInfo,
			// replacing those of the previous entry.
			prodRCInfo.setNewProductName(productNPGS.getNewProductName());
			prodRCInfo.setPosition(productNPGS.getNewPosition());
			prodRCInfo.setProductGrade(productNPGS.getNewProductGrade());
			prodRCInfo.setSubProductGrades1(productNPGS.getNewSubProductGrades1());
			prodRCInfo.setSubProductGrades2(productNPGS.getNewSubProductGrades2());
			prodRCInfo.setSubProductQuantity1(productNPGS.getNewSubProductQuantity1());
			prodRCInfo.setSubProductQuantity2(productNPGS.getNewSubProductQuantity2());
			
			prodRCInfo.setUdfs(productNPGS.getUdfs());
			prodRCInfo.setNewUdfs(productNPGS.getNewUdfs());
			
			ProductKey productKey = new ProductKey();
			productKey.setProductName(product.getKey().getProductName());
			
			// recreate is called once per entry and targets the product found in the old lot; an
			// empty sequence recreates nothing.
			ProductServiceProxy.getProductService().recreate(productKey, eventInfo, prodRCInfo);
		}
	}
	
	public void createNewLot (DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		RecreateAndCreateAllProductsInfo recreateAndCreateAllProductsInfo = (RecreateAndCreateAllProductsInfo) transitionInfo;
		
		CreateAndCreateAllProductsInfo lotCACPInfo = new CreateAndCreateAllProductsInfo();
		
		// set lotCACPInfo from recreateAndCreateAllProductsInfo
		lotCACPInfo.setLotName(recreateAndCreateAllProductsInfo.getNewLotName());
		lotCACPInfo.setProductionType(recreateAndCreateAllProductsInfo.getProductionType());
		lotCACPInfo.setProductSpecName(recreateAndCreateAllProductsInfo.getProductSpecName());
		lotCACPInfo.setProductSpecVersion(recreateAndCreateAllProductsInfo.getProductSpecVersion());
		lotCACPInfo.setProductSpec2Name(recreateAndCreateAllProductsInfo.getProductSpec2Name());
		lotCACPInfo.setProductSpec2Version(recreateAndCreateAllProductsInfo.getProductSpec2Version());
		// The process group, carrier and grade are read from the old record because makeEmptied
		// clears the group and carrier on the new record.
		lotCACPInfo.setProcessGroupName(oldLotData.getProcessGroupName());	
		lotCACPInfo.setProductRequestName(recreateAndCreateAllProductsInfo.getProductRequestName());
		lotCACPInfo.setOriginalLotName(newLotData.getOriginalLotName());
		lotCACPInfo.setSourceLotName(newLotData.getKey().getLotName());
		lotCACPInfo.setCarrierName(oldLotData.getCarrierName());	
		lotCACPInfo.setProductType(recreateAndCreateAllProductsInfo.getProductType());
		lotCACPInfo.setSubProductType(recreateAndCreateAllProductsInfo.getSubProductType());
		lotCACPInfo.setSubProductUnitQuantity1(recreateAndCreateAllProductsInfo.getSubProductUnitQuantity1());
		lotCACPInfo.setSubProductUnitQuantity2(recreateAndCreateAllProductsInfo.getSubProductUnitQuantity2());
		// The lot is created with a product quantity of 0, and the assign carrier flag is set to
		// "N" at 298.
		lotCACPInfo.setProductQuantity(0);
		lotCACPInfo.setLotGrade(oldLotData.getLotGrade());		
		lotCACPInfo.setDueDate(recreateAndCreateAllProductsInfo.getDueDate());
		lotCACPInfo.setPriority(recreateAndCreateAllProductsInfo.getPriority());
		lotCACPInfo.setFactoryName(newLotData.getFactoryName());
		lotCACPInfo.setAreaName(recreateAndCreateAllProductsInfo.getAreaName());	
		// The login and logout times and users come from the new record unchanged.
		lotCACPInfo.setLastLoggedInTime(newLotData.getLastLoggedInTime());
		lotCACPInfo.setLastLoggedInUser(newLotData.getLastLoggedInUser());
		lotCACPInfo.setLastLoggedOutTime(newLotData.getLastLoggedOutTime());
		lotCACPInfo.setLastLoggedOutUser(newLotData.getLastLoggedOutUser());
		// resolve the target route on a copy of the lot
		Lot newLotData2 = (Lot) ObjectUtil.copyTo(newLotData);
		newLotData2.setNodeStack("");
		
		LotServiceProxy.getLotProcessPolicyUtil().
				moveLotProcessOperation(oldLotData, newLotData2,
						recreateAndCreateAllProductsInfo.getProcessFlowName(), recreateAndCreateAllProductsInfo.getProcessFlowVersion(),
						recreateAndCreateAllProductsInfo.getProcessOperationName(), recreateAndCreateAllProductsInfo.getProcessOperationVersion(),
						recreateAndCreateAllProductsInfo.getNodeStack(),
						"", 0, "", MovePOFlag.MP_MoveFirst);
		
		// The same area fallback as in recreateAllProducts applies: a null or "" area is derived
		// from the copy's post-move operation.
		if(StringUtils.isEmpty(recreateAndCreateAllProductsInfo.getAreaName()))
		{
			String areaName = getAreaName(newLotData2.getFactoryName(), newLotData2.getProcessOperationName(), newLotData2.getProcessOperationVersion());
			lotCACPInfo.setAreaName(areaName);
		}
		lotCACPInfo.setProcessFlowName(newLotData2.getProcessFlowName());
		lotCACPInfo.setProcessFlowVersion(newLotData2.getProcessFlowVersion());
		lotCACPInfo.setProcessOperationName(newLotData2.getProcessOperationName());
		lotCACPInfo.setProcessOperationVersion(newLotData2.getProcessOperationVersion());
		lotCACPInfo.setNodeStack(newLotData2.getNodeStack());
		// The rework flag is "Y" only when the copy moved onto the target route is in the rework
		// state, and "N" for every other state.
		if (GenericServiceProxy.getConstantMap().Lot_InRework.equals(newLotData2.getReworkState()))
			lotCACPInfo.setReworkFlag("Y");
		else
			lotCACPInfo.setReworkFlag("N");			
		// The rework count goes through String.valueOf and Integer.parseInt, so 3 becomes "3" and
		// then 3. A value outside int range makes parseInt throw NumberFormatException.
		lotCACPInfo.setReworkCount(Integer.parseInt(String.valueOf(newLotData2.getReworkCount())));
		lotCACPInfo.setReworkNodeId(newLotData2.getReworkNodeId());
		lotCACPInfo.setMachineName(newLotData.getMachineName());
		lotCACPInfo.setMachineRecipeName(newLotData.getMachineRecipeName());
		
		lotCACPInfo.setAssignCarrierFlag("N");
		lotCACPInfo.setUdfs(recreateAndCreateAllProductsInfo.getNewLotUdfs());
		// The new lot is created together with its products in this one call, using the udfs given
		// for the new lot.
		LotServiceProxy.getLotService().createAndCreateAllProducts(eventInfo, lotCACPInfo);
	}
}
