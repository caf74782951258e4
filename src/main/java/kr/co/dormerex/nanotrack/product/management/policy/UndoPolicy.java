/*
 * Undoes a product's last event and cascades the undo to a linked product when needed. undo asks
 * the history adaptor to cancel the newest history of the new data and stores the canceled time
 * key in the second slot of the transition info. It then checks that key against the old data's
 * last event time key. Unless the undo flag is "E", it undoes a product named by the destination
 * or source product name whose last event shares that time key. undoMultiHold removes or re-adds a
 * multi-hold entry, depending on whether the old last event flag is "H" or "R". Both methods need
 * an UndoInfoTK<UndoInfo> as the transition info.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoInfoTK;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.UndoInfo;

import org.apache.commons.lang.StringUtils;

public class UndoPolicy extends AbstractProductPolicy
{
  public void undo(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo)
  {
    Product oldData = (Product)aOldData;
    Product newData = (Product)aNewData;
    
    UndoInfoTK<UndoInfo> info = (UndoInfoTK<UndoInfo>)aTransitionInfo;
    
    //Undo the product's history and get the canceled history timekey
    String canceledTimeKey = ProductServiceProxy.getProductHistoryDataAdaptor().undo
      ( newData,
        info.getFirst().getEventTimeKey(),
        info.getFirst().getEventTime(),
        info.getFirst().getEventName(),
        info.getFirst().getEventUser() );

    // The key is stored before it is checked, so the error thrown below reports the canceled key.
    info.setSecond(canceledTimeKey);
    
    //Keep the current carrier name unless the carrier is undone as well
    if (!"Y".equalsIgnoreCase(info.getFirst().getCarrierUndoFlag()))
    {
      newData.setCarrierName(oldData.getCarrierName());
    }
    
    //timekey validation
    if ( !StringUtils.equals( info.getSecond(), oldData.getLastEventTimeKey() ) )
    {
      // StringUtils.equals treats two nulls as equal, so a null canceled key fails only when the
      // old last event key is set.
      throw new FrameworkErrorSignal( "MismatchedEventTimeKeyException",
          new Object[]{ "Product", oldData.getKey().getProductName(), oldData.getLastEventTimeKey(),
                        "Product", oldData.getKey().getProductName(), info.getSecond() } );
    }
         
       
    // Linked products are undone with the flag set to "E", so when such an undo reaches this
    // method again, this check stops the cascade from bouncing back.
    if(!"E".equalsIgnoreCase(info.getFirst().getUndoFlag()))
    {
      ProductKey prodKey = new ProductKey();
      Product prodData = null;
      // The flag is changed on a copy, so info.getFirst() keeps its own flag for the caller.
      UndoInfo prodUndoInfo = (UndoInfo) ObjectUtil.copyTo(info.getFirst());
      
      //Cancel S, D event
      if ("S".equalsIgnoreCase(oldData.getLastEventFlag()))
      {
        prodKey.setProductName(oldData.getDestinationProductName());
        prodData = ProductServiceProxy.getProductService().selectByKey(prodKey);
        // Time keys are compared as strings. Equal keys mean both products were changed by the
        // same event, so the linked product is undone too. A larger key on the linked product (for
        // example "0005" against "0003") means it has moved on, so the undo is refused. A smaller
        // key needs nothing.
        int cmpTk = prodData.getLastEventTimeKey().compareTo(oldData.getLastEventTimeKey());
        if ( cmpTk == 0 )
        {
          prodUndoInfo.setUndoFlag("E");
          ProductServiceProxy.getProductService().undo(prodKey, aEventInfo, prodUndoInfo);
        }
        else if ( cmpTk > 0 )
        {
          throw new FrameworkErrorSignal( "MismatchedEventTimeKeyException",
              new Object[]{ "Product", oldData.getKey().getProductName(), oldData.getLastEventTimeKey(),
                            "Product", prodKey.getProductName(), prodData.getLastEventTimeKey() } );
        }
      }
      
      // This is a separate if rather than else-if, but a single flag value cannot match both "S"
      // and "D", and prodKey is only reused.
      if ("D".equalsIgnoreCase(oldData.getLastEventFlag()))
      {
        prodKey.setProductName(oldData.getSourceProductName());
        prodData = ProductServiceProxy.getProductService().selectByKey(prodKey);
        int cmpTk = prodData.getLastEventTimeKey().compareTo(oldData.getLastEventTimeKey());
        if ( cmpTk == 0 )
        {
          // The source is undone only when its own last event is also flagged "S". Otherwise, with
          // equal time keys, nothing is done.
          if ("S".equalsIgnoreCase(prodData.getLastEventFlag()))
          {
            prodUndoInfo.setUndoFlag("E");
            UndoTimeKeys productTimeKeys = ProductServiceProxy.getProductService().undo(prodKey, aEventInfo, prodUndoInfo);
            
          //timekey validation
            if ( !StringUtils.equals( productTimeKeys.getCanceledTimeKey(), oldData.getLastEventTimeKey() ) )
            {
              throw new FrameworkErrorSignal( "MismatchedEventTimeKeyException",
                  new Object[]{ "Product", oldData.getKey().getProductName(), oldData.getLastEventTimeKey(),
                                "Product", prodKey.getProductName(), productTimeKeys.getCanceledTimeKey() } );
            }
          }
        }
        else if ( cmpTk > 0 )
        {
          throw new FrameworkErrorSignal( "MismatchedEventTimeKeyException",
              new Object[]{ "Product", oldData.getKey().getProductName(), oldData.getLastEventTimeKey(),
                            "Product", prodKey.getProductName(), prodData.getLastEventTimeKey() } );
        }
        
      }
    }
  }
  
  public void undoMultiHold(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo)
  {
    Product oldData = (Product)aOldData;
    Product newData = (Product)aNewData;
    
    UndoInfoTK<UndoInfo> info = (UndoInfoTK<UndoInfo>)aTransitionInfo;
    
    if ("H".equalsIgnoreCase(oldData.getLastEventFlag()))
    {
      removeMultiHoldProduct(newData.getKey().getProductName(), oldData.getReasonCode());
    }
    else if ("R".equalsIgnoreCase(oldData.getLastEventFlag()))
    {
      // The event info is rebuilt from the old data's last event, so the re-added hold keeps that
      // event's time, user, comment and reason code rather than those of the current undo.
      EventInfo eventInfo = new EventInfo();
      eventInfo.setEventTime(oldData.getLastEventTime());
      eventInfo.setEventName(oldData.getLastEventName());
      eventInfo.setEventUser(oldData.getLastEventUser());
      eventInfo.setEventComment(oldData.getLastEventComment());
      eventInfo.setReasonCode(oldData.getReasonCode());
      addMultiHoldProduct(oldData.getKey().getProductName(), eventInfo);
    }
  }
}
