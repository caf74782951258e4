/*
 * Generic table access and event runner behind the entity DAOs, typed by key and row class. The
 * row class is resolved from the subclass's type arguments, and its simple name is the table. SQL
 * is built from the reflected key fields, data fields and defined UDF columns. Reads, updates and
 * deletes that touch no row raise NotFoundSignal, and other failures pass through ExceptionNotify.
 * doWork and doUndo each wrap a locked read, the policy list and the write-back in one
 * transaction, which they roll back on any throwable.
 */
package kr.co.dormerex.nanotrack.generic.orm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.nanoFrameServiceProxy;
import kr.co.dormerex.nanoframe.orm.ObjectAttributeDef;
import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionKey;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.info.UndoInfoTK;
import kr.co.dormerex.nanotrack.generic.info.UndoTimeKeys;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DuplicateKeyException;

/**
 * The engine under every entity DAO. One table per row class (named after it, one column per
 * field, UDF columns as the ObjectAttributeDef "ExtendedC" rows name them), and the event-driven
 * operations: doWork runs the ObjectBehaviorPolicy list of behavior.Type.operation on the
 * operation's policy bean and stores the changed row; doUndo runs the undo list and restores the
 * row from its history.
 */
public class OrmMesEngine<KEY extends KeyInfo, DATA extends DataInfo>
{
	protected Log log = LogFactory.getLog(this.getClass());

	/**
	 * Resolved on first use by getDataClass and kept for later calls.
	 */
	private Class<DATA> dataClass;

	@SuppressWarnings("unchecked")
	protected Class<DATA> getDataClass()
	{
		if (dataClass == null)
			dataClass = (Class<DATA>) OrmStandardEngineUtil.getDataClass(this.getClass());
		return dataClass;
	}

	private String getTableName()
	{
		// The table name is the row class's simple name, so a row class Durable maps to table
		// Durable. The UDF definitions are looked up under the same name.
		return getDataClass().getSimpleName();
	}

	private List<Field> getKeyFields()
	{
		// A new empty row is built only to learn the key class; this happens on every keyWhere
		// call.
		DATA template = newData();
		return ObjectUtil.getColumnFields(template.getKey().getClass());
	}

	private DATA newData()
	{
		return (DATA) OrmStandardEngineUtil.createDataInfo(getDataClass());
	}

	private static String condition(String condition)
	{
		// Lets callers pass a bare predicate or a full clause. Null or blank text becomes a single
		// space. Text that starts, in any case, with where, order by or group by as a whole word
		// is kept as written. Any other text gets " where " in front.
		String text = StringUtils.trimToEmpty(condition);
		String lower = text.toLowerCase();
		// Example: "lotName=?" becomes " where lotName=?" and "ORDER BY x" becomes " ORDER BY x".
		// "whereabouts=?" has no word boundary after "where", so it is prefixed.
		if (text.length() == 0 || lower.matches("(?s)(where|order\\s+by|group\\s+by)\\b.*"))
			return " " + text;
		return " where " + text;
	}

	private String keyWhere()
	{
		// Example: a key with one field, durableName, gives " where durableName=?". The bind
		// values must follow the same field order as the placeholders.
		StringBuilder builder = new StringBuilder();
		for (Field field : getKeyFields())
			builder.append(builder.length() == 0 ? " where " : " and ").append(field.getName()).append("=?");
		return builder.toString();
	}

	/** The columns of a row and their values: key fields, declared fields, defined UDFs. */
	private void columns(DATA data, List<String> names, List<Object> values, boolean withKey)
	{
		// Inserts need the key columns. Updates leave them out because the key is bound in the
		// where clause.
		if (withKey)
		{
			names.addAll(ObjectUtil.getFieldNames(data.getKey()));
			values.addAll(ObjectUtil.getFieldValues(data.getKey()));
		}
		names.addAll(ObjectUtil.getFieldNames(data));
		values.addAll(ObjectUtil.getFieldValues(data));
		// Only the UDFs defined for this table under ExtendedC become columns; any other entries
		// in the row's UDF map are not written.
		List<ObjectAttributeDef> udfDefs = nanoFrameServiceProxy.getObjectAttributeMap().getAttributeNames(getTableName(), "ExtendedC");
		// With no definitions, or for a row class that is not a UdfAccessor, only the key and
		// plain fields are written.
		if (udfDefs == null || !(data instanceof UdfAccessor))
			return;
		Map<String, String> udfs = ((UdfAccessor) data).getUdfs();
		for (ObjectAttributeDef def : udfDefs)
		{
			// Names match without regard to case, and the last matching map entry wins. A defined
			// UDF that is missing from the map is written as null, which clears that column on
			// update.
			String value = null;
			for (Map.Entry<String, String> udf : udfs.entrySet())
				if (udf.getKey().equalsIgnoreCase(def.getAttributeName()))
					value = udf.getValue();
			// The column name takes the definition's spelling, not the map key's.
			names.add(def.getAttributeName());
			values.add(value);
		}
	}

