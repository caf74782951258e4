/*
 * Cancels the latest event on a process group and then on every member material that shares it.
 * The history adaptor first undoes the group's history record and returns the canceled time key,
 * which must equal the group's last event time key. The group's material type decides whether its
 * lots, products or sub-groups are loaded. Each member whose last event time key equals the
 * group's is undone through its own service with the same event time key, time, name and user. A
 * member with a later key stops the whole undo with a mismatch error.
 */
package kr.co.dormerex.nanotrack.processgroup.management.policy;

import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoInfoTK;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.processgroup.ProcessGroupServiceProxy;
import kr.co.dormerex.nanotrack.processgroup.management.data.ProcessGroup;
import kr.co.dormerex.nanotrack.processgroup.management.info.UndoInfo;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.data.Product;

import org.apache.commons.lang.StringUtils;

public class UndoPolicy extends CommonPolicy {
	/**
	 * Casts the generic arguments to process group data and undo transition info; the info's first
	 * element carries the event to cancel and its second receives the canceled time key.
	 */
	public void undo(DataInfo aOldData, DataInfo aNewData, EventInfo aEventInfo, TransitionInfo aTransitionInfo) {
		ProcessGroup oldData = (ProcessGroup) aOldData;
		ProcessGroup newData = (ProcessGroup) aNewData;
		@SuppressWarnings("unchecked")
		UndoInfoTK<UndoInfo> info = (UndoInfoTK<UndoInfo>) aTransitionInfo;
		
		// 이력을 취소하고 취소된 TimeKey를 받는다.
		String canceledTimeKey = ProcessGroupServiceProxy.getProcessGroupHistoryDataAdaptor().undo(newData, 
							info.getFirst().getEventTimeKey(), info.getFirst().getEventTime(), info.getFirst().getEventName(), info.getFirst().getEventUser());
		// Stored into the second slot before the check, because the check compares
		// info.getSecond() rather than the local variable.
		info.setSecond(canceledTimeKey);
		
		// Check EventTimeKey
		if ( !StringUtils.equals(info.getSecond(), oldData.getLastEventTimeKey()))
			throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[]{"ProcessGroup", oldData.getKey().getProcessGroupName(), 
					oldData.getLastEventTimeKey(), "ProcessGroup", oldData.getKey().getProcessGroupName(), info.getSecond()});
		
