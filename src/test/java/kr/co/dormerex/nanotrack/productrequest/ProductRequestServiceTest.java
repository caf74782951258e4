/*
 * Exercises the product request service inside the started program context. Each test creates
 * requests from one shared CreateInfo template and then drives create, changeSpec, state
 * transitions, quantity counters or attributes. Results are checked both on the returned object
 * and on the row read back with selectByKey. Each test uses its own request names and most
 * requests stay in storage, so those names must be absent when the tests run or create raises
 * DuplicateNameSignal. Refused transitions are checked through refuse, which expects
 * InvalidStateTransitionSignal.
 */
package kr.co.dormerex.nanotrack.productrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Timestamp;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.productrequest.management.ProductRequestService;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequest;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequestAttributeHistory;
import kr.co.dormerex.nanotrack.productrequest.management.data.ProductRequestAttributeHistoryKey;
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

import org.junit.BeforeClass;
import org.junit.Test;

public class ProductRequestServiceTest
{
	/**
	 * Runs once for the class, before any test, so the proxies below are looked up only after the
	 * context has started.
	 */
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	private static ProductRequestService service()
	{
		// The service is fetched from the proxy on every call instead of being held in a field.
		return ProductRequestServiceProxy.getProductRequestService();
	}

	/**
	 * Builds an event that carries only the user; the tests read that user back as createUser,
	 * releaseUser and completeUser.
	 */
	private static EventInfo event(String user)
	{
		EventInfo eventInfo = new EventInfo();
		eventInfo.setEventUser(user);
		return eventInfo;
	}

	/**
	 * Only the name varies, so every request starts in FAB1 with SPEC1 and plan quantity 100,
	 * which later assertions on plan quantity and factory rely on.
	 */
	private static CreateInfo createInfo(String name)
	{
		CreateInfo info = new CreateInfo();
		info.setProductRequestName(name);
		info.setFactoryName("FAB1");
		info.setProductRequestType("Production");
		info.setProductSpecName("SPEC1");
		info.setProductSpecVersion("00001");
		info.setPlanReleasedTime(Timestamp.valueOf("2026-01-05 08:00:00"));
		info.setPlanFinishedTime(Timestamp.valueOf("2026-01-20 18:00:00"));
		info.setPlanQuantity(100);
		return info;
	}

	/**
	 * Uses the keyless create form with user admin, whom the first test reads back as createUser.
	 */
	private static ProductRequest create(String name)
	{
		return service().create(event("admin"), createInfo(name));
	}

