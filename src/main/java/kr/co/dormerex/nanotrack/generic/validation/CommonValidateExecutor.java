/*
 * Decides whether a named validation is registered for a policy bean, and runs it on the common
 * validator by reflection. Both public methods take the fifth dot segment and the last segment of
 * the bean name and build the key "behaviorHandle.segment5.lastSegment", with "nanoTrack" as the
 * default handle. They look that key up in GenericServiceProxy's validation map and retry once
 * without a trailing "Policy". executeValidation then puts the bean name and KeyInfo before the
 * caller's arguments and asks getMethod to resolve an overload of the registered name.
 */
package kr.co.dormerex.nanotrack.generic.validation;

import java.lang.reflect.Method;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.util.StringUtils;

/**
 * Looks up the validations registered for a behavior and policy bean, and
 * invokes the matching method on the common validator by reflection.
 */
public class CommonValidateExecutor implements ApplicationContextAware
{
	private ApplicationContext ac;
	
	private static Log log = LogFactory.getLog(CommonValidateExecutor.class);

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		this.ac = applicationContext;
	}
	
	/**
	 * Returns true only when the map's entry for the key equals validationName, ignoring case; any
	 * other value, or no entry under either key, gives false.
	 */
	public boolean isDefined(String behaviorHandle, String fullPolicyBeanName,String validationName) throws FrameworkErrorSignal
	{
		if(behaviorHandle == null || behaviorHandle.length() == 0)
			behaviorHandle = "nanoTrack";
		//kr.co.dormerex.nanotrack.***.***.***Policy
		String objectVersion 	= "";
		String policyName 		= "";
		
		String strs[] = StringUtils.delimitedListToStringArray(fullPolicyBeanName,".");
		try{
			// Takes the fifth dot-separated segment as the object version, e.g.
			// "kr.co.dormerex.nanotrack.lot.x.LotPolicy" gives "lot" and "LotPolicy", so the key is
			// "nanoTrack.lot.LotPolicy". Fewer than five segments throw and are rethrown as
			// InvalidArgumentsException.
			objectVersion 	= strs[4];	//패키지 이름
			policyName 		= strs[strs.length -1];
		}catch(Exception e)
		{
			throw new FrameworkErrorSignal ("InvalidArgumentsException", e, fullPolicyBeanName ,"kr.co.dormerex.nanotrack." );
		}
		// For the example above with handle "nanoTrack", the first lookup key is
		// "nanoTrack.lot.LotPolicy".
		String key = behaviorHandle + "." + objectVersion + "." + policyName;
		String validate = GenericServiceProxy.getObjectBehaviorValidationMap().getValidation(key, validationName);
		if(validate == null)
		{
			// if policyBeanName has not ends Policy, can't be suffered for normal
			if (!policyName.endsWith("Policy"))
			{
				return false;
			}else
			{
				// Six is the length of "Policy": "LotPolicy" becomes "Lot", and the retry key is
				// "nanoTrack.lot.Lot".
				policyName = policyName.substring(0, policyName.length()-6);
				
				key = behaviorHandle + "." + objectVersion + "." + policyName;
				validate = GenericServiceProxy.getObjectBehaviorValidationMap().getValidation(key, validationName);
			}
		}
		
		if(validate != null && validate.equalsIgnoreCase(validationName))
		{
			return true;
		}
		return false;
	}
	

	/**
	 * Uses the same key lookup as isDefined, but it logs and returns without error when nothing
	 * applies. Failures in the reflective call are rethrown through ExceptionNotify.
	 */
	public void executeValidation(String behaviorHandle, String fullPolicyBeanName,String validationName, KeyInfo keyInfo, 
			Object ... validateParameters ) throws FrameworkErrorSignal
	{
		if(org.apache.commons.lang.StringUtils.isEmpty(behaviorHandle)) behaviorHandle = "nanoTrack";
		//kr.co.dormerex.nanotrack.***.***.***Policy
		String objectVersion = "";
		String className = "";
		try{
			String strs[] = StringUtils.delimitedListToStringArray(fullPolicyBeanName,".");
			// Names with fewer than five segments throw an index error here, which is rethrown as
			// InvalidArgumentsException.
			objectVersion = strs[4];
			className 		= strs[strs.length -1];
		}catch(Exception e)
		{
			throw new FrameworkErrorSignal ("InvalidArgumentsException", e , fullPolicyBeanName ,"kr.co.dormerex.nanotrack." );
		}
		String key = behaviorHandle + "." + objectVersion + "." + className;
		String validate = GenericServiceProxy.getObjectBehaviorValidationMap().getValidation(key, validationName);
		
		if (validate == null)
		{
			// if className has not ends Policy, can't be suffered for normal
			if (className.endsWith("Policy"))
			{
				className = className.substring(0, className.length()-6);
				
				key = behaviorHandle + "." + objectVersion + "." + className;
				validate = GenericServiceProxy.getObjectBehaviorValidationMap().getValidation(key, validationName);
			}
			else
			{
				log.warn("This className must be ended by Policy");
				return;
			}
		}
		
		// An empty branch means the registered value matched, so execution falls through to the
		// invocation below.
		if (org.apache.commons.lang.StringUtils.equalsIgnoreCase(validate, validationName))
		{
//			Policy 에서 이 validation 을 실행 시키라고 등록했음으로 실행 시킨다.
		}else
		{
			log.debug("No register validation ["+ validationName + "]. No need to execute validation" );
			return;
		}
		
		try{
			Object commonValidator = GenericServiceProxy.getCommonValidate();
			
			// For arguments (a, b), the array becomes [fullPolicyBeanName, keyInfo, a, b], so
			// every target method must take those two values first.
			Object[] newValidateParameters  = new Object[validateParameters.length + 2];
			newValidateParameters[0] = fullPolicyBeanName; // policyName
			newValidateParameters[1] = keyInfo; // keyInfo
			System.arraycopy(validateParameters, 0, newValidateParameters, 2, validateParameters.length);
			
			// The registered validation string is used as the method name on the validator.
			Method method = getMethod(commonValidator.getClass(), validate, newValidateParameters);
			method.invoke(commonValidator, newValidateParameters);
			return;
		}
		catch(Throwable spe)
		{
			// Any failure, including a missing method or an exception thrown inside the validator,
			// leaves through ExceptionNotify.
			throw ExceptionNotify.getNotifyException(spe);
		}
	}
	
	/**
	 * Resolves a public method from the runtime argument types, and it needs at least two
	 * arguments because index 1 is overwritten.
	 */
	private Method getMethod(Class clz, String methodName, Object... args)throws SecurityException, NoSuchMethodException
	{
		boolean isNullArgValue = false;
		for (Object argValue : args)
		{
			if(argValue == null)
			{
				isNullArgValue = true;
				break;
			}
		}
		
		Class<?>[] argTypes = OrmStandardEngineUtil.getClassType(args);
		// Forcing KeyInfo means a null or subclass keyInfo still matches a parameter declared as
		// KeyInfo.
		argTypes[1] = KeyInfo.class;				// param 2 (keyInfo) fixed

		if(isNullArgValue)	// avoid null value exception
		{
			// When some argument is null its type can't be exact, so this scans the public methods
			// with the same name and arity. Positions whose type is null match anything, and the
			// rest must be the identical class, not a subtype.
			for (Method method : clz.getMethods())
			{
				if ( method.getName().equals(methodName) && method.getParameterTypes().length == args.length  )
				{
					Class[] parameterTypes = method.getParameterTypes();
					boolean isEqualMethod = true;
					
					for (int i=0; i < argTypes.length; i++)
					{
						if (argTypes[i] != null && argTypes[i] != parameterTypes[i])
						{
							isEqualMethod = false;
						}
					}
					
					if (isEqualMethod)
					{
						// The first acceptable overload in getMethods order wins, even if several
						// would match.
						return method;
					}
				}
			}
		}
		else
		{
			try
			{
				// An exact-type lookup, so a parameter declared as a supertype of an argument's
				// runtime class is not found and ends in the error below.
				return clz.getMethod(methodName, argTypes);
			}
			catch (NoSuchMethodException e)
			{
			}
		}
		
		throw new FrameworkErrorSignal("UnexpectedException", "Can not found method '" + clz.getName() + "." + methodName + argumentTypesToString(argTypes) + "'.");
	}
	
	private String argumentTypesToString(Class<?>[] argTypes) {
        StringBuilder buf = new StringBuilder();
        buf.append("(");
        if (argTypes != null) {
            for (int i = 0; i < argTypes.length; i++) {
                if (i > 0) {
                    buf.append(", ");
                }
                Class<?> c = argTypes[i];
                // Null types print as "null", so a message reads like "(java.lang.String, KeyInfo,
                // null)".
                buf.append((c == null) ? "null" : c.getName());
            }
        }
        buf.append(")");
        return buf.toString();
    }

}
