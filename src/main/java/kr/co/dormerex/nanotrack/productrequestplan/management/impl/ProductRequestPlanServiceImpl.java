/*
 * Implements the product request plan service on top of CommonServiceDAO. Each operation except
 * remove passes its arguments unchanged to one doWork call and casts the returned object to
 * ProductRequestPlan. The operation name string in each call matches the policy method of the same
 * name. remove instead runs its own transaction through the shared transaction manager: begin,
 * delete, then commit, with a rollback and an ExceptionNotify call on any failure.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management.impl;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.ProductRequestPlanService;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlan;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlanKey;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.IncrementQuantityByInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeReleasedInfo;

public class ProductRequestPlanServiceImpl extends CommonServiceDAO<ProductRequestPlanKey, ProductRequestPlan> implements ProductRequestPlanService {

	/**
	 * This is the deprecated form, where the caller builds the key. CreatePolicy.setCreateInfo
	 * still fills the new record's key fields from the CreateInfo, not from this key.
	 */
	@Override
	@Deprecated
	public ProductRequestPlan create(ProductRequestPlanKey key, EventInfo eventInfo, CreateInfo transitionInfo) throws NotFoundSignal, FrameworkErrorSignal,
			DuplicateNameSignal {
		return (ProductRequestPlan) doWork(key, eventInfo, transitionInfo, "create");
	}

	public ProductRequestPlan create(EventInfo eventInfo, CreateInfo transitionInfo) 
	throws NotFoundSignal, FrameworkErrorSignal,
			DuplicateNameSignal {
		// The key uses the same three info fields that CreatePolicy writes into the new record's
		// key, so the two agree. A null CreateInfo fails here with NullPointerException before
		// doWork runs.
		ProductRequestPlanKey key = new ProductRequestPlanKey(
				transitionInfo.getProductRequestName(),
				transitionInfo.getAssignedMachineName(), 
				transitionInfo.getPlanReleasedTime());
		
		return (ProductRequestPlan) doWork(key, eventInfo, transitionInfo, "create");
	}

	@Override
	public ProductRequestPlan incrementQuantityBy(ProductRequestPlanKey key,
			EventInfo eventInfo,
			IncrementQuantityByInfo transitionInfo) throws NotFoundSignal,
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal, 
			DuplicateNameSignal {
		// Like the transition methods below, this passes its arguments to doWork under its own
		// name; they differ only in the operation string and the info type.
		return (ProductRequestPlan) doWork(key, eventInfo, transitionInfo, "incrementQuantityBy");
	}
	@Override
	public ProductRequestPlan makeCompleted(ProductRequestPlanKey key,
			EventInfo eventInfo,
			MakeCompletedInfo transitionInfo) throws NotFoundSignal,
			FrameworkErrorSignal,
			InvalidStateTransitionSignal, 
			DuplicateNameSignal {
		return (ProductRequestPlan) doWork(key, eventInfo, transitionInfo, "makeCompleted");

	}

	@Override
	public ProductRequestPlan makeNotOnHold(ProductRequestPlanKey key,
			EventInfo eventInfo,
			MakeNotOnHoldInfo transitionInfo) throws NotFoundSignal,
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal, 
			DuplicateNameSignal {

		return (ProductRequestPlan) doWork(key, eventInfo, transitionInfo, "makeNotOnHold");
	}

	@Override
	public ProductRequestPlan makeOnHold(ProductRequestPlanKey key,
			EventInfo eventInfo,
			MakeOnHoldInfo transitionInfo) throws NotFoundSignal,
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal, 
			DuplicateNameSignal {

		return (ProductRequestPlan) doWork(key, eventInfo, transitionInfo, "makeOnHold");
	}

	@Override
	public ProductRequestPlan makeReleased(ProductRequestPlanKey key,
			EventInfo eventInfo,
			MakeReleasedInfo transitionInfo) throws NotFoundSignal,
			FrameworkErrorSignal, 
			InvalidStateTransitionSignal, 
			DuplicateNameSignal {

		return (ProductRequestPlan) doWork(key, eventInfo, transitionInfo, "makeReleased");
	}

	@Override
	public void remove(ProductRequestPlanKey key) throws NotFoundSignal, FrameworkErrorSignal
	{
		// The transaction is begun outside the try block, so a failure to begin propagates
		// directly and no rollback is attempted.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try 
		{
			// A failing delete and a failing commit both land in the catch below.
			delete(key);
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e)
		{
			// Catching Throwable means errors as well as exceptions trigger a rollback. Rolling
			// back before notifying means the rollback is not skipped if the notification throws.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();

			// Whether the failure reaches the caller is up to ExceptionNotify; if notifyException
			// returns, remove returns normally too.
			ExceptionNotify.notifyException(e);
		}
	}
}
