package kr.co.dormerex.nanotrack.policy.management.info;

/**
 * One condition of a POS policy lookup: the condition attribute's name, its data type and the
 * value it must have.
 */
public class ConditionInfo {
	private String name;
	private String type;
	private String value;

	public ConditionInfo() {
	}

	public ConditionInfo(String name, String type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
