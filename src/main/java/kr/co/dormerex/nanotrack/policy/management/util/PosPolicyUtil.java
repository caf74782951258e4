package kr.co.dormerex.nanotrack.policy.management.util;

import java.util.ArrayList;
import java.util.List;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.policy.management.info.ConditionInfo;

/**
 * Builds POS conditions from a lot or a product.
 */
public class PosPolicyUtil {

	private static final String[] CONDITION_NAMES = {"factoryName", "productSpecName", "productSpecVersion",
			"processFlowName", "processFlowVersion", "processOperationName", "processOperationVersion"};

	/**
	 * The material's factory, spec, flow and operation, each as a String condition. The list may
	 * be added to.
	 */
	public List<ConditionInfo> makeConditionInfo(DataInfo material) {
		List<ConditionInfo> conditionInfoList = new ArrayList<ConditionInfo>();
		for (String conditionName : CONDITION_NAMES)
			conditionInfoList.add(new ConditionInfo(conditionName, "String", (String) ObjectUtil.getFieldValue(material, conditionName)));
		return conditionInfoList;
	}
}
