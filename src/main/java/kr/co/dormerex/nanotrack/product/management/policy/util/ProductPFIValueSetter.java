/*
 * Product version of the process-flow value setter. It supplies "Product" as the name prefix and
 * loads the ProductSpec for the product's factory, spec name and version into the inherited
 * productSpec field through the product spec service.
 */
package kr.co.dormerex.nanotrack.product.management.policy.util;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.iter.PFIValueSetter;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIterator;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpec;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecKey;

public class ProductPFIValueSetter extends PFIValueSetter<Product, ProductSpec, ProcessFlow>
{
  /**
   * Passes the iterator and the old and new product to the base class. Its declared NotFoundSignal
   * and FrameworkErrorSignal reach the caller.
   */
  public ProductPFIValueSetter(ProcessFlowIterator aProcessFlowIterator, Product aOldData, Product aNewData) throws NotFoundSignal, FrameworkErrorSignal
  {
    super(aProcessFlowIterator, aOldData, aNewData);
  }

  protected void setNamePreFix()
  {
    super.namePreFix = "Product";
  }

  @Override
  protected void setProductSpec(Product data)
  {
    // Delegates to the private overload, using the three key fields taken from the product itself.
    setProductSpec(data.getFactoryName(), data.getProductSpecName(), data.getProductSpecVersion());
  }

  private void setProductSpec(String aFactoryName, String aProductSpecName, String aProductSpecVersion) throws NotFoundSignal, FrameworkErrorSignal
  {
    ProductSpecKey productSpecKey = new ProductSpecKey();
    productSpecKey.setFactoryName(aFactoryName);
    productSpecKey.setProductSpecName(aProductSpecName);
    productSpecKey.setProductSpecVersion(aProductSpecVersion);
    // The service's result is cast to ProductSpec. Any NotFoundSignal or FrameworkErrorSignal it
    // throws propagates unchanged.
    productSpec = (ProductSpec)ProductServiceProxy.getProductSpecService().selectByKey(productSpecKey);
  }
}
