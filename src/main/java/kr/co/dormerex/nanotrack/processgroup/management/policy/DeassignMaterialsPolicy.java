/*
 * Removes materials from a process group and lowers its recorded count. decrementQuantity
 * validates the quantity being removed, subtracts it from the group's materialQuantity and
 * validates the result. deassignSelectedMaterials checks the requested quantity against the listed
 * names and fetches the group's current members once by type. For each listed name it finds the
 * matching member and calls the owning service to detach it, passing that entry's udfs. A listed
 * name with no matching member stops the method with MaterialNotInProcessGroupException.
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
import kr.co.dormerex.nanotrack.lot.management.info.DeassignProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.info.DeassignMaterialsInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.DeassignSuperProcessGroupInfo;
import kr.co.dormerex.nanotrack.processgroup.management.info.ext.MaterialU;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

public class DeassignMaterialsPolicy extends CommonPolicy {
	public void decrementQuantity(DataInfo oData, DataInfo nData, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws FrameworkErrorSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;

		DeassignMaterialsInfo info = (DeassignMaterialsInfo) transitionInfo;

		// The removal amount is checked before the subtraction and the resulting count after it;
		// for example, a group holding 10 with 3 removed is checked with 3, then with 7.
		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "MaterialQuantityOutOfRange",
				newData.getKey(), new Object[] { info.getMaterialQuantity() });

		newData.setMaterialQuantity(newData.getMaterialQuantity() - info.getMaterialQuantity());

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "CurrentMaterialQuantityOutOfRange",
				newData.getKey(), new Object[] { newData.getMaterialQuantity() });
	}

	public void deassignSelectedMaterials(DataInfo oData, DataInfo nData, EventInfo eventInfo, TransitionInfo transitionInfo)
			throws FrameworkErrorSignal, InvalidStateTransitionSignal, NotFoundSignal, DuplicateNameSignal {

		ProcessGroup oldData = (ProcessGroup) oData;
		ProcessGroup newData = (ProcessGroup) nData;

		DeassignMaterialsInfo info = (DeassignMaterialsInfo) transitionInfo;

		executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(), "InvalidMaterialQuantity",
				newData.getKey(), new Object[] { info.getMaterialQuantity(), info.getMaterialUSequence().size() });

		if ("Lot".equalsIgnoreCase(newData.getMaterialType())) {

			// The member list is read once before the loop and not refreshed, so a name listed
			// twice matches again and is deassigned a second time.
			List<Lot> lotList = LotServiceProxy.getLotService()
					.allLotsByProcessGroup(newData.getKey().getProcessGroupName());

			for (MaterialU materialU : info.getMaterialUSequence()) {

				// Deassign process group
				DeassignProcessGroupInfo lotDPGInfo = new DeassignProcessGroupInfo();

				// j is declared outside the loop so its final value can be tested afterwards: a
				// match breaks out with j below the size, while no match leaves j equal to it.
				int j = 0;
				for (j = 0; j < lotList.size(); j++) {
					// Names compare with case-sensitive equals, unlike the material type test
					// above.
					if (materialU.getMaterialName().equals(lotList.get(j).getKey().getLotName())) {
						lotDPGInfo.setUdfs(materialU.getUdfs());
						LotServiceProxy.getLotService().deassignProcessGroup(lotList.get(j).getKey(), eventInfo,
								lotDPGInfo);

						break;
					}
				}

				// Example: members [A, B] and names [B, C]. B matches at j = 1 and is deassigned;
				// C runs j up to 2, which equals the size, so the signal is thrown. Calls already
				// made for earlier names are not undone here.
				if (j == lotList.size())
					throw new FrameworkErrorSignal("MaterialNotInProcessGroupException",
							new Object[] { materialU.getMaterialName(), newData.getKey().getProcessGroupName() });
			}
		} else if ("Product".equalsIgnoreCase(newData.getMaterialType())) {

			List<Product> productList = ProductServiceProxy.getProductService()
					.allProductsByProcessGroup(newData.getKey().getProcessGroupName());

			for (MaterialU materialU : info.getMaterialUSequence()) {
				// Deassign process group
				kr.co.dormerex.nanotrack.product.management.info.DeassignProcessGroupInfo prodDPGInfo = new kr.co.dormerex.nanotrack.product.management.info.DeassignProcessGroupInfo();

				int j = 0;
				for (j = 0; j < productList.size(); j++) {
					if (materialU.getMaterialName().equals(productList.get(j).getKey().getProductName())) {
						prodDPGInfo.setUdfs(materialU.getUdfs());
						ProductServiceProxy.getProductService().deassignProcessGroup(productList.get(j).getKey(),
								eventInfo, prodDPGInfo);

						break;
					}
				}

				if (j == productList.size())
					throw new FrameworkErrorSignal("MaterialNotInProcessGroupException",
							new Object[] { materialU.getMaterialName(), newData.getKey().getProcessGroupName() });
			}
		} else if ("ProcessGroup".equalsIgnoreCase(newData.getMaterialType())) {
			// For nested groups the members are the child groups under this one, and each child is
			// detached through deassignSuperProcessGroup.
			List<ProcessGroup> processGroupList = ProcessGroupServiceProxy.getProcessGroupService()
					.allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());

			for (MaterialU materialU : info.getMaterialUSequence()) {
				// Deassign super process group
				DeassignSuperProcessGroupInfo prgpDPGInfo = new DeassignSuperProcessGroupInfo();

				int j = 0;
				for (j = 0; j < processGroupList.size(); j++) {
					if (materialU.getMaterialName()
							.equals(processGroupList.get(j).getKey().getProcessGroupName())) {
						prgpDPGInfo.setUdfs(materialU.getUdfs());
						ProcessGroupServiceProxy.getProcessGroupService().deassignSuperProcessGroup(processGroupList.get(j).getKey(),
								eventInfo, prgpDPGInfo);
						break;
					}
				}

				if (j == processGroupList.size())
					throw new FrameworkErrorSignal("MaterialNotInProcessGroupException",
							new Object[] { materialU.getMaterialName(), newData.getKey().getProcessGroupName() });
			}
		}
	}

}
