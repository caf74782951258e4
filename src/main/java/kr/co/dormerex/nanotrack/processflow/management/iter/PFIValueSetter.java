/*
 * Base for objects that gather, when constructed, the values a process flow step works with. These
 * are an old and a new data record, a name prefix and product spec supplied by subclass hooks, and
 * the flow taken from the iterator. The getters only expose what the constructor set.
 */
package kr.co.dormerex.nanotrack.processflow.management.iter;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

public abstract class PFIValueSetter<DATA extends DataInfo, SPEC extends DataInfo, FLOW extends DataInfo> {
	// process flow variable
	// abstract method 
	// 1. prefix
	// 2. product spec
	// 3. process flow	
	protected String namePreFix;
	protected DATA oldData;
	protected DATA newData;
	protected SPEC productSpec;
	protected FLOW processFlow;
	
	public String getNamePreFix() {
		return namePreFix;
	}
	
	public DATA getOldData() {
		return oldData;
	}
	
	public DATA getNewData() {
		return newData;
	}
	
	public SPEC getProductSpec() {
		return productSpec;
	}	
	
	public FLOW getProcessFlow() {
		return processFlow;
	}
	
	protected abstract void setNamePreFix();
	
	protected abstract void setProductSpec(DATA aData);	
	
	private void setProcessFlow(ProcessFlowIterator aProcessFlowIterator) {
		// Unchecked cast: a flow of the wrong type is not detected here, only where the field is
		// later used as FLOW.
		processFlow = (FLOW)aProcessFlowIterator.getProcessFlow();
	}
	
	/**
	 * Order matters: oldData and newData are assigned before the abstract hooks run, so
	 * setProductSpec can use the new record. The hooks run during superclass construction, before
	 * any subclass field initializers, so they must not rely on subclass fields.
	 */
	public PFIValueSetter(ProcessFlowIterator aProcessFlowIterator, DATA aOldData, DATA aNewData) throws NotFoundSignal, FrameworkErrorSignal {				
		oldData = aOldData;
		newData = aNewData;
		
		// name prefix
		setNamePreFix();
		
		// product spec
		setProductSpec(newData);
		
		// process flow
		setProcessFlow(aProcessFlowIterator);
	}
}
