/*
 * Assigns a lot to a process group: it checks the old lot's state and its existing process group,
 * then copies the group name from AssignProcessGroupInfo onto the new lot image.
 */
package kr.co.dormerex.nanotrack.lot.management.policy;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.info.AssignProcessGroupInfo;

public class AssignProcessGroupPolicy extends AbstractLotPolicy
{
  /**
   * Both rules are given values from the old lot, so they judge the lot as it was before this
   * transition. Unlike the other lot policies here, each validation call also passes this policy's
   * class name ahead of the rule name.
   */
  public void assignProcessGroup(DataInfo oldLot, DataInfo newLot, EventInfo eventInfo, TransitionInfo transitionInfo)
    throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal
  {

    Lot newLotData = (Lot) newLot;
    Lot oldLotData = (Lot) oldLot;
    // The new group name is written only after both rules have run, and it replaces whatever the
    // new lot image held.
    AssignProcessGroupInfo assignPGInfo = (AssignProcessGroupInfo) transitionInfo;

    // CanNotDoAtLotState
    executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
        "CanNotDoAtLotState", newLotData.getKey(),
        new Object[] { oldLotData.getLotState(), oldLotData.getLotProcessState(), oldLotData.getLotHoldState() });

    // AlreadyAssignedToProcessGroup
    executeValidation(eventInfo.getBehaviorName(), this.getClass().getName(),
        "AlreadyAssignedToProcessGroup", newLotData.getKey(),
        new Object[] { oldLotData.getProcessGroupName() });

    // modify lot data
    newLotData.setProcessGroupName(assignPGInfo.getProcessGroupName());
  }
}