		// Material type is matched ignoring case; a type other than Lot, Product or ProcessGroup
		// undoes only the group history and touches no members.
		if("Lot".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<Lot> lotList = null;
			try
			{
				// A NotFoundSignal is swallowed, so lotList stays null and the group undo finishes
				// with no member work.
				lotList = LotServiceProxy.getLotService().allLotsByProcessGroup(newData.getKey().getProcessGroupName());
			}
			catch (NotFoundSignal notFoundSignal)
			{				
			}
			if(lotList != null)
			{
				for (Lot lot : lotList)
				{
					// Compares the member's last event time key with the group's: equal means the
					// member took part in the canceled event and is undone, greater means it has a
					// later event so the undo is refused, and smaller means it is skipped.
					// Example: with group key T2, members keyed T2, T1 and T3 give undo, skip and
					// error.
					int cmpTk = lot.getLastEventTimeKey().compareTo(oldData.getLastEventTimeKey());
					if(cmpTk == 0)
					{
						// Fully qualified because this package's own UndoInfo is imported; the
						// four event fields are copied so the lot cancels the same event as the
						// group.
						kr.co.dormerex.nanotrack.lot.management.info.UndoInfo undoInfo = new kr.co.dormerex.nanotrack.lot.management.info.UndoInfo();
						undoInfo.setEventTimeKey(info.getFirst().getEventTimeKey());
						undoInfo.setEventTime(info.getFirst().getEventTime());
						undoInfo.setEventName(info.getFirst().getEventName());
						undoInfo.setEventUser(info.getFirst().getEventUser());						
						
						UndoTimeKeys lotTimeKeys = LotServiceProxy.getLotService().undo(lot.getKey(), aEventInfo, undoInfo);
						// The lot's canceled key must equal the group's last key, else the
						// mismatch error names both the group and the lot.
						if ( !StringUtils.equals(lotTimeKeys.getCanceledTimeKey(), oldData.getLastEventTimeKey()))
							throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[]{"ProcessGroup", oldData.getKey().getProcessGroupName(), 
									oldData.getLastEventTimeKey(), "Lot", lot.getKey().getLotName(), lotTimeKeys.getCanceledTimeKey()});
					}
					else if(cmpTk > 0)
					{
						throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[]{"ProcessGroup", oldData.getKey().getProcessGroupName(), 
								oldData.getLastEventTimeKey(), "Lot", lot.getKey().getLotName(), lot.getLastEventTimeKey()});
					}				
				}
			}
			
		}
		else if("Product".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<Product> productList = null;
			try
			{
				// Same rules as the lot branch, applied to the products of this group.
				productList = ProductServiceProxy.getProductService().allProductsByProcessGroup(newData.getKey().getProcessGroupName());
			}
			catch (NotFoundSignal notFoundSignal)
			{				
			}
			if(productList != null)
			{
				for (Product product : productList)
				{
					int cmpTk = product.getLastEventTimeKey().compareTo(oldData.getLastEventTimeKey());
					if(cmpTk == 0)
					{
						kr.co.dormerex.nanotrack.product.management.info.UndoInfo undoInfo = new kr.co.dormerex.nanotrack.product.management.info.UndoInfo();
						undoInfo.setEventTimeKey(info.getFirst().getEventTimeKey());
						undoInfo.setEventTime(info.getFirst().getEventTime());
						undoInfo.setEventName(info.getFirst().getEventName());
						undoInfo.setEventUser(info.getFirst().getEventUser());						
						
						UndoTimeKeys productTimeKeys = ProductServiceProxy.getProductService().undo(product.getKey(), aEventInfo, undoInfo);
						if ( !StringUtils.equals(productTimeKeys.getCanceledTimeKey(), oldData.getLastEventTimeKey()))
							throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[]{"ProcessGroup", oldData.getKey().getProcessGroupName(), 
									oldData.getLastEventTimeKey(), "Product", product.getKey().getProductName(), productTimeKeys.getCanceledTimeKey()});
	
					}
					else if(cmpTk > 0)
					{
						throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[]{"ProcessGroup", oldData.getKey().getProcessGroupName(), 
								oldData.getLastEventTimeKey(), "Product", product.getKey().getProductName(), product.getLastEventTimeKey()});
					}
				}
			}
		}
		else if("ProcessGroup".equalsIgnoreCase(newData.getMaterialType()))
		{
			List<ProcessGroup> processGroupList = null;
			try
			{
				// Sub-groups are those whose super process group is this group; each matching one
				// is undone through the process-group service with the same event fields.
				processGroupList = ProcessGroupServiceProxy.getProcessGroupService().allProcessGroupsBySuperProcessGroup(newData.getKey().getProcessGroupName());
			}
			catch (NotFoundSignal notFoundSignal)
			{				
			}
			if(processGroupList != null)
			{
				for (ProcessGroup processGroup : processGroupList)
				{	
					int cmpTk = processGroup.getLastEventTimeKey().compareTo(oldData.getLastEventTimeKey());
					if(cmpTk == 0)
					{
						// This fully qualified name is the same type as the imported UndoInfo.
						kr.co.dormerex.nanotrack.processgroup.management.info.UndoInfo undoInfo = new kr.co.dormerex.nanotrack.processgroup.management.info.UndoInfo();
						undoInfo.setEventTimeKey(info.getFirst().getEventTimeKey());
						undoInfo.setEventTime(info.getFirst().getEventTime());
						undoInfo.setEventName(info.getFirst().getEventName());
						undoInfo.setEventUser(info.getFirst().getEventUser());						
						
						UndoTimeKeys processGroupTimeKeys = ProcessGroupServiceProxy.getProcessGroupService().undo(processGroup.getKey(), aEventInfo, undoInfo);
						if ( !StringUtils.equals(processGroupTimeKeys.getCanceledTimeKey(), oldData.getLastEventTimeKey()))
							throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[]{"ProcessGroup", oldData.getKey().getProcessGroupName(), oldData.getLastEventTimeKey(), 
									"ProcessGroup", processGroup.getKey().getProcessGroupName(), processGroupTimeKeys.getCanceledTimeKey()});
					}
					else if(cmpTk > 0)
					{
						throw new FrameworkErrorSignal("MismatchedEventTimeKeyException", new Object[]{"ProcessGroup", oldData.getKey().getProcessGroupName(), 
								oldData.getLastEventTimeKey(), "ProcessGroup", processGroup.getKey().getProcessGroupName(), processGroup.getLastEventTimeKey()});
					}				
				}
			}
			
		}
		
	}
}
