/*
 * Releases a lot. makeReleased validates the old lot's states and the requested due date,
 * priority, quantity and area. It then stamps release and logout time and user on the new lot,
 * switches it to the released state and places it at a process flow and operation. The other
 * methods share the same signature and form separate steps. One assigns a carrier. One creates one
 * product per requested sequence entry from the new lot's attributes. One recomputes quantities
 * into the create-time fields, and two delegate pre and post actions to the lot process policy
 * util. createAllProducts copies due date, priority, area, logout stamps and flow position from
 * the new lot, so it sees the release values only when makeReleased has already run on the same
 * object.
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
import kr.co.dormerex.nanotrack.lot.management.info.MakeReleasedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.CreateWithLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

import org.apache.commons.lang.StringUtils;

public class MakeReleasedPolicy extends AbstractLotPolicy
{

    public void makeReleased(
            DataInfo oldLot,
            DataInfo newLot,
            EventInfo eventInfo,
            TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal,
            FrameworkErrorSignal, InvalidStateTransitionSignal
    {
        // The generic arguments are cast to the lot and release types; any other runtime type
        // throws ClassCastException before a rule is checked.
        Lot newLotData = (Lot) newLot;
        Lot oldLotData = (Lot) oldLot;
        MakeReleasedInfo makeReleasedInfo = (MakeReleasedInfo) transitionInfo;

        //CanNotDoAtLotState
        executeValidation(eventInfo.getBehaviorName(),
                "CanNotDoAtLotState",
                newLotData.getKey(),
                new Object[] { oldLotData.getLotState(),
                        oldLotData.getLotProcessState(),
                        oldLotData.getLotHoldState() });

        //InvalidDueDate
        executeValidation(eventInfo.getBehaviorName(),
                "InvalidDueDate",
                newLotData.getKey(),
                new Object[] { makeReleasedInfo.getDueDate(),
                        eventInfo.getEventTime() });

        //PriorityOutOfRange
        executeValidation(eventInfo.getBehaviorName(),
                "PriorityOutOfRange",
                newLotData.getKey(),
                new Object[] { makeReleasedInfo.getPriority() });

        //ProductQuantityOutOfRange
        executeValidation(eventInfo.getBehaviorName(),
                "ProductQuantityOutOfRange",
                newLotData.getKey(),
                new Object[] { makeReleasedInfo.getProductQuantity() });

        //AreaNotFound
        if (StringUtils.isNotEmpty(makeReleasedInfo.getAreaName()))
            executeValidation(eventInfo.getBehaviorName(),
                    "AreaNotFound",
                    newLotData.getKey(),
                    new Object[] { makeReleasedInfo.getAreaName() });

        // Release and last-logged-out stamps come from the same event time and user;
        // createAllProducts later copies the logout pair into each product's last idle time and
        // user.
        newLotData.setReleaseTime(eventInfo.getEventTime());
        newLotData.setReleaseUser(eventInfo.getEventUser());
        newLotData.setLastLoggedOutTime(eventInfo.getEventTime());
        newLotData.setLastLoggedOutUser(eventInfo.getEventUser());

        // Goes through the base-class makeLotState with the old lot as well, so the transition is
        // judged from the state validated above.
        this.makeLotState(oldLotData, newLotData, getConstantMap().Lot_Released);

        // Create quantity and current quantity both start at the requested value;
        // calculateQuantity may later overwrite both with recomputed figures.
        newLotData.setCreateProductQuantity(makeReleasedInfo
                .getProductQuantity());
        newLotData.setProductQuantity(makeReleasedInfo.getProductQuantity());
        newLotData.setDueDate(makeReleasedInfo.getDueDate());
        newLotData.setPriority(makeReleasedInfo.getPriority());
        // An empty requested area is stored as given here and replaced after the move by the area
        // looked up from the resolved operation.
        newLotData.setAreaName(makeReleasedInfo.getAreaName());

        MovePOFlag movePOFlag;

        // An empty node stack on the new lot means it has no position yet. It moves to the first
        // operation and takes the requested flow name and version. Otherwise it stays put
        // (MP_NoMove) and keeps its current flow fields, though the requested values are still
        // handed to the move call.
        if (StringUtils.isEmpty(newLotData.getNodeStack()))
        {
            movePOFlag = MovePOFlag.MP_MoveFirst;
            newLotData.setProcessFlowName(makeReleasedInfo
                    .getProcessFlowName());
            newLotData.setProcessFlowVersion(makeReleasedInfo
                    .getProcessFlowVersion());
        }
        else
        {
            movePOFlag = MovePOFlag.MP_NoMove;
        }

        // Positions the new lot from the requested flow, operation and node stack, with the
        // remaining arguments passed as empty strings and zero; the flag chosen above decides
        // whether a move happens.
        LotServiceProxy
                .getLotProcessPolicyUtil()
                .moveLotProcessOperation(
                        oldLotData,
                        newLotData,
                        makeReleasedInfo.getProcessFlowName(),
                        makeReleasedInfo.getProcessFlowVersion(),
                        makeReleasedInfo.getProcessOperationName(),
                        makeReleasedInfo.getProcessOperationVersion(),
                        makeReleasedInfo.getNodeStack(),
                        "",
                        0L,
                        "",
                        movePOFlag);

        //ProcessFlowNotFound
        executeValidation(
                eventInfo.getBehaviorName(),
                "ProcessFlowNotFound",
                newLotData.getKey(),
                new Object[] { newLotData.getFactoryName(),
                        newLotData.getProcessFlowName(),
                        newLotData.getProcessFlowVersion() });

        //ProcessOperationNotFound
        executeValidation(eventInfo.getBehaviorName(),
                "ProcessOperationNotFound",
                newLotData.getKey(),
                new Object[] { newLotData.getFactoryName(),
                        newLotData.getProcessOperationName(),
                        newLotData.getProcessOperationVersion() });


        //No area given: take it from the process operation
        if (StringUtils.isEmpty(makeReleasedInfo.getAreaName()))
        {
            // Depends on the operation settled by moveLotProcessOperation, so it must stay after
            // the move and the ProcessOperationNotFound check.
            String areaName = this.getAreaName(
                    newLotData.getFactoryName(),
                    newLotData.getProcessOperationName(),
                    newLotData.getProcessOperationVersion());

            newLotData.setAreaName(areaName);
        }
    }

    /**
     * Assigns a carrier during release. The requested carrier is validated against the old lot's
     * carrier, copied onto the new lot when non-empty, and then both names go to assignLotCarrier
     * with the lot's current operation and both UDF maps.
     */
    public void assignCarrier(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
            InvalidStateTransitionSignal
    {
        Lot newLotData = (Lot) newLot;
        Lot oldLotData = (Lot) oldLot;

        MakeReleasedInfo makeReleasedInfo = (MakeReleasedInfo) transitionInfo;

        // AlreadyAssignedToCarrier
        executeValidation(eventInfo.getBehaviorName(),
                "AlreadyAssignedToCarrier",
                newLotData.getKey(),
                new Object[] { oldLotData.getCarrierName(),
                        makeReleasedInfo.getCarrierName() });

        // With an empty requested carrier the new lot's carrier name is left as it was, and
        // assignLotCarrier still runs with that existing value.
        if (StringUtils.isNotEmpty(makeReleasedInfo.getCarrierName()))
        {
            newLotData.setCarrierName(makeReleasedInfo.getCarrierName());
        }

        assignLotCarrier(eventInfo,
                newLotData.getKey().getLotName(),
                oldLotData.getCarrierName(),
                newLotData.getCarrierName(),
                newLotData.getProcessOperationName(),
                newLotData.getProcessOperationVersion(),
                makeReleasedInfo.getAssignCarrierUdfs(),
                makeReleasedInfo.getUdfs());
    }

    /**
     * Creates the lot's products through the product service, one per entry of the requested
     * product sequence. The rule check receives the requested quantity and the sequence size.
     * Shared fields come from the new lot, and per-product fields come from each entry.
     */
    public void createAllProducts(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
            InvalidStateTransitionSignal
    {
        Lot newLotData = (Lot) newLot;

        MakeReleasedInfo makeReleasedInfo = (MakeReleasedInfo) transitionInfo;

        // InvalidProductQuantity
        executeValidation(eventInfo.getBehaviorName(),
                "InvalidProductQuantity", newLotData.getKey(),
                new Object[] { makeReleasedInfo.getProductQuantity(),
                        makeReleasedInfo.getProductPGSSequence().size() });

        // A single info object is reused for every product: lot-derived fields are set once, and
        // the per-product fields are overwritten at the top of each iteration.
        CreateWithLotInfo prodCWLInfo = new CreateWithLotInfo();
        prodCWLInfo.setProductionType(newLotData.getProductionType());
        prodCWLInfo.setProductSpecName(newLotData.getProductSpecName());
        prodCWLInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
        prodCWLInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
        prodCWLInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
        // Location, group and lineage names are blanked for every created product.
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
        prodCWLInfo.setSubProductUnitQuantity1(newLotData
                .getSubProductUnitQuantity1());
        prodCWLInfo.setSubProductUnitQuantity2(newLotData
                .getSubProductUnitQuantity2());

        prodCWLInfo.setDueDate(newLotData.getDueDate());
        prodCWLInfo.setPriority(newLotData.getPriority());

        prodCWLInfo.setFactoryName(newLotData.getFactoryName());
        prodCWLInfo.setAreaName(newLotData.getAreaName());

        // New products start in production, idle and not on hold, whatever the lot's own states
        // are.
        prodCWLInfo.setProductState(getConstantMap().Prod_InProduction);
        prodCWLInfo.setProductProcessState(getConstantMap().Prod_Idle);
        prodCWLInfo.setProductHoldState(getConstantMap().Prod_NotOnHold);

        // Processing stamps come from the lot's last login and idle stamps from its last logout,
        // which makeReleased set to the release time and user.
        prodCWLInfo.setLastProcessingTime(newLotData.getLastLoggedInTime());
        prodCWLInfo.setLastProcessingUser(newLotData.getLastLoggedInUser());
        prodCWLInfo.setLastIdleTime(newLotData.getLastLoggedOutTime());
        prodCWLInfo.setLastIdleUser(newLotData.getLastLoggedOutUser());

        prodCWLInfo.setProcessFlowName(newLotData.getProcessFlowName());
        prodCWLInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
        prodCWLInfo.setProcessOperationName(newLotData
                .getProcessOperationName());
        prodCWLInfo.setProcessOperationVersion(newLotData
                .getProcessOperationVersion());
        prodCWLInfo.setNodeStack(newLotData.getNodeStack());

        // Only the in-rework lot state yields "Y"; any other rework state gives "N".
        if (newLotData.getReworkState().equals(getConstantMap().Lot_InRework))
        {
            prodCWLInfo.setReworkFlag("Y");
        }
        else
        {
            prodCWLInfo.setReworkFlag("N");
        }

        prodCWLInfo.setReworkCount(newLotData.getReworkCount());
        prodCWLInfo.setReworkNodeId(newLotData.getReworkNodeId());

        // An empty sequence creates nothing. For three entries, createWithLot is called three
        // times with the same lot fields but each entry's name, position, grades, sub-product
        // quantities and UDFs.
        for (ProductPGS productPGSs : makeReleasedInfo.getProductPGSSequence())
        {
            prodCWLInfo.setProductName(productPGSs.getProductName());
            prodCWLInfo.setPosition(productPGSs.getPosition());
            prodCWLInfo.setProductGrade(productPGSs.getProductGrade());
            prodCWLInfo.setSubProductGrades1(productPGSs.getSubProductGrades1());
            prodCWLInfo.setSubProductGrades2(productPGSs.getSubProductGrades2());
            prodCWLInfo.setSubProductQuantity1(productPGSs
                    .getSubProductQuantity1());
            prodCWLInfo.setSubProductQuantity2(productPGSs
                    .getSubProductQuantity2());
            prodCWLInfo.setUdfs(productPGSs.getUdfs());

            ProductKey productKey = new ProductKey();
            productKey.setProductName(productPGSs.getProductName());

            ProductServiceProxy.getProductService().createWithLot(productKey,
                    eventInfo, prodCWLInfo);
        }

    }

    /**
     * The common util recomputes the new lot's quantities, and the four current counts are then
     * copied into their create-time counterparts. If the recomputed product quantity differs from
     * the requested one stored by makeReleased, the create quantity follows the recomputed value.
     */
    public void calculateQuantity(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
            InvalidStateTransitionSignal
    {
        Lot newLotData = (Lot) newLot;

        getCommonPolicyUtil().calculateQuantity(newLotData);

        newLotData.setCreateProductQuantity(newLotData.getProductQuantity());
        newLotData.setCreateSubProductQuantity(newLotData
                .getSubProductQuantity());
        newLotData.setCreateSubProductQuantity1(newLotData
                .getSubProductQuantity1());
        newLotData.setCreateSubProductQuantity2(newLotData
                .getSubProductQuantity2());
    }

    /**
     * Only the two lot images are passed on; event and transition info are not used here.
     */
    public void executePreAction(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal,
            FrameworkErrorSignal
    {
        Lot newLotData = (Lot) newLot;
        Lot oldLotData = (Lot) oldLot;
        LotServiceProxy.getLotProcessPolicyUtil()
                .executePreAction(oldLotData, newLotData);
    }

    /**
     * Unlike the pre-action, the post-action receives the event info as well.
     */
    public void executePostAction(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
    {
        Lot newLotData = (Lot) newLot;
        Lot oldLotData = (Lot) oldLot;

        LotServiceProxy.getLotProcessPolicyUtil().executePostAction(
                oldLotData,
                newLotData,
                eventInfo);
    }

}
