/*
 * Lot transition steps that move existing products into a lot, optionally from a named source lot.
 * incrementQuantity validates the lot, raises its product count and marks a lot fed from a source
 * lot. assignSelectedProducts and assignSelectedProductsCS each push the listed ProductP entries
 * into the lot through the product service, the first with assignLotAndCarrier and the second with
 * changeSpec carrying the lot's spec and flow. setEventUnselectedProducts records an event on the
 * lot's unscrapped products that are not in the request. All of them cast their arguments to Lot
 * and AssignProductsInfo. The source lot name decides whether products are addressed by name alone
 * or must be found among the source lot's products.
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
import kr.co.dormerex.nanotrack.lot.management.info.AssignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductP;

import org.apache.commons.lang.StringUtils;

public class AssignProductsPolicy extends AbstractLotPolicy
{
  /**
   * The added quantity is checked alone and then summed into the lot's count: 10 on the lot plus 4
   * requested gives 14 for the CurrentProductQuantityOutOfRange rule.
   */
  public void incrementQuantity(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
    throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
  {
    Lot newLotData = (Lot) newLot;
    Lot oldLotData = (Lot) oldLot;
    AssignProductsInfo assignProductsInfo = (AssignProductsInfo) transitionInfo;

    // A validation flag of "N" skips the state rule; any other value runs it, null included, since
    // StringUtils.equals is null-safe.
    if (!StringUtils.equals(assignProductsInfo.getValidationFlag(), "N"))
    {
      // CanNotDoAtLotState
      executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", oldLotData.getKey(),
          new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
    }

    // The source lot name is copied from the request first, so the "D" last-event flag is set only
    // when the request named a non-empty source lot; an empty name leaves the flag as it was.
    newLotData.setSourceLotName(assignProductsInfo.getSourceLotName());

    // last event flag "D"
    if (StringUtils.isNotEmpty(newLotData.getSourceLotName()))
    {
      newLotData.setLastEventFlag("D");
    }

    // ProductQuantityOutOfRange
    executeValidation(eventInfo.getBehaviorName(), "ProductQuantityOutOfRange", oldLotData.getKey(),
        new Object[] { assignProductsInfo.getProductQuantity() });

    // modify lot data
    newLotData.setProductQuantity(newLotData.getProductQuantity() + assignProductsInfo.getProductQuantity());

    // CurrentProductQuantityOutOfRange
    executeValidation(eventInfo.getBehaviorName(), "CurrentProductQuantityOutOfRange",
        oldLotData.getKey(), new Object[] { newLotData.getProductQuantity() });
  }

  /**
   * One AssignLotAndCarrierInfo carries the lot name, carrier and grade flag for all products;
   * only position and udfs change per entry.
   */
  public void assignSelectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
      TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
      InvalidStateTransitionSignal
  {
    Lot newLotData = (Lot) newLot;
    Lot oldLotData = (Lot) oldLot;
    AssignProductsInfo assignProductsInfo = (AssignProductsInfo) transitionInfo;

    // InvalidProductQuantity
    executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", oldLotData.getKey(),
        new Object[] { assignProductsInfo.getProductQuantity(), assignProductsInfo.getProductPSequence().size() });

    // modify data
    AssignLotAndCarrierInfo prodALACInfo = new AssignLotAndCarrierInfo();

    // data setting
    prodALACInfo.setLotName(newLotData.getKey().getLotName());
    prodALACInfo.setCarrierName(newLotData.getCarrierName());
    prodALACInfo.setGradeFlag(assignProductsInfo.getGradeFlag());

    // The product process state follows the lot's: logged in gives processing, while logged out or
    // waiting to log in gives idle. Any other lot process state leaves the field unset on the info
    // object.
    if (StringUtils.equals(newLotData.getLotProcessState(), this.getConstantMap().Lot_LoggedIn))
    {
      prodALACInfo.setProductProcessState(this.getConstantMap().Prod_Processing);
    }
    else if (StringUtils.equals(newLotData.getLotProcessState(), this.getConstantMap().Lot_LoggedOut))
    {
      prodALACInfo.setProductProcessState(this.getConstantMap().Prod_Idle);
    }
    else if (StringUtils.equals(newLotData.getLotProcessState(), this.getConstantMap().Lot_WaitingToLogin))
    {
      prodALACInfo.setProductProcessState(this.getConstantMap().Prod_Idle);
    }

    // With no source lot (a null or empty name), each product is addressed by a key built from its
    // name alone, without checking which lot holds it now.
    if (StringUtils.isEmpty(assignProductsInfo.getSourceLotName()))
    {
      for (ProductP productP : assignProductsInfo.getProductPSequence())
      {
        ProductKey productKey = new ProductKey();
        productKey.setProductName(productP.getProductName());

        prodALACInfo.setPosition(productP.getPosition());
        prodALACInfo.setUdfs(productP.getUdfs());

        ProductServiceProxy.getProductService().assignLotAndCarrier(productKey, eventInfo, prodALACInfo);
      }
    }
    else
    {
      List<Product> sourceProductSequence = null;
      try
      {
        // A NotFoundSignal leaves the source list null; each requested name is still searched for
        // in it.
        sourceProductSequence = LotServiceProxy.getLotService().allProducts(assignProductsInfo.getSourceLotName());
      }
      catch (NotFoundSignal ex)
      {}

      for (ProductP productP : assignProductsInfo.getProductPSequence())
      {
        // A requested product not found among the source lot's products ends the loop with
        // ProductNotInLotException, which carries the target lot key, the product name and the
        // source lot. Products earlier in the sequence have already been assigned by then.
        Product product = FindUtils.find(sourceProductSequence, productP.getProductName());

        if (product != null)
        {
          prodALACInfo.setPosition(productP.getPosition());
          prodALACInfo.setUdfs(productP.getUdfs());

          ProductServiceProxy.getProductService().assignLotAndCarrier(product.getKey(), eventInfo, prodALACInfo);
        }
        else
        {
          throw new FrameworkErrorSignal("ProductNotInLotException",
              new Object[] { ObjectUtil.getString(newLotData.getKey()), productP.getProductName(),
                  assignProductsInfo.getSourceLotName() });
        }
      }
    }
  }

  /**
   * Uses the same quantity rule and source-lot handling as assignSelectedProducts, but moves each
   * product with changeSpec, so it also takes on the lot's production type, specs, carrier, due
   * date, priority, factory, area, flow, operation, node stack and grade flag.
   */
  public void assignSelectedProductsCS(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
      TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
      InvalidStateTransitionSignal
  {
    Lot newLotData = (Lot) newLot;
    Lot oldLotData = (Lot) oldLot;
    AssignProductsInfo assignProductsInfo = (AssignProductsInfo) transitionInfo;

    // InvalidProductQuantity
    executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", oldLotData.getKey(),
        new Object[] { assignProductsInfo.getProductQuantity(), assignProductsInfo.getProductPSequence().size() });

    // modify data
    ChangeSpecInfo prodCSInfo = new ChangeSpecInfo();

    prodCSInfo.setLotName(newLotData.getKey().getLotName());
    prodCSInfo.setProductionType(newLotData.getProductionType());
    prodCSInfo.setProductSpecName(newLotData.getProductSpecName());
    prodCSInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
    prodCSInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
    prodCSInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
    prodCSInfo.setCarrierName(newLotData.getCarrierName());
    prodCSInfo.setSubProductUnitQuantity1(-1D);
    prodCSInfo.setSubProductUnitQuantity2(-1D);
    prodCSInfo.setDueDate(newLotData.getDueDate());
    prodCSInfo.setPriority(newLotData.getPriority());
    prodCSInfo.setFactoryName(newLotData.getFactoryName());
    prodCSInfo.setAreaName(newLotData.getAreaName());

    // Only a released lot gives its products a state: in production, not on hold, and processing
    // when the lot is logged in or idle otherwise. For any other lot state, all three product
    // states are passed as empty strings.
    if (StringUtils.equals(newLotData.getLotState(), this.getConstantMap().Lot_Released))
    {
      prodCSInfo.setProductState(this.getConstantMap().Prod_InProduction);

      if (StringUtils.equals(newLotData.getLotProcessState(), this.getConstantMap().Lot_LoggedIn))
      {
        prodCSInfo.setProductProcessState(this.getConstantMap().Prod_Processing);
      }
      else
      {
        prodCSInfo.setProductProcessState(this.getConstantMap().Prod_Idle);
      }

      prodCSInfo.setProductHoldState(this.getConstantMap().Prod_NotOnHold);
    }
    else
    {
      prodCSInfo.setProductState("");
      prodCSInfo.setProductProcessState("");
      prodCSInfo.setProductHoldState("");
    }

    prodCSInfo.setProcessFlowName(newLotData.getProcessFlowName());
    prodCSInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
    prodCSInfo.setProcessOperationName(newLotData.getProcessOperationName());
    prodCSInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
    prodCSInfo.setNodeStack(newLotData.getNodeStack());
    prodCSInfo.setGradeFlag(assignProductsInfo.getGradeFlag());

    if (StringUtils.isEmpty(assignProductsInfo.getSourceLotName()))
    {
      for (ProductP productP : assignProductsInfo.getProductPSequence())
      {
        ProductKey prodKey = new ProductKey();
        prodKey.setProductName(productP.getProductName());

        // The product is first read by its name, and the key of the record that was read is what
        // changeSpec receives.
        Product pProduct = ProductServiceProxy.getProductService().selectByKey(prodKey);

        prodCSInfo.setPosition(productP.getPosition());
        prodCSInfo.setUdfs(productP.getUdfs());

        // event info create
        ProductServiceProxy.getProductService().changeSpec(pProduct.getKey(), eventInfo, prodCSInfo);
      }
    }
    else
    {
      List<Product> sequence = null;
      try
      {

        sequence = LotServiceProxy.getLotService().allProducts(assignProductsInfo.getSourceLotName());
      }
      catch (NotFoundSignal ex)
      {}

      for (ProductP productP : assignProductsInfo.getProductPSequence())
      {
        // As in assignSelectedProducts, a name missing from the source lot's products stops the
        // loop with ProductNotInLotException after earlier entries have already been changed.
        Product product = FindUtils.find(sequence, productP.getProductName());
        if (product != null)
        {
          prodCSInfo.setPosition(productP.getPosition());
          prodCSInfo.setUdfs(productP.getUdfs());
          // event info create
          ProductServiceProxy.getProductService().changeSpec(product.getKey(), eventInfo, prodCSInfo);
        }
        else
        {
          throw new FrameworkErrorSignal("ProductNotInLotException",
              new Object[] { ObjectUtil.getString(newLotData.getKey()), productP.getProductName(),
                  assignProductsInfo.getSourceLotName() });
        }
      }
    }
  }

  /**
   * Every unscrapped product of the old lot whose name is absent from the ProductP sequence gets a
   * setEvent with an empty SetEventInfo. A NotFoundSignal from the lookup is swallowed, and the
   * null list then skips the loop.
   */
  public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
      TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
      InvalidStateTransitionSignal
  {
    Lot oldLotData = (Lot) oldLot;
    AssignProductsInfo assignProductsInfo = (AssignProductsInfo) transitionInfo;

    List<Product> sequence = null;
    try
    {
      sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
    }
    catch (NotFoundSignal ex)
    {

    }

    if (sequence != null)
    {
      for (Product product : sequence)
      {
        if (FindUtils.findProductP(assignProductsInfo.getProductPSequence(), product.getKey().getProductName()) == null)
        {
          // product event make
          SetEventInfo prodSEInfo = new SetEventInfo();
          ProductServiceProxy.getProductService().setEvent(product.getKey(), eventInfo, prodSEInfo);
        }
      }
    }
  }
}
