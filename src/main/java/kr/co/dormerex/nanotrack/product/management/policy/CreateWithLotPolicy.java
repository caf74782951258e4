/*
 * Builds a new product record from a create-with-lot request and then stores it. setCreateInfo
 * first runs a series of named checks through executeValidation on the request values, then copies
 * request fields onto the new Product and resets counters, rework and machine fields to starting
 * values. It then moves the product to the requested process operation, checks the flow and
 * operation the product now holds, and fills the area if the request left it empty. create only
 * inserts the new Product as it stands, so setCreateInfo must have filled it first. The old
 * product is read only as an argument to the move call.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.CreateWithLotInfo;

import org.apache.commons.lang.StringUtils;

/**
 * executeValidation, getConstantMap and getAreaName are called unqualified and not declared here,
 * so they come from AbstractProductFactoryPolicy or its ancestors.
 */
public class CreateWithLotPolicy extends AbstractProductFactoryPolicy
{
    /**
     * Casts its generic arguments to Product and CreateWithLotInfo, so callers must pass those
     * types or a ClassCastException follows. The checks run in the order written, and every
     * request check comes before any write to newProductData.
     */
    public void setCreateInfo(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Product newProductData = (Product)newProduct;
        Product oldProductData = (Product)oldProduct;
        CreateWithLotInfo createWithLotInfo = (CreateWithLotInfo)transitionInfo;

        // A separate key built from the requested name identifies the product in the early checks,
        // because newProductData's own key is not given that name until the copy below.
        ProductKey productKey = new ProductKey();
        productKey.setProductName(createWithLotInfo.getProductName());

        // Each check passes the behavior name, this class's name, a check name and an argument
        // array; the factory check runs for every request, unlike the area and second-spec checks.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "FactoryNotFound",
                productKey, new Object[] { createWithLotInfo.getFactoryName() });

