/*
 * Keeps name/value attributes for an entity in a table named after the key class's table plus
 * "Attribute", and records each add, set and remove in a matching "AttributeHistory" table. Every
 * method builds its SQL by hand: the key object's field names become the column list or WHERE
 * terms, and its field values become the leading bind parameters in the same order. Writing
 * methods begin a transaction on the shared transaction manager, run the statement, call
 * addHistory and commit; on any Throwable they roll back and throw the exception built by
 * ExceptionNotify. addHistory begins and commits its own transaction while the caller's is still
 * open, and setAttribute and removeAttribute call getAttribute or addAttribute inside their own
 * open transaction.
 */
package kr.co.dormerex.nanotrack.generic.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonAttributeService;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;

import org.apache.commons.lang.ArrayUtils;
import org.springframework.util.StringUtils;

public class CommonAttributeServiceDAO<KEY extends KeyInfo, DATA extends DataInfo> extends CommonServiceDAO<KEY, DATA> implements CommonAttributeService<KEY, DATA>
{

	@Override
	public int addAttribute(KEY keyInfo, String attributeName, String attributeValue) throws DuplicateNameSignal, FrameworkErrorSignal
	{
		// The transaction begins before the try, so a failure in beginTransaction itself does not
		// reach the rollback below.
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			StringBuilder strBuilder = new StringBuilder();

			String tableName = getTableName4Attribute(keyInfo);
			strBuilder.append("insert into ").append(tableName).append("Attribute").append(" (");

			// Field names and the values read at the bind step come from the same key object, so
			// column order and bind order line up.
			String keyString = ObjectUtil.getFieldNamesByCommaDelimeter(keyInfo);
			strBuilder.append(keyString).append(",").append("AttributeName").append(",").append("AttributeValue").append(")");

			strBuilder.append(" values (");
			// One placeholder per key field, then one each for name and value; with two key fields
			// the text ends "values (?,?,?,?," and the trailing comma is cut below.
			String[] keyStringFields = StringUtils.commaDelimitedListToStringArray(keyString);
			for (int i = 0; i < keyStringFields.length; i++)
			{
				strBuilder.append("?").append(",");
			}

			strBuilder.append("?").append(",");
			strBuilder.append("?").append(",");

			strBuilder.delete(strBuilder.length() - 1, strBuilder.length());
			strBuilder.append(")");

			List bindSet = ObjectUtil.getFieldValues(keyInfo);
			bindSet.add(attributeName);
			bindSet.add(attributeValue);

			// The row count from the insert is what the method returns; the history insert's count
			// is not added to it.
			int result = GenericServiceProxy.getSqlMesTemplate().update(strBuilder.toString(), bindSet.toArray());

			// An added attribute is logged with an empty old value.
			addHistory(keyInfo, "Add", attributeName, "", attributeValue);

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return result;
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Fails with NotFoundSignal when the key has no attributes rather than returning an empty map.
	 */
	@Override
	public Map<String, String> getAllAttributes(KEY keyInfo) throws NotFoundSignal, FrameworkErrorSignal
	{
		try
		{
			String tableName = getTableName4Attribute(keyInfo);

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select attributename, attributevalue from ").append(tableName).append("Attribute").append(" ");
			strBuilder.append("where ");

			Object[] keyString = ObjectUtil.getFieldNames(keyInfo).toArray();
			for (int i = 0; i < keyString.length; i++)
			{
				strBuilder.append(keyString[i]).append("=?").append(" and ");
			}
			// Removes the last " and ": with a single key field lotName, "where lotName=? and "
			// becomes "where lotName=?".
			strBuilder.delete(strBuilder.length() - 5, strBuilder.length());

			// ==> values
			List bindSet = ObjectUtil.getFieldValues(keyInfo);
			Map<String, String> dataNameValues = new HashMap<String, String>();
			// ==> execute
			List resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(strBuilder.toString(), bindSet.toArray());

			// No rows is treated as not found, so removeAllAttributes, which calls this first,
			// also fails before deleting anything.
			if (resultList.size() == 0)
			{
				throw new NotFoundSignal(this.getClass(), "getAllAttributes", ObjectUtil.getString(keyInfo), strBuilder.toString());
			}

			for (int i = 0; i < resultList.size(); i++)
			{
				Map orderMap = (Map) resultList.get(i);
				// Rows are read by lower-case column labels; a null value is stored as "", and a
				// repeated name keeps the last row's value.
				String key = orderMap.get("attributename").toString();
				Object rawValue = orderMap.get("attributevalue");
				String value = rawValue == null ? "" : rawValue.toString();
				dataNameValues.put(key, value);
			}

			return dataNameValues;
		}
		catch (Throwable e)
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Matches on every key field plus the attribute name; the name condition carries the same
	 * trailing " and " so one trim serves both.
	 */
	@Override
	public String getAttribute(KEY keyInfo, String attributeName) throws NotFoundSignal, FrameworkErrorSignal
	{

		try
		{
			String tableName = getTableName4Attribute(keyInfo);

			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select attributevalue from ").append(tableName).append("Attribute").append(" ");
			strBuilder.append("where ");

			Object[] keyString = ObjectUtil.getFieldNames(keyInfo).toArray();
			for (int i = 0; i < keyString.length; i++)
			{
				strBuilder.append(keyString[i]).append("=?").append(" and ");
			}
			strBuilder.append("attributeName").append("=?").append(" and ");
			strBuilder.delete(strBuilder.length() - 5, strBuilder.length());

			// ==> values
			List bindSet = ObjectUtil.getFieldValues(keyInfo);
			bindSet.add(attributeName);

			// ==> execute
			String[][] resultStringArray = GenericServiceProxy.getSqlMesTemplate().queryForStringArray(strBuilder.toString(), bindSet.toArray());

			// Only the first column of the first row is returned; an empty result becomes
			// NotFoundSignal.
			if (ArrayUtils.isEmpty(resultStringArray))
			{
				throw new NotFoundSignal(this.getClass(), "getAttribute", ObjectUtil.getString(keyInfo), strBuilder.toString());
			}

			return resultStringArray[0][0];
		}
		catch (Throwable e)
		{
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public int removeAllAttributes(KEY keyInfo) throws FrameworkErrorSignal, NotFoundSignal
	{
		// Values are read before the delete so each removed attribute can be logged with its old
		// value; this lookup runs outside the transaction begun just below.
		Map<String, String> attributeValues = getAllAttributes(keyInfo);

		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			String tableName = getTableName4Attribute(keyInfo);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("delete from ").append(tableName).append("Attribute").append(" ");
			strBuilder.append("where ");

			Object[] keyString = ObjectUtil.getFieldNames(keyInfo).toArray();
			for (int i = 0; i < keyString.length; i++)
			{
				strBuilder.append(keyString[i]).append("=?").append(" and ");
			}
			strBuilder.delete(strBuilder.length() - 5, strBuilder.length());

			// ==> values
			List bindSet = ObjectUtil.getFieldValues(keyInfo);

			// ==> execute
			int result = GenericServiceProxy.getSqlMesTemplate().update(strBuilder.toString(), bindSet.toArray());

			// One "Remove" history row is written per attribute read earlier, with the old value
			// and an empty new value.
			Iterator keys = attributeValues.keySet().iterator();
			while (keys.hasNext())
			{
				String attributeName = (String) keys.next();
				String attributeValue = attributeValues.get(attributeName);
				addHistory(keyInfo, "Remove", attributeName, attributeValue, "");
			}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			// ==> result
			return result;
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	@Override
	public int removeAttribute(KEY keyInfo, String attributeName) throws FrameworkErrorSignal, NotFoundSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			String tableName = getTableName4Attribute(keyInfo);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("delete from ").append(tableName).append("Attribute").append(" ");
			strBuilder.append("where ");

			Object[] keyString = ObjectUtil.getFieldNames(keyInfo).toArray();
			for (int i = 0; i < keyString.length; i++)
			{
				strBuilder.append(keyString[i]).append("=?").append(" and ");
			}
			strBuilder.append("attributeName").append("=?").append(" and ");
			strBuilder.delete(strBuilder.length() - 5, strBuilder.length());

			// ==> values
			List bindSet = ObjectUtil.getFieldValues(keyInfo);
			bindSet.add(attributeName);

			// Reads the old value for the history row before deleting; if the attribute is absent,
			// NotFoundSignal rolls back and nothing is deleted.
			String oldAttributeValue = getAttribute(keyInfo, attributeName);

			// ==> execute
			int result = GenericServiceProxy.getSqlMesTemplate().update(strBuilder.toString(), bindSet.toArray());

			addHistory(keyInfo, "Remove", attributeName, oldAttributeValue, "");

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			// ==> result
			return result;
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Updates an existing attribute or inserts it when absent, and logs one history row either
	 * way.
	 */
	@Override
	public int setAttribute(KEY keyInfo, String attributeName, String attributeValue) throws FrameworkErrorSignal, NotFoundSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();
		try
		{
			String tableName = getTableName4Attribute(keyInfo);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("update ").append(tableName).append("Attribute").append(" ");
			strBuilder.append("set attributevalue=?");
			strBuilder.append(" where ");

			Object[] keyString = ObjectUtil.getFieldNames(keyInfo).toArray();
			for (int i = 0; i < keyString.length; i++)
			{
				strBuilder.append(keyString[i]).append("=?").append(" and ");
			}
			strBuilder.append("attributeName").append("=?").append(" and ");
			strBuilder.delete(strBuilder.length() - 5, strBuilder.length());

			// ==> values
			List bindSet = ObjectUtil.getFieldValues(keyInfo);
			bindSet.add(attributeName);
			// The SET placeholder comes before the WHERE placeholders, so the new value is put
			// first: binds run [value, key fields..., name].
			Object[] newBindset = ObjectUtil.appendFirstObjects(bindSet.toArray(), attributeValue);

			// ==> execute
			String oldAttributeValue = "";
			boolean alreayInsertHistory = false;
			int returnValue = 0;
			try
			{
				// A missing attribute makes getAttribute throw NotFoundSignal, which sends control
				// to the insert path; otherwise its value becomes the logged old value.
				oldAttributeValue = getAttribute(keyInfo, attributeName);

				GenericServiceProxy.getSqlMesTemplate().update(strBuilder.toString(), newBindset);
			}
			catch (NotFoundSignal e)
			{
				// attribute does not exist yet: insert it instead (addAttribute writes its own history)
				try
				{
					// addAttribute writes its own "Add" history, so the flag stops a second "Set"
					// row below; its insert count becomes the return value.
					returnValue = addAttribute(keyInfo, attributeName, attributeValue);
					alreayInsertHistory = true;
				}
				catch (DuplicateNameSignal ex)
				{
					// A DuplicateNameSignal from the insert means a row with this name exists by
					// now, so the old value is read again and the update path is used.
					oldAttributeValue = getAttribute(keyInfo, attributeName);

					GenericServiceProxy.getSqlMesTemplate().update(strBuilder.toString(), newBindset);
				}
			}

			if (!alreayInsertHistory)
			{
				// On the update paths the returned count comes from this history insert, and the
				// count from the attribute update is not kept.
				returnValue = addHistory(keyInfo, "Set", attributeName, oldAttributeValue, attributeValue);
			}

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			// ==> result
			return returnValue;
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}

	}

	/**
	 * The last parameter holds the new attribute value and is bound to the AttributeValue column.
	 */
	protected int addHistory(KEY keyInfo, String eventName, String attributeName, String oldAttributeValue, String newAttributeName) throws DuplicateNameSignal,
			FrameworkErrorSignal
	{
		GenericServiceProxy.getTxDataSourceManager().beginTransaction();

		try
		{
			String tableName = getTableName4Attribute(keyInfo);

			StringBuilder strBuilder = new StringBuilder();

			strBuilder.append("insert into ").append(tableName).append("AttributeHistory").append(" (");

			String keyString = ObjectUtil.getFieldNamesByCommaDelimeter(keyInfo);
			strBuilder.append(keyString).append(",").append("AttributeName").append(",").append("TimeKey").append(",").append("EventTime").append(",")
					.append("EventName").append(",").append("OldAttributeValue").append(",").append("AttributeValue").append(")");

			strBuilder.append(" values (");
			String[] keyStringFields = StringUtils.commaDelimitedListToStringArray(keyString);
			for (int i = 0; i < keyStringFields.length; i++)
			{
				strBuilder.append("?").append(",");
			}

			// Six placeholders after the key fields: AttributeName, TimeKey, EventTime, EventName,
			// OldAttributeValue and AttributeValue, in the order the values are added below.
			for (int i = 0; i < 6; i++)
			{
				strBuilder.append("?").append(",");
			}

			strBuilder.delete(strBuilder.length() - 1, strBuilder.length());
			strBuilder.append(")");

			List<Object> bindSet = ObjectUtil.getFieldValues(keyInfo);
			bindSet.add(attributeName);
			// EventTime is derived from the same time key that fills TimeKey, so the two columns
			// of one history row agree.
			String timeValue = TimeUtils.getCurrentEventTimeKey();
			bindSet.add(timeValue);
			bindSet.add(TimeUtils.getTimestamp(timeValue));
			bindSet.add(eventName);
			bindSet.add(oldAttributeValue);
			bindSet.add(newAttributeName);

			int result = GenericServiceProxy.getSqlMesTemplate().update(strBuilder.toString(), bindSet.toArray());

			GenericServiceProxy.getTxDataSourceManager().commitTransaction();

			return result;
		}
		catch (Throwable e)
		{
			GenericServiceProxy.getTxDataSourceManager().rollbackTransaction();
			throw ExceptionNotify.getNotifyException(e);
		}
	}

	/**
	 * Takes the ORM table name of the key class; "ProcessOperationSpec", in any letter case, is
	 * shortened to "POSpec", giving tables POSpecAttribute and POSpecAttributeHistory.
	 */
	private String getTableName4Attribute(KEY keyInfo)
	{
		String tableName = OrmStandardEngineUtil.getTableNameByClassName(keyInfo.getClass());

		if (org.apache.commons.lang.StringUtils.equalsIgnoreCase("ProcessOperationSpec", tableName))
			return "POSpec";

		return tableName;
	}
}