	/** Both create forms, changeSpec and remove. */
	@Test
	public void createChangeSpecAndRemove()
	{
		// A new request starts Created and NotOnHold.
		ProductRequest request = create("PR-1");
		assertEquals("Created", request.getProductRequestState());
		assertEquals("NotOnHold", request.getProductRequestHoldState());
		assertEquals("admin", request.getCreateUser());
		ProductRequestKey key = new ProductRequestKey("PR-1");
		assertEquals(100, service().selectByKey(key).getPlanQuantity());

		// The second create form takes the key separately; here it matches the name in the info,
		// and the returned request's last event is Create.
		ProductRequestKey keyed = new ProductRequestKey("PR-1B");
		assertEquals("Create", service().create(keyed, event("admin"), createInfo("PR-1B")).getLastEventName());
		assertEquals("FAB1", service().selectByKey(keyed).getFactoryName());

		// The change carries a hold state and a released quantity as well as spec fields; the
		// stored row shows all of them applied while the state stays Created, so changeSpec moves
		// the hold state without a state transition.
		ChangeSpecInfo change = new ChangeSpecInfo();
		change.setFactoryName("FAB2");
		change.setProductSpecName("SPEC2");
		change.setProductSpecVersion("00002");
		change.setPlanQuantity(80);
		change.setReleasedQuantity(5);
		change.setProductRequestHoldState("OnHold");
		service().changeSpec(key, event("eng"), change);
		ProductRequest stored = service().selectByKey(key);
		assertEquals("SPEC2", stored.getProductSpecName());
		assertEquals(80, stored.getPlanQuantity());
		assertEquals(5, stored.getReleasedQuantity());
		assertEquals("Created", stored.getProductRequestState());
		assertEquals("OnHold", stored.getProductRequestHoldState());
		assertEquals("ChangeSpec", stored.getLastEventName());

		// After remove, selectByKey raises NotFoundSignal; fail sits inside the try, so a lookup
		// that still succeeds ends the test.
		service().remove(key);
		try
		{
			service().selectByKey(key);
			fail("the request was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** A request name can be created once; an operation on an unknown request finds nothing. */
	@Test
	public void duplicateAndUnknownRequests()
	{
		// The second create of PR-2 must raise DuplicateNameSignal.
		create("PR-2");
		try
		{
			create("PR-2");
			fail("PR-2 exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}
		try
		{
			// An unknown key gives NotFoundSignal, not InvalidStateTransitionSignal, even for a
			// transition.
			service().makeReleased(new ProductRequestKey("PR-NONE"), event("op"), new MakeReleasedInfo());
			fail("no such request");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Release, hold, unhold and complete follow the state model; refused moves change nothing. */
	@Test
	public void stateModel()
	{
		create("PR-3");
		ProductRequestKey key = new ProductRequestKey("PR-3");
		// From Created, complete and hold are refused; the two reads after show that the refusals
		// left the state and completeUser untouched.
		refuse(key, new MakeCompletedInfo());
		refuse(key, new MakeOnHoldInfo());
		assertEquals("Created", service().selectByKey(key).getProductRequestState());
		assertEquals(null, service().selectByKey(key).getCompleteUser());

		// Release moves Created to Released with hold NotOnHold and records the event user as
		// releaseUser.
		ProductRequest request = service().makeReleased(key, event("rel"), new MakeReleasedInfo());
		assertEquals("Released", request.getProductRequestState());
		assertEquals("NotOnHold", request.getProductRequestHoldState());
		assertEquals("rel", request.getReleaseUser());
		// A Released request cannot be released again, and a NotOnHold request cannot be unheld.
		refuse(key, new MakeReleasedInfo());
		refuse(key, new MakeNotOnHoldInfo());

		// Hold and unhold change only the hold state; a second hold while OnHold is refused.
		assertEquals("OnHold", service().makeOnHold(key, event("op"), new MakeOnHoldInfo()).getProductRequestHoldState());
		refuse(key, new MakeOnHoldInfo());
		assertEquals("NotOnHold", service().makeNotOnHold(key, event("op"), new MakeNotOnHoldInfo()).getProductRequestHoldState());

		// Completing clears the hold state to empty text, and a completed request cannot be held.
		assertEquals("", service().makeCompleted(key, event("done"), new MakeCompletedInfo()).getProductRequestHoldState());
		ProductRequest stored = service().selectByKey(key);
		assertEquals("Completed", stored.getProductRequestState());
		assertEquals("done", stored.getCompleteUser());
		refuse(key, new MakeOnHoldInfo());

		// A completed request can still be released, which brings the hold state back to
		// NotOnHold.
		request = service().makeReleased(key, event("rel"), new MakeReleasedInfo());
		assertEquals("Released", request.getProductRequestState());
		assertEquals("NotOnHold", request.getProductRequestHoldState());
	}

	/**
	 * Calls the transition that matches the info's type and passes only if that call raises
	 * InvalidStateTransitionSignal. Any type other than the first three is cast to
	 * MakeCompletedInfo, so callers must pass one of the four info types. Every attempt uses user
	 * op.
	 */
	private static void refuse(ProductRequestKey key, Object info)
	{
		try
		{
			if (info instanceof MakeReleasedInfo)
				service().makeReleased(key, event("op"), (MakeReleasedInfo) info);
			else if (info instanceof MakeOnHoldInfo)
				service().makeOnHold(key, event("op"), (MakeOnHoldInfo) info);
			else if (info instanceof MakeNotOnHoldInfo)
				service().makeNotOnHold(key, event("op"), (MakeNotOnHoldInfo) info);
			else
				service().makeCompleted(key, event("op"), (MakeCompletedInfo) info);
			// Reached only when the call returned normally, which the test counts as a failure and
			// reports by the info's class name.
			fail(info.getClass().getSimpleName() + " must be refused");
		}
		catch (InvalidStateTransitionSignal expected)
		{
		}
	}

	/** The counters grow and shrink from the stored values. */
	@Test
	public void quantityCounters()
	{
		create("PR-4");
		ProductRequestKey key = new ProductRequestKey("PR-4");
		// The same info is passed twice: 10 and then 10 more gives 20, so each call adds to the
		// stored value rather than setting it.
		IncrementReleasedQuantityByInfo released = new IncrementReleasedQuantityByInfo();
		released.setQuantity(10);
		service().incrementReleasedQuantityBy(key, event("op"), released);
		assertEquals(20, service().incrementReleasedQuantityBy(key, event("op"), released).getReleasedQuantity());
		IncrementFinishedQuantityByInfo finished = new IncrementFinishedQuantityByInfo();
		finished.setQuantity(4);
		service().incrementFinishedQuantityBy(key, event("op"), finished);
		IncrementScrappedQuantityByInfo scrapped = new IncrementScrappedQuantityByInfo();
		scrapped.setQuantity(3);
		service().incrementScrappedQuantityBy(key, event("op"), scrapped);
		// Scrapped ends at 3 - 1 = 2.
		DecrementScrappedQuantityByInfo unscrapped = new DecrementScrappedQuantityByInfo();
		unscrapped.setQuantity(1);
		service().decrementScrappedQuantityBy(key, event("op"), unscrapped);

		ProductRequest stored = service().selectByKey(key);
		assertEquals(20, stored.getReleasedQuantity());
		assertEquals(4, stored.getFinishedQuantity());
		assertEquals(2, stored.getScrappedQuantity());
		// The last event name follows the latest counter call.
		assertEquals("DecrementScrappedQuantityBy", stored.getLastEventName());
	}

	/** Attribute changes are written to the attribute history; remove drops the attributes. */
	@Test
	public void attributesAndTheirHistory()
	{
		create("PR-5");
		ProductRequestKey key = new ProductRequestKey("PR-5");
		// addAttribute creates customer and setAttribute overwrites it. setAttribute on lineName,
		// which does not exist yet, creates it, giving two attributes.
		service().addAttribute(key, "customer", "ACME");
		service().setAttribute(key, "customer", "Globex");
		service().setAttribute(key, "lineName", "L1");
		assertEquals("Globex", service().getAttribute(key, "customer"));
		assertEquals(2, service().getAllAttributes(key).size());
		service().removeAttribute(key, "lineName");
		try
		{
			// addAttribute refuses a name that is already present, even with a different value.
			service().addAttribute(key, "customer", "Initech");
			fail("customer exists");
		}
		catch (DuplicateNameSignal expected)
		{
		}

		// The newest history row of each attribute holds the event name with old and new values:
		// for customer it is the Set from the first value to the second, and for lineName it is
		// the Remove with old value L1.
		ProductRequestAttributeHistoryKey historyKey = new ProductRequestAttributeHistoryKey();
		historyKey.setProductRequestName("PR-5");
		historyKey.setAttributeName("customer");
		ProductRequestAttributeHistory last = ProductRequestServiceProxy.getProductRequestAttributeHistoryService().selectLastOne(historyKey);
		assertEquals("Set", last.getEventName());
		assertEquals("ACME", last.getOldAttributeValue());
		assertEquals("Globex", last.getAttributeValue());
		historyKey.setAttributeName("lineName");
		last = ProductRequestServiceProxy.getProductRequestAttributeHistoryService().selectLastOne(historyKey);
		assertEquals("Remove", last.getEventName());
		assertEquals("L1", last.getOldAttributeValue());

		// After remove, the attribute rows are gone but the history rows for PR-5 remain; both are
		// counted straight from the tables.
		service().remove(key);
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt(
				"SELECT COUNT(*) FROM ProductRequestAttribute WHERE productRequestName = ?", "PR-5"));
		assertEquals(5, GenericServiceProxy.getSqlMesTemplate().queryForInt(
				"SELECT COUNT(*) FROM ProductRequestAttributeHistory WHERE productRequestName = ?", "PR-5"));
	}

	/** An attribute set to empty text reads back as empty text among all attributes, and can be removed with them. */
	@Test
	public void emptyAttributeValue()
	{
		create("PR-9");
		ProductRequestKey key = new ProductRequestKey("PR-9");
		// Empty text is stored and returned as empty text, not dropped, and removeAllAttributes
		// returns how many attributes it removed, here 1.
		service().setAttribute(key, "note", "");
		assertEquals("", service().getAllAttributes(key).get("note"));
		assertEquals(1, service().removeAllAttributes(key));
	}
}
