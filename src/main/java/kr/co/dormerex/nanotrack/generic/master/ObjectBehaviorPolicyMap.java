/*
 * Maps a lowercase "behavior.type.operation" key to the ordered list of policy names for that key,
 * and keeps the default behavior name. load() reads the default name first and falls back to
 * "nanoTrack" when none is found. It then groups the policy rows into a new map and swaps that map
 * in whole. The lookups lowercase their input so that they match the stored keys.
 */
package kr.co.dormerex.nanotrack.generic.master;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.master.sql.SqlStatement;
import kr.co.dormerex.nanotrack.generic.orm.SqlMesTemplate;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class ObjectBehaviorPolicyMap implements InitializingBean, Serializable
{	
	private static Log log = LogFactory.getLog(ObjectBehaviorPolicyMap.class);
	
	/**
	 * Holds the value from the first row of the default-behavior query, or "nanoTrack" when that
	 * value is null or empty.
	 */
	private String defaultBehaviorName;
	
	private Map<String, List<String>> ObpMap = new HashMap<String, List<String>>();
	
	public void afterPropertiesSet() throws Exception
	{
		//Nothing
	}
	
	public Map<String, List<String>> getObpMap()
	{
		return this.ObpMap;
	}
	
	public String getDefaultBehaviorName()
	{
		return this.defaultBehaviorName;
	}
	
	/**
	 * Builds the key by lowercasing each part and joining the parts with dots; for example,
	 * ("NanoTrack","Lot","Create") becomes "nanotrack.lot.create". Returns null when no policies
	 * exist for that key.
	 */
	public synchronized List<String> getPolicyNames(String behaviorName, String typeName, String operationName)
	{
		return this.getObpMap().get(behaviorName.toLowerCase() + "." + typeName.toLowerCase() + "." + operationName.toLowerCase());
	}
	
	/**
	 * Expects an already dotted key; only the case is normalized here.
	 */
	public synchronized List<String> getPolicyNames(String key)
	{
		return this.getObpMap().get(key.toLowerCase());
	}
	
	public void load()
	{
		SqlMesTemplate sqlMesTemplate = GenericServiceProxy.getSqlMesTemplate();
		
		try
		{
			// Any failure here, including an empty result, is swallowed, and the fallback below
			// then applies.
			List<Map> dataList = sqlMesTemplate.queryForList(SqlStatement.ObjectBehaviorDefaultName);
			this.defaultBehaviorName = (String)dataList.get(0).get("behaviorname");
		}
		catch (Throwable e)
		{}

		// StringUtils.isEmpty treats both null and "" as empty, so either one selects the
		// fallback.
		if (StringUtils.isEmpty(this.defaultBehaviorName))
			this.defaultBehaviorName = "nanoTrack";
		
		List<Map> resultList = null;

		try
		{
			// The query is ordered by position within each behavior, type and operation, so each
			// list below fills in position order.
			resultList = sqlMesTemplate.queryForList(SqlStatement.ObjectBehaviorPolicy);
		}
		catch (Exception e)
		{
			ExceptionNotify.notifyException(e);
		}

		Map<String, List<String>> behaviorPolicyNewMap = new HashMap<String, List<String>>();

		for (Map orderMap : resultList)
		{
			String behaviorName = ((String)orderMap.get("behaviorname")).toLowerCase();
			String typeName = ((String)orderMap.get("typename")).toLowerCase();
			String operationName = ((String)orderMap.get("operationname")).toLowerCase();
			// Policy names keep their stored case; only the key parts are lowercased.
			String policyName = (String)orderMap.get("policyname");
			
			// The parts are already lowercase, so this key is the same one the put below stores
			// under.
			List<String> policynames =  behaviorPolicyNewMap.get(behaviorName.toLowerCase() + "." + typeName.toLowerCase() + "." + operationName.toLowerCase());
			if (policynames == null)
			{
				policynames = new ArrayList<String>();
				behaviorPolicyNewMap.put(behaviorName+ "."+ typeName+ "." + operationName, policynames);
			}

			policynames.add(policyName);
		}
		
		// Replaces the reference in a single assignment, so a reader sees either the old map or
		// the new one, never one half built.
		ObpMap =  behaviorPolicyNewMap;
		
		log.info("Completed to load ObjectBehaviorPolicy");
	}	
}
