/*
 * Stand-in for the nanoFrame framework's ORM engine helpers: names derived from a row class
 * (table, history service, history adaptor), the SQL of key lookups and history queries, and the
 * mapping of query rows to row objects. A table is named after its row class (LotKey and Lot give
 * Lot), a column after its field.
 */
package kr.co.dormerex.nanoframe.orm.support;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.user.dao.OrmSqlStatement;

import org.apache.commons.lang.StringUtils;

public class OrmStandardEngineUtil
{
	private static String basePackage(Object data)
	{
		return StringUtils.removeEnd(data.getClass().getPackage().getName(), ".data");
	}

	/** The history service interface of a row: Lot in lot.management.data gives lot.management.LotHistoryService. */
	public static String getHistoryPackageName(DataInfo data)
	{
		return basePackage(data) + "." + data.getClass().getSimpleName() + "HistoryService";
	}

	public static String getHistoryAdaptorPackageName(DataInfo data)
	{
		return basePackage(data) + ".policy.util." + data.getClass().getSimpleName() + "HistoryDataAdaptor";
	}

	public static KeyInfo getKeyInfo(Object dataOrKey)
	{
		if (dataOrKey instanceof KeyInfo)
			return (KeyInfo) dataOrKey;
		return ((DataInfo) dataOrKey).getKey();
	}

	public static String getTableNameByClassName(Class type)
	{
		return StringUtils.removeEnd(type.getSimpleName(), "Key");
	}

	public static String getTableName(KeyInfo keyInfo)
	{
		return getTableNameByClassName(keyInfo.getClass());
	}

	public static String getVersionAttributeName(KeyInfo keyInfo)
	{
		for (String name : ObjectUtil.getFieldNames(keyInfo))
			if (name.endsWith("Version"))
				return name;
		return null;
	}

	public static String getSpecNameAttributeName(KeyInfo keyInfo)
	{
		String version = getVersionAttributeName(keyInfo);
		return (version == null) ? null : StringUtils.removeEnd(version, "Version") + "Name";
	}

	private static String where(List<String> columns)
	{
		StringBuilder builder = new StringBuilder();
		for (String column : columns)
		{
			if (builder.length() > 0)
				builder.append(" and ");
			builder.append(column).append("=?");
		}
		return builder.toString();
	}

	private static List<String> keyColumnsWithout(KeyInfo keyInfo, Map<String, String> without)
	{
		List<String> columns = new ArrayList<String>();
		for (String name : ObjectUtil.getFieldNames(keyInfo))
			if (without == null || !without.containsKey(name))
				columns.add(name);
		return columns;
	}

