/*
 * Reads and deletes history rows for a record key using generated SQL. Each method builds the base
 * statement with generateSqlStatement and lets generateExtendedSqlStatement adjust it under the
 * method's own name. It then binds the key values without the time key, plus any extra arguments,
 * and runs the statement through GenericServiceProxy's SQL template. Selects that find no rows
 * throw NotFoundSignal, and every Throwable, including that one, passes through
 * ExceptionNotify.getNotifyException before leaving the method.
 */
package kr.co.dormerex.nanotrack.generic.common;

import java.sql.Timestamp;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

import org.apache.commons.collections.CollectionUtils;

public class CommonHistoryServiceDAO<KEY extends KeyInfo, DATA extends DataInfo>
		extends CommonServiceDAO<KEY, DATA>
		implements CommonHistoryService<KEY, DATA> {
	
	/**
	 * Returns the single history row that the "selectLastOne" statement yields for the key's
	 * non-time fields.
	 */
	public DATA selectLastOne( KEY keyInfo )
		throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		try
		{		
			String aSql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
			aSql = OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectLastOne", aSql, null);
			// Bind values are the key's primary fields without the time key. The single-row
			// methods pass 2 here, while the time-range methods pass 1.
			Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 2);
			List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(aSql, bindSet);
			
			// A null or empty result raises NotFoundSignal carrying the key text and the SQL.
			if( CollectionUtils.isEmpty(resultList) )
				throw new NotFoundSignal(this.getClass(), "selectLastOne", ObjectUtil.getString(keyInfo), aSql);
	
			// validateResultSet with an empty mode string yields one DATA object from the row
			// list.
			DATA result = (DATA) validateResultSet(resultList, ObjectUtil.getString(keyInfo), "");
	
			return result;
		}
		catch( Throwable e )
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}
	
	/**
	 * Works like selectLastOne, but the event name is bound after the key values, so the extended
	 * statement must place its event-name parameter last.
	 */
	public DATA selectLastOneByEventName( KEY keyInfo, String eventName )
		throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		try
		{
			String aSql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
			aSql = OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectLastOneByEventName", aSql, null);
			Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 2);
			bindSet = ObjectUtil.appendObjects(bindSet, eventName);
			List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(aSql, bindSet);
			
			if (resultList.size() == 0 )
				throw new NotFoundSignal(this.getClass(), "selectLastOneByEventName", ObjectUtil.getString(keyInfo)+",eventName="+eventName , aSql);					
	
			// The key text given here joins the event name with ";", while the not-found message
			// above uses ",".
			DATA result = (DATA) validateResultSet(resultList, ObjectUtil.getString(keyInfo)+";eventName="+eventName, "");
	
			return result;
		}
		catch( Throwable e )
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}
	
	/**
	 * Returns every history row of the key between fromTime and toTime, as a list.
	 */
	public List<DATA> selectBetweenTime( KEY keyInfo, Timestamp fromTime, Timestamp toTime )
		throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		try
		{
			String aSql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
			aSql = OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectBetweenTime", aSql, null);
			Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 1);
			// Binding order is key values, then fromTime, then toTime, and the extended
			// statement's placeholders must follow that order.
			bindSet = ObjectUtil.appendObjects(bindSet, fromTime);
			bindSet = ObjectUtil.appendObjects(bindSet, toTime);
			List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(aSql, bindSet);
			
			if (resultList.size()==0 )
			{			
				// Times appear in the not-found message in event-time-key form, produced by
				// TimeUtils.
				String keyString=ObjectUtil.getString(keyInfo)+",fromTime="+TimeUtils.getEventTimeKeyFromTimestamp(fromTime)+",toTime="+TimeUtils.getEventTimeKeyFromTimestamp(toTime);
				throw new NotFoundSignal(this.getClass(), "selectBetweenTime", keyString,  aSql);					
			}
	
			// The "arraylist" mode makes validateResultSet return all rows as a list rather than a
			// single object.
			List<DATA> result = (List<DATA>) validateResultSet(resultList, ObjectUtil.getString(keyInfo), "arraylist");
	
			return result;
		}
		catch( Throwable e )
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Works like selectBetweenTime, with the event name bound after toTime.
	 */
	public List<DATA> selectBetweenTimeByEventName( KEY keyInfo, Timestamp fromTime, Timestamp toTime, String eventName )
		throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		try
		{
			String aSql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
			aSql = OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectBetweenTimeByEventName", aSql, null);
			Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 1);
			bindSet = ObjectUtil.appendObjects(bindSet, fromTime);
			bindSet = ObjectUtil.appendObjects(bindSet, toTime);
			bindSet = ObjectUtil.appendObjects(bindSet, eventName);
			
			List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(aSql, bindSet);
			
			if (resultList.size()==0 )
			{			
				String keyString=ObjectUtil.getString(keyInfo)+",fromTime="+TimeUtils.getEventTimeKeyFromTimestamp(fromTime)+",toTime="+TimeUtils.getEventTimeKeyFromTimestamp(toTime)+",eventName="+eventName;
				throw new NotFoundSignal(this.getClass(), "selectBetweenTimeByEventName", keyString,  aSql);					
			}
	
			List<DATA> result = (List<DATA>) validateResultSet(resultList, ObjectUtil.getString(keyInfo), "arraylist");
	
			return result;
		}
		catch( Throwable e )
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}
	
	/**
	 * Deletes the rows matched by the "deleteLastOne" statement inside its own transaction and
	 * returns the update count, which can be 0.
	 */
	public int	deleteLastOne( KEY keyInfo )
		throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal
	{
		// The transaction begins before the try block, so the rollback below runs only after a
		// successful begin.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		
		try
		{
			String aSql = OrmStandardEngineUtil.generateSqlStatement("delete", keyInfo);
			aSql = OrmStandardEngineUtil.generateExtendedSqlStatement("delete", keyInfo, "deleteLastOne", aSql, null);
			Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 2);
			int result = GenericServiceProxy.getSqlMesTemplate().update(aSql, bindSet);
	
			// Commit runs only after update returns; a throw from update or from the commit itself
			// goes to the rollback.
			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			
			return result;
		}
		catch( Throwable e )
		{
			// Rollback comes before the rethrow, so the transaction is closed before the error
			// leaves the method.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}
}
