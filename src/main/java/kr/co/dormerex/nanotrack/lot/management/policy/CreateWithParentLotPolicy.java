/*
 * Builds a new lot from a create-with-parent request and moves the products into it, in steps that
 * each take the old lot, the new lot, the event and the request. setCreateInfo checks the request
 * and copies it onto the new lot, then places the lot on its first process operation.
 * assignCarrier and assignAllProducts read the operation and carrier fields written by the steps
 * before them. calculateQuantity then recounts the lot and overwrites the creation quantities, and
 * create inserts the finished record. Every step casts the request to CreateWithParentLotInfo and
 * both lots to Lot, so any other type fails with a ClassCastException.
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
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.CreateWithParentLotInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

import org.apache.commons.lang.StringUtils;

public class CreateWithParentLotPolicy extends AbstractLotFactoryPolicy
{
    
    public void setCreateInfo(DataInfo oldLot,DataInfo newLot,EventInfo eventInfo,TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Lot newLotData=(Lot)newLot;
        Lot oldLotData=(Lot)oldLot;
        
        CreateWithParentLotInfo createWithParentLotInfo=(CreateWithParentLotInfo)transitionInfo;
        LotKey lotKey=new LotKey();
        lotKey.setLotName(createWithParentLotInfo.getLotName());
        
        // These checks run before the new lot's key is filled, so they use a separate key built
        // from the requested lot name.
        executeValidation(eventInfo.getBehaviorName(), "FactoryNotFound", lotKey, new Object[] {createWithParentLotInfo.getFactoryName()});
        executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", lotKey, new Object[] {createWithParentLotInfo.getFactoryName(), createWithParentLotInfo.getProductSpecName(), createWithParentLotInfo.getProductSpecVersion()});
        
        // A second product spec is optional and is checked only when a name is given; its version
        // is passed along as is.
        if(StringUtils.isNotEmpty(createWithParentLotInfo.getProductSpec2Name()))
            executeValidation(eventInfo.getBehaviorName(), "ProductSpecNotFound", lotKey, new Object[] {createWithParentLotInfo.getFactoryName(), createWithParentLotInfo.getProductSpec2Name(), createWithParentLotInfo.getProductSpec2Version()});
        
        executeValidation(eventInfo.getBehaviorName(), "ProductRequestNotFound", lotKey, new Object[] {createWithParentLotInfo.getProductRequestName()});
        // Both unit quantities are range-checked separately with the same rule.
        executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", lotKey, new Object[] {createWithParentLotInfo.getSubProductUnitQuantity1()});
        executeValidation(eventInfo.getBehaviorName(), "SubProductUnitQuantityOutOfRange", lotKey, new Object[] {createWithParentLotInfo.getSubProductUnitQuantity2()});

        executeValidation(eventInfo.getBehaviorName(), "UndefinedLotGrade", lotKey, new Object[] {createWithParentLotInfo.getFactoryName(), createWithParentLotInfo.getLotGrade()});
        executeValidation(eventInfo.getBehaviorName(), "InvalidDueDate", lotKey, new Object[] {createWithParentLotInfo.getDueDate(), eventInfo.getEventTime()});
        executeValidation(eventInfo.getBehaviorName(), "PriorityOutOfRange", lotKey, new Object[] {createWithParentLotInfo.getPriority()});
        
        newLotData.getKey().setLotName(createWithParentLotInfo.getLotName());
        newLotData.setProductionType(createWithParentLotInfo.getProductionType());
        newLotData.setProductSpecName(createWithParentLotInfo.getProductSpecName());
        newLotData.setProductSpecVersion(createWithParentLotInfo.getProductSpecVersion());
        newLotData.setProductSpec2Name(createWithParentLotInfo.getProductSpec2Name());
        newLotData.setProductSpec2Version(createWithParentLotInfo.getProductSpec2Version());
        newLotData.setProcessGroupName(createWithParentLotInfo.getProcessGroupName());
        newLotData.setProductRequestName(createWithParentLotInfo.getProductRequestName());
        
        // An empty original lot name makes the new lot its own original; for example, a request
        // for lot L2 with no original name stores L2.
        if(StringUtils.isEmpty(createWithParentLotInfo.getOriginalLotName()))
            newLotData.setOriginalLotName(createWithParentLotInfo.getLotName());
        else
            newLotData.setOriginalLotName(createWithParentLotInfo.getOriginalLotName());
        
        // The destination lot is cleared and the parent lot is set from the same source lot name,
        // so a lot created without a source has no parent.
        newLotData.setSourceLotName(createWithParentLotInfo.getSourceLotName());
        newLotData.setDestinationLotName("");
        
        // The last event flag is changed only when a source lot name is present; otherwise it
        // keeps whatever value the new lot already held.
        if(StringUtils.isNotEmpty(newLotData.getSourceLotName()))
            newLotData.setLastEventFlag("D");
        
        newLotData.setRootLotName(createWithParentLotInfo.getRootLotName());
        newLotData.setParentLotName(createWithParentLotInfo.getSourceLotName());
        newLotData.setCarrierName("");
        newLotData.setProductType(createWithParentLotInfo.getProductType());
        newLotData.setSubProductType(createWithParentLotInfo.getSubProductType());

        newLotData.setSubProductUnitQuantity1(createWithParentLotInfo.getSubProductUnitQuantity1());
        newLotData.setSubProductUnitQuantity2(createWithParentLotInfo.getSubProductUnitQuantity2());
        
        // The product count is taken from the request and every sub-product count starts at zero;
        // calculateQuantity later replaces all of these creation values with the recounted ones.
        newLotData.setCreateProductQuantity(createWithParentLotInfo.getProductQuantity());
        newLotData.setCreateSubProductQuantity(0.0);
        newLotData.setCreateSubProductQuantity1(0.0);
        newLotData.setCreateSubProductQuantity2(0.0);

        newLotData.setProductQuantity(createWithParentLotInfo.getProductQuantity());
        newLotData.setSubProductQuantity(0.0);
        newLotData.setSubProductQuantity1(0.0);
        newLotData.setSubProductQuantity2(0.0);

        newLotData.setLotGrade(createWithParentLotInfo.getLotGrade());
        newLotData.setDueDate(createWithParentLotInfo.getDueDate());
        newLotData.setPriority(createWithParentLotInfo.getPriority());
        newLotData.setFactoryName(createWithParentLotInfo.getFactoryName());
        newLotData.setDestinationFactoryName("");
        newLotData.setAreaName(createWithParentLotInfo.getAreaName());
        newLotData.setLotState(createWithParentLotInfo.getLotState());
        newLotData.setLotProcessState(createWithParentLotInfo.getLotProcessState());
        newLotData.setLotHoldState(createWithParentLotInfo.getLotHoldState());

        // Creation and release share the event time and user, so the lot counts as released at the
        // moment it is made.
        newLotData.setCreateTime(eventInfo.getEventTime());
        newLotData.setCreateUser(eventInfo.getEventUser());
        newLotData.setReleaseTime(eventInfo.getEventTime());
        newLotData.setReleaseUser(eventInfo.getEventUser());

        newLotData.setLastLoggedInTime(createWithParentLotInfo.getLastLoggedInTime());
        newLotData.setLastLoggedInUser(createWithParentLotInfo.getLastLoggedInUser());
        newLotData.setLastLoggedOutTime(createWithParentLotInfo.getLastLoggedOutTime());
        newLotData.setLastLoggedOutUser(createWithParentLotInfo.getLastLoggedOutUser());
        
        newLotData.setProcessFlowName(createWithParentLotInfo.getProcessFlowName());
        newLotData.setProcessFlowVersion(createWithParentLotInfo.getProcessFlowVersion());
        
        // A new lot starts outside rework with a zero count and no rework node, whatever the
        // parent's rework state was.
        newLotData.setReworkState(this.getConstantMap().Lot_NotInRework);
        newLotData.setReworkCount(0L);
        newLotData.setReworkNodeId("");
        
        newLotData.setMachineName(createWithParentLotInfo.getMachineName());
        newLotData.setMachineRecipeName(createWithParentLotInfo.getMachineRecipeName());

        // Fills the new lot's operation fields from the requested flow, operation, node stack and
        // rework values, using the move-first mode. This call has to come before the machine,
        // recipe and operation checks below, because they read those fields from the new lot.
        LotServiceProxy.getLotProcessPolicyUtil().moveLotProcessOperation(
                oldLotData, newLotData, 
                createWithParentLotInfo.getProcessFlowName(), 
                createWithParentLotInfo.getProcessFlowVersion(), 
                createWithParentLotInfo.getProcessOperationName(), 
                createWithParentLotInfo.getProcessOperationVersion(), 
                createWithParentLotInfo.getNodeStack(), 
                createWithParentLotInfo.getReworkFlag(), 
                createWithParentLotInfo.getReworkCount(), 
                createWithParentLotInfo.getReworkNodeId(), MovePOFlag.MP_MoveFirst);

        // From here the checks use the new lot's own key, which was set from the request earlier
        // in this method.
        executeValidation(eventInfo.getBehaviorName(), "MachineNotFound", newLotData.getKey(), new Object[] {createWithParentLotInfo.getMachineName()});
        executeValidation(eventInfo.getBehaviorName(), "UndefinedMachine", newLotData.getKey(), new Object[] {newLotData.getFactoryName(), newLotData.getProductSpecName(), newLotData.getProductSpecVersion(), newLotData.getProcessFlowName(), newLotData.getProcessFlowVersion(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion(), createWithParentLotInfo.getMachineName()});

        // Recipe checks run only when a recipe name is given, so an empty recipe is accepted
        // without checking.
        if(StringUtils.isNotEmpty(createWithParentLotInfo.getMachineRecipeName()))
        {
            executeValidation(eventInfo.getBehaviorName(), "MachineRecipeNotFound", newLotData.getKey(), new Object[] {createWithParentLotInfo.getMachineName(), createWithParentLotInfo.getMachineRecipeName()});
            executeValidation(eventInfo.getBehaviorName(), "UndefinedMachineRecipe", newLotData.getKey(), new Object[] {newLotData.getFactoryName(), newLotData.getProductSpecName(), newLotData.getProductSpecVersion(), newLotData.getProcessFlowName(), newLotData.getProcessFlowVersion(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion(), createWithParentLotInfo.getMachineName(), createWithParentLotInfo.getMachineRecipeName()});
        }
        // An area is validated only when one is given; an empty area is resolved at the end of the
        // method instead.
        if (StringUtils.isNotEmpty(createWithParentLotInfo.getAreaName()))
            executeValidation(eventInfo.getBehaviorName(), "AreaNotFound", lotKey, new Object[] {createWithParentLotInfo.getAreaName()});
        executeValidation(eventInfo.getBehaviorName(), "ProcessFlowNotFound", newLotData.getKey(), new Object[] {newLotData.getFactoryName(), newLotData.getProcessFlowName(), newLotData.getProcessFlowVersion()});
        executeValidation(eventInfo.getBehaviorName(), "ProcessOperationNotFound", newLotData.getKey(), new Object[] {newLotData.getFactoryName(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion()});

        // With no area in the request, the area is looked up from the factory and the operation
        // the move just set. This is why it has to come after moveLotProcessOperation.
        if(StringUtils.isEmpty(createWithParentLotInfo.getAreaName()))
        {
            String areaName=getAreaName(newLotData.getFactoryName(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion());
            newLotData.setAreaName(areaName);
        }
    }
    
    public void assignCarrier(DataInfo oldLot,DataInfo newLot,EventInfo eventInfo,TransitionInfo transitionInfo )throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Lot newLotData=(Lot)newLot;
        Lot oldLotData=(Lot)oldLot;

        CreateWithParentLotInfo createWithParentLotInfo=(CreateWithParentLotInfo)transitionInfo;  
        
        // A carrier name in the request replaces the empty carrier set in setCreateInfo; without
        // one, the lot keeps no carrier.
        if(StringUtils.isNotEmpty(createWithParentLotInfo.getCarrierName()))
            newLotData.setCarrierName(createWithParentLotInfo.getCarrierName());
        
        // The carrier is linked only when the flag is exactly "Y". The helper receives the old
        // lot's carrier as the previous value and the new lot's carrier as the target, together
        // with the operation fields that setCreateInfo set.
        if("Y".equals(createWithParentLotInfo.getAssignCarrierFlag()))
            assignLotCarrier(eventInfo, newLotData.getKey().getLotName(), oldLotData.getCarrierName(), newLotData.getCarrierName(), newLotData.getProcessOperationName(), newLotData.getProcessOperationVersion(), createWithParentLotInfo.getAssignCarrierUdfs(), createWithParentLotInfo.getUdfs());
    }

    public void assignAllProducts(DataInfo oldLot,DataInfo newLot,EventInfo eventInfo,TransitionInfo transitionInfo )throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Lot newLotData=(Lot)newLot;
        Lot oldLotData=(Lot)oldLot;

        CreateWithParentLotInfo createWithParentLotInfo=(CreateWithParentLotInfo)transitionInfo;   
        LotKey lotKey=new LotKey();
        lotKey.setLotName(createWithParentLotInfo.getLotName());
        
        // Passes the requested product quantity and the number of listed products to the
        // InvalidProductQuantity check, before any product is assigned.
        executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", lotKey, new Object[] {createWithParentLotInfo.getProductQuantity(), createWithParentLotInfo.getProductPSequence().size()});
        
        // One assignment request is shared by all products. Lot and carrier stay fixed, while the
        // position and extra fields are overwritten for each product before its call.
        AssignLotAndCarrierInfo prodALACInfo=new AssignLotAndCarrierInfo();
        
        prodALACInfo.setLotName(newLotData.getKey().getLotName());
        prodALACInfo.setCarrierName(newLotData.getCarrierName());
        
        // Without a source lot, each product is assigned by name alone; with a source lot, each
        // listed product has to be found among the source lot's products first.
        if(StringUtils.isEmpty(createWithParentLotInfo.getSourceLotName()))
        {
            for(ProductP productP : createWithParentLotInfo.getProductPSequence())
            {
                prodALACInfo.setPosition(productP.getPosition());
                prodALACInfo.setUdfs(productP.getUdfs());
                
                ProductKey productKey=new ProductKey();
                productKey.setProductName(productP.getProductName());
                ProductServiceProxy.getProductService().assignLotAndCarrier(productKey, eventInfo, prodALACInfo);
            }
        }
        else
        {
            // If allProducts signals NotFound, the signal is swallowed and the sequence stays null
            // before the loop.
            List<Product> sequence=null;
            try
            {
                sequence=LotServiceProxy.getLotService().allProducts(createWithParentLotInfo.getSourceLotName());
            }
            catch (NotFoundSignal ex)
            {
            }
            
            for(ProductP productP : createWithParentLotInfo.getProductPSequence())
            {
                // The product is matched by name within the source lot's products; the key used
                // for the assignment comes from the found product, not from the request.
                Product product=FindUtils.find(sequence, productP.getProductName());
  
                if(product != null)
                {
                    prodALACInfo.setPosition(productP.getPosition());
                    prodALACInfo.setUdfs(productP.getUdfs());
                    
                    ProductServiceProxy.getProductService().assignLotAndCarrier(product.getKey(), eventInfo, prodALACInfo);
                }
                else
                {
                    // The loop stops at the first listed product that is not in the source lot.
                    // The signal carries the new lot key, the product name and the source lot
                    // name.
                    throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {ObjectUtil.getString(newLotData.getKey()), productP.getProductName(), createWithParentLotInfo.getSourceLotName()});
                }
            }
        }
    }

    public void calculateQuantity(DataInfo oldLot,DataInfo newLot,EventInfo eventInfo,TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Lot newLotData=(Lot)newLot;
        
        // Recounts the lot's quantities from its assigned products. The four copies below then
        // make the creation quantities equal the recounted values, replacing the request value and
        // the zeros set in setCreateInfo.
        getCommonPolicyUtil().calculateQuantity(newLotData);
        
        newLotData.setCreateProductQuantity(newLotData.getProductQuantity());
        newLotData.setCreateSubProductQuantity(newLotData.getSubProductQuantity());
        newLotData.setCreateSubProductQuantity1(newLotData.getSubProductQuantity1());
        newLotData.setCreateSubProductQuantity2(newLotData.getSubProductQuantity2());
    }
    
    public void create(DataInfo oldLot,DataInfo newLot,EventInfo eventInfo,TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Lot newLotData=(Lot)newLot;
        
        // Inserts the new lot record with everything the earlier steps wrote; it is not re-checked
        // here.
        LotServiceProxy.getLotService().insert(newLotData);
    }
    
}
