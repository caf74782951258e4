/*
 * Lot transition steps that add brand-new products to a lot. incrementQuantity checks the lot's
 * state and the requested quantity, then raises the new lot image's product quantity.
 * createSelectedProducts turns each ProductPGS entry of the request into a new product record
 * built from the lot's attributes. setEventUnselectedProducts records an event on the lot's
 * unscrapped products that the request does not list. Every step receives the lot before and after
 * the transition, the event and the transition info, casts them to Lot and AssignNewProductsInfo,
 * and writes only to the new lot image or, through the product service, to product records.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.AssignNewProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

public class AssignNewProductsPolicy extends AbstractLotPolicy
{
  /**
   * The state rule is given the old lot's state, process state and hold state. The added quantity
   * is checked on its own before it is summed into the new lot's count, and the resulting total is
   * checked again: with 20 products on the lot and 5 requested, the second rule is given 25.
   */
  public void incrementQuantity(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
    throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
  {
    Lot newLotData = (Lot) newLot;
    Lot oldLotData = (Lot) oldLot;
    AssignNewProductsInfo assignCarrierInfo = (AssignNewProductsInfo) transitionInfo;

    // CanNotDoAtLotState
    executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(),
        new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });

    // ProductQuantityOutOfRange
    executeValidation(eventInfo.getBehaviorName(), "ProductQuantityOutOfRange", newLotData.getKey(),
        new Object[] { assignCarrierInfo.getProductQuantity() });

    // modify lot data
    newLotData.setProductQuantity(newLotData.getProductQuantity() + assignCarrierInfo.getProductQuantity());

    // CurrentProductQuantityOutOfRange
    executeValidation(eventInfo.getBehaviorName(), "CurrentProductQuantityOutOfRange",
        newLotData.getKey(), new Object[] { newLotData.getProductQuantity() });
  }

  /**
   * One CreateRawInfo is filled from the lot and reused for every product, so lot-derived fields
   * are the same for each created product, while name, position, grades, sub-product quantities
   * and udfs are overwritten per entry. The InvalidProductQuantity rule first receives the
   * requested quantity next to the number of entries in the sequence, for example 3 and 3.
   */
  public void createSelectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
      TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
      InvalidStateTransitionSignal
  {
    Lot newLotData = (Lot) newLot;
    AssignNewProductsInfo assignCarrierInfo = (AssignNewProductsInfo) transitionInfo;

    // InvalidProductQuantity
    executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", newLotData.getKey(),
        new Object[] { assignCarrierInfo.getProductQuantity(), assignCarrierInfo.getProductPGSSequence().size() });

    // modify data
    CreateRawInfo prodCRInfo = new CreateRawInfo();

    // data setting
    prodCRInfo.setLotName(newLotData.getKey().getLotName());
    prodCRInfo.setProductionType(newLotData.getProductionType());
    prodCRInfo.setProductSpecName(newLotData.getProductSpecName());
    prodCRInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
    prodCRInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
    prodCRInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
    prodCRInfo.setMaterialLocationName("");
    prodCRInfo.setProcessGroupName("");
    prodCRInfo.setTransportGroupName("");
    prodCRInfo.setProductRequestName(newLotData.getProductRequestName());
    prodCRInfo.setOriginalProductName("");
    prodCRInfo.setSourceProductName("");
    prodCRInfo.setLotName(newLotData.getKey().getLotName());
    prodCRInfo.setCarrierName(newLotData.getCarrierName());
    prodCRInfo.setProductType(newLotData.getProductType());
    prodCRInfo.setSubProductType(newLotData.getSubProductType());
    prodCRInfo.setSubProductUnitQuantity1(newLotData.getSubProductUnitQuantity1());
    prodCRInfo.setSubProductUnitQuantity2(newLotData.getSubProductUnitQuantity2());
    prodCRInfo.setDueDate(newLotData.getDueDate());
    prodCRInfo.setPriority(newLotData.getPriority());
    prodCRInfo.setFactoryName(newLotData.getFactoryName());
    prodCRInfo.setAreaName(newLotData.getAreaName());
    // New products start in production, idle and not on hold, whatever the lot's own process or
    // hold state is.
    prodCRInfo.setProductState(this.getConstantMap().Prod_InProduction);
    prodCRInfo.setProductProcessState(this.getConstantMap().Prod_Idle);
    prodCRInfo.setProductHoldState(this.getConstantMap().Prod_NotOnHold);
    // The lot's last login time and user become the product's last processing values, and its last
    // logout time and user become the last idle values.
    prodCRInfo.setLastProcessingTime(newLotData.getLastLoggedInTime());
    prodCRInfo.setLastProcessingUser(newLotData.getLastLoggedInUser());
    prodCRInfo.setLastIdleTime(newLotData.getLastLoggedOutTime());
    prodCRInfo.setLastIdleUser(newLotData.getLastLoggedOutUser());
    prodCRInfo.setProcessFlowName(newLotData.getProcessFlowName());
    prodCRInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
    prodCRInfo.setProcessOperationName(newLotData.getProcessOperationName());
    prodCRInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());
    prodCRInfo.setNodeStack(newLotData.getNodeStack());
    // The rework flag is "Y" only when the lot's rework state equals the in-rework constant; every
    // other state gives "N".
    if (newLotData.getReworkState().equals(this.getConstantMap().Lot_InRework))
    {
      prodCRInfo.setReworkFlag("Y");
    }
    else
    {
      prodCRInfo.setReworkFlag("N");
    }
    prodCRInfo.setReworkCount(newLotData.getReworkCount());
    prodCRInfo.setReworkNodeId(newLotData.getReworkNodeId());
    prodCRInfo.setMachineName(newLotData.getMachineName());
    prodCRInfo.setMachineRecipeName(newLotData.getMachineRecipeName());

    // Each entry produces one createRaw call keyed by its product name, so entries before a
    // failing call have already been handed to the product service.
    for (ProductPGS productPGS : assignCarrierInfo.getProductPGSSequence())
    {
      prodCRInfo.setProductName(productPGS.getProductName());
      // The original product name, left blank on the shared info, is set to each new product's own
      // name.
      prodCRInfo.setOriginalProductName(productPGS.getProductName());
      prodCRInfo.setPosition(productPGS.getPosition());
      prodCRInfo.setProductGrade(productPGS.getProductGrade());
      prodCRInfo.setSubProductGrades1(productPGS.getSubProductGrades1());
      prodCRInfo.setSubProductGrades2(productPGS.getSubProductGrades2());
      prodCRInfo.setSubProductQuantity1(productPGS.getSubProductQuantity1());
      prodCRInfo.setSubProductQuantity2(productPGS.getSubProductQuantity2());
      prodCRInfo.setUdfs(productPGS.getUdfs());

      // product data create & event make
      ProductKey productKey = new ProductKey();
      productKey.setProductName(productPGS.getProductName());

      ProductServiceProxy.getProductService().createRaw(productKey, eventInfo, prodCRInfo);
    }
  }

  /**
   * Records a plain event, with an empty SetEventInfo, on each unscrapped product of the old lot
   * whose name is not in the request's sequence, so products the assignment leaves alone still get
   * the transition's event.
   */
  public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo,
      TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
      InvalidStateTransitionSignal
  {
    Lot oldLotData = (Lot) oldLot;
    List<Product> sequence = null;
    try
    {
      // A NotFoundSignal from the lookup is swallowed and leaves the list null, in which case no
      // events are written.
      sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
    }
    catch (NotFoundSignal ex)
    {

    }
    if (sequence != null)
    {

      AssignNewProductsInfo assignNewProductsInfo = (AssignNewProductsInfo) transitionInfo;

      for (Product product : sequence)
      {
        // Matching is by product name only; a null result from the lookup marks a product the
        // request does not name.
        if (FindUtils.findProductPGS(assignNewProductsInfo.getProductPGSSequence(), product.getKey().getProductName()) == null)
        {
          // product event make
          SetEventInfo setEventInfo = new SetEventInfo();
          ProductServiceProxy.getProductService().setEvent(product.getKey(), eventInfo, setEventInfo);
        }
      }
    }
  }
}
