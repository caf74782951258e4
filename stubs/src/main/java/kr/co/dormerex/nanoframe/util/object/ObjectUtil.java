/*
 * Stand-in for the nanoFrame framework's ObjectUtil: reflection helpers that read, write, copy and
 * print the fields of keys, rows and infos by field name.
 */
package kr.co.dormerex.nanoframe.util.object;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

import org.apache.commons.lang.StringUtils;

public class ObjectUtil
{
	/** The instance fields of an object's class and its superclasses, subclass fields last. */
	public static List<Field> getFields(Class<?> type)
	{
		List<Field> fields = new ArrayList<Field>();
		if (type == null || type == Object.class)
			return fields;
		fields.addAll(getFields(type.getSuperclass()));
		for (Field field : type.getDeclaredFields())
		{
			if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
				continue;
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	/** A field by its name, matched exactly first and then ignoring case; null when absent. */
	public static Field getField(Class<?> type, String name)
	{
		Field caseless = null;
		for (Field field : getFields(type))
		{
			if (field.getName().equals(name))
				return field;
			if (caseless == null && field.getName().equalsIgnoreCase(name))
				caseless = field;
		}
		return caseless;
	}

	/** The fields that are columns: all but the key and the UDF map. */
	public static List<Field> getColumnFields(Class<?> type)
	{
		List<Field> fields = new ArrayList<Field>();
		for (Field field : getFields(type))
		{
			if (field.getName().equals("key") || (field.getName().equals("udfs") && UdfAccessor.class.isAssignableFrom(type)))
				continue;
			if (Modifier.isTransient(field.getModifiers()))
				continue;
			fields.add(field);
		}
		return fields;
	}

	public static boolean hasFiled(Object object, String fieldName)
	{
		return object != null && getField(object.getClass(), fieldName) != null;
	}

	public static Object getFieldValue(Object object, String fieldName)
	{
		if (object == null)
			return null;
		Field field = getField(object.getClass(), fieldName);
		if (field == null)
			return null;
		try
		{
			return field.get(object);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static void setFieldValue(Object object, String fieldName, Object value)
	{
		Field field = getField(object.getClass(), fieldName);
		if (field == null)
			throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
		setField(field, object, value);
	}

	/** Sets a field, converting numbers, strings and times to the field's type. */
	public static void setField(Field field, Object object, Object value)
	{
		try
		{
			field.set(object, convert(value, field.getType()));
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static Object convert(Object value, Class<?> type)
	{
		if (value == null)
		{
			if (!type.isPrimitive())
				return null;
			if (type == boolean.class)
				return Boolean.FALSE;
			if (type == char.class)
				return Character.valueOf((char) 0);
			return convert(Integer.valueOf(0), type);
		}
		Class<?> boxed = box(type);
		if (boxed.isInstance(value))
			return value;
		if (value instanceof java.sql.Clob)
		{
			try
			{
				java.sql.Clob clob = (java.sql.Clob) value;
				return convert(clob.getSubString(1, (int) clob.length()), type);
			}
			catch (java.sql.SQLException e)
			{
				throw new IllegalStateException(e);
			}
		}
		if (boxed == String.class)
			return (value instanceof Timestamp) ? value.toString() : String.valueOf(value);
		if (Number.class.isAssignableFrom(boxed))
		{
			BigDecimal number;
			if (value instanceof Number)
				number = new BigDecimal(value.toString());
			else if (StringUtils.isBlank(value.toString()))
				number = BigDecimal.ZERO;
			else
				number = new BigDecimal(value.toString().trim());
			if (boxed == Long.class)
				return Long.valueOf(number.longValue());
			if (boxed == Integer.class)
				return Integer.valueOf(number.intValue());
			if (boxed == Double.class)
				return Double.valueOf(number.doubleValue());
			if (boxed == Float.class)
				return Float.valueOf(number.floatValue());
			if (boxed == Short.class)
				return Short.valueOf(number.shortValue());
			if (boxed == Byte.class)
				return Byte.valueOf(number.byteValue());
			if (boxed == BigDecimal.class)
				return number;
		}
		if (boxed == Boolean.class)
			return Boolean.valueOf("Y".equalsIgnoreCase(value.toString()) || "true".equalsIgnoreCase(value.toString()));
		if (boxed == Timestamp.class)
		{
			if (value instanceof Date)
				return new Timestamp(((Date) value).getTime());
			return StringUtils.isBlank(value.toString()) ? null : Timestamp.valueOf(value.toString().trim());
		}
		if (boxed == Character.class && value.toString().length() > 0)
			return Character.valueOf(value.toString().charAt(0));
		return value;
	}

	private static Class<?> box(Class<?> type)
	{
		if (!type.isPrimitive())
			return type;
		if (type == long.class)
			return Long.class;
		if (type == int.class)
			return Integer.class;
		if (type == double.class)
			return Double.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == float.class)
			return Float.class;
		if (type == short.class)
			return Short.class;
		if (type == byte.class)
			return Byte.class;
		return Character.class;
	}

	/** Converts a text value to the field's type and sets it. */
	public static void copyFieldValue(Field field, Object target, String value)
	{
		field.setAccessible(true);
		setField(field, target, value);
	}

	public static List<String> getFieldNames(Object object)
	{
		List<String> names = new ArrayList<String>();
		for (Field field : getColumnFields(object.getClass()))
			names.add(field.getName());
		return names;
	}

	public static List<Object> getFieldValues(Object object)
	{
		List<Object> values = new ArrayList<Object>();
		for (Field field : getColumnFields(object.getClass()))
		{
			try
			{
				values.add(field.get(object));
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return values;
	}

	public static String getFieldNamesByCommaDelimeter(Object object)
	{
		return StringUtils.join(getFieldNames(object), ",");
	}

	/** A printable form of a key, a row (its key), an array or any other value. */
	public static String getString(Object object)
	{
		if (object == null)
			return "null";
		if (object instanceof DataInfo && !(object instanceof KeyInfo))
			return getString(((DataInfo) object).getKey());
		if (object instanceof KeyInfo)
		{
			StringBuilder builder = new StringBuilder();
			for (Field field : getColumnFields(object.getClass()))
			{
				if (builder.length() > 0)
					builder.append(", ");
				builder.append(field.getName()).append('=').append(getFieldValue(object, field.getName()));
			}
			return builder.toString();
		}
		if (object.getClass().isArray())
		{
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < Array.getLength(object); i++)
			{
				if (i > 0)
					builder.append(", ");
				builder.append(getString(Array.get(object, i)));
			}
			return builder.toString();
		}
		return String.valueOf(object);
	}

	/** An independent deep copy of the same class. */
	@SuppressWarnings("unchecked")
	public static Object copyTo(Object source)
	{
		if (source == null || source instanceof String || source instanceof Number || source instanceof Boolean
				|| source instanceof Character || source instanceof Enum || source instanceof Class)
			return source;
		if (source instanceof Timestamp)
		{
			Timestamp copy = new Timestamp(((Timestamp) source).getTime());
			copy.setNanos(((Timestamp) source).getNanos());
			return copy;
		}
		if (source instanceof Date)
			return new Date(((Date) source).getTime());
		if (source instanceof Map)
		{
			Map<Object, Object> copy = (source instanceof HashMap && !(source instanceof LinkedHashMap))
					? new HashMap<Object, Object>() : new LinkedHashMap<Object, Object>();
			for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) source).entrySet())
				copy.put(entry.getKey(), copyTo(entry.getValue()));
			return copy;
		}
		if (source instanceof Collection)
		{
			List<Object> copy = new ArrayList<Object>();
			for (Object element : (Collection<Object>) source)
				copy.add(copyTo(element));
			return copy;
		}
		if (source.getClass().isArray())
		{
			int length = Array.getLength(source);
			Object copy = Array.newInstance(source.getClass().getComponentType(), length);
			for (int i = 0; i < length; i++)
				Array.set(copy, i, copyTo(Array.get(source, i)));
			return copy;
		}
		try
		{
			Object copy = source.getClass().newInstance();
			for (Field field : getFields(source.getClass()))
			{
				if (Modifier.isFinal(field.getModifiers()))
					continue;
				field.set(copy, copyTo(field.get(source)));
			}
			return copy;
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Cannot copy " + source.getClass().getName(), e);
		}
	}

	public static Object newInstanceByClassName(String className)
	{
		try
		{
			return Class.forName(className, true, ObjectUtil.class.getClassLoader()).newInstance();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Cannot create " + className, e);
		}
	}

	/** Copies the same-named fields whose values fit, between objects of different classes. */
	public static void copyFieldNotEqual(Object source, Object target)
	{
		copyFields(source, target, true);
	}

	/** Copies the same-named, non-null fields of an info into a row; the key stays. */
	public static void copyField(Object source, Object target)
	{
		copyFields(source, target, false);
	}

	private static void copyFields(Object source, Object target, boolean withNull)
	{
		for (Field field : getFields(source.getClass()))
		{
			if (!withNull && field.getName().equals("key"))
				continue;
			Field targetField = getField(target.getClass(), field.getName());
			if (targetField == null || Modifier.isFinal(targetField.getModifiers()))
				continue;
			try
			{
				Object value = field.get(source);
				if (value == null ? !withNull : !box(targetField.getType()).isInstance(value))
					continue;
				if (value == null && targetField.getType().isPrimitive())
					continue;
				targetField.set(target, copyTo(value));
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	public static void copyField(Object source, String sourceField, Object target, String targetField)
	{
		setFieldValue(target, targetField, getFieldValue(source, sourceField));
	}

	/** As copyField, but does nothing when either field is absent. */
	public static void copyField4HistoryAdaptor(Object source, String sourceField, Object target, String targetField)
	{
		if (hasFiled(source, sourceField) && hasFiled(target, targetField))
			copyField(source, sourceField, target, targetField);
	}

	/** The field name for an attribute name: its first letter in lower case. */
	public static String getChangeField(String attributeName)
	{
		return StringUtils.uncapitalize(attributeName);
	}

	public static Object[] appendObjects(Object[] source, Object... more)
	{
		List<Object> all = new ArrayList<Object>();
		if (source != null)
			for (Object o : source)
				all.add(o);
		if (more != null)
			for (Object o : more)
				all.add(o);
		return all.toArray();
	}

	public static Object[] appendFirstObjects(Object[] source, Object first)
	{
		return appendObjects(new Object[] { first }, source);
	}

	/** The live UDF map of a UdfAccessor; an empty map for any other object. */
	public static Map<String, String> getUdfsValue(Object object)
	{
		if (object instanceof UdfAccessor)
			return ((UdfAccessor) object).getUdfs();
		return new HashMap<String, String>();
	}

	public static void setUdfsValue(Object object, Map<String, String> udfs)
	{
		if (object instanceof UdfAccessor)
			((UdfAccessor) object).setUdfs(new HashMap<String, String>(udfs));
	}

	public static Object[] getObjectValue(Map map)
	{
		List<Object> values = new ArrayList<Object>();
		for (Iterator it = map.keySet().iterator(); it.hasNext();)
			values.add(map.get(it.next()));
		return values.toArray();
	}
}
