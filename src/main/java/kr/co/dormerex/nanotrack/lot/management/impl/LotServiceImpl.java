/*
 * Lot persistence and lifecycle service for lots keyed by LotKey, built on the inherited generic
 * DAO. Queries either build a WHERE clause with positional "?" placeholders and run it through
 * select (here or on the product service), or hand off directly to the product service. Every
 * create, state change, assignment and structural operation forwards a key, the caller's EventInfo
 * and an operation-specific info object to the inherited doWork, tagged with an operation-name
 * string, and casts the result to Lot. Undo goes through doUndo instead, and remove runs its own
 * begin/commit/rollback transaction around attribute and row deletion.
 */
package kr.co.dormerex.nanotrack.lot.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.lot.management.LotService;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.AssignCarrierInfo;
import kr.co.dormerex.nanotrack.lot.management.info.AssignNewProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.AssignProcessGroupInfo;
import kr.co.dormerex.nanotrack.lot.management.info.AssignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CancelWaitingToLoginInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ChangeGradeInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ChangeSpecInfo;
import kr.co.dormerex.nanotrack.lot.management.info.ConsumeMaterialsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndAssignAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateAndCreateAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateRawInfo;
import kr.co.dormerex.nanotrack.lot.management.info.CreateWithParentLotInfo;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignCarrierInfo;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignProcessGroupInfo;
import kr.co.dormerex.nanotrack.lot.management.info.DeassignProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeBranchRecoveryInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeCompletedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeEmptiedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeInReworkInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedInInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeLoggedOutInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotInReworkInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeReleasedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeScrappedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeShippedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeUnScrappedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeUnShippedInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MakeWaitingToLoginInfo;
import kr.co.dormerex.nanotrack.lot.management.info.MergeInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateAndCreateAllProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RecreateProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.RelocateProductsInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SeparateInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SetAreaInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SetEventInfo;
import kr.co.dormerex.nanotrack.lot.management.info.SplitInfo;
import kr.co.dormerex.nanotrack.lot.management.info.TransferProductsToLotInfo;
import kr.co.dormerex.nanotrack.lot.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

/**
 * Reads and deletes go through the inherited select, delete and removeAllAttributes; every
 * mutating operation is a one-line delegation to doWork, so behaviour differences between
 * operations live in the info type and the name string, not in this class.
 */
public class LotServiceImpl  extends CommonAttributeServiceDAO<LotKey, Lot>  implements LotService{
	
	/**
	 * Looks up one product by both its own name and the lot that holds it, using the product
	 * service rather than this lot DAO.
	 */
	public Product findProductByLot(String lotName, String productName)throws FrameworkErrorSignal, NotFoundSignal{
		
		// Placeholders are bound by position, so productName must come first and lotName second in
		// the bind array below; swapping either side would query the wrong columns without any
		// error.
		String condition = " WHERE productName = ? AND lotName = ? ";
		Object[] bindSet = new Object[] { productName, lotName };
		// Takes the first matching row only; if the query ever returned several products for the
		// same name and lot, the rest would be dropped silently.
		return ProductServiceProxy.getProductService().select(condition, bindSet).get(0);
	}

	/**
	 * Pure delegation to the product service; the list includes scrapped products, unlike
	 * allUnScrappedProducts below.
	 */
	public List<Product> allProducts(String lotName) throws FrameworkErrorSignal, NotFoundSignal {
		return ProductServiceProxy.getProductService().allProductsByLot(lotName);
	}

	/**
	 * Same lookup as allProducts but through the product service's unscrapped-only query, so the
	 * filtering is done there and not here.
	 */
	public List<Product> allUnScrappedProducts(String lotName) throws FrameworkErrorSignal, NotFoundSignal {
		return ProductServiceProxy.getProductService().allUnScrappedProductsByLot(lotName);
	}
	
