/*
 * Puts every material of a process group on hold by calling makeOnHold once for each member. A
 * case-insensitive match on the group's material type selects lots or products listed by the
 * group's name, or child groups listed by their super group name. Each member gets a fresh info
 * object carrying UDFs taken from the group's info, while one event info is shared by every call.
 * An unmatched or null material type results in no calls.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeOnHoldInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeOnHoldPolicy extends CommonPolicy {
	/**
	 * Both casts require the process-group types. Passing a lot or product state, or a different
	 * info class, throws ClassCastException immediately.
	 */
	public void makeAllMaterialsOnHold(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeOnHoldInfo info = (MakeOnHoldInfo) transitionInfo;

		// Matching ignores case, so "lot" and "LOT" select this branch too, and null selects none.
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {
			List<Lot> lotList = LotServiceProxy.getLotService()
					.allLotsByProcessGroup(newData.getKey().getProcessGroupName());

			// No lots means no calls. An exception from makeOnHold ends the loop, so lots later in
			// the list are not put on hold by this method.
			for (int i = 0; i < lotList.size(); i++) {
				kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo lotMOHInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeOnHoldInfo();
				// The lot's UDFs come from the group's material UDFs rather than from the group's
				// own UDFs.
				lotMOHInfo.setUdfs(info.getMaterialUdfs());
				LotServiceProxy.getLotService().makeOnHold(lotList.get(i).getKey(), eventInfo, lotMOHInfo);
			}
		} else if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			List<Product> productList = ProductServiceProxy.getProductService()
					.allProductsByProcessGroup(newData.getKey().getProcessGroupName());

			for (int i = 0; i < productList.size(); i++) {
				kr.co.dormerex.nanotrack.product.management.info.MakeOnHoldInfo prodMOHInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeOnHoldInfo();
				prodMOHInfo.setUdfs(info.getMaterialUdfs());
				ProductServiceProxy.getProductService().makeOnHold(productList.get(i).getKey(), eventInfo, prodMOHInfo);
			}
		} else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService()
					.allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());

			// The list holds the direct children found by super process group name, each handled
			// by its own makeOnHold call.
			for (int i = 0; i < processGroupList.size(); i++) {
				MakeOnHoldInfo prgpMOHInfo = new MakeOnHoldInfo();
				// With parent material UDFs A and sub-material UDFs B, a child receives udfs A and
				// materialUdfs B. Any further fan-out from that child therefore starts from B.
				prgpMOHInfo.setUdfs(info.getMaterialUdfs());
				prgpMOHInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				ProcessGroupServiceProxy.getProcessGroupService().makeOnHold(processGroupList.get(i).getKey(), eventInfo,
						prgpMOHInfo);
			}
		}
	}
}
