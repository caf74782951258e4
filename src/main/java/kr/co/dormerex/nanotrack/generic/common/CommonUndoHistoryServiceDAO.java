/*
 * Keeps and undoes event-history rows that share a key and differ by time key, on top of the
 * generic CommonServiceDAO. The read methods build a base select from the key, extend it with a
 * named variant, bind the key without its time key plus any extra arguments in placeholder order,
 * and fail with NotFoundSignal on an empty result. Inserts fill unset time fields and a cancel
 * flag before writing, and each write method runs in its own begin/commit/rollback. cancelLastOne
 * combines them: it flags the latest row "C", inserts a copy flagged "R" that points back to it,
 * and then re-reads the latest row.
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
import kr.co.dormerex.nanotrack.generic.info.CRData;
import kr.co.dormerex.nanotrack.generic.info.CommonUndoHistoryService;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Adds latest-row, time-range and cancel-flag operations for history tables to the generic DAO,
 * and relies on each row exposing cancelFlag, cancelTimeKey, eventTime, systemTime, eventName and
 * eventUser fields and a timeKey field on its key.
 */
public class CommonUndoHistoryServiceDAO<KEY extends KeyInfo, DATA extends DataInfo> extends CommonServiceDAO<KEY,DATA> implements CommonUndoHistoryService<KEY,DATA>{

    @Override
    public DATA selectLastOne(KEY keyInfo) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
        try{
            String sql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
            
            sql =  OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectLastOne", sql, "A");
            // The key is bound without its time key, so the statement matches every history row of
            // the entity and the "selectLastOne" variant narrows the result to the latest one.
            Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 2);
            
