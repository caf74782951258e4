/*
 * Manages spec records through a checked-out/checked-in and active/not-active lifecycle, and
 * writes a history row for each change it makes. Each lifecycle method opens a transaction, loads
 * the record with selectByKey and reads its checkState, checkOutUser or activeState fields by
 * reflection. It compares them with constants from GenericServiceProxy, updates the record and
 * calls addHistory before committing; any Throwable rolls back and goes to ExceptionNotify.
 * History rows are built by executeAddHistory from the changed in-memory record. The select
 * methods resolve versions: selectLatestVersion picks the longest, then highest, version string,
 * and selectOne treats a version equal to the Active constant as a request for the active row.
 */
package kr.co.dormerex.nanotrack.generic.common;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanotrack.user.dao.OrmSqlStatement;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.generic.info.CommonSpecService;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 * Class, the basic layer for spec and spec history.
 */
public class CommonSpecServiceDAO<KEY extends KeyInfo, DATA extends DataInfo> extends CommonServiceDAO<KEY,DATA> implements
CommonSpecService<KEY,DATA>{
	
	/**
	 * Only the user holding the checkout may check in. The state test ignores case but the user
	 * test does not, so "Kim" and "kim" count as different users.
	 */
	@Override
	public void checkIn(KEY keyInfo, String user, String comment)
	throws NotFoundSignal,InvalidStateTransitionSignal,DuplicateNameSignal,FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try{
			DATA data;
			data = selectByKey(keyInfo);

			// A null checkState makes equalsIgnoreCase throw NullPointerException, which the catch
			// below turns into a rollback.
			String checkState = (String)ObjectUtil.getFieldValue(data, "checkState");
			if ( !checkState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().Spec_CheckedOut) )
			{
				throw new FrameworkErrorSignal("NotCheckedOutException", ObjectUtil.getString(keyInfo));
			}

			String checkOutUser = (String)ObjectUtil.getFieldValue(data, "checkOutUser");
			if ( !checkOutUser.equals(user) )
			{
				throw new FrameworkErrorSignal("DifferentCheckOutInUserException",
						ObjectUtil.getString(keyInfo), checkOutUser, user);	
			}

			ObjectUtil.setFieldValue(data, "checkState", GenericServiceProxy.getConstantMap().Spec_CheckedIn);
			ObjectUtil.setFieldValue(data, "checkOutTime", null);	
			// The user is reset to an empty string rather than null, so the checkOutUser.equals
			// calls in checkOut and changeSpec still have a non-null receiver afterwards.
			ObjectUtil.setFieldValue(data, "checkOutUser", "");	

			update(data);
			// History is copied from the in-memory data object, so it records the new checked-in
			// state and cleared checkout fields.
			addHistory(data, TimeUtils.getCurrentTimestamp(),"CheckIn", user, comment);
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch (Throwable e){
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Any state other than CheckedIn counts as checked out. A repeat checkout by the holder
	 * changes nothing and writes no history, yet still commits. A checkout by anyone else fails
	 * with AlreadyCheckedOutException.
	 */
	@Override
	public void checkOut(KEY keyInfo, String user, String comment)
	throws NotFoundSignal, InvalidStateTransitionSignal,DuplicateNameSignal,FrameworkErrorSignal{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try{
			DATA data;
			data = selectByKey(keyInfo);
			String checkState = (String)ObjectUtil.getFieldValue(data, "checkState");
			if ( !checkState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().Spec_CheckedIn) )
			{
				String checkOutUser = (String)ObjectUtil.getFieldValue(data, "checkOutUser");
				if ( !checkOutUser.equals(user) )
				{
					throw new FrameworkErrorSignal("AlreadyCheckedOutException", ObjectUtil.getString(keyInfo), checkOutUser);
				}
			}
			else
			{
				ObjectUtil.setFieldValue(data, "checkState", GenericServiceProxy.getConstantMap().Spec_CheckedOut);
				ObjectUtil.setFieldValue(data, "checkOutTime", TimeUtils.getCurrentTimestamp());		
				ObjectUtil.setFieldValue(data, "checkOutUser", user);		

				update(data);
				// getCurrentTimestamp is called twice, so checkOutTime and the history eventTime
				// can differ slightly.
				addHistory(data, TimeUtils.getCurrentTimestamp(),"CheckOut", user, comment);
			}
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch (Throwable e){
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Requires the record to be checked in and NotActive, both compared without case. It then
	 * deactivates every row with the same spec name that is currently Active, logging a Deactivate
	 * history for each, before saving the target as Active.
	 */
	@Override
	public void activate(KEY keyInfo, String user, String comment)
	throws NotFoundSignal,InvalidStateTransitionSignal,DuplicateNameSignal,FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try{
			DATA data;
			data = selectByKey(keyInfo);

			String checkState = (String)ObjectUtil.getFieldValue(data, "checkState");
			if ( !checkState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().Spec_CheckedIn) )
			{
				throw new FrameworkErrorSignal("NotCheckedInException", ObjectUtil.getString(keyInfo));
			}
			String activeState = (String)ObjectUtil.getFieldValue(data, "activeState");
			if ( !activeState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().Spec_NotActive) )
			{
				throw new FrameworkErrorSignal("AlreadyActiveException", ObjectUtil.getString(keyInfo));
			}

			// This change exists only in memory until the update further down. The database row is
			// still NotActive during the select below, so the query does not return the target
			// itself.
			ObjectUtil.setFieldValue(data, "activeState", GenericServiceProxy.getConstantMap().Spec_Active);

			// The same attribute name serves as the SQL column and as the field read from keyInfo,
			// so both must share that name.
			String primaryKey = OrmStandardEngineUtil.getSpecNameAttributeName(keyInfo);

			// For a spec-name attribute called specName this yields "where specName=? and
			// activeState=?", bound to the key's specName value and the Active constant.
			String sql = new StringBuilder("where ").append(primaryKey)
			.append("=? and activeState=?").toString();

			try
			{
				List<DATA> resultData = this.select(sql, new Object[] { ObjectUtil.getFieldValue(keyInfo, primaryKey), GenericServiceProxy.getConstantMap().Spec_Active });	

				for (int i=0; i<resultData.size(); i++)
				{
					ObjectUtil.setFieldValue(resultData.get(i), "activeState", GenericServiceProxy.getConstantMap().Spec_NotActive);

					this.update(resultData.get(i));
					this.addHistory(resultData.get(i), TimeUtils.getCurrentTimestamp(),"Deactivate", user, comment);
				}
			}catch(NotFoundSignal signal){

			}

			update(data);
			addHistory(data, TimeUtils.getCurrentTimestamp(),"Activate", user, comment);
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch (Throwable e){
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * Only activeState is checked; checkState is not, so a checked-out spec can still be
	 * deactivated.
	 */
	@Override
	public void deActivate(KEY keyInfo, String user, String comment)
	throws NotFoundSignal,InvalidStateTransitionSignal,DuplicateNameSignal,FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try{
			DATA data;
			data = selectByKey(keyInfo);

			String activeState = (String)ObjectUtil.getFieldValue(data, "activeState");
			if ( !activeState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().Spec_Active) )
			{
				throw new FrameworkErrorSignal("NotActiveException", ObjectUtil.getString(keyInfo));
			}

			ObjectUtil.setFieldValue(data, "activeState", GenericServiceProxy.getConstantMap().Spec_NotActive );

			update(data);
			addHistory(data, TimeUtils.getCurrentTimestamp(),"Deactivate", user, comment);
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch (Throwable e){
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}

	/**
	 * The caller must be the user holding the checkout. A mismatch reports
	 * AlreadyCheckedOutException, the same signal checkOut uses.
	 */
	@Override
	public void changeSpec(KEY keyInfo, TransitionInfo changeSpecInfo, String user, String comment)
	throws NotFoundSignal, InvalidStateTransitionSignal,DuplicateNameSignal,FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try{
			DATA data;
			data = selectByKey(keyInfo);

			String checkState = (String)ObjectUtil.getFieldValue(data, "checkState");
			if ( !checkState.equalsIgnoreCase(GenericServiceProxy.getConstantMap().Spec_CheckedOut) )
			{
				throw new FrameworkErrorSignal("NotCheckedOutException", ObjectUtil.getString(keyInfo));
			}

			String checkOutUser = (String)ObjectUtil.getFieldValue(data, "checkOutUser");
			if ( !checkOutUser.equals(user) )
			{
				throw new FrameworkErrorSignal("AlreadyCheckedOutException", ObjectUtil.getString(keyInfo), checkOutUser);
			}

			// The record is loaded again and the TransitionInfo fields are copied onto it. The
			// fresh copy replaces the object whose state was checked above.
			data = setChangeSpecInfo(keyInfo, changeSpecInfo);

			update(data);
			addHistory(data, TimeUtils.getCurrentTimestamp(),"changeSpec", user, comment);
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch (Throwable e){
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}	
	/**
	 * Versions are strings, so ordering by length first makes them sort as numbers. For "9" and
	 * "10", a plain descending sort puts "9" first, but length descending puts "10" first.
	 */
	@Override
	public String selectLatestVersion(KEY keyInfo) throws NotFoundSignal,DuplicateNameSignal,FrameworkErrorSignal
	{
		try
		{
			StringBuilder strBuilder = new StringBuilder();
			String tableName = OrmStandardEngineUtil.getTableName(keyInfo);
			String versionAttributeName = OrmStandardEngineUtil.getVersionAttributeName(keyInfo);

			strBuilder.append("select " + versionAttributeName + " from (select ");
			// The inner query orders the versions longest first, then highest first, and the outer
			// rownum = 1 takes the first row, which is the latest version.
			strBuilder.append("/*+ index_desc(" + tableName + ", " + tableName.toUpperCase() + "_PK) */ ");

			strBuilder.append(versionAttributeName);
			strBuilder.append(new StringBuilder(" from ").append(tableName).append(" where ").toString());

			// The map names the version column to leave out of the primary-key condition. Every
			// version of the same spec then matches the where clause.
			Map<String,String> withoutColumns = new HashMap<String,String>();
			withoutColumns.put(versionAttributeName, versionAttributeName);

			OrmSqlStatement ormSqlStatement = OrmStandardEngineUtil.getSqlPrimaryWithoutColumns(keyInfo, withoutColumns);
			// rownum is Oracle's row-number pseudo-column, so this query needs an Oracle database.
			strBuilder.append(" ").append(ormSqlStatement.getQuery()).append(" order by length(").append(versionAttributeName)
			.append(") desc, ").append(versionAttributeName).append(" desc) where rownum = 1");					

			List resultList = (List) GenericServiceProxy.getSqlMesTemplate().queryForList(strBuilder.toString(), ormSqlStatement.getBindSet());

			// An empty result becomes a NotFoundSignal that carries the generated SQL text.
			if ( resultList.size() == 0 )
			{
				throw new NotFoundSignal(this.getClass(), "selectLatestVersion", ObjectUtil.getString(keyInfo), strBuilder.toString());
			}			
			// Rows come back as ListOrderedMap. getValue(0) takes the first column, which is the
			// only column selected.
			ListOrderedMap orderMap = (ListOrderedMap)resultList.get(0);

			String result = (String)orderMap.getValue(0);
			return result;
			
		}
		catch (Exception e)
		{
			// Every exception, including the NotFoundSignal raised just above, is rethrown as
			// whatever getNotifyException returns.
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * The key must carry a version, or InvalidArgumentsException is raised. A version equal to the
	 * Active constant (ignoring case) selects the active row whatever its version. Any other value
	 * selects the exact key.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public DATA selectOne(KEY keyInfo) throws NotFoundSignal,DuplicateNameSignal,FrameworkErrorSignal{

		try{
			DATA result = null;

			String versionAttributeName = OrmStandardEngineUtil.getVersionAttributeName(keyInfo);

			Object version = ObjectUtil.getFieldValue(keyInfo, versionAttributeName);

			if ( version == null )
			{
				throw new FrameworkErrorSignal("InvalidArgumentsException", "not version", "must have version");
			}	
			String versionNumber = (String)version;

			if ( versionNumber.equalsIgnoreCase(GenericServiceProxy.getConstantMap().Spec_Active) )
			{
				String sql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo) ;
				// Removes the version name's length plus two characters from the end of the
				// generated select and appends an activeState condition instead. For a version
				// attribute named "version", nine characters go.
				sql = sql.substring(0, (sql.length() - versionAttributeName.length())-2);
				sql = sql + " activeState = '" + GenericServiceProxy.getConstantMap().Spec_Active + "'";				

				Map<String,String> withoutColumns = new HashMap<String,String>();
				withoutColumns.put(versionAttributeName, versionAttributeName);

				// The bind values also leave out the version, matching the condition removed
				// above.
				List resultList = (List) GenericServiceProxy.getSqlMesTemplate().queryForList(sql, OrmStandardEngineUtil.getPrimaryWithoutColumns(keyInfo, withoutColumns));

				if ( resultList.size() == 0 ) 
				{
					throw new NotFoundSignal(this.getClass(), "selectOne", ObjectUtil.getString(keyInfo), sql);
				}
				// createDataInfo makes an empty data object for this DAO class, and ormExecute
				// fills it from the first result rows.
				result = (DATA) OrmStandardEngineUtil.ormExecute(OrmStandardEngineUtil.createDataInfo(this.getClass()), resultList);
			}
			else
			{
				String sql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);

				List resultList = (List) GenericServiceProxy.getSqlMesTemplate().queryForList(sql, OrmStandardEngineUtil.getPrimaryWithoutColumns(keyInfo, null));

				if ( resultList.size() == 0 )
				{
					throw new NotFoundSignal(this.getClass(), "selectOne", ObjectUtil.getString(keyInfo), sql);
				}
				result = (DATA) OrmStandardEngineUtil.ormExecute(OrmStandardEngineUtil.createDataInfo(this.getClass()), resultList);
			}
			
			return result;
		}
		catch(Throwable e){
			throw ExceptionNotify.getNotifyException(e);
		}
	}


protected void addHistory(DATA data, Timestamp eventTime, String eventName, String user, String comment) 
	throws FrameworkErrorSignal,DuplicateNameSignal
	{
		executeAddHistory(data, eventTime, eventName, user, comment);
	}

	/**
	 * Loads the stored record first, so this history reflects the database contents rather than
	 * caller-side changes.
	 */
	protected void addHistory(KEY keyInfo, Timestamp eventTime, String eventName, String user, String comment) 
	throws FrameworkErrorSignal,DuplicateNameSignal
	{
		DATA data = selectByKey(keyInfo);
		executeAddHistory(data, eventTime, eventName, user, comment);
	}

	/**
	 * Returns the stored record with the TransitionInfo fields copied over it, or null when
	 * selectByKey reports NotFoundSignal.
	 */
	@SuppressWarnings("unchecked")
	protected DATA setChangeSpecInfo(KEY keyInfo, TransitionInfo changeSpecInfo) throws FrameworkErrorSignal
	{		
		try
		{
			DATA data = selectByKey(keyInfo);
			ObjectUtil.copyField(changeSpecInfo, data);
			return data;
		}
		catch (NotFoundSignal signal)
		{
		}	
		return null;
	}

	/**
	 * The history class name is the data object's runtime class name with "History" appended, for
	 * example Spec becomes SpecHistory in the same package. Its service is looked up by the bundle
	 * name from getHistoryPackageName.
	 */
	private void executeAddHistory(Object dataOrKey, Timestamp eventTime, String eventName, String user, String comment) 
	throws FrameworkErrorSignal,DuplicateNameSignal{

		// This opens its own begin/commit pair inside the caller's transaction. How nested begins
		// combine is decided by the transaction manager.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{
			String historyServiceClass = OrmStandardEngineUtil.getHistoryPackageName((DataInfo)dataOrKey);
			DataInfo historyData = (DataInfo)ObjectUtil.newInstanceByClassName(
					new StringBuilder(dataOrKey.getClass().getName()).append("History").toString());

			CommonHistoryService historyService = (CommonHistoryService)BundleUtil.getBundleServiceClass(historyServiceClass);

			// Key fields are copied into the history key, then the data's fields into the history
			// object. The event fields set next overwrite anything copied under the same names.
			ObjectUtil.copyFieldNotEqual(OrmStandardEngineUtil.getKeyInfo(dataOrKey), historyData.getKey());
			ObjectUtil.copyFieldNotEqual(dataOrKey, historyData);

			// timeKey is derived from eventTime and added to the copied key, so the spec's history
			// rows differ by event time.
			ObjectUtil.setFieldValue(historyData.getKey(), "timeKey", TimeUtils.getEventTimeKeyFromTimestamp(eventTime));
			ObjectUtil.setFieldValue(historyData, "eventTime", eventTime);
			ObjectUtil.setFieldValue(historyData, "eventName", eventName);
			ObjectUtil.setFieldValue(historyData, "eventUser", user);
			ObjectUtil.setFieldValue(historyData, "eventComment", comment);

			historyService.insert(historyData);
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
		}catch (Throwable e){
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			ExceptionNotify.notifyException(e);
		}
	}
}
