/*
 * Declares the operations on product request plans. Each takes a ProductRequestPlanKey or builds
 * one, plus an EventInfo and an info object for that operation, and returns the resulting
 * ProductRequestPlan. It extends CommonService, whose insert is what CreatePolicy calls to store a
 * new plan. In the shown implementation, every method but remove hands its arguments to doWork
 * under a string equal to its own name, which is also the method name in the matching policy
 * class.
 */
package kr.co.dormerex.nanotrack.productrequestplan.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlan;
import kr.co.dormerex.nanotrack.productrequestplan.management.data.ProductRequestPlanKey;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.IncrementQuantityByInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.productrequestplan.management.info.MakeReleasedInfo;

public interface ProductRequestPlanService extends CommonService<ProductRequestPlanKey, ProductRequestPlan> {

	/**
	 * Shares its name with MakeReleasedPolicy.makeReleased. That method checks the move against
	 * the plan's stored state and hold state and raises InvalidStateTransitionSignal when the
	 * state machine refuses it.
	 */
	public ProductRequestPlan makeReleased(ProductRequestPlanKey key, EventInfo eventInfo, MakeReleasedInfo transitionInfo) throws NotFoundSignal,
            FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	/**
	 * The stored hold state enters the state check only while the plan's main state is
	 * Prq_Released; otherwise only the main state is checked.
	 */
	public ProductRequestPlan makeNotOnHold(ProductRequestPlanKey key, EventInfo eventInfo, MakeNotOnHoldInfo transitionInfo) throws NotFoundSignal,
            FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	public ProductRequestPlan makeOnHold(ProductRequestPlanKey key, EventInfo eventInfo, MakeOnHoldInfo transitionInfo) throws NotFoundSignal,
            FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	public ProductRequestPlan makeCompleted(ProductRequestPlanKey key, EventInfo eventInfo, MakeCompletedInfo transitionInfo) throws NotFoundSignal,
            FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	/**
	 * IncrementQuantityByPolicy, the policy of the same name, adds the info's quantity to the
	 * released quantity and changes no state.
	 */
	public ProductRequestPlan incrementQuantityBy(ProductRequestPlanKey key, EventInfo eventInfo, IncrementQuantityByInfo transitionInfo) throws NotFoundSignal,
            FrameworkErrorSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	/**
	 * Marked deprecated in the implementation in favour of the overload below, which derives the
	 * key from the CreateInfo.
	 */
	public ProductRequestPlan create(ProductRequestPlanKey key, EventInfo eventInfo, CreateInfo transitionInfo) throws NotFoundSignal,
            FrameworkErrorSignal, DuplicateNameSignal;

	/**
	 * Takes the key from transitionInfo: request name, assigned machine and planned released time.
	 */
	public ProductRequestPlan create(EventInfo eventInfo, CreateInfo transitionInfo) throws NotFoundSignal,
            FrameworkErrorSignal, DuplicateNameSignal;

	public void remove(ProductRequestPlanKey key) throws NotFoundSignal,
	        FrameworkErrorSignal;
}
