/*
 * Validates and applies the grade and sub-product quantity changes carried by a
 * ConsumeMaterialsInfo, then consumes the materials it lists. consumeMaterials reads the old
 * product only for the factory name and unit quantities used in the checks, and writes only to the
 * new product. It runs all of its checks before changing any field. addHistory passes the same
 * getCms() value to the inherited history helper, together with both product states.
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
import kr.co.dormerex.nanotrack.product.management.info.ConsumeMaterialsInfo;

import org.apache.commons.lang.StringUtils;

public class ConsumeMaterialsPolicy extends AbstractProductPolicy
{
	@Override
	public void consumeMaterials( DataInfo oldProduct, DataInfo newProduct, EventInfo eventInfo, TransitionInfo transitionInfo ) 
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Product newProductData = (Product) newProduct;
		Product oldProductData = (Product) oldProduct;
		ConsumeMaterialsInfo consumeMaterialsInfo = (ConsumeMaterialsInfo) transitionInfo;

		// StringUtils.isNotEmpty is false for both null and "", so an absent grade skips this
		// check and also the assignment further down, leaving the new product's grade unchanged.
		if ( StringUtils.isNotEmpty( consumeMaterialsInfo.getProductGrade() ) )
		{
			// Product Grade Validation
			this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
									"UndefinedProductGrade", newProductData.getKey(),
									new Object[] { oldProductData.getFactoryName(), consumeMaterialsInfo.getProductGrade() } );
		}

		if ( StringUtils.isNotEmpty( consumeMaterialsInfo.getSubProductGrades1() ) )
		{
			// The grades string is checked against the old product's unit quantity, which this
			// method never changes, so it is the same value the new product keeps.
			this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
									"InvalidLengthOfSubProductGrades", newProductData.getKey(),
									new Object[] { consumeMaterialsInfo.getSubProductGrades1(), oldProductData.getSubProductUnitQuantity1() } );
		}

		if ( StringUtils.isNotEmpty( consumeMaterialsInfo.getSubProductGrades2() ) )
		{
			this.executeValidation( eventInfo.getBehaviorName(), getClass().getName(), 
									"InvalidLengthOfSubProductGrades", newProductData.getKey(),
									new Object[] { consumeMaterialsInfo.getSubProductGrades2(), oldProductData.getSubProductUnitQuantity2() } );
		}
		
		// Set attributes
		if ( StringUtils.isNotEmpty( consumeMaterialsInfo.getProductGrade() ) )
			newProductData.setProductGrade( consumeMaterialsInfo.getProductGrade() );
		
		if ( StringUtils.isNotEmpty( consumeMaterialsInfo.getSubProductGrades1() ) )
			newProductData.setSubProductGrades1( consumeMaterialsInfo.getSubProductGrades1() );
		
		if ( StringUtils.isNotEmpty( consumeMaterialsInfo.getSubProductGrades2() ) )
			newProductData.setSubProductGrades2( consumeMaterialsInfo.getSubProductGrades2() );
		
		// Unlike the grades, both quantities are copied with no emptiness test, so whatever the
		// info holds, including zero, overwrites the product.
		newProductData.setSubProductQuantity1( consumeMaterialsInfo.getSubProductQuantity1() );
		newProductData.setSubProductQuantity2( consumeMaterialsInfo.getSubProductQuantity2() );
		
		// The source name is assigned even when the helper returns empty, so a previous source
		// name is replaced rather than kept.
		String sourceProductName = getSourceProductName( consumeMaterialsInfo.getCms() );
		newProductData.setSourceProductName( sourceProductName );
		
		// The flag is set to "D" only when a source product is known; otherwise it keeps its
		// earlier value.
		if ( StringUtils.isNotEmpty( newProductData.getSourceProductName() ) )
			newProductData.setLastEventFlag("D");
		
		// Consume Materials
		consumeProductMaterials( newProductData, eventInfo, consumeMaterialsInfo.getCms() );
	}

	
	@Override
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{
		Product newProductData = (Product) newData;
		Product oldProductData = (Product) oldData;
		ConsumeMaterialsInfo consumeMaterialsInfo = (ConsumeMaterialsInfo) transitionInfo;
		
		addConsumerProductHistory( oldProductData, newProductData, consumeMaterialsInfo.getCms() );
		
		// Nothing is returned, so callers get null here.
		return null;
	}
}
