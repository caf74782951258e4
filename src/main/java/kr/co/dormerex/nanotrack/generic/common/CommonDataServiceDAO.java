/*
 * Creates and changes entity rows and writes a history record for each change. create inserts the
 * data; changeData first selects the row by key for update, then updates it; both then call
 * addHistory and commit in one transaction. addHistory builds the history object from the data
 * class name plus "History", copies the key and field values into it, stamps event time, name,
 * user and comment, and inserts it through a history service looked up by the history package
 * name. Each method rolls back on any Throwable and passes it to ExceptionNotify.notifyException
 * instead of throwing it directly.
 */
package kr.co.dormerex.nanotrack.generic.common;

import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanoframe.util.time.TimeStampUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonDataService;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

public class CommonDataServiceDAO<KEY extends KeyInfo, DATA extends DataInfo> extends CommonServiceDAO<KEY, DATA> implements CommonDataService<KEY, DATA>
{
	@Override
	public void create(DATA data, String user, String comment) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{

			insert(data);
			addHistory(data, TimeStampUtil.getCurrentTimestamp(), "create", user, comment);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	@Override
	public void changeData(DATA data, String user, String comment) throws NotFoundSignal, FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{
			// Locks the current row by the data's key before writing, so the update and its
			// history row are based on a locked record.
			selectByKeyForUpdate((KEY) data.getKey());

			update(data);
			// The change is logged with event name "changeData" and the time taken here.
			addHistory(data, TimeUtils.getCurrentTimestamp(), "changeData", user, comment);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	protected void addHistory(DATA data, Timestamp eventTime, String eventName, String user, String comment) throws FrameworkErrorSignal, DuplicateNameSignal 
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{
			String historyServiceClass = OrmStandardEngineUtil.getHistoryPackageName(data);
			DataInfo historyData = (DataInfo) ObjectUtil.newInstanceByClassName(data.getClass().getName() + "History");
			CommonHistoryService historyService = (CommonHistoryService) BundleUtil.getBundleServiceClass(historyServiceClass);
			
			// The key is copied first, then the other fields; timeKey and the event fields are set
			// afterwards, so they replace whatever the copy put there.
			ObjectUtil.copyFieldNotEqual(OrmStandardEngineUtil.getKeyInfo(data), historyData.getKey());
			ObjectUtil.copyFieldNotEqual(data, historyData);
			
			// timeKey is derived from eventTime, so the history key and the eventTime field agree.
			ObjectUtil.setFieldValue(historyData.getKey(), "timeKey", TimeUtils.getEventTimeKeyFromTimestamp(eventTime));
			ObjectUtil.setFieldValue(historyData, "eventTime", eventTime);
			ObjectUtil.setFieldValue(historyData, "eventName", eventName);
			ObjectUtil.setFieldValue(historyData, "eventUser", user);
			ObjectUtil.setFieldValue(historyData, "eventComment", comment);
			
			historyService.insert(historyData);
			
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}
}
