/*
 * Turns a product that has reached its destination factory into an in-production product placed on
 * a process route. makeReceived and makeReceivedWS follow the same steps. They check the old
 * state, check the product specs against the old destination factory, copy the received attributes
 * onto newProduct and move it to the first operation of the given flow. Then they check the flow
 * and operation, and fill the area if none was given. They differ mainly in how the state is
 * checked and set: makeReceived uses the configured check and makeProductState, while
 * makeReceivedWS tests the old state itself and writes the three state fields directly.
 * executePreAction and executePostAction pass the two products to the shared process policy
 * utility.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.MakeReceivedInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps no state of its own; each method works only on the products and info passed in and on
 * helpers inherited from AbstractProductPolicy.
 */
public class MakeReceivedPolicy extends AbstractProductPolicy {

	/**
	 * Reads pre-transition values from oldProduct and writes only to newProduct; the casts throw
	 * ClassCastException if the arguments are not a Product and a MakeReceivedInfo.
	 */
	public void makeReceived(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		MakeReceivedInfo makeReceivedInfo =(MakeReceivedInfo) transitionInfo;		
		
		/************************************************
		 *  Validation for State
		 ***********************************************/
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState", newProductData.getKey(),
				new Object[] {  oldProductData.getProductState(), oldProductData.getProductProcessState(), oldProductData.getProductHoldState() });
		
