/*
 * Declares the lot operations returned by LotServiceProxy.getLotService(), on top of the
 * CommonAttributeService contract keyed by LotKey. The query methods at the top take plain name
 * strings and return products or lots. Apart from remove, every later method takes an EventInfo
 * plus a request object of its own Info type, and most also take the LotKey of the lot they act
 * on. Each create operation comes as a deprecated overload with an explicit LotKey and a current
 * one without it. Methods taking an EventInfo return a Lot, except undo, which returns
 * UndoTimeKeys.
 */
package kr.co.dormerex.nanotrack.lot.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonAttributeService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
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
import kr.co.dormerex.nanotrack.product.management.data.Product;

/**
 * Inherits the generic operations of CommonAttributeService, with LotKey as the key type and Lot
 * as the value type; the declarations below add the lot-specific ones.
 */
public interface LotService extends CommonAttributeService<LotKey, Lot>
{
	/**
	 * Identifies the lot and the product by name strings rather than by LotKey, and declares only
	 * FrameworkErrorSignal and NotFoundSignal. It has no public modifier, which changes nothing
	 * because interface methods are implicitly public.
	 */
	Product findProductByLot(String LotName, String productName) throws FrameworkErrorSignal, NotFoundSignal;
	
	/**
	 * Both product-list queries identify the lot by a name string, return List<Product> and
	 * declare only FrameworkErrorSignal and NotFoundSignal.
	 */
	public List<Product> allProducts(String lotName) throws FrameworkErrorSignal, NotFoundSignal;

	/**
	 * The signature matches allProducts in everything but the method name, so calling one in place
	 * of the other still compiles and nothing flags the swap.
	 */
	public List<Product> allUnScrappedProducts(String lotName) throws FrameworkErrorSignal, NotFoundSignal;

    /**
     * Unlike the two product queries, this lookup by process group name declares all four signals,
     * including InvalidStateTransitionSignal and DuplicateNameSignal, so callers face the same
     * exception set as for the mutators below.
     */
    public List<Lot> allLotsByProcessGroup(String aProcessGroupName) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

