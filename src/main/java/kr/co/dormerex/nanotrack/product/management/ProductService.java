/*
 * The product service contract, obtained through ProductServiceProxy.getProductService() and keyed
 * by ProductKey through CommonService. Three finders return lists of products, and the rest create
 * or change one product, many as pairs named assignX and deassignX, makeX and makeNotX, or makeX
 * and makeUnX. Each method after the finders returns a Product, except undo, which returns
 * UndoTimeKeys. Every method declares FrameworkErrorSignal and NotFoundSignal, and each one past
 * the finders also declares InvalidStateTransitionSignal and DuplicateNameSignal. MakeIdlePolicy
 * uses allProductsByProcessGroup and makeIdle together to idle each product of a group.
 */
package kr.co.dormerex.nanotrack.product.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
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
 * Lifecycle operations on a product. Each operation takes the product key, an EventInfo describing
 * the triggering event and an operation-specific info object, runs the policies its behavior lists
 * for the operation and returns the stored Product.
 */
public interface ProductService extends CommonService<ProductKey, Product>
{
	/**
	 * The products of a lot, of a lot without its scrapped ones, of a process group, in position
	 * order; NotFoundSignal when there is none.
	 */
	public List<Product> allProductsByLot(String lotName) throws FrameworkErrorSignal, NotFoundSignal;

	/**
	 * This takes the same lot name argument and declares the same two signals as allProductsByLot,
	 * so one can replace the other at a call site without other changes.
	 */
	public List<Product> allUnScrappedProductsByLot(String lotName) throws FrameworkErrorSignal, NotFoundSignal;

	/**
	 * MakeIdlePolicy.makeAllMaterialsIdle calls this with the group's processGroupName when the
	 * group's material type is Product, then calls makeIdle once per listed product in list order.
	 * A NotFoundSignal raised here passes out of that method uncaught.
	 */
	public List<Product> allProductsByProcessGroup(String processGroupName) throws FrameworkErrorSignal, NotFoundSignal;

