/*
 * Manages product spec records keyed by factory, spec name and version: creating a version
 * together with its "Create" history row, cloning a spec under another name, making a new version
 * of an existing spec, checking whether products or lots use a spec, and removing a spec. clone
 * and createNewVersion lock the source row, copy its fields into a CreateInfo and hand it to
 * create, which picks the version, inserts the spec and then the history row. Each writing method
 * begins a transaction on the shared transactional data source manager, commits on success and
 * rolls back on any Throwable. clone and createNewVersion begin their own transaction before
 * calling create, which begins another, so create's commit or rollback runs inside the outer one.
 */
package kr.co.dormerex.nanotrack.product.management.impl;

import java.util.List;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonSpecAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.product.ProductServiceProxy;
import kr.co.dormerex.nanotrack.product.management.ProductSpecService;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpec;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecHistory;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecHistoryKey;
import kr.co.dormerex.nanotrack.product.management.data.ProductSpecKey;
import kr.co.dormerex.nanotrack.productspec.management.info.CreateInfo;

import org.apache.commons.lang.StringUtils;

public class ProductSpecServiceImpl
		extends
		CommonSpecAttributeServiceDAO<ProductSpecKey, ProductSpec>
		implements ProductSpecService {

	/**
	 * Inserts a new spec version and its history row in one transaction, returning the inserted
	 * object.
	 */
	@Override
	public ProductSpec create(CreateInfo createInfo) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal {

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			String newVersion;
			ProductSpecKey key = new ProductSpecKey();

			try {
				key.setFactoryName(createInfo.getFactoryName());
				key.setProductSpecName(createInfo.getProductSpecName());

				// With no version given, the next version is the latest stored one plus one,
				// zero-padded to five digits: latest "00007" parses to 7, becomes 8 and is written
				// "00008"; 99999 becomes "100000", because %05d only sets a minimum width. A
				// latest version that is not numeric makes parseLong throw, and the outer catch
				// rolls back.
				if (StringUtils.isEmpty(createInfo.getProductSpecVersion())) {
					long latestVersion = Long.parseLong(selectLatestVersion(key));

					latestVersion++;
					newVersion = String.format("%05d", latestVersion);
				} else {
					// A caller-supplied version is used as given, with no check that it is numeric
					// or newer than the stored ones.
					newVersion = createInfo.getProductSpecVersion();
				}
			} catch (NotFoundSignal notFoundSignal) {
				// no existing version yet
				newVersion = "00001";
			}

			ProductSpec data = new ProductSpec();
			key.setProductSpecVersion(newVersion);

			data.setKey(key);
			data.getKey().setFactoryName(createInfo.getFactoryName());
			data.getKey().setProductSpecName(createInfo.getProductSpecName());
			data.getKey().setProductSpecVersion(newVersion);
			data.setDescription(createInfo.getDescription());
			// A new version always starts checked in and not active, with no checkout time or
			// user.
			data.setCheckState(GenericServiceProxy.getConstantMap().Spec_CheckedIn);
			data.setActiveState(GenericServiceProxy.getConstantMap().Spec_NotActive);
			data.setCreateTime(TimeUtils.getCurrentTimestamp());
			data.setCreateUser(createInfo.getUser());
			data.setCheckOutTime(null);
			data.setCheckOutUser("");

			data.setProductionType(createInfo.getProductionType());
			data.setProductType(createInfo.getProductType());
			data.setProductQuantity(createInfo.getProductQuantity());
			data.setSubProductType(createInfo.getSubProductType());
			data.setSubProductUnitQuantity1(createInfo.getSubProductUnitQuantity1());
			data.setSubProductUnitQuantity2(createInfo.getSubProductUnitQuantity2());
			data.setProcessFlowName(createInfo.getProcessFlowName());
			data.setProcessFlowVersion(createInfo.getProcessFlowVersion());
			data.setEstimatedCycleTime(createInfo.getEstimatedCycleTime());
			data.setMultiProductSpecType(createInfo.getMultiProductSpecType());
			data.setProductSpec2Name(createInfo.getProductSpec2Name());
			data.setProductSpec2Version(createInfo.getProductSpec2Version());
			data.setUdfs(createInfo.getUdfs());

			// The spec row is inserted before the history row, so a failed insert rolls back
			// without leaving a history entry.
			insert(data);

			// The history key repeats the spec key and adds the current event time key, so several
			// events on one version get distinct rows.
			ProductSpecHistoryKey historyKey = new ProductSpecHistoryKey();
			historyKey.setFactoryName(createInfo.getFactoryName());
			historyKey.setProductSpecName(createInfo.getProductSpecName());
			historyKey.setProductSpecVersion(newVersion);
			historyKey.setTimeKey(TimeUtils.getCurrentEventTimeKey());
			
			ProductSpecHistory historyValue = new ProductSpecHistory();
			historyValue.setKey(historyKey);
			// The event time reuses the spec's create time so the two records carry the same
			// timestamp.
			historyValue.setEventTime(data.getCreateTime());
			historyValue.setEventName("Create");
			historyValue.setProductionType(createInfo.getProductionType());
			historyValue.setProductType(createInfo.getProductType());
			historyValue.setProductQuantity(createInfo.getProductQuantity());
			historyValue.setSubProductType(createInfo.getSubProductType());
			historyValue.setSubProductUnitQuantity1(createInfo.getSubProductUnitQuantity1());
			historyValue.setSubProductUnitQuantity2(createInfo.getSubProductUnitQuantity2());
			historyValue.setProcessFlowName(createInfo.getProcessFlowName());
			historyValue.setProcessFlowVersion(createInfo.getProcessFlowVersion());
			historyValue.setEstimatedCycleTime(createInfo.getEstimatedCycleTime());
			historyValue.setMultiProductSpecType(createInfo.getMultiProductSpecType());
			historyValue.setProductSpec2Name(createInfo.getProductSpec2Name());
			historyValue.setProductSpec2Version(createInfo.getProductSpec2Version());
			historyValue.setEventUser(createInfo.getUser());
			historyValue.setEventComment("");
			historyValue.setUdfs(createInfo.getUdfs());

			ProductServiceProxy.getProductSpecHistoryService().insert(historyValue);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return data;
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Passing a null version makes create number the clone automatically.
	 */
	@Override
	public ProductSpec clone(ProductSpecKey key, String productSpecName, String user)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		return clone(key, productSpecName, null, user);
	}

	@Override
	public ProductSpec clone(ProductSpecKey key, String productSpecName,
			String productSpecVersion, String user) throws NotFoundSignal,
			DuplicateNameSignal, FrameworkErrorSignal {

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		ProductSpec data;
		try {
			String		condition;
			Object[]	bindSet;

			// Locks the source spec for the rest of the transaction; a missing source raises
			// NotFoundSignal, which the outer catch rolls back and rethrows.
			ProductSpec productSpec = selectByKeyForUpdate(key);
			// The duplicate check looks in the source spec's factory under the target name.
			condition = " WHERE factoryName = ? AND productSpecName = ?";
			bindSet	= new Object[] {productSpec.getKey().getFactoryName(), productSpecName};

			try {
				ProductSpecKey specKey = new ProductSpecKey();

				specKey.setFactoryName(productSpec.getKey().getFactoryName());
				specKey.setProductSpecName(productSpecName);
				
				// the target spec must not exist yet
				if (StringUtils.isEmpty(productSpecVersion)) {
					// With no version, any existing version of the target name counts as a clash;
					// with a version, only that exact factory, name and version does.
					select(condition, bindSet);
				} else {
					specKey.setProductSpecVersion(productSpecVersion);

					selectByKey(specKey);
				}

				// Reaching here means a lookup found a row, so the target already exists.
				// DuplicateNameSignal is not caught by the NotFoundSignal handler below, so it
				// goes to the outer catch and rolls back.
				throw new DuplicateNameSignal(ObjectUtil.getString(specKey), condition);
			} catch (NotFoundSignal signal) {
				// A NotFoundSignal from the lookup means the target is free, and the source spec's
				// fields are copied into a fresh create request.
				CreateInfo theCreateInfo = new CreateInfo();
				theCreateInfo.setFactoryName(key.getFactoryName());
				theCreateInfo.setProductSpecName(productSpecName);
				if (StringUtils.isNotEmpty(productSpecVersion)) {
					theCreateInfo.setProductSpecVersion(productSpecVersion);
				}
				theCreateInfo.setDescription(productSpec.getDescription());
				theCreateInfo.setUser(user);
				theCreateInfo.setProductionType(productSpec.getProductionType());
				theCreateInfo.setProductType(productSpec.getProductType());
				theCreateInfo.setProductQuantity(productSpec.getProductQuantity());
				theCreateInfo.setSubProductType(productSpec.getSubProductType());
				theCreateInfo.setSubProductUnitQuantity1(productSpec.getSubProductUnitQuantity1());
				theCreateInfo.setSubProductUnitQuantity2(productSpec.getSubProductUnitQuantity2());
				theCreateInfo.setProcessFlowName(productSpec.getProcessFlowName());
				theCreateInfo.setProcessFlowVersion(productSpec.getProcessFlowVersion());
				theCreateInfo.setEstimatedCycleTime(productSpec.getEstimatedCycleTime());
				theCreateInfo.setMultiProductSpecType(productSpec.getMultiProductSpecType());
				theCreateInfo.setProductSpec2Name(productSpec.getProductSpec2Name());
				theCreateInfo.setProductSpec2Version(productSpec.getProductSpec2Version());
				theCreateInfo.setUdfs(productSpec.getUdfs());

				// create numbers the clone "00001" when the new name has no versions yet, unless a
				// version was supplied.
				data = create(theCreateInfo);
				GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			}

			// data is assigned only on the NotFoundSignal path, because every other path through
			// the inner try throws.
			return data;
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Passing a null version makes create use the latest stored version plus one.
	 */
	@Override
	public ProductSpec createNewVersion(ProductSpecKey key, String user)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
		return createNewVersion(key, null, user);
	}

	@Override
	public ProductSpec createNewVersion(ProductSpecKey key, String newVersion, String user)
			throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try {
			// Locks the source version; its fields become the new version's content, while the
			// number comes from the name's latest version. With versions 00001 to 00003, copying
			// 00001 yields 00004.
			ProductSpec productSpec = selectByKeyForUpdate(key);

			CreateInfo theCreateInfo = new CreateInfo();
			theCreateInfo.setFactoryName(key.getFactoryName());
			theCreateInfo.setProductSpecName(key.getProductSpecName());

			if (StringUtils.isNotEmpty(newVersion)) {
				theCreateInfo.setProductSpecVersion(newVersion);
			}
			theCreateInfo.setDescription(productSpec.getDescription());
			theCreateInfo.setUser(user);
			theCreateInfo.setProductionType(productSpec.getProductionType());
			theCreateInfo.setProductType(productSpec.getProductType());
			theCreateInfo.setProductQuantity(productSpec.getProductQuantity());
			theCreateInfo.setSubProductType(productSpec.getSubProductType());
			theCreateInfo.setSubProductUnitQuantity1(productSpec.getSubProductUnitQuantity1());
			theCreateInfo.setSubProductUnitQuantity2(productSpec.getSubProductUnitQuantity2());
			theCreateInfo.setProcessFlowName(productSpec.getProcessFlowName());
			theCreateInfo.setProcessFlowVersion(productSpec.getProcessFlowVersion());
			theCreateInfo.setEstimatedCycleTime(productSpec.getEstimatedCycleTime());
			theCreateInfo.setMultiProductSpecType(productSpec.getMultiProductSpecType());
			theCreateInfo.setProductSpec2Name(productSpec.getProductSpec2Name());
			theCreateInfo.setProductSpec2Version(productSpec.getProductSpec2Version());
			theCreateInfo.setUdfs(productSpec.getUdfs());

			ProductSpec data = create(theCreateInfo);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return data;
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}
	
	/**
	 * Returns true when at least one Product row points at this spec version; it runs no
	 * transaction of its own but still locks the spec row through selectByKeyForUpdate.
	 */
	@Override
	public boolean hasProduct(ProductSpecKey key) throws NotFoundSignal,
			FrameworkErrorSignal {

		ProductSpec productSpec = selectByKeyForUpdate(key);

		Object[] bindSet = null;
		String sql = null;

		// For an active spec the query also matches products whose version column holds the
		// Spec_Active constant, bound as the fourth parameter.
		if (productSpec.getActiveState().equals(GenericServiceProxy.getConstantMap().Spec_Active)) {
			// ROWNUM = 1 stops the query after the first match, so the list holds at most one row.
			sql = "SELECT 1 FROM Product "
					+ "WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion IN (?, ?) AND ROWNUM = 1";
			bindSet = new Object[4];
			bindSet[3] = GenericServiceProxy.getConstantMap().Spec_Active;
		} else {
			sql = "SELECT 1 FROM Product "
					+ "WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion = ? AND ROWNUM = 1";
			bindSet = new Object[3];
		}

		bindSet[0] = productSpec.getKey().getFactoryName();
		bindSet[1] = productSpec.getKey().getProductSpecName();
		bindSet[2] = productSpec.getKey().getProductSpecVersion();
		List list = null;

		try {
			list = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);
		} catch (NotFoundSignal notFound) {
			return false;
		}

		if(list == null || list.size() <= 0) {
			return false;
		}

		return true;
	}

	/**
	 * Applies the same check as hasProduct to the Lot table, including the extra Spec_Active match
	 * for active specs.
	 */
	@Override
	public boolean hasLot(ProductSpecKey key) throws NotFoundSignal,
			FrameworkErrorSignal {

		ProductSpec productSpec = selectByKeyForUpdate(key);

		Object[] bindSet = null;
		String sql = null;

		if (productSpec.getActiveState().equals(GenericServiceProxy.getConstantMap().Spec_Active)) {
			sql = "SELECT 1 FROM Lot "
					+ "WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion IN (?, ?) "
					+ "AND ROWNUM = 1";
			bindSet = new Object[4];
			bindSet[3] = GenericServiceProxy.getConstantMap().Spec_Active;
		} else {
			sql = "SELECT 1 FROM Lot "
					+ "WHERE factoryName = ? AND productSpecName = ? AND productSpecVersion = ? "
					+ "AND ROWNUM = 1";
			bindSet = new Object[3];
		}

		bindSet[0] = productSpec.getKey().getFactoryName();
		bindSet[1] = productSpec.getKey().getProductSpecName();
		bindSet[2] = productSpec.getKey().getProductSpecVersion();
		List list = null;

		try {
			list = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);
		} catch (NotFoundSignal notFound) {
			return false;
		}

		// With ROWNUM = 1 the list holds zero or one row, so size != 1 means no lot was found.
		if(list == null || list.size() != 1) {
			return false;
		}

		return true;
	}

	/**
	 * Deletes the spec's attributes, its possible process flow rows for this exact version, and
	 * finally the spec row, all in one transaction.
	 */
	@Override
	public void remove(ProductSpecKey key)
			throws NotFoundSignal, FrameworkErrorSignal {

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		
		try {
			try {
				// A spec without attributes raises NotFoundSignal here, which is ignored so
				// removal can go on.
				removeAllAttributes(key);
			} catch (NotFoundSignal notFoundSignal) {
				// no attributes to remove
			}
			
			String condition = " WHERE factoryName = ? AND "
					+ "productSpecName = ? AND productSpecVersion = ?";

			Object[] bindSet = new Object[] { key.getFactoryName(),
					key.getProductSpecName(), key.getProductSpecVersion() };
			
			
			try {
				// Deletes every possible process flow row matching the factory, name and version;
				// an empty match is ignored.
				ProductServiceProxy.getProductSpecPossiblePFService()
						.delete(condition, bindSet);
			} catch (NotFoundSignal notFoundSignal) {
				// no possible process flows to remove
			}

			// The spec row is deleted last, after the rows tied to it.
			delete(key);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		} catch (Throwable e) {
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			// Unlike the other methods, the failure is passed to ExceptionNotify.notifyException
			// rather than throwing the result of getNotifyException.
			ExceptionNotify.notifyException(e);
		}
	}
}
