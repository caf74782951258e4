/*
 * Gathers production-tracking helpers that read the MES database through the SQL template from
 * GenericServiceProxy. They total a lot's quantities from its products, count sub-product grades
 * through the grade map, look up state-model rows to find machine states, test whether rows exist,
 * and merge UDF maps. Lookups that require a row throw NotFoundSignal with the key values and the
 * SQL. calculateQuantity goes through the proxy's shared CommonPolicyUtil to reach
 * calculateLotAllQuantity. calculateQuantityG uses calculateProductSubQuantity and turns an
 * undefined grade into a FrameworkErrorSignal.
 */
package kr.co.dormerex.nanotrack.generic.policy;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.master.GradeMap;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.StringUtils;

public class CommonPolicyUtil {
	
	/**
	 * Returns {product count, sum of subProductQuantity, sum of subProductQuantity1, sum of
	 * subProductQuantity2} for the lot's products, leaving out scrapped, shipped and consumed
	 * products.
	 */
	public double[] calculateLotAllQuantity(String lotName) throws FrameworkErrorSignal, NotFoundSignal {

		String sql = "SELECT count(*), SUM(subProductQuantity), SUM(subProductQuantity1), SUM(subProductQuantity2) FROM product WHERE lotName = ? AND productState NOT IN (?, ?, ?)";

		ConstantMap constantMap = GenericServiceProxy.getConstantMap();

		List result = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, lotName, constantMap.Prod_Scrapped, constantMap.Prod_Shipped, constantMap.Prod_Consumed);

		if (result.size() == 0) {
			String keyString = new StringBuilder("lotName:").append(lotName)
			.append(",Scrapped:").append(constantMap.Prod_Scrapped)
			.append(",Shipped:").append(constantMap.Prod_Shipped)
			.append(",Consumed:").append(constantMap.Prod_Consumed).toString();
			throw new NotFoundSignal(keyString, sql);
		}

		// Only the first row is read, and its columns are taken by position, so the array order
		// follows the SELECT column order.
		ListOrderedMap lom = (ListOrderedMap)result.get(0);
		double[] returnArray = new double[4];

		for (int i = 0; i < 4; i++) {
			// SUM yields NULL when no product matches, so that slot becomes 0, and a lot with no
			// active products gives {0, 0, 0, 0}. Non-null values are cast to BigDecimal before
			// conversion.
			returnArray[i] = (lom.getValue(i) == null) ? 0 : ((BigDecimal)lom.getValue(i)).doubleValue();
		}