	/**
	 * The create operations take the key from the info's product name.
	 */
	public Product create(EventInfo eventInfo, CreateInfo createInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * The keyed overload of createRaw, where the caller supplies the ProductKey; the overload
	 * below takes none, like create.
	 */
	public Product createRaw(ProductKey key, EventInfo eventInfo, CreateRawInfo createRawInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * The keyless createRaw has the same parameter shape as create, with CreateRawInfo in place of
	 * CreateInfo.
	 */
	public Product createRaw(EventInfo eventInfo, CreateRawInfo createRawInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * This takes the key from the caller, like the keyed createRaw, and has no keyless form.
	 */
	public Product createWithLot(ProductKey key, EventInfo eventInfo, CreateWithLotInfo createWithLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Pairs with deassignCarrier below, and each takes its own info type.
	 */
	public Product assignCarrier(ProductKey key, EventInfo eventInfo, AssignCarrierInfo assignCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product deassignCarrier(ProductKey key, EventInfo eventInfo, DeassignCarrierInfo deassignCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product assignLot(ProductKey key, EventInfo eventInfo, AssignLotInfo assignLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product deassignLot(ProductKey key, EventInfo eventInfo, DeassignLotInfo deassignLotInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Handles lot and carrier in one call with one info object; deassignLotAndCarrier is its
	 * counterpart.
	 */
	public Product assignLotAndCarrier(ProductKey key, EventInfo eventInfo, AssignLotAndCarrierInfo assignLotAndCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product deassignLotAndCarrier(ProductKey key, EventInfo eventInfo, DeassignLotAndCarrierInfo deassignLotAndCarrierInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Pairs with deassignProcessGroup below.
	 */
	public Product assignProcessGroup(ProductKey key, EventInfo eventInfo, AssignProcessGroupInfo assignProcessGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product deassignProcessGroup(ProductKey key, EventInfo eventInfo, DeassignProcessGroupInfo deassignProcessGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Pairs with deassignTransportGroup below.
	 */
	public Product assignTransportGroup(ProductKey key, EventInfo eventInfo, AssignTransportGroupInfo assignTransportGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product deassignTransportGroup(ProductKey key, EventInfo eventInfo, DeassignTransportGroupInfo deassignTransportGroupInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * This takes a SetAreaInfo; makeIdle's info also carries an area name, which MakeIdlePolicy
	 * copies from the group's info.
	 */
	public Product setArea(ProductKey key, EventInfo eventInfo, SetAreaInfo setAreaInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * This takes a SetEventInfo in addition to the EventInfo that every operation receives.
	 */
	public Product setEvent(ProductKey key, EventInfo eventInfo, SetEventInfo setEventInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product changeSpec(ProductKey key, EventInfo eventInfo, ChangeSpecInfo changeSpecInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * ChangeGradeInfo is its own type, separate from the grade fields that makeIdle's info also
	 * carries.
	 */
	public Product changeGrade(ProductKey key, EventInfo eventInfo, ChangeGradeInfo changeGradeInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * This is a different operation from makeConsumed further down, and the two take different
	 * info types.
	 */
	public Product consumeMaterials(ProductKey key, EventInfo eventInfo, ConsumeMaterialsInfo consumeMaterialsInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeAllocated(ProductKey key, EventInfo eventInfo, MakeAllocatedInfo makeAllocatedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeInProduction(ProductKey key, EventInfo eventInfo, MakeInProductionInfo makeInProductionInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeProcessing(ProductKey key, EventInfo eventInfo, MakeProcessingInfo makeProcessingInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * MakeIdlePolicy calls this for each product of a Product-type group and builds the info from
	 * the group's: it copies flow, operation, node stack, rework flag and node, area, machine,
	 * recipe and complete flag. It sets the carrier name to "" and position to -1, sets the
	 * product and both sub-product grades to "", sets both sub-product quantities to -1.0, and
	 * uses the group's material UDFs as the UDFs. A signal from one call ends that loop, and
	 * earlier products have already been passed here.
	 */
	public Product makeIdle(ProductKey key, EventInfo eventInfo, MakeIdleInfo makeIdleInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeTraveling(ProductKey key, EventInfo eventInfo, MakeTravelingInfo makeTravelingInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeCompleted(ProductKey key, EventInfo eventInfo, MakeCompletedInfo makeCompletedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Pairs with makeUnScrapped; allUnScrappedProductsByLot lists a lot's products without the
	 * scrapped ones.
	 */
	public Product makeScrapped(ProductKey key, EventInfo eventInfo, MakeScrappedInfo makeScrappedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeUnScrapped(ProductKey key, EventInfo eventInfo, MakeUnScrappedInfo makeUnScrappedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Pairs with makeUnShipped below.
	 */
	public Product makeShipped(ProductKey key, EventInfo eventInfo, MakeShippedInfo makeShippedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeUnShipped(ProductKey key, EventInfo eventInfo, MakeUnShippedInfo makeUnShippedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeReceived(ProductKey key, EventInfo eventInfo, MakeReceivedInfo makeReceivedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Pairs with makeNotOnHold below.
	 */
	public Product makeOnHold(ProductKey key, EventInfo eventInfo, MakeOnHoldInfo makeOnHoldInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeNotOnHold(ProductKey key, EventInfo eventInfo, MakeNotOnHoldInfo makeNotOnHoldInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Pairs with makeNotInRework. makeIdle's info also carries a rework flag and rework node id,
	 * which MakeIdlePolicy copies from the group's info.
	 */
	public Product makeInRework(ProductKey key, EventInfo eventInfo, MakeInReworkInfo makeInReworkInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeNotInRework(ProductKey key, EventInfo eventInfo, MakeNotInReworkInfo makeNotInReworkInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeBranchRecovery(ProductKey key, EventInfo eventInfo, MakeBranchRecoveryInfo makeBranchRecoveryInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product makeConsumed(ProductKey key, EventInfo eventInfo, MakeConsumedInfo makeConsumedInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	public Product separate(ProductKey key, EventInfo eventInfo, SeparateInfo separateInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Unlike create, recreate takes the ProductKey as an argument.
	 */
	public Product recreate(ProductKey key, EventInfo eventInfo, RecreateInfo recreateInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;

	/**
	 * Cancels the product's last event; returns the canceled and the remarked time keys.
	 */
	public UndoTimeKeys undo(ProductKey key, EventInfo eventInfo, UndoInfo undoInfo) throws InvalidStateTransitionSignal, FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal;
}
