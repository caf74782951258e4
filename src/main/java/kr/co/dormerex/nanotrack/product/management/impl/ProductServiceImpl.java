/*
 * Maps each product operation onto the inherited CommonServiceDAO methods. The three finders pass
 * select a WHERE clause with placeholders and an Object array of values. Each state-change method
 * passes one doWork call the key, the event info, its own info object and a literal operation
 * name, then casts the result to Product. Only the create family writes into the key, copying the
 * product name from the info first. undo calls doUndo instead and returns its UndoTimeKeys. This
 * class throws none of the declared signals itself, so any that occur come from the inherited
 * methods.
 */
package kr.co.dormerex.nanotrack.product.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.product.management.ProductService;
import kr.co.dormerex.nanotrack.product.management.data.Product;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;
import kr.co.dormerex.nanotrack.product.management.info.AssignCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.AssignTransportGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.ChangeGradeInfo;
import kr.co.dormerex.nanotrack.product.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.product.management.info.ConsumeMaterialsInfo;
import kr.co.dormerex.nanotrack.product.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.product.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.product.management.info.CreateWithLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignLotAndCarrierInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignLotInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignProcessGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.DeassignTransportGroupInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeAllocatedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeBranchRecoveryInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeConsumedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeIdleInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeInProductionInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeProcessingInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeScrappedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeTravelingInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeUnScrappedInfo;
import kr.co.dormerex.nanotrack.product.management.info.MakeUnShippedInfo;
import kr.co.dormerex.nanotrack.product.management.info.RecreateInfo;
import kr.co.dormerex.nanotrack.product.management.info.SeparateInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.product.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.product.management.info.UndoInfo;

/**
 * Product service on the generic DAO keyed by ProductKey. Every operation goes through doWork under
 * the operation's name; the create operations take the key from the info's product name.
 */
public class ProductServiceImpl extends CommonServiceDAO<ProductKey, Product> implements ProductService
{
	/**
	 * The lot name goes in as a bound value for the placeholder and is never spliced into the
	 * clause text; rows come back ordered by position.
	 */
	public List<Product> allProductsByLot(String lotName) throws FrameworkErrorSignal, NotFoundSignal {
		return select(" WHERE lotName = ? ORDER BY position", new Object[] { lotName });
	}

	/**
	 * Same as allProductsByLot, minus rows whose productState equals the scrapped constant, which
	 * is read from GenericServiceProxy's constant map on each call. A row with a NULL productState
	 * also drops out, because NULL <> value is not true in SQL.
	 */
	public List<Product> allUnScrappedProductsByLot(String lotName) throws FrameworkErrorSignal, NotFoundSignal {
		return select(" WHERE lotName = ? AND productState <> ? ORDER BY position",
				new Object[] { lotName, GenericServiceProxy.getConstantMap().Prod_Scrapped });
	}

	/**
	 * Same pattern, keyed on processGroupName; rows are ordered by position, as in the lot
	 * queries.
	 */
	public List<Product> allProductsByProcessGroup(String processGroupName) throws FrameworkErrorSignal, NotFoundSignal {
		return select(" WHERE processGroupName = ? ORDER BY position", new Object[] { processGroupName });
	}

	/**
	 * Takes no key: a new ProductKey is always built, so only createInfo's product name decides
	 * the key passed to doWork. A null createInfo throws NullPointerException here, before doWork
	 * runs.
	 */
	public Product create(EventInfo eventInfo, CreateInfo createInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		ProductKey key = new ProductKey();
		key.setProductName(createInfo.getProductName());
		// The operation name is a plain string, so the compiler does not tie it to this method;
		// each method below passes a literal equal to its own name.
		return (Product) doWork(key, eventInfo, createInfo, "create");
	}

	public Product createRaw(ProductKey key, EventInfo eventInfo, CreateRawInfo createRawInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		// A null key is replaced, but a non-null key is reused and its name is overwritten, so the
		// caller's key object changes. Example: a key holding P1, with createRawInfo naming P2,
		// ends up holding P2, and P2 is what doWork receives.
		if (key == null)
			key = new ProductKey();
		key.setProductName(createRawInfo.getProductName());
		// The operation name differs from the one create uses, so the same doWork receives raw
		// creation as a separate operation.
		return (Product) doWork(key, eventInfo, createRawInfo, "createRaw");
	}

	/**
	 * Overload that always starts from a fresh empty key, which the other createRaw then fills
	 * from the info.
	 */
	public Product createRaw(EventInfo eventInfo, CreateRawInfo createRawInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return createRaw(new ProductKey(), eventInfo, createRawInfo);
	}