		return returnArray;
	}
	
	/**
	 * Treats each character of the grade string as one grade and counts those whose definition has
	 * the quantity flag set. For example, "AAB" with A flagged and B not gives 2. A null or empty
	 * string gives 0.
	 */
	public double calculateProductSubQuantity(String subProductGrades, String factoryName) throws FrameworkErrorSignal {
		if (StringUtils.isEmpty(subProductGrades))
			return 0;
		
		double productQuantity = 0;		
		GradeMap gradeMap = GenericServiceProxy.getGradeMap();
		
		for (int i = 0; i < subProductGrades.length(); i++) {
			String grade = subProductGrades.substring(i, i + 1);
			GradeDef gradeDef = gradeMap.getGradeDef(factoryName, "SubProduct", grade);
			
			// The exception is unchecked, so it is not declared here; calculateQuantityG catches
			// it.
			if (gradeDef == null)
				throw new UndefinedGradeException(grade);

			if (gradeDef.isQuantityFlag())
				productQuantity++;
		}
		
		return productQuantity;
	}
	
	// An empty target takes every source entry; otherwise only keys already in the target are overwritten
	public void setUdfs(Map<String, String> targetUdfs, Map<String, String> sourceUdfs) {
		if (targetUdfs.size() == 0) {
			for (String srcKkey : sourceUdfs.keySet()) {
				targetUdfs.put(srcKkey, sourceUdfs.get(srcKkey));
			}
		}
		else {
			for (String srcKkey : sourceUdfs.keySet()) {
				if (targetUdfs.containsKey(srcKkey))
					targetUdfs.put(srcKkey, sourceUdfs.get(srcKkey));
			}
		}		
	}
	
	/**
	 * Returns {initialState, resourceState, E10State} for the model's initial state. Null columns
	 * become "", and only the first matching row is used.
	 */
	public String[] getMachineStateByInitState(String stateModelName) throws FrameworkErrorSignal, NotFoundSignal {

		String sql = "SELECT m.initialState, s.resourceState, s.E10State FROM StateModel m, StateModelState s WHERE m.stateModelName=s.stateModelName AND m.initialState=s.stateName AND m.stateModelName=?";

		List result = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, stateModelName);

		if (result.size() == 0) {
			String keyString = new StringBuilder("stateModelName:").append(stateModelName).toString();
			throw new NotFoundSignal(keyString, sql);
		}

		ListOrderedMap lom = (ListOrderedMap)result.get(0);
		String[] returnArray = new String[3];

		for (int i = 0; i < 3; i++) {
			returnArray[i] = (lom.getValue(i) == null) ? "" : (String)lom.getValue(i);
		}

		return returnArray;
	}
	
	/**
	 * Finds the state that the event leads to and returns {newStateName, resourceState, E10State}.
	 */
	public String[] getMachineStateByEvent(String stateModelName, String oldStateName, String eventName) throws FrameworkErrorSignal, NotFoundSignal {

		Object[] bindSet = new Object[0];
		String sql = "SELECT s.stateName, s.resourceState, s.E10State FROM StateModelState s, StateModelEvent e WHERE s.stateModelName=e.stateModelName AND s.stateName=e.newStateName AND e.stateModelName=? AND e.eventName=?";

		// An empty old state matches only event rows whose oldStateName IS NULL, and that case
		// binds two values instead of three. The bind order must follow the placeholder order.
		if (StringUtils.isEmpty(oldStateName)) {
			sql += " AND e.oldStateName IS NULL";
			bindSet = new Object[] {stateModelName, eventName};
		}	
		else {
			sql += " AND e.oldStateName=?";
			bindSet = new Object[] {stateModelName, eventName, oldStateName};
		}

		List result = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);

		if (result.size() == 0) {
			String keyString = new StringBuilder("stateModelName:").append(stateModelName)
			.append(", oldStateName:").append(oldStateName)
			.append(", eventName:").append(eventName).toString();
			throw new NotFoundSignal(keyString, sql);
		}

		ListOrderedMap lom = (ListOrderedMap)result.get(0);
		String[] returnArray = new String[3];

		for (int i = 0; i < 3; i++) {
			returnArray[i] = (lom.getValue(i) == null) ? "" : (String)lom.getValue(i);
		}

		return returnArray;
	}
	
	/**
	 * Works in reverse of getMachineStateByEvent: given the target state, it returns {eventName,
	 * resourceState, E10State} of the transition into it.
	 */
	public String[] getMachineStateByState(String stateModelName, String oldStateName, String newStateName) throws FrameworkErrorSignal, NotFoundSignal {

		Object[] bindSet = new Object[0];
		String sql = "SELECT e.eventName, s.resourceState, s.E10State FROM StateModelState s, StateModelEvent e WHERE s.stateModelName=e.stateModelName AND s.stateName=e.newStateName AND e.stateModelName=? AND e.newStateName=?";

		if (StringUtils.isEmpty(oldStateName)) {
			sql += " AND e.oldStateName IS NULL";
			bindSet = new Object[] {stateModelName, newStateName};
		}	
		else {
			sql += " AND e.oldStateName=?";
			bindSet = new Object[] {stateModelName, newStateName, oldStateName};
		}

		List result = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, bindSet);

		if (result.size() == 0) {
			String keyString = new StringBuilder("stateModelName:").append(stateModelName)
			.append(", oldStateName:").append(oldStateName)
			.append(", newStateName:").append(newStateName).toString();
			throw new NotFoundSignal(keyString, sql);
		}

		ListOrderedMap lom = (ListOrderedMap)result.get(0);
		String[] returnArray = new String[3];

		for (int i = 0; i < 3; i++) {
			returnArray[i] = (lom.getValue(i) == null) ? "" : (String)lom.getValue(i);
		}

		return returnArray;
	}
	
	/**
	 * Reads {resourceState, E10State} for the state straight from StateModelState, without needing
	 * a transition row.
	 */
	public String[] getMachineStateByStateWithoutEvent(String stateModelName, String newStateName) throws FrameworkErrorSignal, NotFoundSignal {

		String sql = "SELECT resourceState, E10State FROM StateModelState WHERE stateModelName=? AND stateName=?";

		List result = GenericServiceProxy.getSqlMesTemplate().queryForList(sql, stateModelName, newStateName);

		if (result.size() == 0) {
			String keyString = new StringBuilder("stateModelName:").append(stateModelName)
			.append(", newStateName:").append(newStateName).toString();
			throw new NotFoundSignal(keyString, sql);
		}

		ListOrderedMap lom = (ListOrderedMap)result.get(0);
		String[] returnArray = new String[2];

		for (int i = 0; i < 2; i++) {
			returnArray[i] = (lom.getValue(i) == null) ? "" : (String)lom.getValue(i);
		}

		return returnArray;
	}
	
	/**
	 * True when the recipe name exists in the machine's default recipe namespace, that is, when
	 * the join count is above 0.
	 */
	public boolean isMachineRecipeFound(String machineName, String machineRecipeName) throws FrameworkErrorSignal {

		String sql = "SELECT count(*) FROM machineSpec m, recipe r WHERE m.defaultRecipeNameSpaceName=r.recipeNameSpaceName AND m.machineName=? AND r.recipeName=?";

		int result = GenericServiceProxy.getSqlMesTemplate().queryForInt(sql, machineName, machineRecipeName);

		if (result > 0)
			return true;

		return false;
	}

	/**
	 * The table and column names are written into the SQL text by MessageFormat, while only the
	 * value is bound. The Oracle ROWNUM=1 limit returns at most one row. An empty objectName
	 * returns false without running a query.
	 */
	public boolean hasObject(String objectType, String objectNameName, String objectName) throws FrameworkErrorSignal {
		if (StringUtils.isEmpty(objectName))
			return false;

		String sql = MessageFormat.format("SELECT 1 FROM {0} WHERE {1}=? AND ROWNUM=1", objectType, objectNameName);

		if (GenericServiceProxy.getSqlMesTemplate().queryForList(sql, objectName).size() > 0)
			return true;

		return false;
	}

	public boolean hasObject(String objectType, String objectNameName1, String objectName1, String objectNameName2, String objectName2) throws FrameworkErrorSignal {
		// Unlike the single-key form, there is no empty-value shortcut here; both values are bound
		// as given.
		String sql = MessageFormat.format("SELECT 1 FROM {0} WHERE {1}=? AND {2}=? AND ROWNUM=1", objectType, objectNameName1, objectNameName2);

		if (GenericServiceProxy.getSqlMesTemplate().queryForList(sql, objectName1, objectName2).size() > 0)
			return true;

		return false;
	}

	public boolean hasObject(String objectType, String objectNameName1, String objectName1, String objectNameName2, String objectName2,
                            String objectNameName3, String objectName3) throws FrameworkErrorSignal {
		// Three-column form of the same existence test; the column names map to {1} to {3} in
		// argument order.
		String sql = MessageFormat.format("SELECT 1 FROM {0} WHERE {1}=? AND {2}=? AND {3}=? AND ROWNUM=1", objectType, objectNameName1, objectNameName2, objectNameName3);

		if (GenericServiceProxy.getSqlMesTemplate().queryForList(sql, objectName1, objectName2, objectName3).size() > 0)
			return true;

		return false;
	}
	
	@Deprecated
	public void addPMJobHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo)
	{
		// Deprecated no-op kept for its signature.
		return;
	}
	
	@Deprecated
	public String getNextPMJobOperPosition(KeyInfo key, String pmOperationName)
	{
		// Deprecated; it always returns null.
		return null;
	}
	
	@Deprecated
	public void calculateQuantityQ(DataInfo oldProductData, DataInfo newProductData, EventInfo eventInfo, TransitionInfo transitionInfo) {
		// Deprecated signature; only newProductData is used.
		calculateQuantityQ(newProductData);
	}
	
	/**
	 * Sets subProductQuantity to subProductQuantity1 + subProductQuantity2, for example 3.0 + 2.0
	 * = 5.0. Both fields must hold non-null Double values, because a null would fail on unboxing.
	 */
	public void calculateQuantityQ(DataInfo newProductData) {
		double subProductQuantity1 = (Double)ObjectUtil.getFieldValue(newProductData, "subProductQuantity1");
		double subProductQuantity2 = (Double)ObjectUtil.getFieldValue(newProductData, "subProductQuantity2");
		ObjectUtil.setFieldValue(newProductData, "subProductQuantity", (subProductQuantity1 + subProductQuantity2));
	}
	
	@Deprecated
	public void calculateQuantityG(DataInfo oldProductData, DataInfo newProductData, EventInfo eventInfo, TransitionInfo createInfo) throws FrameworkErrorSignal {
		calculateQuantityG(newProductData);
	}
	
	/**
	 * Replaces the data's four quantity fields with totals recomputed from the lot's active
	 * products. The lot name comes from the key.
	 */
	public void calculateQuantity(DataInfo newData) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {
		String lotName = (String)ObjectUtil.getFieldValue(newData.getKey(), "lotName");
		double[] result = GenericServiceProxy.getCommonPolicyUtil().calculateLotAllQuantity(lotName);
		
		// result[0] is the product count, so productQuantity becomes the number of active
		// products.
		ObjectUtil.setFieldValue(newData, "productQuantity", result[0]);
		ObjectUtil.setFieldValue(newData, "subProductQuantity", result[1]);
		ObjectUtil.setFieldValue(newData, "subProductQuantity1", result[2]);
		ObjectUtil.setFieldValue(newData, "subProductQuantity2", result[3]);
	}
	
	/**
	 * Counts flagged grades in subProductGrades1 and subProductGrades2, then sets their sum as
	 * subProductQuantity.
	 */
	public void calculateQuantityG(DataInfo newProductData) throws FrameworkErrorSignal {
		String factoryName = (String)ObjectUtil.getFieldValue(newProductData, "factoryName");
		
		try {
			String subProductGrades1 = (String)ObjectUtil.getFieldValue(newProductData, "subProductGrades1");
			double subProductQuantity1 = calculateProductSubQuantity(subProductGrades1, factoryName);
			// subProductQuantity1 is written before the second grade string is checked, so a bad
			// grade in subProductGrades2 leaves this field already updated.
			ObjectUtil.setFieldValue(newProductData, "subProductQuantity1", subProductQuantity1);
			
			String subProductGrades2 = (String)ObjectUtil.getFieldValue(newProductData, "subProductGrades2");
			double subProductQuantity2 = calculateProductSubQuantity(subProductGrades2, factoryName);
			ObjectUtil.setFieldValue(newProductData, "subProductQuantity2", subProductQuantity2);
			
			ObjectUtil.setFieldValue(newProductData, "subProductQuantity", (subProductQuantity1 + subProductQuantity2));
		}
		catch(UndefinedGradeException e) {
			// Rethrows as a checked FrameworkErrorSignal that carries the product key, the
			// "ProductGrade" category, the offending grade and the factory.
			throw new FrameworkErrorSignal("UndefinedGradeException", ObjectUtil.getString(newProductData.getKey()), "ProductGrade", e.grade, factoryName);
		}
	}
	
	/**
	 * Unchecked carrier for the grade character that had no definition; calculateQuantityG reads
	 * its grade field.
	 */
	class UndefinedGradeException extends RuntimeException 
	{
		private String grade;
		
		public UndefinedGradeException(String grade)
        {
	         this.grade = grade;
        }
	}
}
