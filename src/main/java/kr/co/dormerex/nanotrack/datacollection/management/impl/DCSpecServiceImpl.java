/*
 * Manages data collection specs, each identified by name plus version, together with their item
 * and derived item rows, which are held by separate services reached through
 * DataCollectionServiceProxy. Every child operation first looks up the parent spec with
 * selectByKey, so a missing spec raises NotFoundSignal before any child row is touched, and the
 * child keys are rebuilt from the spec key. create, clone, createNewVersion and remove each run
 * inside a transaction from the shared transaction manager and roll back on any Throwable. clone
 * and createNewVersion lock the source spec, build a CreateInfo from it, call create, and then
 * copy the source's children to the new spec.
 */
package kr.co.dormerex.nanotrack.datacollection.management.impl;

import java.util.List;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.datacollection.DataCollectionServiceProxy;
import kr.co.dormerex.nanotrack.datacollection.management.DCSpecService;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpec;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecDerivedItemKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecHistory;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItem;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecItemKey;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCSpecKey;
import kr.co.dormerex.nanotrack.datacollection.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonSpecServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

import org.apache.commons.lang.StringUtils;

public class DCSpecServiceImpl extends CommonSpecServiceDAO<DCSpecKey, DCSpec> implements DCSpecService {

	@Override
	public void addDCSpecDerivedItem(DCSpecKey dcSpecKey, String derivedItemName, DCSpecDerivedItem derivedItem)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// The spec that is looked up is discarded; the call only makes a missing parent raise
		// NotFoundSignal before the child insert.
		selectByKey(dcSpecKey);		

