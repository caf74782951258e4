package kr.co.dormerex.nanotrack.lot.management.info;

/**
 * Carries what CreateRawInfo carries, and the root lot of a child lot split from its source lot.
 */
public class CreateWithParentLotInfo extends CreateRawInfo {
	private String rootLotName;
	
	public String getRootLotName() {
		return rootLotName;
	}
	public void setRootLotName(String rootLotName) {
		this.rootLotName = rootLotName;
	}
}
