package kr.co.dormerex.nanotrack.product.management.info;

/**
 * Carries what CreateWithLotInfo carries, and the machine and recipe of a product created as it is
 * (by separate, recreate or a lot's raw create).
 */
public class CreateRawInfo extends CreateWithLotInfo {
	private String machineName;
	private String machineRecipeName;
	
	public String getMachineName() {
		return machineName;
	}
	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	public String getMachineRecipeName() {
		return machineRecipeName;
	}
	public void setMachineRecipeName(String machineRecipeName) {
		this.machineRecipeName = machineRecipeName;
	}
}