            List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);
            
            // An empty result is reported as NotFoundSignal with the key text and SQL; it is
            // thrown inside the try, so it also passes through ExceptionNotify like any other
            // failure.
            if (CollectionUtils.isEmpty(resultList))
                throw new NotFoundSignal(this.getClass(), "selectLastOne", ObjectUtil.getString(keyInfo), sql);
            
            // An empty type argument asks validateResultSet for a single object, not a list.
            DATA result = (DATA)validateResultSet(resultList, ObjectUtil.getString(keyInfo), "");
            return result;
        }catch (Throwable e){
            throw ExceptionNotify.getNotifyException(e);
        }
    }
    
    @Override
    public DATA selectLastOneByEventName(KEY keyInfo, String eventName) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
        try{
            String sql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
            
            sql =  OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectLastOneByEventName", sql, "A");
            Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 2);
            // eventName goes after the key values, so the variant's placeholders must list the key
            // columns first and the event name last.
            bindSet = ObjectUtil.appendObjects(bindSet, eventName);
            
            List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);
            
            if (CollectionUtils.isEmpty(resultList))
                throw new NotFoundSignal(this.getClass(), "selectLastOneByEventName", ObjectUtil.getString(keyInfo)+",eventName="+eventName, sql);
            
            DATA result = (DATA)validateResultSet(resultList, ObjectUtil.getString(keyInfo)+";eventName="+eventName, "");
            return result;
        }catch (Throwable e){
            throw ExceptionNotify.getNotifyException(e);
        }
    }
    
    @Override
    public List<DATA> selectBetweenTime(KEY keyInfo, Timestamp fromTime, Timestamp toTime) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
        try{
            String sql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
            
            sql =  OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectBetweenTime", sql, "A");
            // fromTime and toTime are appended after the key values in that order, which has to
            // match the range placeholders the "selectBetweenTime" variant generates.
            Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 1);
            bindSet = ObjectUtil.appendObjects(bindSet, fromTime);
            bindSet = ObjectUtil.appendObjects(bindSet, toTime);
            
            List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);
            
            if (CollectionUtils.isEmpty(resultList))
            {
                // The times are shown as event time keys in the error text, in the same form as
                // the timeKey column.
                String keyString = ObjectUtil.getString(keyInfo)+",fromTime="+TimeUtils.getEventTimeKeyFromTimestamp(fromTime)+",toTime="+TimeUtils.getEventTimeKeyFromTimestamp(toTime);
                throw new NotFoundSignal(this.getClass(), "selectBetweenTime", keyString, sql);
            }
            
            // "arraylist" makes validateResultSet return every matched row as a list.
            List<DATA> result = (List<DATA>)validateResultSet(resultList, ObjectUtil.getString(keyInfo), "arraylist");
            return result;
        }catch (Throwable e){
            throw ExceptionNotify.getNotifyException(e);
        }
    }
    
    @Override
    public List<DATA> selectBetweenTimeByEventName(KEY keyInfo, Timestamp fromTime, Timestamp toTime, String eventName) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
        try{
            String sql = OrmStandardEngineUtil.generateSqlStatement("select", keyInfo);
            
            sql =  OrmStandardEngineUtil.generateExtendedSqlStatement("select", keyInfo, "selectBetweenTimeByEventName", sql, "A");
            Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 1);
            bindSet = ObjectUtil.appendObjects(bindSet, fromTime);
            bindSet = ObjectUtil.appendObjects(bindSet, toTime);
            // Bind order here is key values, fromTime, toTime, then eventName.
            bindSet = ObjectUtil.appendObjects(bindSet, eventName);
            
            List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);
            
            if (CollectionUtils.isEmpty(resultList))
            {
                String keyString = ObjectUtil.getString(keyInfo)+",fromTime="+TimeUtils.getEventTimeKeyFromTimestamp(fromTime)+",toTime="+TimeUtils.getEventTimeKeyFromTimestamp(toTime)+",eventName="+eventName;
                throw new NotFoundSignal(this.getClass(), "selectBetweenTimeByEventName", keyString, sql);
            }
            
            List<DATA> result = (List<DATA>)validateResultSet(resultList, ObjectUtil.getString(keyInfo), "arraylist");
            return result;
        }catch (Throwable e){
            throw ExceptionNotify.getNotifyException(e);
        }
    }

    @Override
    public int insert(DATA dataInfo) throws DuplicateNameSignal, FrameworkErrorSignal {
        // A row keeps any cancel flag the caller set and gets "A" only when the flag is null or
        // empty; cancelTimeKey is cleared every time, and passing null below lets executeInsert
        // take the current time.
        String cancelFlag = (String)ObjectUtil.getFieldValue(dataInfo, "cancelFlag");
        if (StringUtils.isEmpty(cancelFlag))
            ObjectUtil.setFieldValue(dataInfo, "cancelFlag", "A");
        ObjectUtil.setFieldValue(dataInfo, "cancelTimeKey", "");
        
        return executeInsert(dataInfo,null);
    }
    
    @Override
    public int insertOneWithCalcelFlag(DATA dataInfo, String timeKey, String cancelFlag, String cancelTimeKey) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
        Timestamp currentTimeStamp = TimeUtils.getCurrentTimestamp();
        // One timestamp is used for systemTime and is also handed to executeInsert, so a defaulted
        // eventTime or time key matches systemTime exactly.
        ObjectUtil.setFieldValue(dataInfo.getKey(), "timeKey", timeKey);
        ObjectUtil.setFieldValue(dataInfo, "systemTime", currentTimeStamp);
        ObjectUtil.setFieldValue(dataInfo, "cancelFlag", cancelFlag);
        ObjectUtil.setFieldValue(dataInfo, "cancelTimeKey", cancelTimeKey);
        
        return executeInsert(dataInfo,currentTimeStamp);
    }
    
    private int executeInsert(DATA dataInfo, Timestamp currentTimeStamp)
    {
        // begin transaction.
        GenericServiceProxy.getTxDataSourceManager().beginTransaction();

        try
        {
            // The caller's timestamp is used when given; otherwise the current time is read once,
            // so every field defaulted below gets the same instant.
            if (currentTimeStamp==null)
                currentTimeStamp = TimeUtils.getCurrentTimestamp();
            
            Object eventTime = ObjectUtil.getFieldValue(dataInfo, "eventTime");
            // A null eventTime or the epoch-zero Timestamp(0) both count as unset.
            if(eventTime == null || eventTime.equals(new Timestamp(0)))
            {
                ObjectUtil.setFieldValue(dataInfo, "eventTime", currentTimeStamp);
            }
            
            Object timeKeyValue = ObjectUtil.getFieldValue(dataInfo.getKey(), "timeKey");
            // The time key is turned into a string first, so both null and "" lead to a generated
            // key.
            String timeKey = timeKeyValue == null ? null : String.valueOf(timeKeyValue);
            
            if(StringUtils.isEmpty(timeKey))
            {
                // The generated key comes from currentTimeStamp, not from eventTime: a row with
                // eventTime set but an empty timeKey still gets a key for the moment of insert.
                ObjectUtil.setFieldValue(dataInfo.getKey(), "timeKey", TimeUtils.getEventTimeKeyFromTimestamp(currentTimeStamp));
            }
            
            Object systemTime = ObjectUtil.getFieldValue(dataInfo, "systemTime");
            if(systemTime == null || systemTime.equals(new Timestamp(0)))
            {
                ObjectUtil.setFieldValue(dataInfo, "systemTime", currentTimeStamp);
            }
            
            // On any failure in the defaulting or the insert, the catch rolls back before the
            // exception is rethrown.
            int result = (Integer)execute("insert", dataInfo);
            
            // commit transaction.
            GenericServiceProxy.getTxDataSourceManager().commitTransaction();
            return result;
        }
        catch (Throwable e)
        {
            // rollback transaction.
            GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
            throw ExceptionNotify.getNotifyException(e);
        }
    }
    
    @Override
    public int updateWithCancelFlag(KEY keyInfo, String cancelFlag) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
        // It is not able to do cancelFlag for Attribute History Table.
        if (keyInfo.getClass().getSimpleName().endsWith("AttributeHistoryKey")){
            // Attribute-history keys are detected by class-name suffix, and for them nothing is
            // written and 0 is returned.
            log.warn("AttributeHistory Table could not performed cancelFlag");
            return 0;
        }
        
        // begin transaction.
        GenericServiceProxy.getTxDataSourceManager().beginTransaction();
        
        try{
            // This statement is built from the update variant alone, with the flag passed in place
            // of the base SQL and "A" used by the other calls.
            String sql = OrmStandardEngineUtil.generateExtendedSqlStatement("update", keyInfo, "updateWithCancelFlag", "", cancelFlag);
            
            // The new flag is bound first, followed by the key's select/delete bind values,
            // matching a SET clause before the WHERE clause.
            Object[] bindSet = ObjectUtil.appendObjects(null, cancelFlag);
            bindSet = ObjectUtil.appendObjects(bindSet, OrmStandardEngineUtil.getSelectOrDeleteBindObjects(keyInfo));
            
            int result = GenericServiceProxy.getSqlMesTemplate().update(sql, bindSet);
            
            // commit transaction.
            GenericServiceProxy.getTxDataSourceManager().commitTransaction();

            return result;
        }catch (Throwable e){
            GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
            throw ExceptionNotify.getNotifyException(e);
        }
    }

    @Override
    public int deleteLastOne(KEY keyInfo) throws NotFoundSignal, InvalidStateTransitionSignal, DuplicateNameSignal, FrameworkErrorSignal {
        GenericServiceProxy.getTxDataSourceManager().beginTransaction();
        
        try{
            String sql = OrmStandardEngineUtil.generateSqlStatement("delete", keyInfo);
            
            sql =  OrmStandardEngineUtil.generateExtendedSqlStatement("delete", keyInfo, "deleteLastOne", sql, "A");
            // Same key binding as selectLastOne, so the "deleteLastOne" variant removes the row
            // that selectLastOne would return.
            Object[] bindSet = OrmStandardEngineUtil.getPrimaryWithoutTimeKey(keyInfo, 2);
            
            int result = GenericServiceProxy.getSqlMesTemplate().update(sql, bindSet);
            
            // commit transaction.
            GenericServiceProxy.getTxDataSourceManager().commitTransaction();

            return result;
        }catch (Throwable e){
            GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
            throw ExceptionNotify.getNotifyException(e);
        }
    }

    @Override
    public CRData<DATA> cancelLastOne(KEY keyInfo, String timeKey, Timestamp eventTime, String eventName, String eventUser) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal {
        
        // select data to be canceld
        CRData<DATA> crData = new CRData<DATA>();
        // selectLastOne throws NotFoundSignal when no row exists, so no flag is changed and
        // nothing is inserted in that case.
        crData.setCanceledData(selectLastOne(keyInfo));

        // if crData is not exist, then NotFoundSignal will be send before this.
        
        // update canceldData.cancelFlag = 'C'
        String originalCancelFlag = (String)ObjectUtil.getFieldValue(crData.getCanceledData(), "cancelFlag");
        // The "C" update commits in its own transaction before the insert below starts, which is
        // why a failed insert needs the original flag written back.
        updateWithCancelFlag((KEY)crData.getCanceledData().getKey(), "C");
        
        // make remarkedData
        DATA remarkedData = (DATA)ObjectUtil.copyTo(crData.getCanceledData());
        ObjectUtil.setFieldValue(remarkedData, "eventTime", eventTime);
        if (StringUtils.isEmpty(eventName))
            eventName = (String)ObjectUtil.getFieldValue(crData.getCanceledData(), "eventName") + "_Undo";
        ObjectUtil.setFieldValue(remarkedData, "eventName", eventName);
        ObjectUtil.setFieldValue(remarkedData, "eventUser", eventUser);
        
        // insert remarkedData
        String canceledTimeKey = (String)ObjectUtil.getFieldValue(crData.getCanceledData().getKey(), "timeKey");
        try {
            // The remark row takes the caller's timeKey; when that is null or empty, executeInsert
            // builds one from the insert time.
            insertOneWithCalcelFlag(remarkedData, timeKey, "R", canceledTimeKey);
        }catch(Throwable e){
            // restore the canceled row's flag when the remark row could not be inserted
            updateWithCancelFlag((KEY)crData.getCanceledData().getKey(), originalCancelFlag);
            throw ExceptionNotify.getNotifyException(e);
        }
        
        // Recovered data stays null when no other row is left.
        try {
            // This re-read runs after the remark insert, so it returns whatever row the
            // "selectLastOne" variant picks once the old row is flagged "C" and the "R" row is
            // added.
            crData.setRecoveredData(selectLastOne(keyInfo));
        }catch(NotFoundSignal nfs){
            //This exception can be ignored
        }
        
        return crData;
    }
}
