/*
 * Supplies a Jaxen function context with six custom XPath functions that read and write values on
 * objects held in a caller-supplied expression context map. Each function takes its target as the
 * first argument; a string there is looked up as a key in that map, so setExpressionContext must
 * be called before such expressions are evaluated. Field access uses reflection through
 * ProcessFlowExpressionUtils, first on the object and then on its key field, while UDF access uses
 * the map of a UdfAccessor. Both setters can either store a literal or apply an arithmetic
 * operator to the current value.
 */
package kr.co.dormerex.nanotrack.processflow.management.iter;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jaxen.Context;
import org.jaxen.Function;
import org.jaxen.FunctionCallException;
import org.jaxen.FunctionContext;
import org.jaxen.XPathFunctionContext;

public class ProcessFlowExpression {
	private static Log log = LogFactory.getLog(ProcessFlowExpression.class);
	
	/**
	 * Each instance gets its own context; the constructor registers the functions with a null
	 * namespace, so expressions call them unprefixed, for example getField('x', 'name').
	 */
	protected FunctionContext functionContext = new XPathFunctionContext();
	protected Map<String, Object> expressionContext;
		
	public FunctionContext getFunctionContext() {
		return this.functionContext;
	}

	public void setExpressionContext(Map<String, Object> expressionContext) {
		this.expressionContext = expressionContext;
	}
	
	public ProcessFlowExpression() {		
		((XPathFunctionContext)functionContext).registerFunction(null, "getVariable", new GetVariableFunction());
		((XPathFunctionContext)functionContext).registerFunction(null, "getField", new GetField());
		((XPathFunctionContext)functionContext).registerFunction(null, "getUDF", new GetUDF());
		((XPathFunctionContext)functionContext).registerFunction(null, "getAttribute", new GetAttribute());
		((XPathFunctionContext)functionContext).registerFunction(null, "setField", new SetField());
		((XPathFunctionContext)functionContext).registerFunction(null, "setUDF", new SetUDF());
	}
	
	/**
	 * getVariable(name) returns the map entry for name, or null if there is none.
	 */
	private class GetVariableFunction implements Function {
		@SuppressWarnings("rawtypes")
		public Object call(Context xpath, List paramList) throws FunctionCallException {
			return expressionContext.get((String)paramList.get(0));
		}
	}
	
	private class GetField implements Function {
		@SuppressWarnings("rawtypes")
		public Object call(Context context, List args) throws FunctionCallException {
			// A non-string first argument is used as the target object itself.
			Object variable = args.get(0);
			if (variable instanceof String)
				variable = expressionContext.get((String)variable);
			
			String fieldName = String.valueOf(args.get(1));
			
			Object result = getFieldValue(variable, fieldName);
			// An optional third argument is a default used when the value is null or an empty
			// string; for example, getField(v, 'qty', 0) gives 0 for an unset field.
			if ((result == null || (result instanceof String && StringUtils.isEmpty((String)result))) && args.size() == 3) {
				result = args.get(2);
			}
			
			if (log.isDebugEnabled())	log.debug("[getField: " + fieldName + "] = " + result);
			
			return result;
		}
	}
	
	private class GetUDF implements Function {
		@SuppressWarnings("rawtypes")
		public Object call(Context context, List args) throws FunctionCallException {
			Object variable = args.get(0);
			if (variable instanceof String)
				variable = expressionContext.get((String)variable);
			
			String udfName = String.valueOf(args.get(1));
			
			// A target that is not a UdfAccessor, including a name missing from the map, gives
			// null without applying any default.
			if (! (variable instanceof UdfAccessor))
				return null;
			
			Object result = ((UdfAccessor)variable).getUdfs().get(udfName);				
			// The stored value is cast to String, and the third argument replaces it when it is
			// null or empty.
			if (StringUtils.isEmpty((String)result) && args.size() == 3) {
				result = args.get(2);
			}
			
			if (log.isDebugEnabled())	log.debug("[getUDF: " + udfName + "] = " + result);
			
			return result;
		}
	}
	
	private class GetAttribute implements Function {
		@SuppressWarnings("rawtypes")
		public Object call(Context context, List args) throws FunctionCallException {
			try {
				Object variable = args.get(0);
				if (variable instanceof String)
					variable = expressionContext.get((String)variable);
				
				String attributeName = String.valueOf(args.get(1));
				
				// Reads the object's key field, then asks the common attribute service for the
				// named attribute under that key.
				KeyInfo key = (KeyInfo)ProcessFlowExpressionUtils.getFieldData(variable, "key");
				Object result = GenericServiceProxy.getCommonAttributeService().getAttribute(key, attributeName);
				
				if (log.isDebugEnabled())
					log.debug("[getAttribute: " + attributeName + "] = " + result);
				
				return result;
			} catch (Exception ex) {
				// Any failure, including a missing key field, is rethrown unchecked.
				throw new RuntimeException(ex);
			}
		}
	}
	
