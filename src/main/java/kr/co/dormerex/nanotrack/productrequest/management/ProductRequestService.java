/*
 * Declares the operations on one product request, found by ProductRequestKey, on top of the
 * generic attribute operations inherited from CommonAttributeService. Each state or quantity
 * operation takes the key, an EventInfo for the event, and an info object specific to that
 * operation, then returns the resulting ProductRequest. In ProductRequestServiceImpl every one of
 * these is routed to a single inherited doWork step, told apart only by a name string. Creation
 * has two forms, and removal is the one operation that returns nothing.
 */
package kr.co.dormerex.nanotrack.productrequest.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonAttributeService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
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

public interface ProductRequestService extends CommonAttributeService<ProductRequestKey, ProductRequest> {


	/**
	 * Anything the operation needs beyond the key and the event travels in the info object, so
	 * adding an input means changing MakeReleasedInfo rather than this signature.
	 */
	ProductRequest makeReleased(ProductRequestKey keycond, EventInfo eventInfo,
			MakeReleasedInfo makeReleasedInfo)
			throws FrameworkErrorSignal, NotFoundSignal,
			DuplicateNameSignal, InvalidStateTransitionSignal;

	ProductRequest makeNotOnHold(ProductRequestKey keycond, EventInfo eventInfo,
			MakeNotOnHoldInfo makeNotOnHoldInfo) throws FrameworkErrorSignal,
			InvalidStateTransitionSignal, NotFoundSignal,
			DuplicateNameSignal;

	ProductRequest makeOnHold(ProductRequestKey keycond, EventInfo eventInfo,
			MakeOnHoldInfo makeOnHoldInfo) throws FrameworkErrorSignal,
			InvalidStateTransitionSignal, NotFoundSignal,
			DuplicateNameSignal;

	ProductRequest makeCompleted(ProductRequestKey keycond,
			EventInfo eventInfo, MakeCompletedInfo makeCompletedInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal,
			NotFoundSignal, DuplicateNameSignal;

	/**
	 * changeSpec is the only change operation here that does not declare DuplicateNameSignal, so
	 * callers of it need not handle that signal.
	 */
	ProductRequest changeSpec(ProductRequestKey keycond, EventInfo eventInfo,
			ChangeSpecInfo changeSpecInfo) throws FrameworkErrorSignal,
			InvalidStateTransitionSignal, NotFoundSignal;

	/**
	 * The four quantity operations share one shape and differ only in their info type, which is
	 * how the implementation tells them apart along with the name string.
	 */
	ProductRequest incrementReleasedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, IncrementReleasedQuantityByInfo incrementReleasedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal;

	ProductRequest incrementFinishedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, IncrementFinishedQuantityByInfo incrementFinishedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal;

	ProductRequest incrementScrappedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, IncrementScrappedQuantityByInfo incrementScrappedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal;

	ProductRequest decrementScrappedQuantityBy(ProductRequestKey keycond,
			EventInfo eventInfo, DecrementScrappedQuantityByInfo decrementScrappedQuantityByInfo)
					throws FrameworkErrorSignal, NotFoundSignal,
					InvalidStateTransitionSignal, DuplicateNameSignal;
	
	/**
	 * Older form that takes the key separately from CreateInfo; the implementation passes this key
	 * on as given instead of building it from the name in CreateInfo.
	 */
	@Deprecated
	ProductRequest create(ProductRequestKey keycond, EventInfo eventInfo,
			CreateInfo createInfo) 
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
					InvalidStateTransitionSignal;
	
	/**
	 * Preferred form: the implementation derives the key from CreateInfo.getProductRequestName, so
	 * the request name is supplied only once.
	 */
	ProductRequest create(EventInfo eventInfo, CreateInfo createInfo)
					throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal,
					InvalidStateTransitionSignal;

	/**
	 * Removes the request's attributes and then the request itself in one transaction, and
	 * declares no return value.
	 */
	void remove(ProductRequestKey keycond) 
					throws NotFoundSignal, FrameworkErrorSignal;

}