	/**
	 * Same key handling as createRaw: a null key becomes a new key, and a given key has its name
	 * replaced by createWithLotInfo's product name.
	 */
	public Product createWithLot(ProductKey key, EventInfo eventInfo, CreateWithLotInfo createWithLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		if (key == null)
			key = new ProductKey();
		key.setProductName(createWithLotInfo.getProductName());
		return (Product) doWork(key, eventInfo, createWithLotInfo, "createWithLot");
	}

	/**
	 * From here on, the key passes through untouched and unchecked, so the caller's key alone
	 * picks the product. The cast throws ClassCastException if doWork returns anything other than
	 * a Product.
	 */
	public Product assignCarrier(ProductKey key, EventInfo eventInfo, AssignCarrierInfo assignCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, assignCarrierInfo, "assignCarrier");
	}

	/**
	 * Counterpart of assignCarrier; only the info type and the operation name differ, as in every
	 * assign and deassign pair below.
	 */
	public Product deassignCarrier(ProductKey key, EventInfo eventInfo, DeassignCarrierInfo deassignCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, deassignCarrierInfo, "deassignCarrier");
	}

	public Product assignLot(ProductKey key, EventInfo eventInfo, AssignLotInfo assignLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, assignLotInfo, "assignLot");
	}

	/**
	 * Lot assignment on its own; the lot finders above select products by lotName.
	 */
	public Product deassignLot(ProductKey key, EventInfo eventInfo, DeassignLotInfo deassignLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, deassignLotInfo, "deassignLot");
	}

	/**
	 * One doWork call under its own name, rather than assignLot followed by assignCarrier, so a
	 * single result comes back for both changes.
	 */
	public Product assignLotAndCarrier(ProductKey key, EventInfo eventInfo, AssignLotAndCarrierInfo assignLotAndCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, assignLotAndCarrierInfo, "assignLotAndCarrier");
	}

	public Product deassignLotAndCarrier(ProductKey key, EventInfo eventInfo, DeassignLotAndCarrierInfo deassignLotAndCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, deassignLotAndCarrierInfo, "deassignLotAndCarrier");
	}

	/**
	 * Process groups, like transport groups, come as assign and deassign operations;
	 * allProductsByProcessGroup is the finder that lists products by processGroupName.
	 */
	public Product assignProcessGroup(ProductKey key, EventInfo eventInfo, AssignProcessGroupInfo assignProcessGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, assignProcessGroupInfo, "assignProcessGroup");
	}

	public Product deassignProcessGroup(ProductKey key, EventInfo eventInfo, DeassignProcessGroupInfo deassignProcessGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, deassignProcessGroupInfo, "deassignProcessGroup");
	}

	/**
	 * The transport group operations mirror the process group pair, each with its own info type.
	 */
	public Product assignTransportGroup(ProductKey key, EventInfo eventInfo, AssignTransportGroupInfo assignTransportGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, assignTransportGroupInfo, "assignTransportGroup");
	}

	public Product deassignTransportGroup(ProductKey key, EventInfo eventInfo, DeassignTransportGroupInfo deassignTransportGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, deassignTransportGroupInfo, "deassignTransportGroup");
	}

	/**
	 * setArea and setEvent each have their own info type; eventInfo is the shared EventInfo that
	 * every operation takes alongside it.
	 */
	public Product setArea(ProductKey key, EventInfo eventInfo, SetAreaInfo setAreaInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, setAreaInfo, "setArea");
	}

	public Product setEvent(ProductKey key, EventInfo eventInfo, SetEventInfo setEventInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, setEventInfo, "setEvent");
	}

	/**
	 * changeSpec, changeGrade and consumeMaterials use the same pass-through shape; this class
	 * reads no field of their info objects.
	 */
	public Product changeSpec(ProductKey key, EventInfo eventInfo, ChangeSpecInfo changeSpecInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, changeSpecInfo, "changeSpec");
	}

	public Product changeGrade(ProductKey key, EventInfo eventInfo, ChangeGradeInfo changeGradeInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, changeGradeInfo, "changeGrade");
	}

	public Product consumeMaterials(ProductKey key, EventInfo eventInfo, ConsumeMaterialsInfo consumeMaterialsInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, consumeMaterialsInfo, "consumeMaterials");
	}

	/**
	 * Each make method forwards to doWork under a name equal to its own. None of them reads the
	 * product's current state in this class, so any state rules that apply sit outside it.
	 */
	public Product makeAllocated(ProductKey key, EventInfo eventInfo, MakeAllocatedInfo makeAllocatedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeAllocatedInfo, "makeAllocated");
	}

	public Product makeInProduction(ProductKey key, EventInfo eventInfo, MakeInProductionInfo makeInProductionInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeInProductionInfo, "makeInProduction");
	}

	/**
	 * makeProcessing and makeIdle are distinct operation names; the returned Product is whatever
	 * doWork produced for that operation.
	 */
	public Product makeProcessing(ProductKey key, EventInfo eventInfo, MakeProcessingInfo makeProcessingInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeProcessingInfo, "makeProcessing");
	}

	public Product makeIdle(ProductKey key, EventInfo eventInfo, MakeIdleInfo makeIdleInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeIdleInfo, "makeIdle");
	}

	public Product makeTraveling(ProductKey key, EventInfo eventInfo, MakeTravelingInfo makeTravelingInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeTravelingInfo, "makeTraveling");
	}

	public Product makeCompleted(ProductKey key, EventInfo eventInfo, MakeCompletedInfo makeCompletedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeCompletedInfo, "makeCompleted");
	}

	public Product makeScrapped(ProductKey key, EventInfo eventInfo, MakeScrappedInfo makeScrappedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeScrappedInfo, "makeScrapped");
	}

	/**
	 * Reverse of makeScrapped, sent as a separate operation name rather than as a flag on the same
	 * call.
	 */
	public Product makeUnScrapped(ProductKey key, EventInfo eventInfo, MakeUnScrappedInfo makeUnScrappedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeUnScrappedInfo, "makeUnScrapped");
	}

	public Product makeShipped(ProductKey key, EventInfo eventInfo, MakeShippedInfo makeShippedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeShippedInfo, "makeShipped");
	}

	/**
	 * Reverse of makeShipped; makeReceived below is its own operation, not a synonym.
	 */
	public Product makeUnShipped(ProductKey key, EventInfo eventInfo, MakeUnShippedInfo makeUnShippedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeUnShippedInfo, "makeUnShipped");
	}

	public Product makeReceived(ProductKey key, EventInfo eventInfo, MakeReceivedInfo makeReceivedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeReceivedInfo, "makeReceived");
	}

	/**
	 * Hold and rework each come as an on/off pair of operation names with matching info types.
	 */
	public Product makeOnHold(ProductKey key, EventInfo eventInfo, MakeOnHoldInfo makeOnHoldInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeOnHoldInfo, "makeOnHold");
	}

	public Product makeNotOnHold(ProductKey key, EventInfo eventInfo, MakeNotOnHoldInfo makeNotOnHoldInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeNotOnHoldInfo, "makeNotOnHold");
	}

	public Product makeInRework(ProductKey key, EventInfo eventInfo, MakeInReworkInfo makeInReworkInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeInReworkInfo, "makeInRework");
	}

	public Product makeNotInRework(ProductKey key, EventInfo eventInfo, MakeNotInReworkInfo makeNotInReworkInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeNotInReworkInfo, "makeNotInRework");
	}

	/**
	 * makeBranchRecovery follows the same shape; all of its behaviour comes from doWork and its
	 * info type.
	 */
	public Product makeBranchRecovery(ProductKey key, EventInfo eventInfo, MakeBranchRecoveryInfo makeBranchRecoveryInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeBranchRecoveryInfo, "makeBranchRecovery");
	}

	/**
	 * makeConsumed is a separate operation from consumeMaterials, with its own info type and name.
	 */
	public Product makeConsumed(ProductKey key, EventInfo eventInfo, MakeConsumedInfo makeConsumedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, makeConsumedInfo, "makeConsumed");
	}

	/**
	 * Returns a single Product, whatever else doWork does under this name.
	 */
	public Product separate(ProductKey key, EventInfo eventInfo, SeparateInfo separateInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, separateInfo, "separate");
	}

	/**
	 * Unlike the create family, recreate takes the caller's key as it is and copies no name from
	 * its info.
	 */
	public Product recreate(ProductKey key, EventInfo eventInfo, RecreateInfo recreateInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Product) doWork(key, eventInfo, recreateInfo, "recreate");
	}

	/**
	 * The only product operation that skips doWork: doUndo gets the key, event and info with no
	 * operation name, and its UndoTimeKeys result is returned without a cast.
	 */
	public UndoTimeKeys undo(ProductKey key, EventInfo eventInfo, UndoInfo undoInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return doUndo(key, eventInfo, undoInfo);
	}
}
