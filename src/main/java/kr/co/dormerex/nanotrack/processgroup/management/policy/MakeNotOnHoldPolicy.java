/*
 * Releases from hold every material held in a process group by issuing one makeNotOnHold call per
 * member. The group's material type, compared case-insensitively, decides whether lots or products
 * are listed by the group's name, or child groups by their super group name. Only UDFs are
 * forwarded to each member, and every call shares the caller's event info. A type outside the
 * three cases leaves the method with no calls made.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeNotOnHoldInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeNotOnHoldPolicy extends CommonPolicy {
	/**
	 * The casts assume a ProcessGroup state and the process-group MakeNotOnHoldInfo. A mismatch
	 * throws ClassCastException before any service call.
	 */
	public void makeAllMaterialsNotOnHold(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeNotOnHoldInfo info = (MakeNotOnHoldInfo) transitionInfo;

		// A null material type fails every equalsIgnoreCase test, so it falls through all three
		// branches without error.
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {
			List<Lot> lotList = LotServiceProxy.getLotService()
					.allLotsByProcessGroup(newData.getKey().getProcessGroupName());

			// The loop runs once per lot returned and makes no calls on an empty list. The first
			// call that throws stops the rest of the lots from being released here.
			for (int i = 0; i < lotList.size(); i++) {
				kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo lotMNOHInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeNotOnHoldInfo();
				// The lot receives the group's material UDFs as its own UDFs.
				lotMNOHInfo.setUdfs(info.getMaterialUdfs());
				LotServiceProxy.getLotService().makeNotOnHold(lotList.get(i).getKey(), eventInfo, lotMNOHInfo);
			}
		} else if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			List<Product> productList = ProductServiceProxy.getProductService()
					.allProductsByProcessGroup(newData.getKey().getProcessGroupName());

			for (int i = 0; i < productList.size(); i++) {
				kr.co.dormerex.nanotrack.product.management.info.MakeNotOnHoldInfo prodMNOHInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeNotOnHoldInfo();
				prodMNOHInfo.setUdfs(info.getMaterialUdfs());
				ProductServiceProxy.getProductService().makeNotOnHold(productList.get(i).getKey(), eventInfo,
						prodMNOHInfo);
			}
		} else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService()
					.allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());

			// The child groups are those whose super process group names this group, so only
			// direct children are visited.
			for (int i = 0; i < processGroupList.size(); i++) {
				MakeNotOnHoldInfo prgpMNOHInfo = new MakeNotOnHoldInfo();
				// Each child takes the parent's material UDFs as its UDFs and the parent's
				// sub-material UDFs as its material UDFs. This moves both sets one level down the
				// hierarchy.
				prgpMNOHInfo.setUdfs(info.getMaterialUdfs());
				prgpMNOHInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				ProcessGroupServiceProxy.getProcessGroupService().makeNotOnHold(processGroupList.get(i).getKey(),
						eventInfo, prgpMNOHInfo);
			}
		}
	}
}