        // An empty area is not checked here; in that case the area is derived from the process
        // operation at the end of the method.
        if (StringUtils.isNotEmpty(createWithLotInfo.getAreaName()))
            executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound",
                    productKey, new Object[] { createWithLotInfo.getAreaName() });

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound",
                productKey, new Object[] { createWithLotInfo.getFactoryName(), createWithLotInfo.getProductSpecName(), createWithLotInfo.getProductSpecVersion() });

        // The second spec is optional, so its existence check runs only when a name is given, and
        // it uses the second spec's own version.
        if(StringUtils.isNotEmpty(createWithLotInfo.getProductSpec2Name()))
        {
            executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound",
                    productKey, new Object[] { createWithLotInfo.getFactoryName(), createWithLotInfo.getProductSpec2Name(), createWithLotInfo.getProductSpec2Version() });
        }

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CarrierPositionOutOfRange",
                productKey, new Object[] { createWithLotInfo.getPosition()});

        // The same range check runs once for each of the two unit quantities, first quantity 1 and
        // then quantity 2.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "SubProductUnitQuantityOutOfRange",
                productKey, new Object[] { createWithLotInfo.getSubProductUnitQuantity1()});

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "SubProductUnitQuantityOutOfRange",
                productKey, new Object[] { createWithLotInfo.getSubProductUnitQuantity2()});

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedProductGrade",
                productKey, new Object[] { createWithLotInfo.getFactoryName(), createWithLotInfo.getProductGrade()});

        // Each grade string is paired with its matching unit quantity: grades 1 with quantity 1
        // here, grades 2 with quantity 2 below.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidLengthOfSubProductGrades",
                productKey, new Object[] { createWithLotInfo.getSubProductGrades1(), createWithLotInfo.getSubProductUnitQuantity1()});

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidLengthOfSubProductGrades",
                productKey, new Object[] { createWithLotInfo.getSubProductGrades2(), createWithLotInfo.getSubProductUnitQuantity2()});

        // The due date is passed together with the event time rather than on its own.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidDueDate",
                productKey, new Object[] {createWithLotInfo.getDueDate(), eventInfo.getEventTime()});

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "PriorityOutOfRange",
                productKey, new Object[] {createWithLotInfo.getPriority()});

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidProductState",
                productKey, new Object[] {createWithLotInfo.getProductState(), createWithLotInfo.getProductProcessState(), createWithLotInfo.getProductHoldState()});

        // From here on the request is copied onto the new product; the name set on the key here is
        // the one used by the checks after the move.
        newProductData.getKey().setProductName(createWithLotInfo.getProductName());
        newProductData.setProductionType(createWithLotInfo.getProductionType());
        newProductData.setProductSpecName(createWithLotInfo.getProductSpecName());
        newProductData.setProductSpecVersion(createWithLotInfo.getProductSpecVersion());
        newProductData.setProductSpec2Name(createWithLotInfo.getProductSpec2Name());
        newProductData.setProductSpec2Version(createWithLotInfo.getProductSpec2Version());
        newProductData.setMaterialLocationName(createWithLotInfo.getMaterialLocationName());
        newProductData.setProcessGroupName(createWithLotInfo.getProcessGroupName());
        newProductData.setTransportGroupName(createWithLotInfo.getTransportGroupName());
        newProductData.setProductRequestName(createWithLotInfo.getProductRequestName());
        
        // With no original name given, the product counts as its own original: a request for P1
        // with an empty original name stores P1.
        if((StringUtils.isEmpty(createWithLotInfo.getOriginalProductName())))
        {
            newProductData.setOriginalProductName(createWithLotInfo.getProductName());
        }
        else
        {
            newProductData.setOriginalProductName(createWithLotInfo.getOriginalProductName());
        }
        
        newProductData.setSourceProductName(createWithLotInfo.getSourceProductName());
        newProductData.setDestinationProductName("");
        // The flag becomes D only when a source product name was copied; otherwise it keeps
        // whatever value newProductData already held.
        if(StringUtils.isNotEmpty(newProductData.getSourceProductName()))
        {
            newProductData.setLastEventFlag("D");
        }
        newProductData.setLotName(createWithLotInfo.getLotName());
        newProductData.setCarrierName(createWithLotInfo.getCarrierName());
        newProductData.setPosition(createWithLotInfo.getPosition());
        newProductData.setProductType(createWithLotInfo.getProductType());
        newProductData.setSubProductType(createWithLotInfo.getSubProductType());
        newProductData.setSubProductUnitQuantity1(createWithLotInfo.getSubProductUnitQuantity1());
        newProductData.setSubProductUnitQuantity2(createWithLotInfo.getSubProductUnitQuantity2());
        // All created and current sub-product quantities start at 0.0, but SubProductQuantity1 and
        // SubProductQuantity2 are overwritten with the request's values a few lines below, so only
        // SubProductQuantity and the three create counters stay at zero.
        newProductData.setCreateSubProductQuantity(0.0);
        newProductData.setCreateSubProductQuantity1(0.0);
        newProductData.setCreateSubProductQuantity2(0.0);
        newProductData.setSubProductQuantity(0.0);
        newProductData.setSubProductQuantity1(0.0);
        newProductData.setSubProductQuantity2(0.0);
        newProductData.setProductGrade(createWithLotInfo.getProductGrade());

        // Sub-product grades are only copied when given.
        if(StringUtils.isNotEmpty(createWithLotInfo.getSubProductGrades1())) newProductData.setSubProductGrades1(createWithLotInfo.getSubProductGrades1());
        if(StringUtils.isNotEmpty(createWithLotInfo.getSubProductGrades2())) newProductData.setSubProductGrades2(createWithLotInfo.getSubProductGrades2());
        newProductData.setSubProductQuantity1(createWithLotInfo.getSubProductQuantity1());
        newProductData.setSubProductQuantity2(createWithLotInfo.getSubProductQuantity2());
        newProductData.setDueDate(createWithLotInfo.getDueDate());
        newProductData.setPriority(createWithLotInfo.getPriority());
        newProductData.setFactoryName(createWithLotInfo.getFactoryName());
        // The destination factory starts empty while the factory itself comes from the request.
        newProductData.setDestinationFactoryName("");
        newProductData.setAreaName(createWithLotInfo.getAreaName());
        newProductData.setProductState(createWithLotInfo.getProductState());
        newProductData.setProductProcessState(createWithLotInfo.getProductProcessState());
        newProductData.setProductHoldState(createWithLotInfo.getProductHoldState());
        // Create time and user come from the event, not from the request.
        newProductData.setCreateTime(eventInfo.getEventTime());
        newProductData.setCreateUser(eventInfo.getEventUser());

        // A product in the not-allocated or allocated state gets a null in-production time and an
        // empty user; any other state is stamped with the event time and user. equals is called on
        // the request's state, so a null state raises NullPointerException here.
        if(createWithLotInfo.getProductState().equals(getConstantMap().Prod_NotAllocated)
                || createWithLotInfo.getProductState().equals(getConstantMap().Prod_Allocated))
        {
            newProductData.setInProductionTime(null);
            newProductData.setInProductionUser("");
        }
        else
        {
            newProductData.setInProductionTime(eventInfo.getEventTime());
            newProductData.setInProductionUser(eventInfo.getEventUser());
        }

        // Last processing and idle stamps are copied from the request as given, not taken from the
        // event.
        newProductData.setLastProcessingTime(createWithLotInfo.getLastProcessingTime());
        newProductData.setLastProcessingUser(createWithLotInfo.getLastProcessingUser());
        newProductData.setLastIdleTime(createWithLotInfo.getLastIdleTime());
        newProductData.setLastIdleUser(createWithLotInfo.getLastIdleUser());
        newProductData.setProcessFlowName(createWithLotInfo.getProcessFlowName());
        newProductData.setProcessFlowVersion(createWithLotInfo.getProcessFlowVersion());
        // Rework and machine fields get starting values before the move call, which is handed the
        // request's own rework flag, count and node id.
        newProductData.setReworkState(getConstantMap().Prod_NotInRework);
        newProductData.setReworkCount(0L);
        newProductData.setReworkNodeId("");
        newProductData.setMachineName("");
        newProductData.setMachineRecipeName("");

        // Make product move to specific processOperationName,Version here.
        ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(
                oldProductData, newProductData,
                createWithLotInfo.getProcessFlowName(), createWithLotInfo.getProcessFlowVersion(),
                createWithLotInfo.getProcessOperationName(), createWithLotInfo.getProcessOperationVersion(),
                createWithLotInfo.getNodeStack(), createWithLotInfo.getReworkFlag(), createWithLotInfo.getReworkCount(), createWithLotInfo.getReworkNodeId(),
                MovePOFlag.MP_MoveFirst
        );

        // These checks run after the move and read newProductData, so they test the flow and
        // operation the product now holds, under its own key.
        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound",
                newProductData.getKey(), new Object[] {newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion()});

        executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound",
                newProductData.getKey(), new Object[] {newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion()});

        // Only when the request gave no area is it looked up from the factory and the operation
        // set by the move.
        if(StringUtils.isEmpty(createWithLotInfo.getAreaName()))
        {
            String areaName = getAreaName(newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion());
            newProductData.setAreaName(areaName);
        }
    }

    /**
     * Persists newProductData through the product service's insert; the other arguments are not
     * read.
     */
    public void create(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        Product newProductData = (Product)newProduct;

        ProductServiceProxy.getProductService().insert(newProductData);
    }
}
