/*
 * Applies a grade change to a lot and carries it down to the lot's products. changeGrade checks
 * the lot's states and the requested grade, stores the grade, and, if the lot state is otherwise
 * unchanged, moves the lot between Scrapped and Released according to the new grade's quantity
 * flag. changeSelectedProductsGrade sends each ProductPGS entry of the same ChangeGradeInfo to the
 * product service's changeGrade. setEventUnselectedProducts records a plain product event on each
 * unscrapped product that has no entry in that list. The caller must pass a Lot as both lots and a
 * ChangeGradeInfo as transitionInfo, or the casts fail.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.ChangeGradeInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductPGS;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeGradePolicy extends AbstractLotPolicy
{
	private static Log	log	= LogFactory.getLog(ChangeGradePolicy.class);
	
	@Override
	public void changeGrade(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		ChangeGradeInfo changeGradeInfo = (ChangeGradeInfo) transitionInfo;
		
		// check ChangeGradePolicy.changeGrade 01 CannotDoAtLotState
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), new Object[] { 
				oldLotData.getLotState(), 
				oldLotData.getLotProcessState(), 
				oldLotData.getLotHoldState() });
		
		// check ChangeGradePolicy.changeGrade 02 UndefinedLotGrade
		executeValidation(eventInfo.getBehaviorName(), "UndefinedLotGrade", newLotData.getKey(), new Object[] { 
				oldLotData.getFactoryName(), 
				changeGradeInfo.getLotGrade()});
		
		// The grade must be stored before the lookup below, because that lookup reads it back from
		// newLotData.
		newLotData.setLotGrade(changeGradeInfo.getLotGrade());
		
		// lotState not changed yet
		if(StringUtils.equals(newLotData.getLotState(), oldLotData.getLotState()))
		{
			// A missing GradeDef (null) takes the else branch, so an unknown grade is handled as a
			// quantity-loss grade.
			GradeDef pGradeDef = getGradeMap().getGradeDef(newLotData.getFactoryName(), "Lot", newLotData.getLotGrade());
            if(pGradeDef != null && pGradeDef.isQuantityFlag())
            {
            	// new grade Quantity Yield
            	if(StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Scrapped))
            	{
            		// if lotState is Scrapped, then changes lotState name to Released
            		makeLotState(oldLotData, newLotData, getConstantMap().Lot_Released);
					
        			// setting lotProcessState after change to Release
        			if (StringUtils.equals(changeGradeInfo.getLotProcessState(), getConstantMap().Lot_LoggedIn))
        			{
        				// Only LoggedIn, LoggedOut or WaitingToLogin in the request is copied; any
        				// other value, null included, leaves the process state as makeLotState
        				// produced it.
        				newLotData.setLotProcessState(getConstantMap().Lot_LoggedIn);
        			}
        			else if (StringUtils.equals(changeGradeInfo.getLotProcessState(), getConstantMap().Lot_LoggedOut))
        			{
        				newLotData.setLotProcessState(getConstantMap().Lot_LoggedOut);
        			}
        			else if (StringUtils.equals(changeGradeInfo.getLotProcessState(), getConstantMap().Lot_WaitingToLogin))
        			{
        				newLotData.setLotProcessState(getConstantMap().Lot_WaitingToLogin);
        			}
            	}
            }
            else
            {
            	// new grade Quantity Loss
            	if(StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Released))
            	{
            		// if lotState is Released, then changes lotState name to Scrapped
            		makeLotState(oldLotData, newLotData, getConstantMap().Lot_Scrapped);
            	}
            }
		}	
	}
	
	@Override
	public void changeSelectedProductsGrade(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot) newLot;
		Lot oldLotData = (Lot) oldLot;
		ChangeGradeInfo changeGradeInfo = (ChangeGradeInfo) transitionInfo;
		
		// check ChangeGradePolicy.changeSelectedProductsGrade 01 InvalidProductQuantity
		executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", newLotData.getKey(), new Object[] { 
				changeGradeInfo.getProductQuantity(),
				changeGradeInfo.getProductPGSSequence().size() });
		
		// A NotFoundSignal from the lookup is taken to mean the lot has no products, and the
		// method then returns without touching any product.
		List<Product> sequence = null;
		try
		{
			sequence = LotServiceProxy.getLotService().allProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal nfs)
		{
			// if no product List
			sequence = null;
		}
		if(sequence != null)
		{
			// One info object is reused for every product; each loop pass overwrites position,
			// grades, quantities and udfs, while the process state set just below stays the same
			// for all products.
			kr.co.dormerex.nanotrack.product.management.info.ChangeGradeInfo prodCGInfo = new kr.co.dormerex.nanotrack.product.management.info.ChangeGradeInfo();
			// Products are marked Processing only when the new lot is Released and LoggedIn;
			// otherwise the process state is left at the info object's default.
			if (StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Released) && StringUtils.equals(newLotData.getLotProcessState(), getConstantMap().Lot_LoggedIn))
			{
				prodCGInfo.setProductProcessState(getConstantMap().Prod_Processing);
			}

			for (ProductPGS productPGS : changeGradeInfo.getProductPGSSequence())
			{
				// A listed name that matches no product of the lot aborts the loop with
				// ProductNotInLotException; changeGrade calls already made for earlier entries are
				// not undone here.
				Product pProduct = FindUtils.find(sequence, productPGS.getProductName());
				if(pProduct == null)
				{
					throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] { 
							ObjectUtil.getString(newLotData.getKey()), 
							productPGS.getProductName(), 
							newLotData.getKey().getLotName() });
				}

				prodCGInfo.setPosition(productPGS.getPosition());
				prodCGInfo.setProductGrade(productPGS.getProductGrade());
				prodCGInfo.setSubProductGrades1(productPGS.getSubProductGrades1());
				prodCGInfo.setSubProductGrades2(productPGS.getSubProductGrades2());
				prodCGInfo.setSubProductQuantity1(productPGS.getSubProductQuantity1());
				prodCGInfo.setSubProductQuantity2(productPGS.getSubProductQuantity2());
				// The udfs object of the PGS entry is handed to the shared info by reference, so
				// the next iteration replaces it rather than merging into it.
				prodCGInfo.setUdfs(productPGS.getUdfs());

				// The key is rebuilt with only the product name taken from the matched product.
				ProductKey productKey = new ProductKey();
				productKey.setProductName(pProduct.getKey().getProductName());

				ProductServiceProxy.getProductService().changeGrade(productKey, eventInfo, prodCGInfo);
			}	
		}
	}

	@Override
	public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot) oldLot;
		ChangeGradeInfo changeGradeInfo = (ChangeGradeInfo) transitionInfo;
		
		List<Product> sequence = null;
		try
		{
			// Only unscrapped products are considered, so a scrapped product never gets an event
			// here.
			sequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal nfs)
		{
			// if no product List
			sequence = null;
		}
		if(sequence != null)
		{
			for(Product pProduct: sequence)
			{
				// A product with no ProductPGS entry was not part of this grade change, so it only
				// gets setEvent with a new, empty SetEventInfo, keeping its history in step with
				// the lot event.
				ProductPGS pProdPGS = FindUtils.findProductPGS(changeGradeInfo.getProductPGSSequence(), pProduct.getKey().getProductName());
				if(pProdPGS == null)
				{
					// product not changed, so set event
					ProductKey productKey = new ProductKey();
					productKey.setProductName(pProduct.getKey().getProductName());
					
					SetEventInfo prodSEInfo = new SetEventInfo();
					ProductServiceProxy.getProductService().setEvent(productKey, eventInfo, prodSEInfo);
				}
			}	
		}
	}
}
