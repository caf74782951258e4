/*
 * Product history adaptor built on the generic history adaptor. It keys history rows by product
 * name, fills consumption fields into a history record, and after the generic replace it restores
 * the in-production time and user when an undo takes a product out of the InProduction state.
 */
package kr.co.dormerex.nanotrack.product.management.policy.util;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.CRData;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductHistoryKey;

import org.apache.commons.lang.StringUtils;

public class ProductHistoryDataAdaptor extends CommonHistoryDataAdaptor<Product, ProductHistoryKey, ProductHistory>
{
  /**
   * Sets the six consumer and consumed fields on the given record and returns that same instance.
   * Null arguments are stored as given.
   */
  public ProductHistory setAdditionalInfo(ProductHistory productHistory, String consumerLotName, String consumerProductName, String consumerTimeKey, String consumedProductName, String consumedDurableName, String consumedConsumableName)
  {
    productHistory.setConsumerLotName(consumerLotName);
    productHistory.setConsumerProductName(consumerProductName);
    productHistory.setConsumerTimeKey(consumerTimeKey);
    
    productHistory.setConsumedConsumableName(consumedConsumableName);
    productHistory.setConsumedDurableName(consumedDurableName);
    
    productHistory.setConsumedProductName(consumedProductName);
    
    return productHistory;
  }

  @Override
  protected ProductHistoryKey getHistoryKey(Product dataInfo)
  {
    // Only the product name is set on the key.
    ProductHistoryKey historyKey = new ProductHistoryKey();
    historyKey.setProductName(dataInfo.getKey().getProductName());
    return historyKey;
  }
  
  @Override
  public Product replace(Product data, CRData<ProductHistory> crData) throws FrameworkErrorSignal
  {
    // The result of super.replace is not used; this method returns the data object it was given.
    super.replace(data, crData);
    
    ConstantMap CMap = GenericServiceProxy.getConstantMap();
    
    // Applies only when the canceled history row is InProduction and the recovered row is
    // NotAllocated, Allocated or Shipped. A null state never matches, since StringUtils.equals is
    // null-safe.
    if(StringUtils.equals(crData.getCanceledData().getProductState(), CMap.Prod_InProduction)
        && (StringUtils.equals(crData.getRecoveredData().getProductState(), CMap.Prod_NotAllocated) 
            || StringUtils.equals(crData.getRecoveredData().getProductState(), CMap.Prod_Allocated) 
            || StringUtils.equals(crData.getRecoveredData().getProductState(), CMap.Prod_Shipped)))
    {
      // The recovered row's event time and user become the product's in-production time and user.
      data.setInProductionTime(crData.getRecoveredData().getEventTime());
      data.setInProductionUser(crData.getRecoveredData().getEventUser());
    }
    
    return data;
  }
}
