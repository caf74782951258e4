/*
 * Marks every material in a process group as received by making one makeReceived call per member.
 * The group's material type, compared case-insensitively, picks lots or products listed by the
 * group's name, or child groups listed by their super group name. For each member a new info
 * object is filled from the group's info with the production type, product spec and second spec
 * with versions, and the product request. It also carries product and sub-product type, area,
 * process flow and operation with versions, node stack and UDFs. The caller's event info is shared
 * by all calls, and an unmatched material type makes none.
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
import kr.co.dormerex.nanotrack.processgroup.management.info.MakeReceivedInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class MakeReceivedPolicy extends CommonPolicy {
	/**
	 * Both casts expect the process-group types. A lot or product state, or another info class,
	 * throws ClassCastException before any member is read.
	 */
	public void makeAllMaterialsReceived(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo)
					throws FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal, InvalidStateTransitionSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		MakeReceivedInfo info = (MakeReceivedInfo) transitionInfo;

		// A null material type fails every comparison and the method returns without calls.
		// Differences in letter case do not matter.
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {
			List<Lot> lotList = LotServiceProxy.getLotService()
					.allLotsByProcessGroup(newData.getKey().getProcessGroupName());

			// The loop makes one call per lot and none for an empty list. If a call throws, the
			// lots after it in the list are left unchanged by this method.
			for (int i = 0; i < lotList.size(); i++) {
				// A separate lot-package info object is created for each lot, so the lots never
				// share an instance.
				kr.co.dormerex.nanotrack.lot.management.info.MakeReceivedInfo lotMRInfo = new kr.co.dormerex.nanotrack.lot.management.info.MakeReceivedInfo();
				// The product spec, second spec, request and type fields are copied unchanged from
				// the group's info, so every lot gets identical values.
				lotMRInfo.setProductionType(info.getProductionType());
				lotMRInfo.setProductSpecName(info.getProductSpecName());
				lotMRInfo.setProductSpecVersion(info.getProductSpecVersion());
				lotMRInfo.setProductSpec2Name(info.getProductSpec2Name());
				lotMRInfo.setProductSpec2Version(info.getProductSpec2Version());
				lotMRInfo.setProductRequestName(info.getProductRequestName());
				lotMRInfo.setProductType(info.getProductType());
				lotMRInfo.setSubProductType(info.getSubProductType());
				// The route fields and node stack are copied from the group's info as well, so all
				// lots are placed at the same flow and operation.
				lotMRInfo.setAreaName(info.getAreaName());
				lotMRInfo.setProcessFlowName(info.getProcessFlowName());
				lotMRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				lotMRInfo.setProcessOperationName(info.getProcessOperationName());
				lotMRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				lotMRInfo.setNodeStack(info.getNodeStack());
				// The lot's UDFs are the group's material UDFs, not the group's own UDFs.
				lotMRInfo.setUdfs(info.getMaterialUdfs());
				// Every call reuses the same event info instance.
				LotServiceProxy.getLotService().makeReceived(lotList.get(i).getKey(), eventInfo, lotMRInfo);
			}
		} else if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			List<Product> productList = ProductServiceProxy.getProductService()
					.allProductsByProcessGroup(newData.getKey().getProcessGroupName());

			for (int i = 0; i < productList.size(); i++) {
				// The product branch copies the same set of fields as the lot branch, only into
				// the product-package info type.
				kr.co.dormerex.nanotrack.product.management.info.MakeReceivedInfo prodMRInfo = new kr.co.dormerex.nanotrack.product.management.info.MakeReceivedInfo();
				prodMRInfo.setProductionType(info.getProductionType());
				prodMRInfo.setProductSpecName(info.getProductSpecName());
				prodMRInfo.setProductSpecVersion(info.getProductSpecVersion());
				prodMRInfo.setProductSpec2Name(info.getProductSpec2Name());
				prodMRInfo.setProductSpec2Version(info.getProductSpec2Version());
				prodMRInfo.setProductRequestName(info.getProductRequestName());
				prodMRInfo.setProductType(info.getProductType());
				prodMRInfo.setSubProductType(info.getSubProductType());
				prodMRInfo.setAreaName(info.getAreaName());
				prodMRInfo.setProcessFlowName(info.getProcessFlowName());
				prodMRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prodMRInfo.setProcessOperationName(info.getProcessOperationName());
				prodMRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prodMRInfo.setNodeStack(info.getNodeStack());
				// Products receive the group's material UDFs as their UDFs.
				prodMRInfo.setUdfs(info.getMaterialUdfs());
				ProductServiceProxy.getProductService().makeReceived(productList.get(i).getKey(), eventInfo,
						prodMRInfo);
			}
		} else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			// The members here are the direct child groups, found by super process group name.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService()
					.allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());

			for (int i = 0; i < processGroupList.size(); i++) {
				// The child gets the process-group MakeReceivedInfo, which, unlike the lot and
				// product infos, also has a material UDF field, filled below.
				MakeReceivedInfo prgpMRInfo = new MakeReceivedInfo();
				prgpMRInfo.setProductionType(info.getProductionType());
				prgpMRInfo.setProductSpecName(info.getProductSpecName());
				prgpMRInfo.setProductSpecVersion(info.getProductSpecVersion());
				prgpMRInfo.setProductSpec2Name(info.getProductSpec2Name());
				prgpMRInfo.setProductSpec2Version(info.getProductSpec2Version());
				prgpMRInfo.setProductRequestName(info.getProductRequestName());
				prgpMRInfo.setProductType(info.getProductType());
				prgpMRInfo.setSubProductType(info.getSubProductType());
				prgpMRInfo.setAreaName(info.getAreaName());
				prgpMRInfo.setProcessFlowName(info.getProcessFlowName());
				prgpMRInfo.setProcessFlowVersion(info.getProcessFlowVersion());
				prgpMRInfo.setProcessOperationName(info.getProcessOperationName());
				prgpMRInfo.setProcessOperationVersion(info.getProcessOperationVersion());
				prgpMRInfo.setNodeStack(info.getNodeStack());
				// With parent material UDFs A and sub-material UDFs B, the child receives udfs A
				// and materialUdfs B. If the child's transition is fanned out by this same method,
				// its members then get B.
				prgpMRInfo.setUdfs(info.getMaterialUdfs());
				prgpMRInfo.setMaterialUdfs(info.getSubMaterialUdfs());
				ProcessGroupServiceProxy.getProcessGroupService().makeReceived(processGroupList.get(i).getKey(),
						eventInfo, prgpMRInfo);
			}
		}
	}
}