		// The caller's item key is overwritten in place, so the parent's name and version replace
		// whatever it held; the item name comes from the argument, not from the object.
		derivedItem.getKey().setDCSpecName(dcSpecKey.getDCSpecName());
		derivedItem.getKey().setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		derivedItem.getKey().setDerivedItemName(derivedItemName);
		DataCollectionServiceProxy.getDCSpecDerivedItemService().insert(derivedItem);
	}

	@Override
	public void addDCSpecItem(DCSpecKey dcSpecKey, String itemName, DCSpecItem item)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		
		selectByKey(dcSpecKey);		

		item.getKey().setDCSpecName(dcSpecKey.getDCSpecName());
		item.getKey().setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		item.getKey().setItemName(itemName);
		DataCollectionServiceProxy.getDCSpecItemService().insert(item);
	}

	@Override
	public List<DCSpecDerivedItem> allDCSpecDerivedItems(DCSpecKey dcSpecKey) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(dcSpecKey);		
		// Rows are matched on both key parts, so items of other versions of the same spec are
		// excluded; results come back sorted by derived item name.
		String condition = "WHERE DCSpecName = ? AND DCSpecVersion = ? ORDER BY derivedItemName";
		Object[] bindSet = new Object[]{dcSpecKey.getDCSpecName(), dcSpecKey.getDCSpecVersion()};
		return (List<DCSpecDerivedItem>) DataCollectionServiceProxy.getDCSpecDerivedItemService().select(condition, bindSet);
	}

	@Override
	public List<DCSpecItem> allDCSpecItems(DCSpecKey dcSpecKey) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(dcSpecKey);		
		// Same two-part match as for derived items, sorted by item name.
		String condition = "WHERE DCSpecName = ? AND DCSpecVersion = ? ORDER BY itemName";
		Object[] bindSet = new Object[]{dcSpecKey.getDCSpecName(), dcSpecKey.getDCSpecVersion()};
		return (List<DCSpecItem>) DataCollectionServiceProxy.getDCSpecItemService().select(condition, bindSet);
	}

	@Override
	public DCSpec create(CreateInfo createInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {

		// The spec row and its history row are committed together or rolled back together.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// set new auto incremental version
			String newVersion;
			try {
				DCSpecKey dcSpecKey = new DCSpecKey();
				dcSpecKey.setDCSpecName(createInfo.getDCSpecName());
				// An empty or null version asks for auto-numbering: the latest stored version for
				// this name is parsed as a long, incremented and zero-padded to five digits, so
				// "00007" becomes 7, then 8, then "00008"; past 99999 the string simply grows, so
				// 99999 gives "100000".
				if (StringUtils.isEmpty(createInfo.getDCSpecVersion())) {
					long lastVersion = Long.valueOf(selectLatestVersion(dcSpecKey));
					newVersion = String.format("%05d", ++lastVersion);
				} else {
					newVersion = createInfo.getDCSpecVersion();
				}

			} catch (NotFoundSignal ns) { // no version yet: start at the first one
				newVersion = "00001";
			}

			DCSpec data = new DCSpec();
			data.getKey().setDCSpecName(createInfo.getDCSpecName());
			data.getKey().setDCSpecVersion(newVersion);

			data.setDescription(createInfo.getDescription());

			// A new spec always starts checked in and not active, with no checkout time or user,
			// whatever the CreateInfo holds.
			data.setCheckState(GenericServiceProxy.getConstantMap().Spec_CheckedIn);
			data.setActiveState(GenericServiceProxy.getConstantMap().Spec_NotActive);

			data.setCreateTime(TimeUtils.getCurrentTimestamp());
			data.setCreateUser(createInfo.getUser());
			data.setCheckOutTime(null);
			data.setCheckOutUser("");

			data.setMaterialType(createInfo.getMaterialType());
			data.setSampleMaterialType(createInfo.getSampleMaterialType());
			data.setSampleCount(createInfo.getSampleCount());

			data.setUdfs(createInfo.getUdfs());

			// The spec row is inserted before its history row, and the history key reuses the same
			// name and version.
			insert(data);

			// insert history
			DCSpecHistory history = new DCSpecHistory();
			history.getKey().setDCSpecName(data.getKey().getDCSpecName());
			history.getKey().setDCSpecVersion(data.getKey().getDCSpecVersion());
			history.getKey().setTimeKey(TimeUtils.getCurrentEventTimeKey());
			// The event time reuses the create time instead of reading the clock again, so the
			// spec and its create event share one timestamp; the time key is obtained separately.
			history.setEventTime(data.getCreateTime());
			history.setEventName("create");
			history.setMaterialType(data.getMaterialType());
			history.setSampleMaterialType(data.getSampleMaterialType());
			history.setSampleCount(data.getSampleCount());
			history.setEventUser(data.getCreateUser());
			history.setEventComment(data.getDescription());
			history.setUdfs(data.getUdfs());

			DataCollectionServiceProxy.getDCSpecHistoryService().insert(history);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return data;

		} catch (Throwable e) {
			// Any failure, including checked signals and runtime errors, rolls back both inserts;
			// the exception thrown is whatever ExceptionNotify.getNotifyException returns for it.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public DCSpecDerivedItem findDCSpeDerivedItem(DCSpecKey dcSpecKey, String derivedItemName)
			throws NotFoundSignal, FrameworkErrorSignal {

		// The child key is built from the spec's name and version plus the given name, so only the
		// child of that exact version is returned.
		selectByKey(dcSpecKey);		
		DCSpecDerivedItemKey derivedItemKey = new DCSpecDerivedItemKey();
		derivedItemKey.setDCSpecName(dcSpecKey.getDCSpecName());
		derivedItemKey.setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		derivedItemKey.setDerivedItemName(derivedItemName);

		return (DCSpecDerivedItem) DataCollectionServiceProxy.getDCSpecDerivedItemService().selectByKey(derivedItemKey);
	}

	@Override
	public DCSpecItem findDCSpecItem(DCSpecKey dcSpecKey, String itemName) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(dcSpecKey);		
		
		DCSpecItemKey itemKey = new DCSpecItemKey();
		itemKey.setDCSpecName(dcSpecKey.getDCSpecName());
		itemKey.setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		itemKey.setItemName(itemName);

		return (DCSpecItem) DataCollectionServiceProxy.getDCSpecItemService().selectByKey(itemKey);
	}

	@Override
	public void removeAllDCSpecDerivedItems(DCSpecKey dcSpecKey)
			throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(dcSpecKey);		
		// No ORDER BY is needed here; every child row of this name and version is deleted in one
		// call.
		String condition = "WHERE DCSpecName = ? AND DCSpecVersion = ?";
		Object[] bindSet = new Object[]{dcSpecKey.getDCSpecName(), dcSpecKey.getDCSpecVersion()};
		DataCollectionServiceProxy.getDCSpecDerivedItemService().delete(condition, bindSet);		
	}

	@Override
	public void removeAllDCSpecItems(DCSpecKey dcSpecKey) throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(dcSpecKey);		
		String condition = "WHERE DCSpecName = ? AND DCSpecVersion = ?";
		Object[] bindSet = new Object[]{dcSpecKey.getDCSpecName(), dcSpecKey.getDCSpecVersion()};
		DataCollectionServiceProxy.getDCSpecItemService().delete(condition, bindSet);		
	}

	@Override
	public void removeDCSpecDerivedItem(DCSpecKey dcSpecKey, String derivedItemName)
			throws NotFoundSignal, FrameworkErrorSignal {
		// Confirms that the parent exists, then deletes the single child addressed by the
		// composite key.
		selectByKey(dcSpecKey);		
		DCSpecDerivedItemKey derivedItemKey = new DCSpecDerivedItemKey();
		derivedItemKey.setDCSpecName(dcSpecKey.getDCSpecName());
		derivedItemKey.setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		derivedItemKey.setDerivedItemName(derivedItemName);

		DataCollectionServiceProxy.getDCSpecDerivedItemService().delete(derivedItemKey);		
	}

	@Override
	public void removeDCSpecItem(DCSpecKey dcSpecKey, String itemName)throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(dcSpecKey);	
		
		DCSpecItemKey itemKey = new DCSpecItemKey();
		itemKey.setDCSpecName(dcSpecKey.getDCSpecName());
		itemKey.setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		itemKey.setItemName(itemName);
		
		DataCollectionServiceProxy.getDCSpecItemService().delete(itemKey);	
	}

	@Override
	public void setDCSpecDerivedItem(DCSpecKey dcSpecKey, String derivedItemName, DCSpecDerivedItem derivedItem)throws NotFoundSignal, FrameworkErrorSignal {
		// Same key rewrite as addDCSpecDerivedItem, but the object is passed to update instead of
		// insert.
		selectByKey(dcSpecKey);	
		
		derivedItem.getKey().setDCSpecName(dcSpecKey.getDCSpecName());
		derivedItem.getKey().setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		derivedItem.getKey().setDerivedItemName(derivedItemName);

		DataCollectionServiceProxy.getDCSpecDerivedItemService().update(derivedItem);	
		
	}

	@Override
	public void setDCSpecItem(DCSpecKey dcSpecKey, String itemName, DCSpecItem item)throws NotFoundSignal, FrameworkErrorSignal {
		selectByKey(dcSpecKey);	
		
		item.getKey().setDCSpecName(dcSpecKey.getDCSpecName());
		item.getKey().setDCSpecVersion(dcSpecKey.getDCSpecVersion());
		item.getKey().setItemName(itemName);

		DataCollectionServiceProxy.getDCSpecItemService().update(item);	
		
	}


	@Override
	public DCSpec clone(DCSpecKey dcSpecKey, String DCSpecName, String user)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// A null version lets create auto-number the clone, so the first clone under a new name
		// becomes "00001".
		return clone(dcSpecKey, DCSpecName, null, user);
	}

	@Override
	public DCSpec clone(DCSpecKey dcSpecKey, String DCSpecName, String DCSpecVersion, String user)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// The source is read with selectByKeyForUpdate before anything else, so a missing
			// source raises NotFoundSignal and ends the clone before the duplicate check.
			DCSpec data = (DCSpec) selectByKeyForUpdate(dcSpecKey);

			try {
				DCSpecKey newKey = new DCSpecKey();
				newKey.setDCSpecName(DCSpecName);

				// check duplication
				String condition = "WHERE DCSpecName = ?";				
				// Without a version, any existing row under the target name counts as a duplicate;
				// with a version, only that exact name and version does. For example, cloning to
				// "B" when "B"/"00001" exists fails without a version but succeeds with version
				// "00002".
				if (StringUtils.isEmpty(DCSpecVersion)) {
					Object[] bindSet = new Object[]{DCSpecName};
					select(condition, bindSet);
				} else {
					newKey.setDCSpecVersion(DCSpecVersion);
					selectByKey(newKey);
				}

				// This line is reached only when the lookup found a row; the code relies on the
				// lookups raising NotFoundSignal when nothing matches, which the catch below
				// treats as permission to clone. The DuplicateNameSignal is not caught there, so
				// it reaches the outer catch and rolls back.
				throw new DuplicateNameSignal(ObjectUtil.getString(dcSpecKey), 
						new StringBuilder("SELECT * FROM DCSpec ").append(condition).toString());

			} catch (NotFoundSignal ns) { /* clone may occur */ }

			CreateInfo createInfo = new CreateInfo();
			createInfo.setDCSpecName(DCSpecName);
			// Leaving the version unset lets create pick the next number for the new name.
			if (StringUtils.isNotEmpty(DCSpecVersion)) {
				createInfo.setDCSpecVersion(DCSpecVersion);
			}
			// Description, material types, sample count and user-defined fields are copied from
			// the source; state, checkout and creation fields are set fresh by create.
			createInfo.setDescription(data.getDescription());
			createInfo.setUser(user);

			createInfo.setMaterialType(data.getMaterialType());
			createInfo.setSampleMaterialType(data.getSampleMaterialType());
			createInfo.setSampleCount(data.getSampleCount());

			createInfo.setUdfs(data.getUdfs());

			// create opens and commits its own transaction while this one is open; the source's
			// children are then copied under the new key before this method commits.
			DCSpec newData = create(createInfo);

			cloneDCSpecItemNDerivedItem(data, newData);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return newData;

		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public DCSpec createNewVersion(DCSpecKey dcSpecKey, String user)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		// A null version makes create pick the next number after the latest stored version of this
		// name.
		return createNewVersion(dcSpecKey, null, user);
	}

	@Override
	public DCSpec createNewVersion(DCSpecKey dcSpecKey, String newVersion, String user)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			DCSpec data = (DCSpec) selectByKeyForUpdate(dcSpecKey);

			CreateInfo createInfo = new CreateInfo();
			createInfo.setDCSpecName(dcSpecKey.getDCSpecName());
			// With no version given, the number follows the latest version of the name, not the
			// source: copying "00001" when "00003" exists yields "00004".
			if (StringUtils.isNotEmpty(newVersion)) {
				createInfo.setDCSpecVersion(newVersion);
			}
			createInfo.setDescription(data.getDescription());
			createInfo.setUser(user);

			createInfo.setMaterialType(data.getMaterialType());
			createInfo.setSampleMaterialType(data.getSampleMaterialType());
			createInfo.setSampleCount(data.getSampleCount());

			createInfo.setUdfs(data.getUdfs());

			DCSpec newData = create(createInfo);

			cloneDCSpecItemNDerivedItem(data, newData);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return newData;

		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}
	
	
	/**
	 * Reads the children of the old spec, rewrites their keys in place to the new spec's name and
	 * version while keeping each item name, and inserts them through the child services. It needs
	 * the new spec's key, so it runs after create. A NotFoundSignal inside either block ends only
	 * that block, so a spec without items still gets its derived items copied, and the reverse.
	 */
	private void cloneDCSpecItemNDerivedItem(DCSpec oldData, DCSpec newData) throws NotFoundSignal, FrameworkErrorSignal, DuplicateNameSignal {
		// clone DataCollection Items
		try {
			List<DCSpecItem> DCSpecItems = allDCSpecItems(oldData.getKey());
			for (DCSpecItem item : DCSpecItems) {
				item.getKey().setDCSpecName(newData.getKey().getDCSpecName());
				item.getKey().setDCSpecVersion(newData.getKey().getDCSpecVersion());
				DataCollectionServiceProxy.getDCSpecItemService().insert(item);
			}
		} catch (NotFoundSignal nf) {
			// no DataCollection Item
		}
		
		// clone DataCollection Derived Items
		try {
			List<DCSpecDerivedItem> DCSpecDerivedItems = allDCSpecDerivedItems(oldData.getKey());
			for (DCSpecDerivedItem item : DCSpecDerivedItems) {
				item.getKey().setDCSpecName(newData.getKey().getDCSpecName());
				item.getKey().setDCSpecVersion(newData.getKey().getDCSpecVersion());
				DataCollectionServiceProxy.getDCSpecDerivedItemService().insert(item);
			}
		} catch (NotFoundSignal nf) {
			// no DataCollection Derived Item
		}
	}

	@Override
	public void remove(DCSpecKey dcSpecKey) throws NotFoundSignal, FrameworkErrorSignal {
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try {
			// Locks the spec, and makes a missing one raise NotFoundSignal before any child is
			// touched.
			selectByKeyForUpdate(dcSpecKey);

			// Both removals share one try block, so an exception from the item removal skips the
			// derived item removal; any Exception here is dropped and the spec row is still
			// deleted.
			try {
				// remove DataCollection Items
				removeAllDCSpecItems(dcSpecKey);				
				// remove DataCollection Derived Items 
				removeAllDCSpecDerivedItems(dcSpecKey);
			} catch (Exception ex) {
				// ignore
			}

			// The spec row is deleted last, after its children.
			delete(dcSpecKey);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

		} catch (Throwable e) {
			// Unlike create, clone and createNewVersion, this catch throws nothing itself; it
			// rolls back and passes the error to ExceptionNotify.notifyException.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

}