	/**
	 * setField(target, name, value) stores value. setField(target, name, op, number) instead
	 * applies op (+, -, *, / or %) to the current numeric value. It returns true on success;
	 * failures are logged and give false rather than an exception.
	 */
	private class SetField implements Function {
		@SuppressWarnings("rawtypes")
		public Object call(Context context, List args) throws FunctionCallException {
			Object value = null;
			try {
				Object variable = args.get(0);				
				if (variable instanceof String)
					variable = expressionContext.get((String)variable);
				
				String fieldName = String.valueOf(args.get(1));
				value = args.get(2);
				
				// With four arguments the third is the operator. For example, a current value of
				// "5" with ('+', 2) parses to 5.0 and stores 7.0, which setFieldData converts to
				// the field's numeric type; an unset or empty value counts as 0.
				if (args.size() == 4) {
					String operator = value.toString();
					Number number = (Number)args.get(3);

					value = getFieldValue(variable, fieldName);
					if (value == null || StringUtils.isEmpty(value.toString()))
						value = 0;
					else
						value = Double.parseDouble(value.toString());
					
					value = calculateOperator((Number)value, operator, number);
				}
				
				// If the object has no such field, the write goes to the field of the same name on
				// its key object.
				try {
					ProcessFlowExpressionUtils.setFieldData(variable, fieldName, value);
				} catch (Exception ex) {
					ProcessFlowExpressionUtils.setFieldData4Path(variable, "key." + fieldName, value);
				}
				
				if (log.isDebugEnabled())
					log.debug("[setField: " + fieldName + "] = " + value);
				
				return true;
			} catch (Exception ex) {
				if (log.isDebugEnabled())	log.error(ex, ex);
				else						log.error(ex);
			}

			return false;
		}
	}
	
	private class SetUDF implements Function {
		@SuppressWarnings("rawtypes")
		public Object call(Context context, List args) throws FunctionCallException {
			Object value = null;
			
			try {
				Object variable = args.get(0);
				if (variable instanceof String)
					variable = expressionContext.get((String)variable);
				
				String udfName = String.valueOf(args.get(1));
				// The value is kept as text; with four arguments it is the operator instead.
				value = args.get(2).toString();
				if (! (variable instanceof UdfAccessor))
					return false;
				
				if (args.size() == 4) {
					String operator = value.toString();
					Number number = (Number)args.get(3);
					
					value = ((UdfAccessor)variable).getUdfs().get(udfName);
					if (value == null || StringUtils.isEmpty(value.toString()))
						value = 0;
					else
						value = Double.parseDouble(value.toString());
					
					// The result is stored via String.valueOf, so a computed value is written as
					// double text: 5 plus 2 becomes "7.0".
					value = calculateOperator((Number)value, operator, number);
				}
				
				((UdfAccessor)variable).getUdfs().put(udfName, String.valueOf(value));
				
				if (log.isDebugEnabled())
					log.debug("[setUDF: " + udfName + "] = " + value);
				
				return true;
			} catch (Throwable ex) {
				if (log.isDebugEnabled()) log.error(ex, ex);
				else log.error(ex);
			}
			
			return false;
		}
	}
	
	// common part
	// reads the field directly, falling back to the same field of the key object
	private static Object getFieldValue(Object variable, String fieldName) {
		Object value = null;
		
		try {
			value = ProcessFlowExpressionUtils.getFieldData(variable, fieldName);
		} catch (Exception ex) {
			// If both the direct and the key lookup fail, the second failure is rethrown
			// unchecked. getField therefore propagates it, while setField logs it and returns
			// false.
			try {
				value = ProcessFlowExpressionUtils.getFieldData4Path(variable, "key." + fieldName);
			} catch (Exception ex2) {
				throw new RuntimeException(ex2);
			}
		}
		
		return value;
	}
	
	/**
	 * All arithmetic is done in double, so 7 / 2 gives 3.5, and dividing by zero yields infinity
	 * or NaN instead of throwing. Any other operator string throws.
	 */
	private static Number calculateOperator(Number value, String operator, Number number) {
		if ("+".equals(operator))
			return value.doubleValue() + number.doubleValue();
		else if ("-".equals(operator))
			return value.doubleValue() - number.doubleValue();
		else if ("*".equals(operator))
			return value.doubleValue() * number.doubleValue();
		else if ("/".equals(operator))
			return value.doubleValue() / number.doubleValue();
		else if ("%".equals(operator))
			return value.doubleValue() % number.doubleValue();
		else
			throw new RuntimeException("Not Support Operator : " + operator);
	}
}