	private static Object[] keyValues(KeyInfo keyInfo, List<String> columns, int times)
	{
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; i < times; i++)
			for (String column : columns)
				values.add(ObjectUtil.getFieldValue(keyInfo, column));
		return values.toArray();
	}

	public static OrmSqlStatement getSqlPrimaryWithoutColumns(KeyInfo keyInfo, Map<String, String> without)
	{
		List<String> columns = keyColumnsWithout(keyInfo, without);
		OrmSqlStatement statement = new OrmSqlStatement();
		statement.getQueryBuilder().append(where(columns));
		for (Object value : keyValues(keyInfo, columns, 1))
			statement.getBindSetBuilder().add(value);
		return statement;
	}

	public static Object[] getPrimaryWithoutColumns(KeyInfo keyInfo, Map<String, String> without)
	{
		return keyValues(keyInfo, keyColumnsWithout(keyInfo, without), 1);
	}

	public static Object[] getSelectOrDeleteBindObjects(KeyInfo keyInfo)
	{
		return getPrimaryWithoutColumns(keyInfo, null);
	}

	private static List<String> withoutTimeKey(KeyInfo keyInfo)
	{
		List<String> columns = keyColumnsWithout(keyInfo, null);
		columns.remove("timeKey");
		return columns;
	}

	/** The key values but timeKey, repeated for each sub-select of a history query. */
	public static Object[] getPrimaryWithoutTimeKey(KeyInfo keyInfo, int times)
	{
		return keyValues(keyInfo, withoutTimeKey(keyInfo), times);
	}

	/** "select * from T where k1=? and k2=?" or "delete from T where ...", the key fields in order. */
	public static String generateSqlStatement(String type, KeyInfo keyInfo)
	{
		String head = "delete".equalsIgnoreCase(type) ? "delete from " : "select * from ";
		return head + getTableName(keyInfo) + " where " + where(keyColumnsWithout(keyInfo, null));
	}

	/**
	 * The history queries on the key fields but timeKey: the newest row (selectLastOne,
	 * selectLastOneByEventName, deleteLastOne), the rows of a time span (selectBetweenTime,
	 * selectBetweenTimeByEventName) and the cancel flag update of one row (updateWithCancelFlag).
	 * A cancelFlag limits them to rows with that flag.
	 */
	public static String generateExtendedSqlStatement(String type, KeyInfo keyInfo, String name, String baseSql, String cancelFlag)
	{
		String table = getTableName(keyInfo);
		if ("updateWithCancelFlag".equals(name))
			return "update " + table + " set cancelFlag=? where " + where(keyColumnsWithout(keyInfo, null));
		String keyWhere = where(withoutTimeKey(keyInfo));
		String flag = (cancelFlag == null) ? "" : " and cancelFlag='" + cancelFlag + "'";
		String head = "delete".equalsIgnoreCase(type) ? "delete from " : "select * from ";
		if (name.startsWith("selectBetweenTime"))
			return head + table + " where " + keyWhere + " and eventTime between ? and ?"
					+ (name.endsWith("ByEventName") ? " and eventName=?" : "") + flag + " order by timeKey";
		return head + table + " where " + keyWhere + " and timeKey=(select max(timeKey) from " + table + " where " + keyWhere
				+ (name.endsWith("ByEventName") ? " and eventName=?" : "") + flag + ")";
	}

	/** A new empty row of the class of a row, of a row class, or of the row class a DAO class serves. */
	public static DataInfo createDataInfo(Object source)
	{
		try
		{
			Class<?> type = (source instanceof Class) ? (Class<?>) source : source.getClass();
			if (!DataInfo.class.isAssignableFrom(type))
				type = getDataClass(type);
			return (DataInfo) type.newInstance();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Cannot create the row of " + source, e);
		}
	}

	/** The row class among the type arguments of a DAO class's generic superclasses. */
	public static Class<?> getDataClass(Class<?> daoClass)
	{
		for (Class<?> type = daoClass; type != null; type = type.getSuperclass())
		{
			Type superType = type.getGenericSuperclass();
			if (!(superType instanceof ParameterizedType))
				continue;
			for (Type argument : ((ParameterizedType) superType).getActualTypeArguments())
				if (argument instanceof Class && DataInfo.class.isAssignableFrom((Class<?>) argument))
					return (Class<?>) argument;
		}
		throw new IllegalArgumentException("No row class in " + daoClass.getName());
	}

	/** One row object for one query row, else a list of them. */
	public static Object ormExecute(DataInfo template, List rows)
	{
		List<DataInfo> result = new ArrayList<DataInfo>();
		for (Object row : rows)
			result.add(toData(template.getClass(), (Map<String, Object>) row));
		return (result.size() == 1) ? result.get(0) : result;
	}

	/** Maps a query row: key fields to the key, declared fields to the row, other columns to its UDFs. */
	public static DataInfo toData(Class<?> type, Map<String, Object> row)
	{
		DataInfo data = createDataInfo(type);
		Object key = data.getKey();
		for (Map.Entry<String, Object> column : row.entrySet())
		{
			Field field = (key == null) ? null : ObjectUtil.getField(key.getClass(), column.getKey());
			Object target = key;
			if (field == null || field.getName().equals("key"))
			{
				field = ObjectUtil.getField(type, column.getKey());
				target = data;
			}
			if (field != null && !field.getName().equals("key") && !field.getName().equals("udfs"))
				ObjectUtil.setField(field, target, column.getValue());
			else if (data instanceof UdfAccessor && column.getValue() != null)
				((UdfAccessor) data).getUdfs().put(column.getKey(), String.valueOf(column.getValue()));
		}
		return data;
	}

	public static String getFieldName(String name)
	{
		return StringUtils.uncapitalize(name);
	}

	public static String getMethodName(String name)
	{
		return StringUtils.capitalize(name);
	}

	/** The classes of the values, primitive for the wrappers; null for a null value. */
	public static Class<?>[] getClassType(Object[] values)
	{
		Class<?>[] types = new Class<?>[values.length];
		for (int i = 0; i < values.length; i++)
		{
			Class<?> type = (values[i] == null) ? null : values[i].getClass();
			if (type == Long.class)
				type = long.class;
			else if (type == Integer.class)
				type = int.class;
			else if (type == Double.class)
				type = double.class;
			else if (type == Boolean.class)
				type = boolean.class;
			else if (type == Float.class)
				type = float.class;
			types[i] = type;
		}
		return types;
	}
}
