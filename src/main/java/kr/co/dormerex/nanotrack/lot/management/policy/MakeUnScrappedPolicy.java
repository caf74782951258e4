/*
 * Un-scraps a lot and its products. makeUnScrapped adds the requested quantity to the lot. When
 * the result is positive and the old lot was Scrapped, it returns the lot to Released with a
 * process state from the info and a grade from the grade map. calculateQuantity recomputes the
 * quantity through the common policy util and repeats that revival unless newLot is already
 * Released. The two selected-product methods look up each requested ProductU in the lot's full
 * product list, then either un-scrap it or change its spec to the lot's current data.
 * setEventUnselectedProducts applies the event to each unscrapped product that was not selected.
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
import kr.co.dormerex.nanotrack.lot.management.info.MakeUnScrappedInfo;
import kr.co.dormerex.nanotrack.lot.management.policy.util.FindUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.ext.ProductU;

import org.apache.commons.lang.StringUtils;

public class MakeUnScrappedPolicy extends AbstractLotPolicy
{
	public void makeUnScrapped(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;

		MakeUnScrappedInfo makeUnScrappedInfo = (MakeUnScrappedInfo)transitionInfo;

		// check the state
		executeValidation(eventInfo.getBehaviorName(), "CanNotDoAtLotState", newLotData.getKey(), new Object[] { oldLotData.getLotState(),
				oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });

		// The requested quantity is validated, added to the lot's count, and the total is
		// validated again under a separate rule. Example: a lot of 3 un-scrapping 2 becomes 5, and
		// 5 is what CurrentProductQuantityOutOfRange receives.
		executeValidation(eventInfo.getBehaviorName(), "ProductQuantityOutOfRange", newLotData.getKey(), new Object[] { makeUnScrappedInfo
				.getProductQuantity() });

		newLotData.setProductQuantity(newLotData.getProductQuantity() + makeUnScrappedInfo.getProductQuantity());

		executeValidation(eventInfo.getBehaviorName(), "CurrentProductQuantityOutOfRange", newLotData.getKey(),
				new Object[] { newLotData.getProductQuantity() });

		// Only a lot that was Scrapped and now holds more than zero products is revived. Otherwise
		// the quantity changes but the state does not.
		if (newLotData.getProductQuantity() > 0 && StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Scrapped))
		{
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Released);

			// The process state is copied only when the requested value equals LoggedIn, LoggedOut
			// or WaitingToLogin. Any other value, null included, leaves what makeLotState set.
			if (StringUtils.equals(makeUnScrappedInfo.getLotProcessState(), getConstantMap().Lot_LoggedIn))
				newLotData.setLotProcessState(getConstantMap().Lot_LoggedIn);
			else if (StringUtils.equals(makeUnScrappedInfo.getLotProcessState(), getConstantMap().Lot_LoggedOut))
				newLotData.setLotProcessState(getConstantMap().Lot_LoggedOut);
			else if (StringUtils.equals(makeUnScrappedInfo.getLotProcessState(), getConstantMap().Lot_WaitingToLogin))
				newLotData.setLotProcessState(getConstantMap().Lot_WaitingToLogin);

			// A grade definition is looked up for the lot's factory and the type "Lot". When none
			// is found, the lot keeps its current grade.
			GradeDef gradeDef = getGradeMap().getGradeDefI(newLotData.getFactoryName(), "Lot", true);

			if (gradeDef != null)
				newLotData.setLotGrade(gradeDef.getGrade());
		}
	}

	public void makeSelectedProductsUnScrapped(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;
		MakeUnScrappedInfo makeUnScrappedInfo = (MakeUnScrappedInfo)transitionInfo;

		// The rule is passed both the requested product quantity and the count of selected
		// ProductU entries.
		executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", newLotData.getKey(), new Object[] { makeUnScrappedInfo
				.getProductQuantity(), makeUnScrappedInfo.getProductUSequence().size() });

		List<Product> productSequence = null;
		try
		{
			// allProducts is used rather than allUnScrappedProducts, so scrapped products take
			// part in the lookup. A NotFoundSignal is swallowed and leaves the list null.
			productSequence = LotServiceProxy.getLotService().allProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal ex)
		{
			// not need to do logging
		}

		// The products of a logged-in lot come back Processing, the others Idle.
		String productProcessState = getConstantMap().Prod_Idle;
		if (StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Released)
				&& StringUtils.equals(newLotData.getLotProcessState(), getConstantMap().Lot_LoggedIn))
		{
			productProcessState = getConstantMap().Prod_Processing;
		}

		for (ProductU productUData : makeUnScrappedInfo.getProductUSequence())
		{
			// Each selected name must be found in the lot. The check runs inside the loop, so
			// products earlier in the list have already been sent to makeUnScrapped when
			// ProductNotInLotException is thrown.
			Product findData = FindUtils.find(productSequence, productUData.getProductName());

			if (findData == null)
				throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {
						ObjectUtil.getString(newLotData.getKey()),
						productUData.getProductName(),
						oldLotData.getKey().getLotName() });

			// A fresh product-level info is built for each product, carrying the process state
			// chosen above and that product's own udfs.
			kr.co.dormerex.nanotrack.product.management.info.MakeUnScrappedInfo prodMUSInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeUnScrappedInfo();

			prodMUSInfo.setProductProcessState(productProcessState);
			prodMUSInfo.setUdfs(productUData.getUdfs());

			ProductServiceProxy.getProductService().makeUnScrapped(findData.getKey(), eventInfo, prodMUSInfo);
		}
	}

	/**
	 * Instead of un-scrapping, applies changeSpec to each selected product, moving it onto the
	 * lot's current spec, request, carrier, flow, operation and node stack.
	 */
	@SuppressWarnings("unchecked")
	public void makeSelectedProductsUnScrappedCS(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;

		Lot oldLotData = (Lot)oldLot;
		MakeUnScrappedInfo makeUnScrappedInfo = (MakeUnScrappedInfo)transitionInfo;

		executeValidation(eventInfo.getBehaviorName(), "InvalidProductQuantity", newLotData.getKey(), new Object[] { makeUnScrappedInfo
				.getProductQuantity(), makeUnScrappedInfo.getProductUSequence().size() });

		List<Product> productSequence = null;
		try
		{
			productSequence = LotServiceProxy.getLotService().allProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal ex)
		{
			// not need to do logging
		}

		// One ChangeSpecInfo is filled from newLot and reused for every product. Only position and
		// udfs are reset inside the loop.
		ChangeSpecInfo prodCSInfo = new ChangeSpecInfo();

		prodCSInfo.setProductionType(newLotData.getProductionType());
		prodCSInfo.setProductSpecName(newLotData.getProductSpecName());
		prodCSInfo.setProductSpecVersion(newLotData.getProductSpecVersion());
		prodCSInfo.setProductSpec2Name(newLotData.getProductSpec2Name());
		prodCSInfo.setProductSpec2Version(newLotData.getProductSpec2Version());
		prodCSInfo.setProductRequestName(newLotData.getProductRequestName());
		prodCSInfo.setLotName(newLotData.getKey().getLotName());
		prodCSInfo.setCarrierName(newLotData.getCarrierName());
		prodCSInfo.setSubProductUnitQuantity1(-1d);
		prodCSInfo.setSubProductUnitQuantity2(-1d);
		prodCSInfo.setDueDate(newLotData.getDueDate());
		prodCSInfo.setPriority(newLotData.getPriority());
		prodCSInfo.setFactoryName(newLotData.getFactoryName());
		prodCSInfo.setAreaName(newLotData.getAreaName());

		// Product states follow the lot. A Released lot gives InProduction, NotOnHold, and
		// Processing or Idle according to the lot's process state. Any other lot state sends empty
		// strings for all three.
		if (StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Released))
		{
			prodCSInfo.setProductState(getConstantMap().Prod_InProduction);

			if (StringUtils.equals(newLotData.getLotProcessState(), getConstantMap().Lot_LoggedIn))
				prodCSInfo.setProductProcessState(getConstantMap().Prod_Processing);
			else
				prodCSInfo.setProductProcessState(getConstantMap().Prod_Idle);

			prodCSInfo.setProductHoldState(getConstantMap().Prod_NotOnHold);
		}
		else
		{
			prodCSInfo.setProductState("");
			prodCSInfo.setProductProcessState("");
			prodCSInfo.setProductHoldState("");
		}

		prodCSInfo.setProcessFlowName(newLotData.getProcessFlowName());
		prodCSInfo.setProcessFlowVersion(newLotData.getProcessFlowVersion());
		prodCSInfo.setProcessOperationName(newLotData.getProcessOperationName());
		prodCSInfo.setProcessOperationVersion(newLotData.getProcessOperationVersion());

		prodCSInfo.setNodeStack(newLotData.getNodeStack());

		for (ProductU productUData : makeUnScrappedInfo.getProductUSequence())
		{
			Product findData = FindUtils.find(productSequence, productUData.getProductName());

			// A selected name missing from the lot throws before changeSpec. Products handled in
			// earlier iterations have already been changed.
			if (findData == null)
				throw new FrameworkErrorSignal("ProductNotInLotException", new Object[] {
						ObjectUtil.getString(newLotData.getKey()),
						productUData.getProductName(),
						oldLotData.getKey().getLotName() });

			// The product keeps the position it already had in the lot.
			prodCSInfo.setPosition(findData.getPosition());
			prodCSInfo.setUdfs(productUData.getUdfs());

			ProductServiceProxy.getProductService().changeSpec(findData.getKey(), eventInfo, prodCSInfo);
		}
	}

	/**
	 * Each unscrapped product whose name is absent from the selected ProductU list gets setEvent
	 * with an empty SetEventInfo, so the event is applied to products this transition did not
	 * select.
	 */
	public void setEventUnselectedProducts(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot oldLotData = (Lot)oldLot;

		MakeUnScrappedInfo makeUnScrappedInfo = (MakeUnScrappedInfo)transitionInfo;

		List<Product> productSequence = null;
		try
		{
			// A NotFoundSignal is swallowed, so a lot without unscrapped products falls through to
			// the null return below.
			productSequence = LotServiceProxy.getLotService().allUnScrappedProducts(oldLotData.getKey().getLotName());
		}
		catch (NotFoundSignal ex)
		{
			// not need to do logging
		}

		if (productSequence == null)
			return;
		else
		{
			for (Product productData : productSequence)
			{
				ProductU productUData = FindUtils.findProductU(makeUnScrappedInfo.getProductUSequence(), productData.getKey().getProductName());
				if (productUData == null)
				{
					SetEventInfo prodSEInfo = new SetEventInfo();

					ProductServiceProxy.getProductService().setEvent(productData.getKey(), eventInfo, prodSEInfo);
				}
			}
		}
	}

	public void calculateQuantity(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
	{
		Lot newLotData = (Lot)newLot;
		Lot oldLotData = (Lot)oldLot;

		MakeUnScrappedInfo makeUnScrappedInfo = (MakeUnScrappedInfo)transitionInfo;


		// The lot quantity is recomputed by the common policy util before the revival test reads
		// it.
		getCommonPolicyUtil().calculateQuantity(newLotData);

		// The extra Released check on newLot keeps makeLotState from running on a lot that is
		// already Released. Otherwise the revival matches makeUnScrapped: positive quantity and a
		// Scrapped old lot.
		if (newLotData.getProductQuantity() > 0
				&& !StringUtils.equals(newLotData.getLotState(), getConstantMap().Lot_Released)
				&& StringUtils.equals(oldLotData.getLotState(), getConstantMap().Lot_Scrapped))
		{
			makeLotState(oldLotData, newLotData, getConstantMap().Lot_Released);

			if (StringUtils.equals(makeUnScrappedInfo.getLotProcessState(), getConstantMap().Lot_LoggedIn))
				newLotData.setLotProcessState(getConstantMap().Lot_LoggedIn);
			else if (StringUtils.equals(makeUnScrappedInfo.getLotProcessState(), getConstantMap().Lot_LoggedOut))
				newLotData.setLotProcessState(getConstantMap().Lot_LoggedOut);
			else if (StringUtils.equals(makeUnScrappedInfo.getLotProcessState(), getConstantMap().Lot_WaitingToLogin))
				newLotData.setLotProcessState(getConstantMap().Lot_WaitingToLogin);

			// As in makeUnScrapped, a missing grade definition leaves the lot's grade unchanged.
			GradeDef gradeDef = getGradeMap().getGradeDefI(newLotData.getFactoryName(), "Lot", true);

			if (gradeDef != null)
				newLotData.setLotGrade(gradeDef.getGrade());
		}
	}
}
