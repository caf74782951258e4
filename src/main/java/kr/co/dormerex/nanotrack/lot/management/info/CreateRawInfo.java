package kr.co.dormerex.nanotrack.lot.management.info;

/**
 * Carries what CreateAndAssignAllProductsInfo carries, and the states a lot is created in as it is.
 */
public class CreateRawInfo extends CreateAndAssignAllProductsInfo {
	private String lotState;
	private String lotProcessState;
	private String lotHoldState;
	
	public String getLotState() {
		return lotState;
	}
	public void setLotState(String lotState) {
		this.lotState = lotState;
	}
	public String getLotProcessState() {
		return lotProcessState;
	}
	public void setLotProcessState(String lotProcessState) {
		this.lotProcessState = lotProcessState;
	}
	public String getLotHoldState() {
		return lotHoldState;
	}
	public void setLotHoldState(String lotHoldState) {
		this.lotHoldState = lotHoldState;
	}
}
