/*
 * Turns a CreateInfo request into a new product in two steps. setCreateInfo runs the named checks
 * on the request and fills every product field, using either request values or fixed initial
 * values. It then places the product on a process operation through the process policy utility and
 * checks the flow and operation that result. create does nothing but insert the new product
 * through the product service, so its fields must already be filled, as setCreateInfo does.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.MovePOFlag;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.CreateInfo;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("deprecation")
public class CreatePolicy extends AbstractProductFactoryPolicy
{
	@Override
	public void setCreateInfo( DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo ) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		CreateInfo createInfo = (CreateInfo) transitionInfo;

		// A separate key holding the requested name is built because the new product's own key is
		// not set until after the request checks. The last two checks, run after the move, use the
		// product's real key instead.
		ProductKey productKey = new ProductKey();
		productKey.setProductName( createInfo.getProductName() );
		
		// Factory Existence Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"FactoryNotFound", productKey, new Object[] { createInfo.getFactoryName() } );

		// Product Spec Existence Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"ProductSpecNotFound", productKey, new Object[] { createInfo.getFactoryName(), createInfo.getProductSpecName(), createInfo.getProductSpecVersion() } );
		
		// Product Spec2 Existence Validation
		if ( StringUtils.isNotEmpty( createInfo.getProductSpec2Name() ) )
		{
			// The second spec is optional. It goes through the same "ProductSpecNotFound" check as
			// the first spec, but only when a name is given.
			this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
									"ProductSpecNotFound", productKey, new Object[] { createInfo.getFactoryName(), createInfo.getProductSpec2Name(), createInfo.getProductSpec2Version() } );
		}
		
		// SubProductUnitQuantity1 Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"SubProductUnitQuantityOutOfRange", productKey, new Object[] { createInfo.getSubProductUnitQuantity1() } );

		// SubProductUnitQuantity2 Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"SubProductUnitQuantityOutOfRange", productKey, new Object[] { createInfo.getSubProductUnitQuantity2() } );

		// Product Grade Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"UndefinedProductGrade", productKey, new Object[] { createInfo.getFactoryName(), createInfo.getProductGrade() } );

		// SubProductGrades1 Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"InvalidLengthOfSubProductGrades", productKey, new Object[] { createInfo.getSubProductGrades1(), createInfo.getSubProductUnitQuantity1() } );

		// SubProductGrades2 Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"InvalidLengthOfSubProductGrades", productKey, new Object[] { createInfo.getSubProductGrades2(), createInfo.getSubProductUnitQuantity2() } );
		
		// Due Date Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"InvalidDueDate", productKey, new Object[] { createInfo.getDueDate(), eventInfo.getEventTime() } );
		
		// Priority Validation
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
								"PriorityOutOfRange", productKey, new Object[] { createInfo.getPriority() } );
		
		// Product Key
		newProductData.getKey().setProductName( createInfo.getProductName() );

		// Production Type
		newProductData.setProductionType( createInfo.getProductionType() );
		
		// Product Spec
		newProductData.setProductSpecName( createInfo.getProductSpecName() );
		// Spec version, second spec name and second spec version are copied as given, even when
		// empty.
		newProductData.setProductSpecVersion( createInfo.getProductSpecVersion() );
		newProductData.setProductSpec2Name( createInfo.getProductSpec2Name() );
		newProductData.setProductSpec2Version( createInfo.getProductSpec2Version() );
		
		// Location Group
		newProductData.setMaterialLocationName( createInfo.getMaterialLocationName() );
		newProductData.setProcessGroupName( createInfo.getProcessGroupName() );
		newProductData.setTransportGroupName( createInfo.getTransportGroupName() );
		
		// Request Name
		newProductData.setProductRequestName( createInfo.getProductRequestName() );
		
		// Original Product Name
		if ( StringUtils.isEmpty( createInfo.getOriginalProductName() ) )
			newProductData.setOriginalProductName( createInfo.getProductName() );
		else
			newProductData.setOriginalProductName( createInfo.getOriginalProductName() );
		
		// Source/Destination Product Name
		newProductData.setSourceProductName( createInfo.getSourceProductName() );
		// A new product starts with no destination product, whatever the request holds.
		newProductData.setDestinationProductName( "" );
		
		// The same rule as in material consumption applies: the flag becomes "D" only when a
		// source product name was supplied.
		if ( StringUtils.isNotEmpty( newProductData.getSourceProductName()) )
			newProductData.setLastEventFlag("D");
		
		// Position
		newProductData.setLotName( "" );
		// With no lot, no carrier and position 0, the product starts outside any container.
		newProductData.setCarrierName( "" );
		newProductData.setPosition( 0 );
		
		// Product Type
		newProductData.setProductType( createInfo.getProductType() );
		newProductData.setSubProductType( "" );
	    
		newProductData.setSubProductUnitQuantity1( createInfo.getSubProductUnitQuantity1() );
		newProductData.setSubProductUnitQuantity2( createInfo.getSubProductUnitQuantity2() );
	
	    newProductData.setCreateSubProductQuantity( 0.0 );
	    newProductData.setCreateSubProductQuantity1( 0.0 );
	    newProductData.setCreateSubProductQuantity2( 0.0 );
	    newProductData.setSubProductQuantity( 0.0 );
	    newProductData.setSubProductQuantity1( 0.0 );
	    newProductData.setSubProductQuantity2( 0.0 );

	    // The grade is copied unconditionally, so an empty request grade gives an empty product
	    // grade. The two grade strings below are copied only when non-empty.
	    newProductData.setProductGrade(  createInfo.getProductGrade() );
		
		if ( StringUtils.isNotEmpty( createInfo.getSubProductGrades1() ) )
			newProductData.setSubProductGrades1( createInfo.getSubProductGrades1() );
	    
		if ( StringUtils.isNotEmpty( createInfo.getSubProductGrades2() ) )
			newProductData.setSubProductGrades2( createInfo.getSubProductGrades2() );
	    
		newProductData.setSubProductQuantity1( createInfo.getSubProductQuantity1() );
		newProductData.setSubProductQuantity2( createInfo.getSubProductQuantity2() );
	
		// Time/Priority
		newProductData.setDueDate( createInfo.getDueDate() );
		newProductData.setPriority( createInfo.getPriority() );
	
		// Current State
		newProductData.setFactoryName( createInfo.getFactoryName() );
		newProductData.setDestinationFactoryName( "" );
		newProductData.setAreaName( "" );
	    // The initial product state and the not-in-rework state come from the shared constant map
	    // rather than literals.
	    newProductData.setProductState( getConstantMap().Prod_InitialState );
	    newProductData.setProductProcessState( "" );
	    newProductData.setProductHoldState( "" );
	    
	    // Create/Delete/Scrap
	    newProductData.setCreateTime( eventInfo.getEventTime() );
	    newProductData.setCreateUser( eventInfo.getEventUser() );
	    
	    // Other
	    newProductData.setInProductionTime( null );
	    // Processing and idle history starts blank: times are null and users are empty strings.
	    newProductData.setInProductionUser( "" );
	    newProductData.setLastProcessingTime( null );
	    newProductData.setLastProcessingUser( "" );
	    newProductData.setLastIdleTime( null );
	    newProductData.setLastIdleUser( "" );
	    
	    // Process Flow
	    newProductData.setProcessFlowName( createInfo.getProcessFlowName() );
	    newProductData.setProcessFlowVersion( createInfo.getProcessFlowVersion() );
	    newProductData.setReworkState( getConstantMap().Prod_NotInRework );
	    // The rework count starts at 0 and the node id is empty, matching the not-in-rework state
	    // set above.
	    newProductData.setReworkCount( 0 );
	    newProductData.setReworkNodeId( "" );
	    
	    // Process Operation
	    newProductData.setMachineName( "" );
	    // The machine and recipe are cleared before the move call, which runs with
	    // MovePOFlag.MP_MoveFirst and the request's flow, operation and node stack.
	    newProductData.setMachineRecipeName( "" );
	    
		// Set to initial process operation using Node Stack
		ProductServiceProxy.getProductProcessPolicyUtil().moveProductProcessOperation( oldProductData, newProductData, 
				                                                                         createInfo.getProcessFlowName(), createInfo.getProcessFlowVersion(),
				                                                                         createInfo.getProcessOperationName(), createInfo.getProcessOperationVersion(),
				                                                                         createInfo.getNodeStack(), "", 0L, "", MovePOFlag.MP_MoveFirst );
		
		// This check reads the flow from the product rather than from the request, so it sees the
		// values on the product after the move call.
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
				                    "ProcessFlowNotFound", newProductData.getKey(),
				                        new Object[] { newProductData.getFactoryName(), newProductData.getProcessFlowName(), 
				                    	               newProductData.getProcessFlowVersion() } );
		
		// setCreateInfo never sets the operation name or version itself, so the values checked
		// here are those left on the product after the move call.
		this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
			                        "ProcessOperationNotFound", newProductData.getKey(),
			                            new Object[] { newProductData.getFactoryName(), newProductData.getProcessOperationName(), 
			                    	                       newProductData.getProcessOperationVersion() } );
	}
	
	@Override
	public void create( DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo )
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		
		// The product is inserted exactly as it stands, with no further checks in this method.
		ProductServiceProxy.getProductService().insert( newProductData );
	}
}
