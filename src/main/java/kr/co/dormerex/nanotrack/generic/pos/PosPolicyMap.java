/*
 * Caches POS definitions read from the definition tables into four maps: condition attributes,
 * policy attributes and type table, condition names per policy in search order, and policy names
 * per condition in view order. load rebuilds all four and installs them only after every build has
 * finished, so a failed reload keeps the previous maps. getPosDataByPolicyName walks a policy's
 * conditions in order and calls getPosDataByConditionPolicyName for each. That method builds a
 * select on the condition's POLICY table, joined with the policy type table when one is set, and
 * gets its where clause from generateSqlWhere, which drops bind keys that match no defined
 * attribute. Until load runs, every map is empty, so any lookup ends in FrameworkErrorSignal.
 */
package kr.co.dormerex.nanotrack.generic.pos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.object.POSConditionAttributeDefinition;
import kr.co.dormerex.nanotrack.generic.object.POSConditionByPolicyDefinition;
import kr.co.dormerex.nanotrack.generic.object.POSConditionDefinition;
import kr.co.dormerex.nanotrack.generic.object.POSPolicyAttributeDefinition;
import kr.co.dormerex.nanotrack.generic.object.POSPolicyByConditionDefinition;
import kr.co.dormerex.nanotrack.generic.object.POSPolicyDefinition;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class PosPolicyMap implements InitializingBean, Serializable {
	
	private static Log log = LogFactory.getLog(PosPolicyMap.class);
	
	/**
	 * Condition Definition Map
	 */
	private Map<String, POSConditionDefinition> conditionDefMap;
	/**
	 * PolicyByCondition Definition Map, keyed by condition name
	 */	
	private Map<String, POSPolicyByConditionDefinition> conditionPolicyDefMap;
	/**
	 * Policy Definition Map
	 */
	private Map<String, POSPolicyDefinition> policyDefMap;
	/**
	 * ConditionByPolicy Definition Map, keyed by policy name
	 */
	private Map<String, POSConditionByPolicyDefinition> policyConditionDefMap;
	
	public PosPolicyMap() {
		// Starting with empty maps means the getters never return null before the first load.
		this.conditionDefMap  = new ConcurrentHashMap<String, POSConditionDefinition>();
		this.policyDefMap = new ConcurrentHashMap<String, POSPolicyDefinition>();
		this.policyConditionDefMap = new ConcurrentHashMap<String, POSConditionByPolicyDefinition>();
		this.conditionPolicyDefMap = new ConcurrentHashMap<String, POSPolicyByConditionDefinition>();
	}
	
	
	/**
	 * This method will be called by spring framework after configured
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
	}
	
	/**
	 * Load definition map from table. 
	 * Each table for PosPolicy will be loaded into Map Object.
	 */
	public synchronized void load() {
		
		try {
			// Each build runs its own query into a fresh local map, so the live fields are
			// untouched while loading.
			Map<String, POSConditionDefinition> conditionDefNewMap = initConditionDefMap();
			Map<String, POSPolicyDefinition> policyDefNewMap = initPolicyDefMap();
			Map<String, POSConditionByPolicyDefinition> policyConditionDefNewMap = initPolicyConditionDefMap();
			Map<String, POSPolicyByConditionDefinition> conditionPolicyDefNewMap = initConditionPolicyDefMap();

			// Assigned only after all four builds returned; an exception in any of them skips
			// every assignment, and the old set stays in use.
			this.conditionDefMap = conditionDefNewMap;
			this.policyDefMap = policyDefNewMap;
			this.policyConditionDefMap = policyConditionDefNewMap;
			this.conditionPolicyDefMap = conditionPolicyDefNewMap;

			log.info("Completed to load PosPolicyMap");
		} catch (Throwable e) {
			// Any Throwable, errors included, is logged and passed to ExceptionNotify but not
			// rethrown, so a caller of load cannot tell from the call that loading failed.
			log.error("Failed to load PosPolicyMap", e);
			ExceptionNotify.notifyException(e);
		}
	}
	
	/**
	 * Condition Definition Map
	 */
	public Map<String, POSConditionDefinition> getConditionDefMap() {
		// Returns the current map instance; a later load replaces the field with a new map, so a
		// reference already held keeps the data it had.
		return conditionDefMap;
	}
	/**
	 * PolicyByCondition Definition Map
	 */
	public Map<String, POSPolicyByConditionDefinition> getConditionPolicyDefMap() {
		return conditionPolicyDefMap;
	}
	
	/**
	 * ConditionByPolicy Definition Map
	 */
	public Map<String, POSConditionByPolicyDefinition> getPolicyConditionDefMap() {
		return policyConditionDefMap;
	}
	
	/**
	 * Policy Definition Map
	 */
	public Map<String, POSPolicyDefinition> getPolicyDefMap() {
		return policyDefMap;		
	}
		
	/**
	 * Search pos data according to a policy name and bindSet
	 * 
	 * @param policyName
	 * @param bindSet(Map<String, Object>)
	 * @return List<PosPolicyData>
	 * @throws FrameworkErrorSignal
	 * @throws NotFoundSignal
	 */	
	public List<PosPolicyData> getPosDataByPolicyName(String policyName, Map<String, Object> bindSet) 
			throws FrameworkErrorSignal, NotFoundSignal {
		POSConditionByPolicyDefinition conditionsByPolicy = null;
		// The condition list comes from initPolicyConditionDefMap and is sorted by searchPosition,
		// which fixes the order of the returned list.
		conditionsByPolicy = getPolicyConditionDefMap().get(policyName);

		if (conditionsByPolicy == null)
			throw new FrameworkErrorSignal("IsNotExistPosPolicyNameException", policyName);

		List<PosPolicyData> posDataList = new ArrayList<PosPolicyData>();
		// A condition with no matching rows throws NotFoundSignal, which is swallowed here, so the
		// result has one entry per condition that found rows; a FrameworkErrorSignal, such as an
		// unknown condition, is not caught and aborts the whole call.
		for (String conditionName : conditionsByPolicy.getConditionNames()) {
			try {
				posDataList.add(getPosDataByConditionPolicyName(conditionName, policyName, bindSet));
			} catch (NotFoundSignal ne) {

			}
		}
		// NotFoundSignal is raised only when no condition returned rows; its key reads like
		// "policyName=P " followed by ObjectUtil.getString(bindSet).
		if (posDataList.size() ==0) {
			StringBuilder keyBuilder = new StringBuilder();
			keyBuilder.append("policyName=").append(policyName);
			keyBuilder.append(" ").append(ObjectUtil.getString(bindSet));
			throw new NotFoundSignal(this.getClass(), "getPosDataByConditionPolicyName", keyBuilder.toString(), "");
		}
		
		return posDataList;
	}
	
	/**
	 * Search pos data according to a condition name and policy name
	 * 
	 * @param conditionName
	 * @param policyName
	 * @param bindSet
	 * @return PosPolicyData
	 * @throws FrameworkErrorSignal
	 * @throws NotFoundSignal
	 */
	public PosPolicyData getPosDataByConditionPolicyName(String conditionName, String policyName, Map<String, Object> bindSet)
			throws FrameworkErrorSignal, NotFoundSignal {
		POSPolicyDefinition policyDefinition = null;
		
		// The policy definition supplies both the optional type table name and the policy
		// attributes that generateSqlWhere accepts as bind keys.
		policyDefinition = getPolicyDefMap().get(policyName);

		if (policyDefinition == null)
			throw new FrameworkErrorSignal ("IsNotExistPosPolicyNameException", policyName);
		
		String policyTypeName = policyDefinition.getPolicyTypeName();
		String sql = "";
		
		// With a type table the query joins two aliased tables. For condition "C" and type "T" it
		// starts "select * from CPOLICY a, T b ". Without a type it starts "select * from CPOLICY
		// ", and keys are written unaliased.
		if (!StringUtils.isEmpty(policyTypeName)) {
			sql = new StringBuilder().append("select * from ").append(conditionName)
					.append("POLICY a, ").append(policyTypeName)
					.append(" b ").toString();
		} else {
			sql = new StringBuilder().append("select * from ").append(conditionName)
					.append("POLICY ").toString();
		}

		// Work on a copy so removing unknown keys leaves the caller's bindSet intact
		Map<String ,Object> realBindSet = (bindSet == null) ? new LinkedHashMap<String, Object>(0) : new LinkedHashMap<String, Object>(bindSet);
		// generateSqlWhere removes unmatched keys from realBindSet in place and writes one "?" per
		// remaining key while iterating this same map. The insertion-ordered copy is what gets
		// bound next.
		sql = sql + generateSqlWhere(conditionName, policyName, policyTypeName, policyDefinition.getAttributeNames(), realBindSet);
		// Bind values come from the pruned map, so keys the caller passed that are not attributes
		// never reach the query.
		List<ListOrderedMap> result = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, ObjectUtil.getObjectValue(realBindSet));
		
		// An empty result is reported as NotFoundSignal with the full SQL. getPosDataByPolicyName
		// relies on this to skip the condition.
		if (result.size() == 0) {
			StringBuilder keyBuilder = new StringBuilder();
			keyBuilder.append("conditionName=").append(conditionName);
			keyBuilder.append(" policyName=").append(policyName);
			keyBuilder.append(" ").append(ObjectUtil.getString(realBindSet));
			throw new NotFoundSignal(this.getClass(), "getPosDataByConditionPolicyName", keyBuilder.toString(), sql);
		}

		PosPolicyData posPolicyData = new PosPolicyData();
		posPolicyData.setPosPolicyData(result);
		posPolicyData.setConditionName(conditionName);
		posPolicyData.setPolicyName(policyName);
		
		return posPolicyData;
	}
	
	/**
	 * Matches keyName against condition attributes first, ignoring case, and returns "a"; then
	 * against policy attributes, returning "b"; otherwise "". A name defined in both lists
	 * therefore resolves to "a". For example, key "lotId" against a condition attribute "LOTID"
	 * gives "a".
	 */
	private String getAliasTableName(List<POSConditionAttributeDefinition> pcad, List<POSPolicyAttributeDefinition> ppad, String keyName) {
		for (int i = 0 ; i < pcad.size() ; i++) {
			if(keyName.equalsIgnoreCase(pcad.get(i).getAttributeName())) 
				return "a";
		}
		for (int i = 0 ; i < ppad.size() ; i++) {
			if(keyName.equalsIgnoreCase(ppad.get(i).getAttributeName())) 
				return "b";
		}
		
		return "";
	}

	private String generateSqlWhere(String conditionName, String policyName, String policyTypeName,
			List<POSPolicyAttributeDefinition> ppad, Map<String, Object> bindSet) throws FrameworkErrorSignal {
		// The condition is checked here, after the policy lookup, so an unknown policy is reported
		// before an unknown condition.
		POSConditionDefinition conditionDefinition = getConditionDefMap().get(conditionName);
		if (conditionDefinition == null)
			throw new FrameworkErrorSignal("IsNotExistPosConditionNameException", conditionName);

		// in case of bindSet is NULL
		if (bindSet == null)
			bindSet = new HashMap<String, Object>(0);

		StringBuilder strBuilder = new StringBuilder();

		if (!StringUtils.isEmpty(policyTypeName)) {
			// The join on conditionid is always written when a type table is set, even when no
			// bind key survives, giving " where a.conditionid = b.conditionid".
			strBuilder.append(" where ").append("a.conditionid = b.conditionid").append(" and ");

			String tableAliasName = "";
			
			List<String> removeKeyList = new ArrayList<String>();
			// Unmatched keys are collected and removed after the loop, because removing them while
			// iterating keySet would break the iteration.
			for (String keyName : bindSet.keySet()) {
				tableAliasName = getAliasTableName(conditionDefinition.getAttributeNames(), ppad, keyName);
				
				if(tableAliasName.equals(""))
					removeKeyList.add(keyName);
				else {
					// The key is written as the caller spelled it, not in the attribute's stored
					// case; e.g. bindSet {lotId=1, x=2}, with lotId a condition attribute, yields
					// "a.lotId=? and " and drops x.
					strBuilder.append(tableAliasName).append(".").append(keyName).append("=?").append(" and ");
				}
			}
			
			// keys that belong to neither table are not bound
			for(String keyName : removeKeyList)
				bindSet.remove(keyName);

		} else {
			// Here keys are pruned before anything is written, and a key that matches only a
			// policy attribute is still kept and written against the single POLICY table.
			List<String> removeKeyList = new ArrayList<String>();
			for (String keyName : bindSet.keySet()) {
				if (getAliasTableName(conditionDefinition.getAttributeNames(), ppad, keyName).equals(""))
					removeKeyList.add(keyName);
			}

			// keys that are not defined attributes are not bound
			for (String keyName : removeKeyList)
				bindSet.remove(keyName);

			// With no surviving keys no " where " is added and the method returns "", so the query
			// selects the whole table.
			if (bindSet.size() > 0)
				strBuilder.append(" where ");

			for (String keyName : bindSet.keySet()) {
				strBuilder.append(keyName).append("=?").append(" and ");
			}
		}

		// Removes the trailing five-character " and " left by the last clause appended in either
		// branch.
		if (strBuilder.toString().endsWith(" and "))
			return strBuilder.delete(strBuilder.length() - 5, strBuilder.length()).toString();
		else
			return strBuilder.toString();
	}

	/**
	 * Rows arrive sorted by conditionName and then by position, so each condition's attributes are
	 * contiguous and stay in position order. The loop starts a new definition whenever the name
	 * differs from the current one's. It stores the finished one only if its name is non-empty.
	 * Because of the inner join, a condition without attributes gets no entry.
	 */
	private Map<String, POSConditionDefinition> initConditionDefMap() {
		Map<String, POSConditionDefinition> map = new ConcurrentHashMap<String, POSConditionDefinition>();
		
		// init pos condition attribute definition
		List conditionDefList = GenericServiceProxy.getSqlMesTemplate().queryForList(
				"SELECT CDA.conditionName, CDA.attributeName, CDA.dataType, CDA.caption FROM POSConditionDef CD, POSConditionAttributeDef CDA "
						+
						"WHERE CD.conditionName = CDA.conditionName ORDER BY CDA.conditionName, CDA.position");
		
		POSConditionDefinition conditionDef = new POSConditionDefinition();

		for (int i = 0; i < conditionDefList.size(); i++) {

			ListOrderedMap conditionMap = (ListOrderedMap) conditionDefList.get(i);
			
			// Columns are read by index, so indexes 0 to 3 must follow the select list order; a
			// null column becomes "".
			String conditionName = (conditionMap.getValue(0) == null) ? "" : conditionMap.getValue(0).toString();
			String attributeName = (conditionMap.getValue(1) == null) ? "" : conditionMap.getValue(1).toString();
			String dataType = (conditionMap.getValue(2) == null) ? "" : conditionMap.getValue(2).toString();
			String caption = (conditionMap.getValue(3) == null) ? "" : conditionMap.getValue(3).toString();

			if (!conditionName.equals(conditionDef.getConditionName())) {
				if (StringUtils.isNotEmpty(conditionDef.getConditionName())) {
					map.put(conditionDef.getConditionName(), conditionDef);
				}

				conditionDef = new POSConditionDefinition();
				conditionDef.setConditionName(conditionName);
			}				

			POSConditionAttributeDefinition conditionAttributeDef = new POSConditionAttributeDefinition();
			conditionAttributeDef.setAttributeName(attributeName);
			conditionAttributeDef.setDataType(dataType);
			conditionAttributeDef.setCaption(caption);
			
			//add POSConditionAttributeDefinition
			conditionDef.getAttributeNames().add(conditionAttributeDef);
		}
		
		// The last group is never followed by a name change, so it is stored here after the loop;
		// with no rows the unnamed starting definition is not stored.
		if (StringUtils.isNotEmpty(conditionDef.getConditionName())) {
			map.put(conditionDef.getConditionName(), conditionDef);
		}
		
		return map;
	}

	/**
	 * Uses the same grouping as initConditionDefMap, sorted by policyName and then by attribute
	 * position; a policy without attributes is absent, and getPosDataByConditionPolicyName then
	 * throws FrameworkErrorSignal for it.
	 */
	private Map<String, POSPolicyDefinition> initPolicyDefMap() {
		Map<String, POSPolicyDefinition> map = new ConcurrentHashMap<String, POSPolicyDefinition>();
		
		List policyList = GenericServiceProxy.getSqlMesTemplate().queryForList(
				"SELECT PD.policyName, PD.policyMultiplicity, PD.policyTypeName, PDA.attributeName, PDA.dataType, PDA.caption, PDA.primaryKeyFlag "
						+
						"FROM POSPolicyDef PD, POSPolicyAttributeDef PDA "
						+
						"WHERE PD.policyName = PDA.policyName ORDER BY PD.policyName, PDA.position");
		
		POSPolicyDefinition policyDef = new POSPolicyDefinition();

		for (int i = 0; i < policyList.size(); i++) {

			ListOrderedMap policyMap = (ListOrderedMap) policyList.get(i);

			String policyName = (policyMap.getValue(0) == null) ? "" : policyMap.getValue(0).toString();
			String policyMultiplicity = (policyMap.getValue(1) == null) ? "" : policyMap.getValue(1).toString();
			String policyTypeName = (policyMap.getValue(2) == null) ? "" : policyMap.getValue(2).toString();
			
			String attributeName = (policyMap.getValue(3) == null) ? "" : policyMap.getValue(3).toString();
			String dataType = (policyMap.getValue(4) == null) ? "" : policyMap.getValue(4).toString();
			String caption = (policyMap.getValue(5) == null) ? "" : policyMap.getValue(5).toString();
			String primaryKeyFlag = (policyMap.getValue(6) == null) ? "" : policyMap.getValue(6).toString();
			
			if (!policyName.equals(policyDef.getPolicyName())) {
				if (StringUtils.isNotEmpty(policyDef.getPolicyName())) {
					map.put(policyDef.getPolicyName(), policyDef);
				}

				policyDef = new POSPolicyDefinition();
				policyDef.setPolicyName(policyName);
				// Multiplicity and type name come from the PD table, so the first row of a group
				// carries the same values as the rest of that group.
				policyDef.setPolicyMultiplicity(policyMultiplicity);
				policyDef.setPolicyTypeName(policyTypeName);
			}
			
			POSPolicyAttributeDefinition policyAttributeDef = new POSPolicyAttributeDefinition();
			policyAttributeDef.setAttributeName(attributeName);
			policyAttributeDef.setDataType(dataType);
			policyAttributeDef.setCaption(caption);
			policyAttributeDef.setPrimaryKeyFlag(primaryKeyFlag);
			
			policyDef.getAttributeNames().add(policyAttributeDef);
		}
		
		if (StringUtils.isNotEmpty(policyDef.getPolicyName())) {
			map.put(policyDef.getPolicyName(), policyDef);
		}
		
		return map;
	}
	
	/**
	 * Groups rows by policyName. Within a policy, condition names keep searchPosition order, and
	 * that order is the one getPosDataByPolicyName searches in.
	 */
	private Map<String, POSConditionByPolicyDefinition> initPolicyConditionDefMap() {
		Map<String, POSConditionByPolicyDefinition> map = new ConcurrentHashMap<String, POSConditionByPolicyDefinition>();
		
		List policyConditionList = GenericServiceProxy.getSqlMesTemplate().queryForList(
				"SELECT policyName, conditionName FROM POSPolicyConditionDef ORDER BY policyName, searchPosition");
		
		POSConditionByPolicyDefinition policyConditionDef = new POSConditionByPolicyDefinition();

		for (int i = 0; i < policyConditionList.size(); i++) {

			ListOrderedMap policyCondtionMap = (ListOrderedMap) policyConditionList.get(i);

			String policyName = (policyCondtionMap.getValue(0) == null) ? "" : policyCondtionMap.getValue(0).toString();
			String conditionName = (policyCondtionMap.getValue(1) == null) ? "" : policyCondtionMap.getValue(1).toString();
			
			if (!policyName.equals(policyConditionDef.getPolicyName())) {
				if (StringUtils.isNotEmpty(policyConditionDef.getPolicyName())) {
					map.put(policyConditionDef.getPolicyName(), policyConditionDef);
				}

				policyConditionDef = new POSConditionByPolicyDefinition();
				policyConditionDef.setPolicyName(policyName);				
			}

			// Condition names are added as read; a null conditionName is stored as "", and looking
			// it up later fails with FrameworkErrorSignal in generateSqlWhere.
			policyConditionDef.getConditionNames().add(conditionName);
		}
		
		if (StringUtils.isNotEmpty(policyConditionDef.getPolicyName())) {
			map.put(policyConditionDef.getPolicyName(), policyConditionDef);
		}
		
		return map;
	}
	
	
	/**
	 * Reads the same table as initPolicyConditionDefMap, grouped the other way: policy names per
	 * condition in viewPosition order. The query methods here do not use this map; it is reachable
	 * through getConditionPolicyDefMap.
	 */
	private Map<String, POSPolicyByConditionDefinition> initConditionPolicyDefMap() {
	Map<String, POSPolicyByConditionDefinition> map = new ConcurrentHashMap<String, POSPolicyByConditionDefinition>();
	
	List conditionPolicyList = GenericServiceProxy.getSqlMesTemplate().queryForList(
			"SELECT conditionName, policyName FROM POSPolicyConditionDef ORDER BY conditionName, viewPosition");
	
	POSPolicyByConditionDefinition conditionPolicyDef = new POSPolicyByConditionDefinition();

	for (int i = 0; i < conditionPolicyList.size(); i++) {

		ListOrderedMap conditionPolicyMap = (ListOrderedMap) conditionPolicyList.get(i);

		String conditionName = (conditionPolicyMap.getValue(0) == null) ? "" : conditionPolicyMap.getValue(0).toString();
		String policyName = (conditionPolicyMap.getValue(1) == null) ? "" : conditionPolicyMap.getValue(1).toString();
		
		if (!conditionName.equals(conditionPolicyDef.getConditionName())) {
			if (StringUtils.isNotEmpty(conditionPolicyDef.getConditionName())) {
				map.put(conditionPolicyDef.getConditionName(), conditionPolicyDef);
			}

			conditionPolicyDef = new POSPolicyByConditionDefinition();
			conditionPolicyDef.setConditionName(conditionName);
		}

		conditionPolicyDef.getPolicyNames().add(policyName);
	}
	
	// Stores the final condition group, which the name-change check inside the loop never flushes.
	if (StringUtils.isNotEmpty(conditionPolicyDef.getConditionName())) {
		map.put(conditionPolicyDef.getConditionName(), conditionPolicyDef);
	}
	
	return map;
	}
}
