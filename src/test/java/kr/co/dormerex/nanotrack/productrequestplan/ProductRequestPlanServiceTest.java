/*
 * Exercises the product request plan service, where a plan is keyed by request name, assigned
 * machine and planned release time, so one request can hold a plan per machine. The create helper
 * fills a template with the shared RELEASE time and plan quantity 50. The key each test builds
 * must repeat those three values to find the plan again. Tests check both the returned plan and
 * the stored row, and check refused moves through InvalidStateTransitionSignal.
 */
package kr.co.dormerex.nanotrack.productrequestplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Timestamp;

import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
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

import org.junit.BeforeClass;
import org.junit.Test;

public class ProductRequestPlanServiceTest
{
	/**
	 * Shared by the create helper and by every key the tests build; a key with any other time
	 * would not find the plan.
	 */
	private static final Timestamp RELEASE = Timestamp.valueOf("2026-02-01 06:00:00");

	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static ProductRequestPlanService service()
	{
		return ProductRequestPlanServiceProxy.getProductRequestPlanService();
	}

	private static EventInfo event(String user)
	{
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser(user);
		return eventInfo;
	}

	/**
	 * Uses the keyless create form with user planner; the tests later find the plan under the
	 * info's request, machine and release time.
	 */
	private static ProductRequestPlan create(String request, String machine)
	{
		CreateInfo info = new CreateInfo();
		info.setProductRequestName(request);
		info.setAssignedMachineName(machine);
		info.setPlanReleasedTime(RELEASE);
		info.setPlanFinishedTime(Timestamp.valueOf("2026-02-03 06:00:00"));
		info.setPlanQuantity(50);
		return service().create(event("planner"), info);
	}

	/** create (both forms), incrementQuantityBy and remove. */
	@Test
	public void createIncrementAndRemove()
	{
		// Unlike a product request, a new plan starts Released and OnHold.
		ProductRequestPlan plan = create("PRP-1", "EQP1");
		assertEquals("Released", plan.getProductRequestState());
		assertEquals("OnHold", plan.getProductRequestHoldState());
		ProductRequestPlanKey key = new ProductRequestPlanKey("PRP-1", "EQP1", RELEASE);
		assertEquals(50, service().selectByKey(key).getPlanQuantity());

		// Two increments of 15 give a released quantity of 30, both in the returned plan and in
		// the stored row.
		IncrementQuantityByInfo increment = new IncrementQuantityByInfo();
		increment.setQuantity(15);
		service().incrementQuantityBy(key, event("op"), increment);
		assertEquals(30, service().incrementQuantityBy(key, event("op"), increment).getReleasedQuantity());
		assertEquals(30, service().selectByKey(key).getReleasedQuantity());

		// The keyed form, given an info without finished time or quantity, still creates a second
		// plan for PRP-1 on EQP2.
		CreateInfo info = new CreateInfo();
		info.setProductRequestName("PRP-1");
		info.setAssignedMachineName("EQP2");
		info.setPlanReleasedTime(RELEASE);
		ProductRequestPlanKey keyed = new ProductRequestPlanKey("PRP-1", "EQP2", RELEASE);
		assertEquals("Create", service().create(keyed, event("planner"), info).getLastEventName());

		// Removing the EQP1 plan leaves the EQP2 plan of the same request in place, and creating
		// that plan again raises DuplicateNameSignal.
		service().remove(key);
		try
		{
			service().selectByKey(key);
			fail("the plan was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
		assertEquals("EQP2", service().selectByKey(keyed).getKey().getAssignedMachineName());
		try
		{
			create("PRP-1", "EQP2");
			fail("the plan exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}
	}

	/** A plan starts released and on hold; hold, complete and release follow the plan model. */
	@Test
	public void stateModel()
	{
		create("PRP-2", "EQP1");
		ProductRequestPlanKey key = new ProductRequestPlanKey("PRP-2", "EQP1", RELEASE);
		// A new plan is already OnHold, so holding it again is refused.
		try
		{
			service().makeOnHold(key, event("op"), new MakeOnHoldInfo());
			fail("the plan is on hold already");
		}
		catch (InvalidStateTransitionSignal expected)
		{
		}
		assertEquals("NotOnHold", service().makeNotOnHold(key, event("op"), new MakeNotOnHoldInfo()).getProductRequestHoldState());
		assertEquals("OnHold", service().makeOnHold(key, event("op"), new MakeOnHoldInfo()).getProductRequestHoldState());

		// Completing clears the hold state to empty text, after which unhold is refused.
		ProductRequestPlan plan = service().makeCompleted(key, event("op"), new MakeCompletedInfo());
		assertEquals("Completed", plan.getProductRequestState());
		assertEquals("", plan.getProductRequestHoldState());
		try
		{
			service().makeNotOnHold(key, event("op"), new MakeNotOnHoldInfo());
			fail("a completed plan has no hold state");
		}
		catch (InvalidStateTransitionSignal expected)
		{
		}

		// Releasing a completed plan is allowed and restores OnHold, the start state of a new
		// plan, not the NotOnHold it had before completion.
		plan = service().makeReleased(key, event("op"), new MakeReleasedInfo());
		assertEquals("Released", plan.getProductRequestState());
		assertEquals("OnHold", plan.getProductRequestHoldState());
		assertEquals("Released", service().selectByKey(key).getProductRequestState());
	}
}
