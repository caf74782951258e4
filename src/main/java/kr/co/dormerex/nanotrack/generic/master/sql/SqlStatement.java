/*
 * Holds the SQL text that the master-data loaders run at load time. Several statements are built
 * with a StringBuilder that puts SystemPropHelper.CR between the select list and the from clause.
 * The column names and ORDER BY clauses fix the row keys and the row order that those loaders rely
 * on, for example the position order of policy lists.
 */
package kr.co.dormerex.nanotrack.generic.master.sql;

import kr.co.dormerex.nanoframe.util.sys.SystemPropHelper;

public class SqlStatement
{
	/**
	 * Restricts the result to constants whose cacheFlag is 'Y'.
	 */
	public static final String ConstantDef = new StringBuilder("select constantName, constantValue")
		.append(SystemPropHelper.CR)
		.append(" from ConstantDef where cacheFlag = 'Y' ORDER BY constantName").toString();
	
	/**
	 * Joins each enum definition to its values and leaves out the enum named 'Usage'.
	 */
	public static final String EnumDefUsage = new StringBuilder("select ED.enumname, EV.enumvalue, ED.usage, ED.constantflag, EV.defaultflag from enumdef ED, enumdefvalue EV ")
		.append(SystemPropHelper.CR)
		.append("where ED.enumname = EV.enumname and ED.enumname != 'Usage' order by ED.usage").toString();
	
	public static final String ObjectBehaviorValidation = "select * from objectbehaviorvalidation order by behaviorname";
	
	/**
	 * Ordering by position last keeps each key's policies in position order.
	 */
	public static final String ObjectBehaviorPolicy = "select * from objectbehaviorpolicy order by behaviorname, typename, operationname, position";
	
	/**
	 * More than one row can match; ObjectBehaviorPolicyMap uses only the first.
	 */
	public static final String ObjectBehaviorDefaultName = "SELECT behaviorname FROM objectbehavior WHERE defaultflag = 'Y'";
	
	/**
	 * Ordered by factoryName, gradeType and grade; GradeMap adds rows in this order.
	 */
	public static final String GradeDef = new StringBuilder("select factoryName, gradeType, grade, quantityFlag, initialFlag")
		.append(SystemPropHelper.CR)
		.append(" from gradeDefinition order by factoryName, gradeType, grade").toString();
	
	/**
	 * Lists condition attributes in position order within each condition.
	 */
	public static final String SELECT_ALL_CONDITIONDEFS = "SELECT CDA.conditionName, CDA.attributeName, CDA.dataType, CDA.caption "
		+ "FROM POSConditionDef CD, POSConditionAttributeDef CDA WHERE CD.conditionName = CDA.conditionName ORDER BY CDA.conditionName, CDA.position";
	
	/**
	 * Each row pairs one policy with one attribute, so a policy repeats once per attribute, in
	 * attribute position order.
	 */
	public static final String SELECT_ALL_POLICYDEFS = "SELECT PD.policyName, PD.policyMultiplicity, PD.policyTypeName, PDA.attributeName, PDA.dataType, PDA.caption, PDA.primaryKeyFlag " 
		+ "FROM POSPolicyDef PD, POSPolicyAttributeDef PDA WHERE PD.policyName = PDA.policyName ORDER BY PD.policyName, PDA.position";
	
	/**
	 * Reads the same table as SELECT_ALL_CONDITIONPOLICYDEFS but groups by policy and orders by
	 * searchPosition.
	 */
	public static final String SELECT_ALL_POLICYCONDITIONDEFS = "SELECT policyName, conditionName FROM POSPolicyConditionDef ORDER BY policyName, searchPosition";
	
	/**
	 * Groups by condition and orders by viewPosition.
	 */
	public static final String SELECT_ALL_CONDITIONPOLICYDEFS = "SELECT conditionName, policyName FROM POSPolicyConditionDef ORDER BY conditionName, viewPosition";
}
