/*
 * Caches the validation names for each lowercase "behavior.type.operation" key. Each name is
 * stored under its lowercase form and maps back to its original spelling. load() queries
 * objectbehaviorvalidation, builds a new nested map and swaps it in. getValidation therefore works
 * as a case-insensitive membership test that returns the stored spelling.
 */
package kr.co.dormerex.nanotrack.generic.master;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class ObjectBehaviorValidationMap implements InitializingBean, Serializable
{	
	private static Log log = LogFactory.getLog(ObjectBehaviorValidationMap.class);
	
	private Map<String, Map<String, String>> ObvMap = new HashMap<String, Map<String, String>>();

	public Map<String, Map<String, String>> getObvMap()
	{
		return this.ObvMap;
	}

	public void afterPropertiesSet() throws Exception
	{
	}

	/**
	 * Lowercases both arguments; returns null when either the key or the validation name is
	 * absent. For example, ("nanotrack.lot.create", "CHECKSTATE") returns "CheckState" if that
	 * name was loaded under that key.
	 */
	public String getValidation(String key, String validationName)
	{
		Map<String, String> validationMap = null;
		
		validationMap = this.getObvMap().get(key.toLowerCase());
		
		if (validationMap == null)
			return null;

		return validationMap.get(validationName.toLowerCase());
	}
	
	/**
	 * Returns the inner map, from lowercase name to original name, or null for an unknown key.
	 */
	public Map<String, String> getValidationMap(String key)
	{
		return this.getObvMap().get(key.toLowerCase());
	}

	public void load()
	{
		List<Map<String, Object>> resultList = null;

		// Only NotFoundSignal is caught here; any other exception from the query leaves load().
		try
		{
			resultList = GenericServiceProxy.getSqlMesTemplate().queryForList("select * from objectbehaviorvalidation order by behaviorname");
		}
		catch (NotFoundSignal e)
		{
			ExceptionNotify.notifyException(e);
		}

		Map<String, Map<String, String>> behaviorValidationNewMap = new HashMap<String, Map<String, String>>();

		for (Map<String, Object> map : resultList)
		{
			String behaviorName = ((String)map.get("behaviorname")).toLowerCase();
			String typeName = ((String)map.get("typename")).toLowerCase();
			String operationName = ((String)map.get("operationname")).toLowerCase();
			String validationName = (String)map.get("validationname");
			
			String key = behaviorName+ "."+ typeName+ "." + operationName;
			Map<String, String> validationMap =  behaviorValidationNewMap.get(key);
			if (validationMap == null)
			{
				validationMap = new HashMap<String, String>();
				behaviorValidationNewMap.put(key, validationMap);
			}

			// Two names that differ only in case share one entry, and the later row's spelling
			// wins.
			validationMap.put(validationName.toLowerCase(), validationName);
		}
		
		// swap in the newly loaded map
		ObvMap = behaviorValidationNewMap;
		
		log.info("Completed to load ObjectBehaviorValidationMap");
	}
}
