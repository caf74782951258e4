/*
 * Scraps a lot in whole or in part. makeScrapped subtracts the requested quantity from the new lot
 * and, when the count reaches exactly zero, sets the scrapped state and an optional lot grade.
 * makeSelectedProductsScrapped scraps each named product through the product service.
 * setEventUnselectedProducts records an event on every unscrapped product not named.
 * calculateQuantity recomputes quantities and scraps the lot at zero unless it is already
 * scrapped.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.MakeScrappedInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

import org.apache.commons.lang.StringUtils;

public class MakeScrappedPolicy extends AbstractLotPolicy
{
    public void makeScrapped(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
            InvalidStateTransitionSignal
    {
        Lot newLotData = (Lot) newLot;
        Lot oldLotData = (Lot) oldLot;

        MakeScrappedInfo makeScrappedInfo = (MakeScrappedInfo) transitionInfo;

        // CanNotDoAtLotState
        executeValidation(
                eventInfo.getBehaviorName(),
                "CanNotDoAtLotState",
                newLotData.getKey(),
                new Object[] { oldLotData.getLotState(),
                        oldLotData.getLotProcessState(),
                        oldLotData.getLotHoldState() });

        // ProductQuantityOutOfRange
        executeValidation(eventInfo.getBehaviorName(),
                "ProductQuantityOutOfRange", newLotData.getKey(),
                new Object[] { makeScrappedInfo.getProductQuantity() });

        // For example, a lot holding 25 with 5 requested drops to 20, while 25 requested gives 0;
        // the following rule then checks this resulting count.
        newLotData.setProductQuantity(newLotData.getProductQuantity()
                - makeScrappedInfo.getProductQuantity());

        // CurrentProductQuantityOutOfRange
        executeValidation(eventInfo.getBehaviorName(),
                "CurrentProductQuantityOutOfRange", newLotData.getKey(),
                new Object[] { newLotData.getProductQuantity() });

        // Only an exact zero scraps the whole lot; any remainder leaves its state unchanged.
        if (newLotData.getProductQuantity() == 0)
        {
            this.makeLotState(oldLotData, newLotData,
                    getConstantMap().Lot_Scrapped);

            // Looks up the factory's lot grade definition with the false flag; a null result
            // leaves the lot grade as it was.
            GradeDef gradeDef = getGradeMap().getGradeDefQ(
                    newLotData.getFactoryName(), "Lot", false);

            if (gradeDef != null)
            {
                newLotData.setLotGrade(gradeDef.getGrade());
            }
        }
    }

    public void makeSelectedProductsScrapped(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
            InvalidStateTransitionSignal
    {
        Lot newLotData = (Lot) newLot;
        Lot oldLotData = (Lot) oldLot;

        MakeScrappedInfo makeScrappedInfo = (MakeScrappedInfo) transitionInfo;

        // InvalidProductQuantity
        executeValidation(eventInfo.getBehaviorName(),
                "InvalidProductQuantity", newLotData.getKey(),
                new Object[] { makeScrappedInfo.getProductQuantity(),
                        makeScrappedInfo.getProductUSequence().size() });

        // A NotFoundSignal from allProducts is swallowed, leaving sequence null, and that null is
        // what FindUtils.find receives for every entry.
        List<Product> sequence = null;

        try
        {
            sequence = LotServiceProxy.getLotService().allProducts(
                    oldLotData.getKey().getLotName());
        }
        catch (NotFoundSignal ex)
        {

        }

        for (ProductU productU : makeScrappedInfo.getProductUSequence())
        {
            Product product = FindUtils.find(sequence,
                    productU.getProductName());

            // Raised at the first requested name that does not match a lot product, after
            // makeScrapped has already been called for earlier entries.
            if (product == null)
            {
                // ProductNotInLot
                throw new FrameworkErrorSignal("ProductNotInLotException",
                        new Object[] { ObjectUtil.getString(newLotData.getKey()),
                                productU.getProductName(),
                                newLotData.getKey().getLotName() });
            }

            // Written fully qualified because the imported lot-level MakeScrappedInfo has the same
            // simple name.
            kr.co.dormerex.nanotrack.product.management.info.MakeScrappedInfo prodMSInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeScrappedInfo();

            prodMSInfo.setUdfs(productU.getUdfs());

            ProductServiceProxy.getProductService().makeScrapped(
                    product.getKey(), eventInfo, prodMSInfo);
        }
    }

    /**
     * Records a plain event, with an empty SetEventInfo, on each unscrapped product of the old lot
     * whose name is absent from the requested sequence.
     */
    public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
            InvalidStateTransitionSignal
    {
        Lot oldLotData = (Lot) oldLot;

        MakeScrappedInfo makeScrappedInfo = (MakeScrappedInfo) transitionInfo;

        List<Product> sequence = null;

        try
        {
            sequence = LotServiceProxy.getLotService()
                    .allUnScrappedProducts(oldLotData.getKey().getLotName());
        }
        catch (NotFoundSignal ex)
        {

        }

        // A lot with no unscrapped products leaves sequence null and skips the loop.
        if (sequence != null)
        {

            for (Product product : sequence)
            {
                if (FindUtils
                        .findProductU(makeScrappedInfo.getProductUSequence(),
                                product.getKey().getProductName()) == null)
                {
                    SetEventInfo prodEEInfo = new SetEventInfo();

                    ProductServiceProxy.getProductService().setEvent(
                            product.getKey(), eventInfo, prodEEInfo);
                }
            }
        }
    }

    public void calculateQuantity(DataInfo oldLot, DataInfo newLot,
            EventInfo eventInfo, TransitionInfo transitionInfo)
            throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
            InvalidStateTransitionSignal
    {
        Lot newLotData = (Lot) newLot;
        Lot oldLotData = (Lot) oldLot;

        getCommonPolicyUtil().calculateQuantity(newLotData);

        // The state check keeps a lot already scrapped by makeScrapped from going through
        // makeLotState and the grade update again.
        if (newLotData.getProductQuantity() == 0
                && !StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Scrapped))
        {
            this.makeLotState(oldLotData, newLotData, getConstantMap().Lot_Scrapped);

            GradeDef gradeDef = getGradeMap().getGradeDefQ(
                    newLotData.getFactoryName(), "Lot", false);

            if (gradeDef != null)
            {
                newLotData.setLotGrade(gradeDef.getGrade());
            }
        }
    }
}