		// The area check runs only when an area was given. A null or empty area skips it here, is
		// stored empty below, and is filled from the operation's default area at the end of the
		// method.
		if (StringUtils.isNotEmpty(makeReceivedInfo.getAreaName()))
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "AreaNotFound", newProductData.getKey(),
					new Object[] {  makeReceivedInfo.getAreaName() });	
		
		/************************************************
		 *  Validation for Reference
		 ***********************************************/		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound", newProductData.getKey(),
				new Object[] { oldProductData.getDestinationFactoryName(), makeReceivedInfo.getProductSpecName(), makeReceivedInfo.getProductSpecVersion() });
		
		// The second spec is optional and is checked only when its name is non-empty. Both spec
		// checks use the old destination factory because the new factory name has not been set yet
		// at this point.
		if(StringUtils.isNotEmpty(makeReceivedInfo.getProductSpec2Name()))
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound", newProductData.getKey(),
					new Object[] { oldProductData.getDestinationFactoryName(), makeReceivedInfo.getProductSpec2Name(), makeReceivedInfo.getProductSpec2Version() });
		}
		
		/************************************************
		 *  Set Attribute
		 ***********************************************/		
			
		newProductData.setInProductionTime(eventInfo.getEventTime());
		newProductData.setInProductionUser(eventInfo.getEventUser());
		// Hands the state change to the inherited makeProductState with the in-production target
		// and the old product as the starting point.
		makeProductState(oldProductData, newProductData, getConstantMap().Prod_InProduction);
		
		// The values below are copied from the request as given; apart from the spec checks above,
		// this method checks none of them before the route move.
		newProductData.setProductionType(makeReceivedInfo.getProductionType());
		newProductData.setProductSpecName(makeReceivedInfo.getProductSpecName());
		newProductData.setProductSpecVersion(makeReceivedInfo.getProductSpecVersion());
		newProductData.setProductSpec2Name(makeReceivedInfo.getProductSpec2Name());
		newProductData.setProductSpec2Version(makeReceivedInfo.getProductSpec2Version());
		newProductData.setProductRequestName(makeReceivedInfo.getProductRequestName());
		newProductData.setProductType(makeReceivedInfo.getProductType());
		newProductData.setSubProductType(makeReceivedInfo.getSubProductType());
		// Promotes the destination factory, which makeShipped stores for a non-direct shipment, to
		// the current factory. It must be read before the next line clears it, or the factory name
		// would end up empty.
		newProductData.setFactoryName(newProductData.getDestinationFactoryName());
		newProductData.setDestinationFactoryName("");
		// May store an empty area; that case is replaced after the route move by the operation's
		// default area.
		newProductData.setAreaName(makeReceivedInfo.getAreaName());
		newProductData.setProcessFlowName(makeReceivedInfo.getProcessFlowName());
		newProductData.setProcessFlowVersion(makeReceivedInfo.getProcessFlowVersion());
		newProductData.setNodeStack(makeReceivedInfo.getNodeStack());
		
		/************************************************
		 *  Validation for Reference
		 ***********************************************/		
		
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(
				oldProductData, newProductData,
				makeReceivedInfo.getProcessFlowName(), makeReceivedInfo.getProcessFlowVersion(), 
				makeReceivedInfo.getProcessOperationName(), makeReceivedInfo.getProcessOperationVersion(), 
				makeReceivedInfo.getNodeStack(), "", 0L, "", MovePOFlag.MP_MoveFirst);
		
		// The flow and operation checks run after moveProductProcessOperation so they see the
		// route it left on newProduct, keyed by the promoted factory name.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newProductData.getKey(),
				new Object[] { newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
		
		// The operation name and version are never set directly in this method, so this check
		// reads whatever moveProductProcessOperation wrote to newProduct.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newProductData.getKey(),
				new Object[] { newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
		
		// If AreaName was not entered, use default AreaName of ProcessOperation
		if (StringUtils.isEmpty(makeReceivedInfo.getAreaName()))
		{
			// Looked up only after the move because it is keyed by the new factory and the current
			// operation. For example, with no area given, factory F and operation O version 1
			// yield the default area of O in F.
			String areaName = getAreaName(
					newProductData.getFactoryName(), 
					newProductData.getProcessOperationName(),
					newProductData.getProcessOperationVersion());

			newProductData.setAreaName(areaName);
		}
	}

	/**
	 * Variant of makeReceived with a built-in state gate instead of the configured state check. It
	 * also has no AreaNotFound check and writes the state fields directly in place of calling
	 * makeProductState.
	 */
	public void makeReceivedWS(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		MakeReceivedInfo makeReceivedInfo =(MakeReceivedInfo) transitionInfo;		
		
		/************************************************
		 *  Validation for State
		 ***********************************************/
		boolean isGate = getCommonValidateExecutor().isDefined(
				eventInfo.getBehaviorName(), this.getClass().getName(), "CanNotDoAtProductState");
		
		// isDefined only reports whether a CanNotDoAtProductState rule is configured for this
		// behavior and class; when none is configured, the product is received from any state.
		if (isGate)
		{
			// Accepts only an old product that is both Shipped and not on hold. For example,
			// Shipped but on hold, or InProduction and not on hold, both throw. makeShippedWS
			// writes exactly these two values.
			if (!oldProductData.getProductState().equals(getConstantMap().Prod_Shipped)
					|| !oldProductData.getProductHoldState().equals(getConstantMap().Prod_NotOnHold))
			{
				// The message arguments carry the product key as a string, the fixed text
				// makeReceived, and the old state, process state and hold state.
				throw new FrameworkErrorSignal("CanNotDoAtProductStateException",
						new Object[] { 	ObjectUtil.getString(newProductData.getKey()), 
									"makeReceived", 
									oldProductData.getProductState(), 
									oldProductData.getProductProcessState(), 
									oldProductData.getProductHoldState() });			
			}
		}
		
		/************************************************
		 *  Validation for Reference
		 ***********************************************/		
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound", newProductData.getKey(),
				new Object[] { oldProductData.getDestinationFactoryName(), makeReceivedInfo.getProductSpecName(), makeReceivedInfo.getProductSpecVersion() });
		
		if(StringUtils.isNotEmpty(makeReceivedInfo.getProductSpec2Name()))
		{
			executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProductSpecNotFound", newProductData.getKey(),
					new Object[] { oldProductData.getDestinationFactoryName(), makeReceivedInfo.getProductSpec2Name(), makeReceivedInfo.getProductSpec2Version() });
		}
		
		/************************************************
		 *  Set Attribute
		 ***********************************************/		
			
		newProductData.setInProductionTime(eventInfo.getEventTime());
		newProductData.setInProductionUser(eventInfo.getEventUser());

		// All three state fields are set here: in production, with the initial process and hold
		// states from the constant map.
		newProductData.setProductState(getConstantMap().Prod_InProduction);
		newProductData.setProductProcessState(getConstantMap().Prod_InitialProcessState);
		newProductData.setProductHoldState(getConstantMap().Prod_InitialHoldState);
		
		newProductData.setProductionType(makeReceivedInfo.getProductionType());
		newProductData.setProductSpecName(makeReceivedInfo.getProductSpecName());
		newProductData.setProductSpecVersion(makeReceivedInfo.getProductSpecVersion());
		newProductData.setProductSpec2Name(makeReceivedInfo.getProductSpec2Name());
		newProductData.setProductSpec2Version(makeReceivedInfo.getProductSpec2Version());
		newProductData.setProductRequestName(makeReceivedInfo.getProductRequestName());
		newProductData.setProductType(makeReceivedInfo.getProductType());
		newProductData.setSubProductType(makeReceivedInfo.getSubProductType());
		// Same promotion as in makeReceived: the destination factory must be read before it is
		// cleared on the next line.
		newProductData.setFactoryName(newProductData.getDestinationFactoryName());
		newProductData.setDestinationFactoryName("");
		newProductData.setAreaName(makeReceivedInfo.getAreaName());
		newProductData.setProcessFlowName(makeReceivedInfo.getProcessFlowName());
		newProductData.setProcessFlowVersion(makeReceivedInfo.getProcessFlowVersion());
		newProductData.setNodeStack(makeReceivedInfo.getNodeStack());
		
		/************************************************
		 *  Validation for Reference
		 ***********************************************/		
		
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation(
				oldProductData, newProductData,
				makeReceivedInfo.getProcessFlowName(), makeReceivedInfo.getProcessFlowVersion(), 
				makeReceivedInfo.getProcessOperationName(), makeReceivedInfo.getProcessOperationVersion(), 
				makeReceivedInfo.getNodeStack(), "", 0L, "", MovePOFlag.MP_MoveFirst);		
		
		// Runs after the route move, as in makeReceived, so the flow and operation left by the
		// move are what gets checked.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessFlowNotFound", newProductData.getKey(),
				new Object[] { newProductData.getFactoryName(), newProductData.getProcessFlowName(), newProductData.getProcessFlowVersion() });
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "ProcessOperationNotFound", newProductData.getKey(),
				new Object[] { newProductData.getFactoryName(), newProductData.getProcessOperationName(), newProductData.getProcessOperationVersion() });
		
		// If AreaName was not entered, use default AreaName of ProcessOperation
		if (StringUtils.isEmpty(makeReceivedInfo.getAreaName()))
		{
			// Filled from the current operation only when the request gave no area, after the move
			// has set that operation.
			String areaName = getAreaName(
					newProductData.getFactoryName(), 
					newProductData.getProcessOperationName(),
					newProductData.getProcessOperationVersion());

			newProductData.setAreaName(areaName);
		}
	}
	
	/**
	 * Passes only the two products to the shared process policy utility; eventInfo and
	 * transitionInfo are not used here.
	 */
	public void executePreAction(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal,
	FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		
		ProductServiceProxy.getProductProcessPolicyUtil().executePreAction(oldProductData, newProductData);
	}

	/**
	 * Same delegation as executePreAction, but the event info is passed on as well.
	 */
	public void executePostAction(DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo)
	throws NotFoundSignal, DuplicateNameSignal,
	FrameworkErrorSignal, InvalidStateTransitionSignal {
		Product newProductData=(Product)newProduct;
		Product oldProductData=(Product)oldProduct;
		
		ProductServiceProxy.getProductProcessPolicyUtil().executePostAction(oldProductData, newProductData, eventInfo);
	}
}