	/**
	 * Runs on this class's own select, so it returns Lot rows, unlike the two product queries
	 * above; the single bind value fills the one placeholder.
	 */
	@Override
	public List<Lot> allLotsByProcessGroup(String processGroupName) throws InvalidStateTransitionSignal,FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		String condition = " WHERE processGroupName = ? ";
		Object[] bindSet = new Object[] { processGroupName };
		return select(condition, bindSet);	
	}
	
	/**
	 * Older form that accepts a caller-supplied key; the key's own lot name never matters, because
	 * it is overwritten from createInfo before use.
	 */
	@Deprecated
	@Override
	public Lot create(LotKey lotKey, EventInfo eventInfo, CreateInfo createInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		// A null key is tolerated by creating an empty one, so callers of this overload may pass
		// null and rely on createInfo alone.
		if(lotKey == null)
			lotKey = new LotKey();
		
		// Mutates the caller's LotKey object in place; a caller reusing that key afterwards will
		// see the lot name from createInfo, e.g. a key named "A" with createInfo naming "B" leaves
		// the caller holding "B".
		lotKey.setLotName(createInfo.getLotName());
		
		// The cast assumes doWork returns a Lot for the "create" operation; any other result type
		// would fail here with ClassCastException.
		return (Lot) doWork(lotKey, eventInfo, createInfo, "create");
	}
	
	/**
	 * Preferred form: builds a fresh key from createInfo's lot name, so no caller object is
	 * modified and the name cannot disagree with the key.
	 */
	public Lot create(EventInfo eventInfo, CreateInfo createInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(new LotKey(createInfo.getLotName()), eventInfo, createInfo, "create");
	}
	
	/**
	 * Same null-key and name-overwrite handling as the deprecated create, but dispatched as
	 * "createAndCreateAllProducts".
	 */
	@Deprecated
	@Override
	public Lot createAndCreateAllProducts(LotKey lotKey, EventInfo eventInfo, CreateAndCreateAllProductsInfo createAndCreateAllProductsInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		if(lotKey == null)
			lotKey = new LotKey();
		
		lotKey.setLotName(createAndCreateAllProductsInfo.getLotName());
		return (Lot) doWork(lotKey, eventInfo, createAndCreateAllProductsInfo, "createAndCreateAllProducts");
	}
	
	/**
	 * Fresh-key form of createAndCreateAllProducts; the lot name again comes only from the info
	 * object.
	 */
	public Lot createAndCreateAllProducts(EventInfo eventInfo, CreateAndCreateAllProductsInfo createAndCreateAllProductsInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(new LotKey(createAndCreateAllProductsInfo.getLotName()), eventInfo, createAndCreateAllProductsInfo, "createAndCreateAllProducts");
	}
	
	/**
	 * Deprecated overload; like the other deprecated creators it mutates a supplied key and
	 * ignores the name it already held.
	 */
	@Deprecated
	@Override
	public Lot createAndAssignAllProducts(LotKey lotKey, EventInfo eventInfo, CreateAndAssignAllProductsInfo createAndAssignAllProductsInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {

		if(lotKey == null)
			lotKey = new LotKey();
		
		lotKey.setLotName(createAndAssignAllProductsInfo.getLotName());
		return (Lot) doWork(lotKey, eventInfo, createAndAssignAllProductsInfo, "createAndAssignAllProducts");
	}
	
	/**
	 * Fresh-key form; doWork receives "createAndAssignAllProducts", which must stay identical to
	 * the string used by the deprecated overload so both paths run the same operation.
	 */
	public Lot createAndAssignAllProducts(EventInfo eventInfo, CreateAndAssignAllProductsInfo createAndAssignAllProductsInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		return (Lot) doWork(new LotKey(createAndAssignAllProductsInfo.getLotName()), eventInfo, createAndAssignAllProductsInfo, "createAndAssignAllProducts");
	}
	
	/**
	 * Deprecated parent-lot creation; the new lot's name is taken from createWithParentLotInfo,
	 * and any parent reference travels inside that info object, not in the key.
	 */
	@Deprecated
	@Override
	public Lot createWithParentLot(LotKey lotKey, EventInfo eventInfo, CreateWithParentLotInfo createWithParentLotInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		if(lotKey == null)
			lotKey = new LotKey();
		
		lotKey.setLotName(createWithParentLotInfo.getLotName());
		return (Lot) doWork(lotKey, eventInfo, createWithParentLotInfo, "createWithParentLot");
	}
	
	/**
	 * Fresh-key counterpart of the deprecated createWithParentLot above.
	 */
	public Lot createWithParentLot(EventInfo eventInfo, CreateWithParentLotInfo createWithParentLotInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		return (Lot) doWork(new LotKey(createWithParentLotInfo.getLotName()), eventInfo, createWithParentLotInfo, "createWithParentLot");
	}
	
	/**
	 * Deprecated raw creation with the same key handling as the other deprecated creators.
	 */
	@Deprecated
	@Override
	public Lot createRaw(LotKey lotKey, EventInfo eventInfo, CreateRawInfo createRawInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		if(lotKey == null)
			lotKey = new LotKey();
		
		lotKey.setLotName(createRawInfo.getLotName());
		return (Lot) doWork(lotKey, eventInfo, createRawInfo, "createRaw");
	}
	
	/**
	 * Fresh-key counterpart of createRaw.
	 */
	public Lot createRaw(EventInfo eventInfo, CreateRawInfo createRawInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		return (Lot) doWork(new LotKey(createRawInfo.getLotName()), eventInfo, createRawInfo, "createRaw");
	}
	
	/**
	 * From here on, operations act on an existing lot, so the caller must supply the key; there is
	 * no null-key substitution as in the create methods. Each one passes a string literal that
	 * equals the method name, and it is that literal, not the Java method name, that doWork
	 * receives.
	 */
	@Override
	public Lot makeReleased(LotKey lotKey, EventInfo eventInfo, MakeReleasedInfo makeReleasedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeReleasedInfo, "makeReleased");
	}

	/**
	 * Paired with makeUnScrapped below; both go through the same doWork path and differ only in
	 * info type and operation name.
	 */
	@Override
	public Lot makeScrapped(LotKey lotKey, EventInfo eventInfo, MakeScrappedInfo makeScrappedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeScrappedInfo, "makeScrapped");
	}

	@Override
	public Lot makeUnScrapped(LotKey lotKey, EventInfo eventInfo, MakeUnScrappedInfo makeUnScrappedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeUnScrappedInfo, "makeUnScrapped");
	}

	@Override
	public Lot makeCompleted(LotKey lotKey, EventInfo eventInfo, MakeCompletedInfo makeCompletedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeCompletedInfo, "makeCompleted");
	}

	/**
	 * makeShipped and makeUnShipped form another forward/reverse pair dispatched the same way.
	 */
	@Override
	public Lot makeShipped(LotKey lotKey, EventInfo eventInfo, MakeShippedInfo makeShippedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeShippedInfo, "makeShipped");
	}

	@Override
	public Lot makeUnShipped(LotKey lotKey, EventInfo eventInfo, MakeUnShippedInfo makeUnShippedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeUnShippedInfo, "makeUnShipped");
	}

	@Override
	public Lot makeReceived(LotKey lotKey, EventInfo eventInfo, MakeReceivedInfo makeReceivedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeReceivedInfo, "makeReceived");
	}

	@Override
	public Lot makeEmptied(LotKey lotKey, EventInfo eventInfo, MakeEmptiedInfo makeEmptiedInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeEmptiedInfo, "makeEmptied");
	}

	/**
	 * makeLoggedIn, makeLoggedOut, makeWaitingToLogin and cancelWaitingToLogin further down share
	 * this delegation; any ordering between these states is enforced inside doWork, not in this
	 * class.
	 */
	@Override
	public Lot makeLoggedIn(LotKey lotKey, EventInfo eventInfo, MakeLoggedInInfo makeLoggedInInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeLoggedInInfo, "makeLoggedIn");
	}

	@Override
	public Lot makeLoggedOut(LotKey lotKey, EventInfo eventInfo, MakeLoggedOutInfo makeLoggedOutInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeLoggedOutInfo, "makeLoggedOut");
	}
	
	@Override
	public Lot makeWaitingToLogin(LotKey lotKey, EventInfo eventInfo, MakeWaitingToLoginInfo makeWaitingToLoginInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeWaitingToLoginInfo, "makeWaitingToLogin");
	}

	/**
	 * Hold release; paired with makeOnHold directly below.
	 */
	@Override
	public Lot makeNotOnHold(LotKey lotKey, EventInfo eventInfo, MakeNotOnHoldInfo makeNotOnHoldInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeNotOnHoldInfo, "makeNotOnHold");
	}

	@Override
	public Lot makeOnHold(LotKey lotKey, EventInfo eventInfo, MakeOnHoldInfo makeOnHoldInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeOnHoldInfo, "makeOnHold");
	}

	/**
	 * Rework entry; paired with makeNotInRework below.
	 */
	@Override
	public Lot makeInRework(LotKey lotKey, EventInfo eventInfo, MakeInReworkInfo makeInReworkInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeInReworkInfo, "makeInRework");
	}

	@Override
	public Lot makeNotInRework(LotKey lotKey, EventInfo eventInfo, MakeNotInReworkInfo makeNotInReworkInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, makeNotInReworkInfo, "makeNotInRework");
	}

	/**
	 * Carrier assignment and deassignment use separate info types, so each can carry different
	 * parameters to doWork.
	 */
	@Override
	public Lot assignCarrier(LotKey lotKey, EventInfo eventInfo, AssignCarrierInfo assignCarrierInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, assignCarrierInfo, "assignCarrier");
	}

	@Override
	public Lot deassignCarrier(LotKey lotKey, EventInfo eventInfo, DeassignCarrierInfo deassignCarrierInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, deassignCarrierInfo, "deassignCarrier");
	}

	/**
	 * Process-group membership set here is what allLotsByProcessGroup queries by processGroupName.
	 */
	@Override
	public Lot assignProcessGroup(LotKey lotKey, EventInfo eventInfo, AssignProcessGroupInfo assignProcessGroupInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, assignProcessGroupInfo, "assignProcessGroup");
	}

	@Override
	public Lot deassignProcessGroup(LotKey lotKey, EventInfo eventInfo, DeassignProcessGroupInfo deassignProcessGroupInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, deassignProcessGroupInfo, "deassignProcessGroup");
	}

	/**
	 * assignProducts, assignNewProducts, deassignProducts, transferProductsToLot and
	 * relocateProducts all operate on products, yet return the Lot given by lotKey as updated by
	 * doWork.
	 */
	@Override
	public Lot assignProducts(LotKey lotKey, EventInfo eventInfo, AssignProductsInfo assignProductsInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, assignProductsInfo, "assignProducts");
	}
	
	@Override
	public Lot assignNewProducts(LotKey lotKey, EventInfo eventInfo, AssignNewProductsInfo assignNewProductsInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, assignNewProductsInfo, "assignNewProducts");
	}


	@Override
	public Lot deassignProducts(LotKey lotKey, EventInfo eventInfo, DeassignProductsInfo deassignProductsInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, deassignProductsInfo, "deassignProducts");
	}

	@Override
	public Lot transferProductsToLot(LotKey lotKey, EventInfo eventInfo, TransferProductsToLotInfo transferProductsToLotInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, transferProductsToLotInfo, "transferProductsToLot");
	}

	@Override
	public Lot relocateProducts(LotKey lotKey, EventInfo eventInfo, RelocateProductsInfo relocateProductsInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, relocateProductsInfo, "relocateProducts");
	}

	@Override
	public Lot changeSpec(LotKey lotKey, EventInfo eventInfo, ChangeSpecInfo changeSpecInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, changeSpecInfo, "changeSpec");
	}

	@Override
	public Lot changeGrade(LotKey lotKey, EventInfo eventInfo, ChangeGradeInfo changeGradeInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, changeGradeInfo, "changeGrade");
	}

	/**
	 * split and merge both receive only one lot key; any other lots involved must be named inside
	 * the info object.
	 */
	@Override
	public Lot split(LotKey lotKey, EventInfo eventInfo, SplitInfo splitInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, splitInfo, "split");
	}

	@Override
	public Lot merge(LotKey lotKey, EventInfo eventInfo, MergeInfo mergeInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, mergeInfo, "merge");
	}

	/**
	 * The recreate family takes an existing key, unlike the create family, which derives the key
	 * from the info's lot name.
	 */
	@Override
	public Lot recreate(LotKey lotKey, EventInfo eventInfo, RecreateInfo recreateInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, recreateInfo, "recreate");
	}

	@Override
	public Lot recreateAndCreateAllProducts(LotKey lotKey, EventInfo eventInfo, RecreateAndCreateAllProductsInfo recreateAndCreateAllProductsInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, recreateAndCreateAllProductsInfo, "recreateAndCreateAllProducts");
	}

	@Override
	public Lot recreateProducts(LotKey lotKey, EventInfo eventInfo, RecreateProductsInfo recreateProductsInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, recreateProductsInfo, "recreateProducts");
	}

	@Override
	public Lot separate(LotKey lotKey, EventInfo eventInfo, SeparateInfo separateInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, separateInfo, "separate");
	}

	@Override
	public Lot consumeMaterials(LotKey lotKey, EventInfo eventInfo, ConsumeMaterialsInfo consumeMaterialsInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, consumeMaterialsInfo, "consumeMaterials");
	}
	
	/**
	 * setArea and setEvent follow the same single-call pattern as the state transitions.
	 */
	@Override
	public Lot setArea(LotKey lotKey, EventInfo eventInfo, SetAreaInfo setAreaInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, setAreaInfo, "setArea");
	}
	
	@Override
	public Lot setEvent(LotKey lotKey, EventInfo eventInfo, SetEventInfo setEventInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, setEventInfo, "setEvent");
	}

	@Override
	public Lot cancelWaitingToLogin(LotKey lotKey, EventInfo eventInfo, CancelWaitingToLoginInfo cancelWaitingToLoginInfo)throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		return (Lot) doWork(lotKey, eventInfo, cancelWaitingToLoginInfo, "cancelWaitingToLogin");
	}
	
	/**
	 * Unlike every other operation, this returns the UndoTimeKeys produced by doUndo and performs
	 * no cast to Lot.
	 */
	public UndoTimeKeys undo(LotKey lotKey, EventInfo eventInfo, UndoInfo undoInfo)throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal {
		return doUndo(lotKey, eventInfo, undoInfo);
	}
	
	/**
	 * Same delegation as the other operations; only the parameter names differ.
	 */
	@Override
	public Lot makeBranchRecovery(LotKey aLotKey, EventInfo anEventInfo, MakeBranchRecoveryInfo anMakeBranchRecoveryInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal {
		
		return (Lot) doWork(aLotKey, anEventInfo, anMakeBranchRecoveryInfo, "makeBranchRecovery");
	}
	
	/**
	 * Deletes a lot's attributes and then its row inside one transaction, so either both removals
	 * commit or, on any failure, the transaction is rolled back.
	 */
	@Override
	public void remove(LotKey lotKey) throws NotFoundSignal, FrameworkErrorSignal {

        // The transaction is opened outside the try, so a failure while beginning never reaches
        // the rollback below.
        GenericServiceProxy.getTxDataSourceManager().beginTransaction();
        
        try {
        	// A NotFoundSignal from attribute removal is swallowed on purpose, so a lot that has
        	// no attributes can still be deleted; any other failure here falls through to the
        	// outer catch.
        	try {
        		removeAllAttributes(lotKey);
        	} catch(NotFoundSignal ne) {}
            // Runs after the attributes are gone; a NotFoundSignal from delete itself is not
            // swallowed and ends in a rollback.
            delete(lotKey);
            // Commit is reached only when both removals completed without throwing.
            GenericServiceProxy.getTxDataSourceManager().commitTransaction();
        } catch (Throwable e) {
        	// Catching Throwable means runtime exceptions and Errors also roll back, not only the
        	// declared signals.
        	GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
            // The exception is passed to ExceptionNotify rather than rethrown here, so what the
            // caller sees depends on what notifyException does with it.
            ExceptionNotify.notifyException(e);
        }
    }
}
