/*
 * Holds the settings of one named control rule, keyed by SPCControlRuleKey: a description,
 * category and type, two counts, a limit type and ratio, and a chart color string. Every accessor
 * stores or returns its field unchanged, with no checks or derived values. It extends UdfAccessor,
 * where the key classes in this package extend FieldAccessor.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class SPCControlRule extends UdfAccessor implements DataInfo<SPCControlRuleKey> {

	//===== FIELDS
	private SPCControlRuleKey key;

	private String description;
	private String controlRuleCategory;
	private String controlRuleType;
	/**
	 * Both counts are primitive longs, so an unset count reads 0; nothing here requires either to
	 * be positive or one to bound the other.
	 */
	private long sampleControlCount;
	private long limitControlCount;
	private String controlLimitType;
	private double controlLimitRatio;
	/**
	 * The color is kept as a plain string, and no format is checked here.
	 */
	private String oocChartColor;

	
	//===== PROPERTY
	@Override
	public SPCControlRuleKey getKey() {
		return this.key;
	}
	@Override
	public void setKey(SPCControlRuleKey _key) {
		this.key = _key;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getControlRuleCategory() {
		return controlRuleCategory;
	}
	public void setControlRuleCategory(String controlRuleCategory) {
		this.controlRuleCategory = controlRuleCategory;
	}
	public String getControlRuleType() {
		return controlRuleType;
	}
	public void setControlRuleType(String controlRuleType) {
		this.controlRuleType = controlRuleType;
	}
	public long getSampleControlCount() {
		return sampleControlCount;
	}
	public void setSampleControlCount(long sampleControlCount) {
		this.sampleControlCount = sampleControlCount;
	}
	public long getLimitControlCount() {
		return limitControlCount;
	}
	public void setLimitControlCount(long limitControlCount) {
		this.limitControlCount = limitControlCount;
	}
	public String getControlLimitType() {
		return controlLimitType;
	}
	public void setControlLimitType(String controlLimitType) {
		this.controlLimitType = controlLimitType;
	}
	public double getControlLimitRatio() {
		return controlLimitRatio;
	}
	public void setControlLimitRatio(double controlLimitRatio) {
		this.controlLimitRatio = controlLimitRatio;
	}
	public String getOocChartColor() {
		return oocChartColor;
	}
	public void setOocChartColor(String oocChartColor) {
		this.oocChartColor = oocChartColor;
	}
}
