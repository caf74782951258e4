/*
 * Lot variant of the process-flow iterator value setter. It supplies the name prefix "Lot" and
 * resolves the lot's product spec by factory, spec name and spec version through the product spec
 * service. The result is stored in the inherited productSpec field.
 */
package kr.co.dormerex.nanotrack.lot.management.policy.util;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.processflow.management.data.ProcessFlow;
import kr.co.dormerex.nanotrack.processflow.management.iter.PFIValueSetter;
import kr.co.dormerex.nanotrack.processflow.management.iter.ProcessFlowIterator;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpec;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecKey;

public class LotPFIValueSetter extends PFIValueSetter<Lot, ProductSpec, ProcessFlow> {

	public LotPFIValueSetter(ProcessFlowIterator aProcessFlowIterator,
			Lot aOldData, Lot aNewData) throws NotFoundSignal, FrameworkErrorSignal {
		super(aProcessFlowIterator, aOldData, aNewData);
		
	}



	protected void setNamePreFix() {
		// Sets the inherited prefix field rather than returning a value.
		super.namePreFix = "Lot";
	}



	@Override
	protected void setProductSpec(Lot data) {
		// All three key parts come from the lot, so the spec is the exact version recorded on the
		// lot.
		this.setProductSpec	( data.getFactoryName(),
				data.getProductSpecName(),
				data.getProductSpecVersion());
		
	}



	/**
	 * Builds a full three-part key and replaces productSpec with the service's result; if the
	 * lookup throws, productSpec is not assigned.
	 */
	private void setProductSpec(String aLotFactoryName,	String aLotProductSpecName,	String aLotProductSpecVersion) throws NotFoundSignal, FrameworkErrorSignal {
		ProductSpecKey aProductSpecKey	= new ProductSpecKey();
		aProductSpecKey.setFactoryName(aLotFactoryName);
		aProductSpecKey.setProductSpecName(aLotProductSpecName);
		aProductSpecKey.setProductSpecVersion(aLotProductSpecVersion);
		
		this.productSpec	= ProductServiceProxy.getProductSpecService().selectByKey(aProductSpecKey);
	}
}
