/*
 * Marks a product as processing on a machine and records the materials it consumes. makeProcessing
 * checks the state, area, machine and, when a recipe is given, the recipe. It then stamps the
 * processing time and user, sets the processing state, and writes the area, machine, recipe and
 * source product name. consumeMaterials and addHistory are separate entry points that use the same
 * Cms value from MakeProcessingInfo. The first consumes materials for the new product; the second
 * records consumer history from both products and returns null.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeProcessingInfo;

import org.apache.commons.lang.StringUtils;

public class MakeProcessingPolicy extends AbstractProductPolicy{
	public void makeProcessing(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
	InvalidStateTransitionSignal
	{
		Product newProductData = (Product)newProduct;
		Product oldProductData = (Product)oldProduct;
		MakeProcessingInfo makeProcessingInfo = (MakeProcessingInfo)transitionInfo;
		
		// The old product's state, process state and hold state are checked first, before any
		// write to the new product.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(), new Object[] { oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		// Unlike the other policies, this check is not guarded, so it runs even when the info's
		// area name is empty.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(), new Object[] { makeProcessingInfo.getAreaName() });
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineNotFound", newProductData.getKey(), new Object[] { makeProcessingInfo.getMachineName()});
		// The machine is checked against the old product's spec, flow and operation, meaning the
		// position the product had before this event.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedMachine", newProductData.getKey(), new Object[] { oldProductData.getFactoryName(),oldProductData.getProductSpecName(),oldProductData.getProductSpecVersion(),oldProductData.getProcessFlowName(),oldProductData.getProcessFlowVersion(),oldProductData.getProcessOperationName(),oldProductData.getProcessOperationVersion(), makeProcessingInfo.getMachineName()});
		
		// Both recipe checks run only when a recipe name is given. An empty recipe skips them and
		// is still copied onto the product below.
		if ( StringUtils.isNotEmpty(makeProcessingInfo.getMachineRecipeName()) )
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MachineRecipeNotFound", newProductData.getKey(), new Object[] { makeProcessingInfo.getMachineName(),makeProcessingInfo.getMachineRecipeName()});
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "UndefinedMachineRecipe", newProductData.getKey(), new Object[] { oldProductData.getFactoryName(), oldProductData.getProductSpecName(), oldProductData.getProductSpecVersion(), oldProductData.getProcessFlowName(), oldProductData.getProcessFlowVersion(), oldProductData.getProcessOperationName(),oldProductData.getProcessOperationVersion(),makeProcessingInfo.getMachineName(),makeProcessingInfo.getMachineRecipeName()});
		}	
		
		newProductData.setLastProcessingTime(eventInfo.getEventTime());
		newProductData.setLastProcessingUser(eventInfo.getEventUser());
		
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_Processing);
		
		// The info's area is written first. It is replaced only when it is empty and a machine
		// name is present, using the area looked up for that machine. If both are empty, the area
		// stays empty.
		newProductData.setAreaName(makeProcessingInfo.getAreaName());		
		if(StringUtils.isEmpty(makeProcessingInfo.getAreaName()) && StringUtils.isNotEmpty(makeProcessingInfo.getMachineName()))
		{			
			String areaName = getAreaName(makeProcessingInfo.getMachineName());			
			newProductData.setAreaName(areaName);
		}		
		
		newProductData.setMachineName(makeProcessingInfo.getMachineName());
		newProductData.setMachineRecipeName(makeProcessingInfo.getMachineRecipeName());
		
		
		//get SourceProductName
		String sourceProductName = getSourceProductName(makeProcessingInfo.getCms());
		// The source product name is taken from the Cms value and overwrites any earlier name,
		// even when the result is empty.
		newProductData.setSourceProductName(sourceProductName);
	
		// A non-empty source name sets the last event flag to "D". Otherwise the flag keeps its
		// existing value.
		if ( StringUtils.isNotEmpty(newProductData.getSourceProductName()) )
		{
			newProductData.setLastEventFlag("D");
		}

	}
	
	public void consumeMaterials(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
	InvalidStateTransitionSignal
	{
		Product newProductData = (Product)newProduct;
		MakeProcessingInfo makeProcessingInfo = (MakeProcessingInfo)transitionInfo;
		
		// Only the new product, the event and the Cms value are used. The old product is not
		// passed.
		consumeProductMaterials(newProductData, eventInfo, makeProcessingInfo.getCms());
	}
	
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
			InvalidStateTransitionSignal {
		Product newProductData = (Product)newData;
		Product oldProductData = (Product)oldData;
		
		MakeProcessingInfo makeProcessingInfo = (MakeProcessingInfo)transitionInfo;
		// History is recorded from both products and the Cms value.
		addConsumerProductHistory(oldProductData, newProductData, makeProcessingInfo.getCms());
		// The method always returns null, so callers get no DataInfo back from this step.
		return null;
	}
}