    /**
     * Deprecated form that takes a LotKey in addition to the EventInfo and the CreateInfo; new
     * callers use the overload that follows, which has no key argument.
     */
    @Deprecated
    public Lot create(LotKey key, EventInfo eventInfo, CreateInfo productRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
    /**
     * Returns a Lot and declares the same four signals as the deprecated form, so migrating a call
     * only means dropping the leading LotKey argument.
     */
    public Lot create( EventInfo eventInfo, CreateInfo productRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
    
	/**
	 * Follows the same deprecated/current pairing as create, with CreateAndCreateAllProductsInfo
	 * as the request type; the two overloads differ only by the leading LotKey.
	 */
	@Deprecated
	public Lot createAndCreateAllProducts(LotKey key, EventInfo eventInfo, CreateAndCreateAllProductsInfo productRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
	public Lot createAndCreateAllProducts(EventInfo eventInfo, CreateAndCreateAllProductsInfo productRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * This pair lists FrameworkErrorSignal first, but the order of a throws clause has no effect
	 * in Java, so callers handle the same set as for the pairs above.
	 */
	@Deprecated
	public Lot createAndAssignAllProducts(LotKey key, EventInfo eventInfo, CreateAndAssignAllProductsInfo productRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;
	public Lot createAndAssignAllProducts(EventInfo eventInfo, CreateAndAssignAllProductsInfo productRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	/**
	 * The parent lot has no parameter of its own in either overload; the only lot-specific
	 * arguments are the optional LotKey and the CreateWithParentLotInfo.
	 */
	@Deprecated
	public Lot createWithParentLot(LotKey key, EventInfo eventInfo, CreateWithParentLotInfo lotRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;
	public Lot createWithParentLot( EventInfo eventInfo, CreateWithParentLotInfo lotRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	/**
	 * This is the last deprecated/current pair; as with the others, the current overload takes
	 * only EventInfo and CreateRawInfo.
	 */
	@Deprecated
	public Lot createRaw(LotKey key, EventInfo eventInfo, CreateRawInfo lotRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;
	public Lot createRaw( EventInfo eventInfo, CreateRawInfo lotRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

	/**
	 * From here on, each operation names an existing lot by aKey, takes an EventInfo and its own
	 * Info type, returns a Lot and declares all four signals, down to undo.
	 */
	public Lot makeReleased(LotKey aKey, EventInfo eventInfo, MakeReleasedInfo releasedLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * makeScrapped and makeUnScrapped take distinct Info types, so each direction has its own
	 * request class rather than a shared object with a flag.
	 */
	public Lot makeScrapped(LotKey aKey, EventInfo eventInfo, MakeScrappedInfo scrappedTargetInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot makeUnScrapped(LotKey aKey, EventInfo eventInfo, MakeUnScrappedInfo unScrappedLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Shares the common shape; MakeCompletedInfo is the only argument specific to this operation.
	 */
	public Lot makeCompleted(LotKey aKey, EventInfo eventInfo, MakeCompletedInfo completedLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
	
	/**
	 * makeShipped and makeUnShipped follow the same split-by-Info-type pattern as the scrap pair.
	 */
	public Lot makeShipped(LotKey aKey, EventInfo eventInfo, MakeShippedInfo shippedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot makeUnShipped(LotKey aKey, EventInfo eventInfo, MakeUnShippedInfo unShippedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
	
	/**
	 * makeReceived has its own MakeReceivedInfo and no unshipped-style counterpart declared here.
	 */
	public Lot makeReceived(LotKey aKey, EventInfo eventInfo, MakeReceivedInfo receiveInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * makeEmptied takes MakeEmptiedInfo; nothing in the signature ties it to the product methods
	 * below.
	 */
	public Lot makeEmptied(LotKey aKey, EventInfo eventInfo, MakeEmptiedInfo emptiedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * makeLoggedIn and makeLoggedOut each take a dedicated Info type, matching the pattern of the
	 * other make pairs.
	 */
	public Lot makeLoggedIn(LotKey aKey, EventInfo eventInfo, MakeLoggedInInfo loggedInInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot makeLoggedOut(LotKey aKey, EventInfo eventInfo, MakeLoggedOutInfo loggedOutInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * cancelWaitingToLogin, declared further down, takes its own CancelWaitingToLoginInfo rather
	 * than reusing MakeWaitingToLoginInfo.
	 */
	public Lot makeWaitingToLogin(LotKey aKey, EventInfo eventInfo, MakeWaitingToLoginInfo waitingToLoginInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
	
    /**
     * makeNotOnHold and makeOnHold take separate Info types. LotMultiHoldService, also exposed by
     * LotServiceProxy, is a distinct service with its own LotMultiHoldKey.
     */
    public Lot makeNotOnHold(LotKey aKey, EventInfo eventInfo, MakeNotOnHoldInfo holdUserInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot makeOnHold(LotKey aKey, EventInfo eventInfo, MakeOnHoldInfo holdInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * makeInRework and makeNotInRework form another pair split by Info type.
	 */
	public Lot makeInRework(LotKey aKey, EventInfo eventInfo, MakeInReworkInfo inReworkInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot makeNotInRework(LotKey aKey, EventInfo eventInfo, MakeNotInReworkInfo notInReworkInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * assignCarrier and deassignCarrier both return the Lot named by the signature's single key
	 * argument type.
	 */
	public Lot assignCarrier(LotKey aKey, EventInfo eventInfo, AssignCarrierInfo assignCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot deassignCarrier(LotKey aKey, EventInfo eventInfo, DeassignCarrierInfo deassignCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * allLotsByProcessGroup, above, takes a group name string, whereas this pair works from a
	 * LotKey and a request object.
	 */
	public Lot assignProcessGroup(LotKey aKey, EventInfo eventInfo, AssignProcessGroupInfo processGroupRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot deassignProcessGroup(LotKey aKey, EventInfo eventInfo, DeassignProcessGroupInfo unsetProcessGroupRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * assignProducts and assignNewProducts are identical apart from the Info type, so the request
	 * class alone decides which operation a caller reaches.
	 */
	public Lot assignProducts(LotKey aKey, EventInfo eventInfo, AssignProductsInfo assignProductsRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot assignNewProducts(LotKey aKey, EventInfo eventInfo, AssignNewProductsInfo assignNewProductsInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * deassignProducts mirrors assignProducts in shape, with DeassignProductsInfo as its request.
	 */
	public Lot deassignProducts(LotKey aKey, EventInfo eventInfo, DeassignProductsInfo deassignProductsRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Only aKey is passed as a key parameter, so a second lot, if one takes part, is not a
	 * separate argument here.
	 */
	public Lot transferProductsToLot(LotKey aKey, EventInfo eventInfo, TransferProductsToLotInfo transferProductsRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * relocateProducts shares transferProductsToLot's shape and differs only in its Info type.
	 */
	public Lot relocateProducts(LotKey aKey, EventInfo eventInfo, RelocateProductsInfo relocateProductsRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * changeSpec and changeGrade differ only in their request classes.
	 */
	public Lot changeSpec(LotKey aKey, EventInfo eventInfo, ChangeSpecInfo changeSpecRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot changeGrade(LotKey aKey, EventInfo eventInfo, ChangeGradeInfo changeGradeRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Returns a single Lot; the signature does not say whether that is the lot for aKey, so
	 * callers should not assume it.
	 */
	public Lot split(LotKey aKey, EventInfo eventInfo, SplitInfo splitRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * merge also takes only one LotKey; any other lot involved has no parameter of its own.
	 */
	public Lot merge(LotKey aKey, EventInfo eventInfo, MergeInfo mergeRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Unlike the create methods, the three recreate variants take the LotKey of an existing lot
	 * and have no deprecated counterpart.
	 */
	public Lot recreate(LotKey aKey, EventInfo eventInfo, RecreateInfo recreateRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot recreateAndCreateAllProducts(LotKey aKey, EventInfo eventInfo, RecreateAndCreateAllProductsInfo recreateRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Lot recreateProducts(LotKey aKey, EventInfo eventInfo, RecreateProductsInfo recreateRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * separate shares the common shape; its SeparateInfo is the only operation-specific argument.
	 */
	public Lot separate(LotKey aKey, EventInfo eventInfo, SeparateInfo setInfoRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * consumeMaterials takes ConsumeMaterialsInfo and declares the same four signals as every
	 * other make or assign operation.
	 */
	public Lot consumeMaterials(LotKey aKey, EventInfo eventInfo, ConsumeMaterialsInfo consumeMaterialsInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * setEvent and setArea both return the Lot, like the state-changing methods above them.
	 */
	public Lot setEvent(LotKey aKey, EventInfo eventInfo, SetEventInfo setInfoRequestInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
	
	public Lot setArea(LotKey aKey, EventInfo eventInfo, SetAreaInfo setAreaRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

    /**
     * This declaration sits apart from makeWaitingToLogin but keeps the same shape and the full
     * set of four signals.
     */
    public Lot cancelWaitingToLogin(LotKey aKey, EventInfo eventInfo, CancelWaitingToLoginInfo cancelWaitingToLoginRequestInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;
    
	/**
	 * Returns UndoTimeKeys instead of a Lot, so a caller that needs the lot's state after an undo
	 * gets no Lot from this call.
	 */
	public UndoTimeKeys undo(LotKey aKey, EventInfo eventInfo, UndoInfo undoHistoryReq) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	
	
	/**
	 * Keeps the make-method shape even though it is declared after undo; its throws clause lists
	 * the four signals in another order, which has no effect.
	 */
	public Lot makeBranchRecovery(LotKey aKey, EventInfo eventInfo, MakeBranchRecoveryInfo branchInfo) throws FrameworkErrorSignal, NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal;

    /**
     * This is the only method here that takes a LotKey without an EventInfo. It returns nothing
     * and declares just NotFoundSignal and FrameworkErrorSignal, so InvalidStateTransitionSignal
     * and DuplicateNameSignal are not part of its contract.
     */
    public void remove(LotKey aKey) throws NotFoundSignal, FrameworkErrorSignal;


	
	
	

}