	public List<DATA> transform(List rows)
	{
		List<DATA> result = new ArrayList<DATA>();
		for (Object row : rows)
			result.add((DATA) OrmStandardEngineUtil.toData(getDataClass(), (Map<String, Object>) row));
		return result;
	}

	/** The rows as one row object ("") or as a list ("arraylist"). */
	public Object validateResultSet(List rows, String keyString, String type)
	{
		// Any type other than arraylist (case ignored) means a single row. An empty list then
		// raises NotFoundSignal with keyString, and a longer list returns its first row only. The
		// arraylist form returns an empty list instead of throwing.
		List<DATA> result = transform(rows);
		if ("arraylist".equalsIgnoreCase(type))
			return result;
		if (result.isEmpty())
			throw new NotFoundSignal(this.getClass(), "select", keyString, "");
		return result.get(0);
	}

	public List<DATA> select(String condition, Object[] args)
	{
		// Unlike the list form of validateResultSet, an empty result here raises NotFoundSignal. A
		// null args array binds as no arguments.
		String sql = "select * from " + getTableName() + condition(condition);
		List rows;
		try
		{
			rows = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, args == null ? new Object[0] : args);
		}
		catch (Throwable e)
		{
			// SQL failures are converted before the empty check, so NotFoundSignal comes only from
			// a query that succeeded with no rows.
			throw ExceptionNotify.getNotifyException(e);
		}
		if (rows.isEmpty())
			throw new NotFoundSignal(this.getClass(), "select", ObjectUtil.getString(args), sql);
		return transform(rows);
	}

	public DATA selectByKey(KEY key)
	{
		return selectOneByKey(key, "selectByKey", "");
	}

	public DATA selectByKeyForUpdate(KEY key)
	{
		// The for-update read locks the row until the surrounding transaction ends; doWork and
		// doUndo read through it.
		return selectOneByKey(key, "selectByKeyForUpdate", " for update");
	}

	private DATA selectOneByKey(KEY key, String operation, String suffix)
	{
		// Both key reads share this path; they differ only in the suffix and in the operation
		// named by NotFoundSignal. The first row is returned.
		String sql = "select * from " + getTableName() + keyWhere() + suffix;
		List rows;
		try
		{
			rows = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, OrmStandardEngineUtil.getSelectOrDeleteBindObjects(key));
		}
		catch (Throwable e)
		{
			throw ExceptionNotify.getNotifyException(e);
		}
		if (rows.isEmpty())
			throw new NotFoundSignal(this.getClass(), operation, ObjectUtil.getString(key), sql);
		return transform(rows).get(0);
	}

	public int insert(DATA data)
	{
		// The cast unboxes the Integer that execute returns for insert.
		return (Integer) execute("insert", data);
	}

	/** "insert" writes the row and returns the count as an Integer. */
	public Object execute(String type, DATA data)
	{
		// Any type other than insert (case ignored) is a key update, and its int count comes back
		// boxed as the Object result.
		if (!"insert".equalsIgnoreCase(type))
			return update(data);
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		// Names and values are built in step: key, then fields, then UDFs. Placeholder i binds
		// value i, so three names give "values (?,?,?)".
		columns(data, names, values, true);
		String sql = "insert into " + getTableName() + " (" + StringUtils.join(names, ",") + ") values ("
				+ StringUtils.repeat("?", ",", names.size()) + ")";
		try
		{
			return Integer.valueOf(GenericServiceProxy.getSqlMesTemplate().update(sql, values.toArray()));
		}
		catch (DuplicateKeyException e)
		{
			// A duplicate key is caught before the general converter, so the DuplicateNameSignal
			// carries this engine, the insert operation, the key and the SQL.
			throw new DuplicateNameSignal(e, this.getClass(), "insert", ObjectUtil.getString(data.getKey()), sql);
		}
		catch (Throwable e)
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	public int update(DATA data)
	{
		return update(data, keyWhere(), OrmStandardEngineUtil.getSelectOrDeleteBindObjects(data.getKey()));
	}

	/** Writes the row's fields to the rows the condition selects. */
	public int update(DATA data, String condition, Object[] args)
	{
		int count = updateRows(data, condition, args);
		// Zero updated rows means no row has that key. doWork and doUndo call updateRows directly
		// and so skip this check.
		if (count == 0)
			throw new NotFoundSignal(this.getClass(), "update", ObjectUtil.getString(data.getKey()), condition);
		return count;
	}

	private int updateRows(DATA data, String condition, Object[] args)
	{
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		columns(data, names, values, false);
		// Joining names with "=?," and closing with "=?" gives, for names x and y, " set x=?,y=?"
		// followed by the condition.
		String sql = "update " + getTableName() + " set " + StringUtils.join(names, "=?,") + "=?" + condition(condition);
		try
		{
			// A row of key columns alone has nothing to write: the count of its rows is the result.
			if (names.isEmpty())
				return GenericServiceProxy.getSqlMesTemplate().queryForInt("select count(*) from " + getTableName() + condition(condition), args);
			// The set values go before the condition's args because their placeholders come first
			// in the SQL.
			return GenericServiceProxy.getSqlMesTemplate().update(sql, ObjectUtil.appendObjects(values.toArray(), args));
		}
		catch (DuplicateKeyException e)
		{
			throw new DuplicateNameSignal(e, this.getClass(), "update", ObjectUtil.getString(data.getKey()), sql);
		}
		catch (Throwable e)
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	public int delete(KEY key)
	{
		return delete(keyWhere(), OrmStandardEngineUtil.getSelectOrDeleteBindObjects(key));
	}

	public int delete(String condition, Object[] args)
	{
		String sql = "delete from " + getTableName() + condition(condition);
		int count;
		try
		{
			count = GenericServiceProxy.getSqlMesTemplate().update(sql, args == null ? new Object[0] : args);
		}
		catch (Throwable e)
		{
			throw ExceptionNotify.getNotifyException(e);
		}
		// Deleting nothing counts as not found, as in update.
		if (count == 0)
			throw new NotFoundSignal(this.getClass(), "delete", ObjectUtil.getString(args), sql);
		return count;
	}

	/** The policy bean of an operation: <data package>.policy.<Operation>Policy. */
	private CommonPolicy getPolicy(String operationName)
	{
		// Example: for a row class in kr.co.dormerex.nanotrack.durable.management.data and
		// operation makeInUse, this asks for
		// kr.co.dormerex.nanotrack.durable.management.policy.MakeInUsePolicy. Only a trailing
		// ".data" is removed.
		String className = StringUtils.removeEnd(getDataClass().getPackage().getName(), ".data") + ".policy."
				+ StringUtils.capitalize(operationName) + "Policy";
		CommonPolicy policy = (CommonPolicy) BundleUtil.getBundleServiceClass(className);
		if (policy == null)
			throw new FrameworkErrorSignal(ExceptionKey.NoDefineServiceBean_Exception, className);
		return policy;
	}

	private List<String> getPolicyNames(EventInfo eventInfo, String operationName)
	{
		// The default behavior name is written into the caller's EventInfo, so later operations on
		// it reuse that name.
		if (StringUtils.isEmpty(eventInfo.getBehaviorName()))
			eventInfo.setBehaviorName(GenericServiceProxy.getObjectBehaviorPolicyMap().getDefaultBehaviorName());
		List<String> policyNames = GenericServiceProxy.getObjectBehaviorPolicyMap().getPolicyNames(eventInfo.getBehaviorName(),
				getDataClass().getSimpleName(), operationName);
		// A missing list is an error. An empty list is allowed and runs no policy.
		if (policyNames == null)
			throw new FrameworkErrorSignal(ExceptionKey.NotDefineObjectBehaviorPolicy_Exception, eventInfo.getBehaviorName(),
					getDataClass().getSimpleName(), operationName);
		return policyNames;
	}

	/**
	 * Runs an operation: reads the row (a create operation starts from a new row with the given
	 * key), stamps the event on it, copies the transition's UDFs, runs the operation's policy list
	 * and stores the row, unless it was created or removed by the list. Returns the new row.
	 */
	public DATA doWork(KEY key, EventInfo eventInfo, TransitionInfo info, String operationName)
	{
		// The transaction begins before the list and the bean are looked up, so lookup errors also
		// go through the rollback in the catch.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{
			List<String> policyNames = getPolicyNames(eventInfo, operationName);
			CommonPolicy policy = getPolicy(operationName);

			DATA oldData;
			boolean exists = true;
			try
			{
				// Locks the row for update, so other operations on the same key wait until this
				// transaction ends.
				oldData = selectByKeyForUpdate(key);
			}
			catch (NotFoundSignal e)
			{
				// Only operations whose name starts with "create" may run on a missing row; any
				// other operation rethrows the NotFoundSignal.
				if (!operationName.startsWith("create"))
					throw e;
				exists = false;
				oldData = newData();
				oldData.setKey((KeyInfo) ObjectUtil.copyTo(key));
			}
			// oldData stays as the before-image that the policies and addHistory compare against;
			// every change goes to this copy.
			DATA newData = (DATA) ObjectUtil.copyTo(oldData);
			if (!exists)
				newData.setKey(key);

			// setEventInfo runs before lastEventTimekey is cleared, so it still sees the caller's
			// value.
			policy.setEventInfo(newData, eventInfo, info);
			// Nested operations of the same event share this EventInfo: the lock is checked once.
			eventInfo.setLastEventTimekey("");
			policy.setUdfs(newData, info);

			// Policies run in list order on the same oldData, newData and info, so a later policy
			// sees the earlier ones' changes to newData.
			for (String policyName : policyNames)
				policy.executePolicy(policy.getClass(), policyName, oldData, newData, eventInfo, info);

			// Only a row that existed before is written back here. The write goes through
			// updateRows, so a row the list deleted gives a count of 0 without an error.
			if (exists)
				updateRows(newData, keyWhere(), OrmStandardEngineUtil.getSelectOrDeleteBindObjects(newData.getKey()));

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return newData;
		}
		catch (Throwable e)
		{
			// Any throwable, signals included, rolls back. ExceptionNotify then returns signals
			// unchanged and wraps anything else.
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Undoes the row's last event: runs the "undo" policy list, which cancels the newest history
	 * row and restores the row from the one before it, then stores the row.
	 */
	public UndoTimeKeys doUndo(KEY key, EventInfo eventInfo, TransitionInfo undoInfo)
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{
			List<String> policyNames = getPolicyNames(eventInfo, "undo");
			CommonPolicy policy = getPolicy("undo");

			// There is no create path here: undo on a missing row raises NotFoundSignal and rolls
			// back.
			DATA oldData = selectByKeyForUpdate(key);
			DATA newData = (DATA) ObjectUtil.copyTo(oldData);
			policy.setUndoInfo(newData, eventInfo, undoInfo);

			// The undo policies receive this wrapper instead of undoInfo and report the canceled
			// history time key through setSecond.
			UndoInfoTK<TransitionInfo> undoInfoTK = new UndoInfoTK<TransitionInfo>(undoInfo);
			for (String policyName : policyNames)
				policy.executePolicy(policy.getClass(), policyName, oldData, newData, eventInfo, undoInfoTK);

			// The restored row is written back without the zero-row check.
			updateRows(newData, keyWhere(), OrmStandardEngineUtil.getSelectOrDeleteBindObjects(newData.getKey()));

			UndoTimeKeys undoTimeKeys = new UndoTimeKeys();
			// The canceled key stays null if no policy set it. The remarked key is read by
			// reflection from the undo info's eventTimeKey field.
			undoTimeKeys.setCanceledTimeKey(undoInfoTK.getSecond());
			undoTimeKeys.setRemarkedTimeKey((String) ObjectUtil.getFieldValue(undoInfo, "eventTimeKey"));

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();
			return undoTimeKeys;
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}
}
