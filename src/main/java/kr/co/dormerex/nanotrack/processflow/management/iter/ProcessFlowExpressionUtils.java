/*
 * Reflection helpers that read and write object fields by name, including dotted paths such as
 * "key.name", and create empty instances of a class. getField resolves the Field used by every
 * accessor here and makes it accessible, so private fields work. The path methods walk each dotted
 * segment with getFieldData, and setFieldData converts numbers to the field's numeric type before
 * assigning.
 */
package kr.co.dormerex.nanotrack.processflow.management.iter;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessFlowExpressionUtils {
	private static Log log = LogFactory.getLog(ProcessFlowExpressionUtils.class);
	
	static public Field getField(Class cls, String fieldName) throws NoSuchFieldException {
		Field field = null; 
		
		// getDeclaredField sees this class's own fields of any access but no inherited ones. The
		// fallback getField finds inherited public fields only, so an inherited non-public field
		// gives NoSuchFieldException.
		try {
			field = cls.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			field = cls.getField(fieldName);
		} 
		
		field.setAccessible(true);
		
		return field;
	}
	
	static public Object getFieldData(Object variable, String fieldName) throws NoSuchFieldException, IllegalAccessException {
		Field field = getField(variable.getClass(), fieldName);
		
		Object value = field.get(variable);
		
		return value;
	}	
	
	static public Object setFieldData(Object variable, String fieldName, Object value) throws NoSuchFieldException, IllegalAccessException {
		Field field = getField(variable.getClass(), fieldName);
		
		// A failed assignment, such as a type mismatch, is ignored; the current value returned
		// below shows whether the write took effect.
		try {
			if (value instanceof Number) {
				value = getFixedNumberValue(field.getType(), value);
			}
			
			field.set(variable, value);
		} catch (Exception ex) {
		}
		
		return field.get(variable);
	}		
	
	/**
	 * Follows each segment in turn; for example, "key.name" reads the key field and then name from
	 * that object. An empty path gives null.
	 */
	static public Object getFieldData4Path(Object variable, String fieldNames) throws Exception {		
		String[] fields = StringUtils.split(fieldNames, '.');
		if (fields.length == 0) {
			return null;
		}		
		
		int cnt = fields.length;
		for (int i = 0; i < cnt; i++) {
			variable = getFieldData(variable, fields[i]);
		}
		
		return variable;
	}
	
	static public void setFieldData4Path(Object variable, String fieldNames, Object fieldValue) throws Exception {		
		String[] fields = StringUtils.split(fieldNames, '.');
		if (fields.length == 0) {
			return;
		}		
		
		Field field = null;
		
		int cnt = fields.length;
		// Walks every segment but the last to reach the owning object, then assigns the last one
		// through setFieldData.
		for (int i = 0; i < cnt - 1; i++) {
			variable = getFieldData(variable, fields[i]);
		}
		setFieldData(variable, fields[cnt - 1], fieldValue);
	}
	
	/**
	 * Unlike setFieldData, this assigns without number conversion and lets any failure propagate.
	 */
	static public void setField(Object data, String fieldName, Object value) throws Exception {
		Field field = getField(data.getClass(), fieldName);
		field.set(data, value);
	}

	
	
	static public Object createObject(Class cls) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		return createObject(cls, 0);
	}
	
	static public Object createObject(Class cls, int length) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		Object variable = null;
		
		// The Map and List interfaces become HashMap and ArrayList. An object array class name
		// such as "[Ljava.lang.String;" is stripped to "java.lang.String" and an array of the
		// given length is created. Any other class needs an accessible no-argument constructor.
		if (cls == Map.class) {
			variable = new HashMap();
		} else if (cls == List.class) {
			variable = new ArrayList();
		} else if (cls.getName().startsWith("[L")) {
			String name = cls.getName();
			name = name.substring(2, name.length() - 1);
			
			variable = Array.newInstance(Class.forName(name), length);
		} else {
			variable = cls.newInstance();
		}
		
		return variable;
	}
	
	/**
	 * Converts a number to the target field's type; for an int field, 7.0 becomes Integer 7 and
	 * 7.9 is truncated to 7. Other field types receive the value unchanged.
	 */
	static private  Object getFixedNumberValue(Class clazz, Object value) {
		if (value == null || ! (value instanceof Number))
			return value;
		
		Number numV = (Number)value;
		
		if (clazz == int.class || clazz == Integer.class) {
			return new Integer(numV.intValue());
		} else if (clazz == long.class || clazz == Long.class) {
			return new Long(numV.longValue());
		} else if (clazz == float.class || clazz == Float.class) {
			return new Float(numV.floatValue());
		} else if (clazz == byte.class || clazz == Byte.class) {
			return new Byte(numV.byteValue());
		} else if (clazz == short.class || clazz == Short.class) {
			return new Short(numV.shortValue());
		} else if (clazz == double.class || clazz == Double.class) {
			return new Double(numV.doubleValue());
		} else {
			return value;
		}
	}
	
	/**
	 * Numbers are truncated via intValue, and anything else is parsed from its text, so "12" gives
	 * 12 and a non-numeric string throws NumberFormatException.
	 */
	static public int getIntValue(Object obj) {
		int value = 0;
		
		if (obj instanceof Number) {
			value = ((Number)obj).intValue();
		} else {
			value = Integer.parseInt(obj.toString());
		}
		
		return value;
	}
}
