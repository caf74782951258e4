/*
 * Holds the policy steps of a material-assignment transition on a process group; each step
 * receives the old and new group data, the event and an AssignMaterialsInfo. incrementQuantity
 * adds the requested amount to the group's material total between two range validations.
 * assignSelectedMaterials checks the amount against the list, then calls the lot, product or
 * process-group service once for each listed material to attach it to this group. Rules are
 * applied through executeValidation by name, and only the new data object is changed.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.lot.management.info.AssignProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroupKey;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignMaterialsInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.AssignSuperProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.ext.MaterialU;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.ProductKey;

public class AssignMaterialsPolicy extends CommonPolicy {
	/**
	 * Every check goes through executeValidation with the behavior name, this class name, a rule
	 * name, the group key and the values to judge.
	 */
	public void incrementQuantity(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws FrameworkErrorSignal {
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		AssignMaterialsInfo info = (AssignMaterialsInfo) transitionInfo;
		
		// Checks the requested amount before adding it. The second check below runs on the
		// resulting total.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MaterialQuantityOutOfRange",
				newData.getKey(), new Object[] { info.getMaterialQuantity() });
		
		// Uses newData's current value as the base: a total of 10 with 5 requested becomes 15,
		// which the next check receives.
		newData.setMaterialQuantity(newData.getMaterialQuantity() + info.getMaterialQuantity());
		
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CurrentMaterialQuantityOutOfRange",
				newData.getKey(), new Object[] { newData.getMaterialQuantity() });
	}
	
	/**
	 * Attaches each listed material to this group. For each one it builds a key from the material
	 * name and an info object holding this group's name and that material's udfs, then makes the
	 * call under the same eventInfo. The material type is matched case-insensitively, and a type
	 * other than Lot, Product or ProcessGroup assigns nothing without failing. Exceptions from the
	 * services are not caught here.
	 */
	public void assignSelectedMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws FrameworkErrorSignal, InvalidStateTransitionSignal, NotFoundSignal,
			DuplicateNameSignal {
		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;
		AssignMaterialsInfo info = (AssignMaterialsInfo) transitionInfo;

		// Passes both the requested quantity and the list size so the rule can compare them, for
		// example a quantity of 3 with 3 listed materials. The list must be non-null, because
		// size() is called on it.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidMaterialQuantity",
				newData.getKey(), new Object[] { info.getMaterialQuantity(), info.getMaterialUSequence().size() });
		
		// Each material is assigned through the service that owns its type
		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {
			// One assignProcessGroup call per lot, in list order, each naming this group as the
			// target.
			for (MaterialU materialU : info.getMaterialUSequence()) {
				LotKey lotKey = new LotKey();
				lotKey.setLotName(materialU.getMaterialName());

				AssignProcessGroupInfo lotAPGInfo = new AssignProcessGroupInfo();
				lotAPGInfo.setProcessGroupName(newData.getKey().getProcessGroupName());
				lotAPGInfo.setUdfs(materialU.getUdfs());

				LotServiceProxy.getLotService().assignProcessGroup(lotKey, eventInfo, lotAPGInfo);
			}
		} else if ("Product".equalsIgnoreCase(newData.getMaterialType())) {
			for (MaterialU materialU : info.getMaterialUSequence()) {
				ProductKey prodKey = new ProductKey();
				prodKey.setProductName(materialU.getMaterialName());

				// Written fully qualified because the lot package's AssignProcessGroupInfo is
				// already imported under the same simple name.
				kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo prodAPGInfo = new kr.co.dormerex.nanotrack.product.management.info.AssignProcessGroupInfo();
				prodAPGInfo.setProcessGroupName(newData.getKey().getProcessGroupName());
				prodAPGInfo.setUdfs(materialU.getUdfs());

				ProductServiceProxy.getProductService().assignProcessGroup(prodKey, eventInfo, prodAPGInfo);
			}
		} else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			// Each listed process group becomes the key, and this group's name is passed as its
			// super process group name, the field that AssignSuperProcessGroupPolicy writes.
			for (MaterialU materialU : info.getMaterialUSequence()) {
				ProcessGroupKey prgpKey = new ProcessGroupKey();
				prgpKey.setProcessGroupName(materialU.getMaterialName());

				AssignSuperProcessGroupInfo prgpAPGInfo = new AssignSuperProcessGroupInfo();
				prgpAPGInfo.setSuperProcessGroupName(newData.getKey().getProcessGroupName());
				prgpAPGInfo.setUdfs(materialU.getUdfs());

				ProcessGroupServiceProxy.getProcessGroupService().assignSuperProcessGroup(prgpKey, eventInfo, prgpAPGInfo);
			}
		}
	}
}
