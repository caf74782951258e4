/*
 * Handles material consumption for a lot by casting the generic arguments to Lot and
 * ConsumeMaterialsInfo in each of three public methods. consumeMaterials checks the lot state and
 * any supplied grade, then updates the new lot's grade, source lot name and last-event flag. It
 * then passes the consumed-material sequence to the inherited consumeLotMaterials.
 * consumeAllProductsMaterials forwards per-product grade, quantity and attribute data to the
 * product service for each listed product of the old lot. addHistory writes consumer lot history
 * from the old lot, the new lot and the same consumed-material sequence.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.ConsumeMaterialsInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductGSC;

import org.apache.commons.lang.StringUtils;

public class ConsumeMaterialsPolicy extends AbstractLotPolicy {
	public void consumeMaterials(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		ConsumeMaterialsInfo consumeMaterialsInfo = (ConsumeMaterialsInfo)transitionInfo;
		
		// Check lot state
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), 
				new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });
			
		// Check lotGrade
		if(StringUtils.isNotEmpty(consumeMaterialsInfo.getLotGrade()))
		{
			// The grade is validated against the old lot's factory only when one is supplied; an
			// empty grade skips both this check and the assignment below, so the lot keeps its
			// current grade.
			executeValidation(eventInfo.getBehaviorName(), "UndefinedLotGrade", newLotData.getKey(),
					new Object[] { oldLotData.getFactoryName(), consumeMaterialsInfo.getLotGrade() });
		}
		
		// Set lotGrade
		if(StringUtils.isNotEmpty(consumeMaterialsInfo.getLotGrade()))
		{
			newLotData.setLotGrade(consumeMaterialsInfo.getLotGrade());
		}
		
		// The empty initial value is always replaced by the result of getSourceLotName on the next
		// statement.
		String sourceLotName = "";
		
		// Get source lot name
		sourceLotName = getSourceLotName(consumeMaterialsInfo.getConsumedMaterialSequence());
		// The source lot name is derived from the consumed-material sequence, so the new lot
		// records where its materials came from.
		newLotData.setSourceLotName(sourceLotName);
		
		// The "D" flag is set only when a non-empty source name was derived; otherwise the flag
		// keeps whatever value newLotData already holds.
		if(StringUtils.isNotEmpty(newLotData.getSourceLotName()))
			newLotData.setLastEventFlag("D");
		
		// Consumption runs after the grade and source name have been written, so
		// consumeLotMaterials receives the lot with those updates applied.
		consumeLotMaterials(newLotData, eventInfo, consumeMaterialsInfo.getConsumedMaterialSequence());
	}
	
	public void consumeAllProductsMaterials(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		ConsumeMaterialsInfo consumeMaterialsInfo = (ConsumeMaterialsInfo)transitionInfo;
		
		// If the lot service signals that no products were found, the exception is swallowed and
		// the sequence stays null; each lookup below then runs against that null list.
		List<Product> sequence = null;
		
		try
		{
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch(NotFoundSignal ne){}
		
		// Each requested product must be an unscrapped product of the old lot. The first one not
		// found aborts with ProductNotInLotException, carrying the new lot key, the product name
		// and the old lot name. Products earlier in the sequence have already been consumed by
		// then.
		for(ProductGSC productGSC : consumeMaterialsInfo.getProductGSCSequence())
		{
			Product product = FindUtils.find(sequence, productGSC.getProductName());
			
			if(product == null)
				throw new FrameworkErrorSignal("ProductNotInLotException",
						new Object[] {ObjectUtil.getString(newLotData.getKey()), 
									  productGSC.getProductName(), 
									  oldLotData.getKey().getLotName() });
			
			// The product-level info class is written fully qualified because the lot-level
			// ConsumeMaterialsInfo already holds that simple name in this file.
			kr.co.dormerex.nanotrack.product.management.info.ConsumeMaterialsInfo prodCMInfo = new kr.co.dormerex.nanotrack.product.management.info.ConsumeMaterialsInfo();
			
			prodCMInfo.setProductGrade(productGSC.getProductGrade());
			prodCMInfo.setSubProductGrades1(productGSC.getSubProductGrades1());
			prodCMInfo.setSubProductGrades2(productGSC.getSubProductGrades2());
			prodCMInfo.setSubProductQuantity1(productGSC.getSubProductQuantity1());
			prodCMInfo.setSubProductQuantity2(productGSC.getSubProductQuantity2());
			prodCMInfo.setUdfs(productGSC.getUdfs());
			prodCMInfo.setCms(productGSC.getCms());

			// Every product is consumed under the same eventInfo, so all per-product events share
			// the lot event's time and user.
			ProductServiceProxy.getProductService().consumeMaterials(product.getKey(), eventInfo, prodCMInfo);
		}
	}
	
	public DataInfo addHistory(DataInfo oldLot, DataInfo newLot,
			EventInfo eventInfo, TransitionInfo transitionInfo)
			throws  NotFoundSignal, DuplicateNameSignal,
			FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		// Make data objects and Set info objects
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		ConsumeMaterialsInfo consumeMaterialsInfo = (ConsumeMaterialsInfo)transitionInfo;
	
		// History is built from both lot snapshots plus the consumed-material sequence, so the
		// recorded entries reflect the state before and after consumption.
		addConsumerLotHistory(oldLotData, newLotData, consumeMaterialsInfo.getConsumedMaterialSequence());
		
		// No data object is returned; the history is written entirely through
		// addConsumerLotHistory.
		return null;
	}
}
