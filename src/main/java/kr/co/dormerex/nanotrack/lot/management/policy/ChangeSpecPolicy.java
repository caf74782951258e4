/*
 * Changes a lot's specification, attributes and flow position from a ChangeSpecInfo and pushes the
 * result to the lot's products. changeSpec validates the request, copies its fields onto
 * newLotData, resets the lot grade when the lot enters or leaves Scrapped, re-points flow and
 * operation with MP_NoMove, validates the resulting flow and operation, and derives the area if
 * none was given. changeAllProductsSpec builds one product ChangeSpecInfo mostly from newLotData,
 * so the values it sends to each unscrapped product are the ones changeSpec wrote only if
 * changeSpec runs first. executePreAction and executePostAction hand both lots to the lot process
 * policy utility.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

public class ChangeSpecPolicy extends AbstractLotPolicy
{
	@Override
	public void changeSpec(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		// The caller must pass a ChangeSpecInfo as transitionInfo; any other TransitionInfo makes
		// this cast throw ClassCastException.
		ChangeSpecInfo changeSpecInfo = (ChangeSpecInfo) transitionInfo;
		
		// Check validation and data rule
		// check ChangeSpecPolicy.changeSpec 01 CanNotDoAtLotState
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), 
				new Object[] {oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
		// check ChangeSpecPolicy.changeSpec 02 FactoryNotFound
		executeValidation(eventInfo.getBehaviorName(), "FactoryNotFound", newLotData.getKey(), 
				new Object[] { changeSpecInfo.getFactoryName()});

		// check ChangeSpecPolicy.changeSpec 03 AreaNotFound
		if (StringUtils.isNotEmpty(changeSpecInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), "AreaNotFound", newLotData.getKey(), 
					new Object[] { changeSpecInfo.getAreaName()});
		
		// check ChangeSpecPolicy.changeSpec 05 ProductSpecNotFound
		executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", newLotData.getKey(), 
				new Object[] { changeSpecInfo.getFactoryName(), 
				changeSpecInfo.getProductSpecName(),
				changeSpecInfo.getProductSpecVersion()});
		
		// The second spec is validated only when named, but both spec2 fields are still copied
		// below, so an empty name clears the lot's second spec.
		if (StringUtils.isNotEmpty(changeSpecInfo.getProductSpec2Name()))
		{
			// check ChangeSpecPolicy.changeSpec 05 ProductSpecNotFound
			executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", newLotData.getKey(), 
					new Object[] { changeSpecInfo.getFactoryName(), 
					changeSpecInfo.getProductSpec2Name(),
					changeSpecInfo.getProductSpec2Version()});
		}
		
		// check ChangeSpecPolicy.changeSpec 06 ProductRequestNotFound
		executeValidation(eventInfo.getBehaviorName(), "ProductRequestNotFound", newLotData.getKey(), 
				new Object[] { changeSpecInfo.getProductRequestName()});
		
		// check ChangeSpecPolicy.changeSpec 08 SubProductUnitQuantityOutOfRange
		executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", newLotData.getKey(), 
				new Object[] { changeSpecInfo.getSubProductUnitQuantity1()});
		
		// check ChangeSpecPolicy.changeSpec 08 SubProductUnitQuantityOutOfRange
		executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", newLotData.getKey(), 
				new Object[] { changeSpecInfo.getSubProductUnitQuantity2()});

		// check ChangeSpecPolicy.changeSpec 13 InvalidDueDate
		executeValidation(eventInfo.getBehaviorName(), "InvalidDueDate", newLotData.getKey(), new Object[] { 
				changeSpecInfo.getDueDate(), 
				eventInfo.getEventTime()});
		
		// check ChangeSpecPolicy.changeSpec 14 PriorityOutOfRange
		executeValidation(eventInfo.getBehaviorName(), "PriorityOutOfRange", newLotData.getKey(), new Object[] { 
				changeSpecInfo.getPriority()});
		
		// States are validated only when a lot state is supplied, matching the conditional copy
		// further down.
		if (StringUtils.isNotEmpty(changeSpecInfo.getLotState()) )
		{
			// check ChangeSpecPolicy.changeSpec 15 InvalidLotState
			executeValidation(eventInfo.getBehaviorName(), "InvalidLotState", newLotData.getKey(), new Object[] { 
					changeSpecInfo.getLotState(),
					changeSpecInfo.getLotProcessState(),
					changeSpecInfo.getLotHoldState()});
		}
		
		// Fill-in parameter data
		// inherit data
		newLotData.setProductionType(changeSpecInfo.getProductionType());
		// Spec name and version are overwritten unconditionally, unlike the request name and
		// sub-product quantities.
		newLotData.setProductSpecName(changeSpecInfo.getProductSpecName());
		newLotData.setProductSpecVersion(changeSpecInfo.getProductSpecVersion());
		newLotData.setProductSpec2Name(changeSpecInfo.getProductSpec2Name());
		newLotData.setProductSpec2Version(changeSpecInfo.getProductSpec2Version());
		// An empty request name keeps the lot's current product request.
		if (StringUtils.isNotEmpty(changeSpecInfo.getProductRequestName()))
		{
			newLotData.setProductRequestName(changeSpecInfo.getProductRequestName());
		}		
		
		// -1 means keep the current value: a request of 25 sets 25, while -1 leaves the lot's
		// existing sub-product unit quantity.
		if (changeSpecInfo.getSubProductUnitQuantity1()!=-1)
		{
			newLotData.setSubProductUnitQuantity1(changeSpecInfo.getSubProductUnitQuantity1());
		}
		if (changeSpecInfo.getSubProductUnitQuantity2()!=-1)
		{
			newLotData.setSubProductUnitQuantity2(changeSpecInfo.getSubProductUnitQuantity2());
		}
		// Due date, priority, factory and area are copied as given; an empty area is replaced
		// later from the operation mapping.
		newLotData.setDueDate(changeSpecInfo.getDueDate());
		newLotData.setPriority(changeSpecInfo.getPriority());
		newLotData.setFactoryName(changeSpecInfo.getFactoryName());
		newLotData.setAreaName(changeSpecInfo.getAreaName());
		
		// The three states are applied as a set, and only when a lot state is supplied; otherwise
		// the lot keeps all three.
		if (StringUtils.isNotEmpty(changeSpecInfo.getLotState()) )
		{
			newLotData.setLotState(changeSpecInfo.getLotState());
			newLotData.setLotProcessState(changeSpecInfo.getLotProcessState());
			newLotData.setLotHoldState(changeSpecInfo.getLotHoldState());
			
			// Entering Scrapped takes the grade from getGradeDefQ(factory, "Lot", false), and
			// leaving Scrapped takes it from getGradeDefI(factory, "Lot", true); if the lot stays
			// on the same side of Scrapped, its grade is untouched.
			if(!StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Scrapped) && StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Scrapped))
			{
				// set Lot Grade
				GradeDef pGradeDef = getGradeMap().getGradeDefQ(newLotData.getFactoryName(), "Lot", false);
				// A null GradeDef leaves the current lot grade in place rather than clearing it.
				if (pGradeDef != null) {
					newLotData.setLotGrade(pGradeDef.getGrade());
				}
			}
			else if(StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Scrapped) && !StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Scrapped))
			{
				// set Lot Grade
				GradeDef pGradeDef = getGradeMap().getGradeDefI(newLotData.getFactoryName(), "Lot", true);
				if (pGradeDef != null) {
					newLotData.setLotGrade(pGradeDef.getGrade());
				}
			}
		}
	
		// update flow / operation info without moving the lot
		LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(oldLotData, newLotData, changeSpecInfo.getProcessFlowName(), changeSpecInfo.getProcessFlowVersion(), 
				changeSpecInfo.getProcessOperationName(), changeSpecInfo.getProcessOperationVersion(), 
				changeSpecInfo.getNodeStack(), "", 0, "", MovePOFlag.MP_NoMove);

		// check ChangeSpecPolicy.changeSpec 10 ProcessFlowNotFound
		executeValidation(eventInfo.getBehaviorName(), "ProcessFlowNotFound", newLotData.getKey(), new Object[] { 
				newLotData.getFactoryName(),
				newLotData.getProcessFlowName(),
				newLotData.getProcessFlowVersion()});
		
		//check ChangeSpecPolicy.changeSpec 11 ProcessOperationNotFound
		executeValidation(eventInfo.getBehaviorName(), "ProcessOperationNotFound", newLotData.getKey(), new Object[] { 
				newLotData.getFactoryName(),
				newLotData.getProcessOperationName(),
				newLotData.getProcessOperationVersion()});
			
		// If there is no "areaName" info, this value is set by Mapping Info.
		if (StringUtils.isEmpty(changeSpecInfo.getAreaName()))
		{
			// This runs after moveLotProcessOperation, so the area comes from the new operation
			// name and version, not the old ones.
			String areaName = getAreaName(newLotData.getFactoryName(), newLotData.getProcessOperationName(), 
					newLotData.getProcessOperationVersion());
			newLotData.setAreaName(areaName);
		}
	}
	
	@Override
	public void changeAllProductsSpec(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		ChangeSpecInfo changeSpecInfo = (ChangeSpecInfo) transitionInfo;
		
		List<Product> sequence = null;
		try
		{
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal nfs)
		{
			// if no product List
			sequence = null;
		}
		if(sequence != null)
		{
			// A single info object is built once and sent to every product, so all products
			// receive identical spec, flow and lot values.
			kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo prodCSInfo = new kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo();
			prodCSInfo.setProductionType(newLotData.getProductionType());
			prodCSInfo.setProductSpecName(newLotData.getProductSpecName());
			prodCSInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
			prodCSInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
			prodCSInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
			// The request decides whether a product request name is sent at all, but the value
			// comes from newLotData, which changeSpec left unchanged when the request name was
			// empty.
			if (StringUtils.isNotEmpty(changeSpecInfo.getProductRequestName()))
			{
				prodCSInfo.setProductRequestName(newLotData.getProductRequestName());
			}
			
			prodCSInfo.setLotName(newLotData.getKey().getLotName());
			prodCSInfo.setCarrierName(newLotData.getCarrierName());
			// Position -1 is passed for every product.
			prodCSInfo.setPosition(-1);
			// Sub-product quantities come straight from the request, so a -1 reaches the product
			// service as is, while changeSpec kept the lot's current value for -1.
			prodCSInfo.setSubProductUnitQuantity1(changeSpecInfo.getSubProductUnitQuantity1());
			prodCSInfo.setSubProductUnitQuantity2(changeSpecInfo.getSubProductUnitQuantity2());
			prodCSInfo.setDueDate(newLotData.getDueDate());
			prodCSInfo.setPriority(newLotData.getPriority());
			prodCSInfo.setFactoryName(newLotData.getFactoryName());
			prodCSInfo.setAreaName(newLotData.getAreaName());
			// The product states are sent as empty strings rather than copied from the lot.
			prodCSInfo.setProductState("");
			prodCSInfo.setProductProcessState("");
			prodCSInfo.setProductHoldState("");
			prodCSInfo.setProcessFlowName(newLotData.getProcessFlowName());
			prodCSInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
			prodCSInfo.setProcessOperationName(newLotData.getProcessOperationName());
			prodCSInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
			prodCSInfo.setNodeStack(newLotData.getNodeStack());
				
			for(Product pProduct: sequence)
			{
				// Add Product UDF
				setProductUdfs(pProduct.getKey().getProductName(), prodCSInfo.getUdfs(), changeSpecInfo.getProductUdfs());
				
				// The product's own key is passed directly, unlike the grade policy, which
				// rebuilds a key from the name.
				ProductServiceProxy.getProductService().changeSpec(pProduct.getKey(), eventInfo, prodCSInfo);
			}	
		}
	}
	
	@Override
	public void executePreAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		// Only the two lots are passed to the pre-action; the event info is not used.
		LotServiceProxy.getLotProcessPolicyUtil().executePreAction(oldLotData, newLotData);
	}
	
	@Override
	public void executePostAction(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		
		// Unlike the pre-action, the post-action also gets the event info.
		LotServiceProxy.getLotProcessPolicyUtil().executePostAction(oldLotData, newLotData, eventInfo);
	}
}
