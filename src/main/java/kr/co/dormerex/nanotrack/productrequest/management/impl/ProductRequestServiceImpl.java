/*
 * Implements the product request service on top of CommonAttributeServiceDAO. Each state and
 * quantity operation forwards its key, event and info object to the inherited doWork, together
 * with a string naming the operation. Creation comes in two forms, one of which builds the key
 * from CreateInfo. Removal runs in its own transaction through the transaction manager from
 * GenericServiceProxy. It clears the attributes before deleting the request and rolls everything
 * back on any failure.
 */
package kr.co.dormerex.nanotrack.productrequest.management.impl;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.productrequest.management.ProductRequestService;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequest;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequestKey;
import kr.co.dormerex.nanotrack.productrequest.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.DecrementScrappedQuantityByInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.IncrementFinishedQuantityByInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.IncrementReleasedQuantityByInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.IncrementScrappedQuantityByInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.productrequest.management.info.MakeReleasedInfo;

public class ProductRequestServiceImpl extends CommonAttributeServiceDAO<ProductRequestKey, ProductRequest>
implements ProductRequestService {

	@Override
	public ProductRequest changeSpec(ProductRequestKey keycond, EventInfo eventInfo, ChangeSpecInfo changeSpecInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal,
			NotFoundSignal {
		// doWork learns which operation this is only from the string argument, which repeats the
		// method name, so the string has to stay in step with the method.
		return doWork(keycond, eventInfo, changeSpecInfo, "changeSpec");
	}

	@Override
	public ProductRequest decrementScrappedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, DecrementScrappedQuantityByInfo decrementScrappedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal {
		// The info object's type and the name string are passed separately, so the compiler cannot
		// tell when the two do not belong together.
		return doWork(keycond, eventInfo, decrementScrappedQuantityByInfo, "decrementScrappedQuantityBy");
	}

	@Override
	public ProductRequest incrementFinishedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, IncrementFinishedQuantityByInfo incrementFinishedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal {
		return doWork(keycond, eventInfo, incrementFinishedQuantityByInfo, "incrementFinishedQuantityBy");
	}

	@Override
	public ProductRequest incrementReleasedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, IncrementReleasedQuantityByInfo incrementReleasedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal {
		// Quantity changes follow the same doWork path as state changes; this class adds no checks
		// of its own on the values inside the info object.
		return doWork(keycond, eventInfo, incrementReleasedQuantityByInfo, "incrementReleasedQuantityBy");
	}

	@Override
	public ProductRequest incrementScrappedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, IncrementScrappedQuantityByInfo incrementScrappedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal {
		return doWork(keycond, eventInfo, incrementScrappedQuantityByInfo, "incrementScrappedQuantityBy");
	}

	@Override
	public ProductRequest makeCompleted(ProductRequestKey keycond,
			EventInfo eventInfo, MakeCompletedInfo makeCompletedInfo)
					throws FrameworkErrorSignal, InvalidStateTransitionSignal,
					NotFoundSignal, DuplicateNameSignal {
		return doWork(keycond, eventInfo, makeCompletedInfo, "makeCompleted");
	}

	@Override
	public ProductRequest makeNotOnHold(ProductRequestKey keycond, EventInfo eventInfo,
			MakeNotOnHoldInfo makeNotOnHoldInfo) throws FrameworkErrorSignal,
					InvalidStateTransitionSignal, NotFoundSignal,
					DuplicateNameSignal {
		return doWork(keycond, eventInfo, makeNotOnHoldInfo, "makeNotOnHold");
	}

	@Override
	public ProductRequest makeOnHold(ProductRequestKey keycond, EventInfo eventInfo,
			MakeOnHoldInfo makeOnHoldInfo) throws FrameworkErrorSignal,
					InvalidStateTransitionSignal, NotFoundSignal,
					DuplicateNameSignal {
		// Placing and lifting a hold differ only in the info type and the name string handed to
		// doWork.
		return doWork(keycond, eventInfo, makeOnHoldInfo, "makeOnHold");
	}

	@Override
	public ProductRequest makeReleased(ProductRequestKey keycond, EventInfo eventInfo,
			MakeReleasedInfo makeReleasedInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					DuplicateNameSignal, InvalidStateTransitionSignal {
		return doWork(keycond, eventInfo, makeReleasedInfo, "makeReleased");
	}

	@Override
	@Deprecated
	public ProductRequest create(ProductRequestKey keycond, EventInfo eventInfo,
			CreateInfo createInfo) throws NotFoundSignal,
					DuplicateNameSignal, FrameworkErrorSignal {
		// The deprecated form forwards the caller's key untouched; it is not compared here with
		// the name inside createInfo.
		return doWork(keycond, eventInfo, createInfo, "create");
	}

	@Override
	public ProductRequest create(EventInfo eventInfo,
			CreateInfo createInfo) throws NotFoundSignal,
					DuplicateNameSignal, FrameworkErrorSignal {
		// Building the key from createInfo keeps the key and the name in agreement; a null
		// createInfo throws a NullPointerException here, before doWork runs.
		ProductRequestKey keycond = new ProductRequestKey(createInfo.getProductRequestName());
		return doWork(keycond, eventInfo, createInfo, "create");
	}

	@Override
	public void remove(ProductRequestKey productRequestKey)
			throws NotFoundSignal, FrameworkErrorSignal {
		// The transaction begins outside the try block, so only failures after it has started
		// reach the rollback below.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try{
			try {
				// Attributes are removed first. A NotFoundSignal from this step is swallowed so
				// that the delete below still runs, while any other failure falls through to the
				// rollback.
				removeAllAttributes(productRequestKey);
			} catch (NotFoundSignal ie) {
			}
			// Deletes the request itself within the same transaction, only after its attributes
			// are gone.
			delete(productRequestKey);
			// Commit is reached only when both removal steps have finished without throwing.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch(Throwable e){
			// Any Throwable, including a NotFoundSignal from delete, rolls back the whole
			// transaction, attribute removal included.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			// The failure goes to ExceptionNotify.notifyException instead of being rethrown from
			// this catch, so what the caller sees depends on that call.
			ExceptionNotify.notifyException(e);
		}
	}
}
