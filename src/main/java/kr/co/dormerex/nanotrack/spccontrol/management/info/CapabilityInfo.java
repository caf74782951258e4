/*
 * Carries a set of capability indices and the two sigma values behind them, as plain doubles with
 * a getter and setter each. Nothing here computes, links or checks them.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * Capability indices computed by the simulator, with the sigma behind Cp, Cpk and Cpm and the one
 * behind Pp and Ppk.
 */
public class CapabilityInfo extends FieldAccessor implements TransitionInfo {

	private double cp;
	private double cpk;
	private double cpm;
	/**
	 * Each sigma is kept apart from the other, so each estimate stays with its own indices. Like
	 * every field here, it reads 0.0 until set.
	 */
	private double sigmaForCp;
	private double pp;
	private double ppk;
	private double sigmaForPp;

	public double getCp() {
		return cp;
	}
	public void setCp(double cp) {
		this.cp = cp;
	}
	public double getCpk() {
		return cpk;
	}
	public void setCpk(double cpk) {
		this.cpk = cpk;
	}
	public double getCpm() {
		return cpm;
	}
	public void setCpm(double cpm) {
		this.cpm = cpm;
	}
	public double getSigmaForCp() {
		return sigmaForCp;
	}
	public void setSigmaForCp(double sigmaForCp) {
		this.sigmaForCp = sigmaForCp;
	}
	public double getPp() {
		return pp;
	}
	public void setPp(double pp) {
		this.pp = pp;
	}
	public double getPpk() {
		return ppk;
	}
	public void setPpk(double ppk) {
		this.ppk = ppk;
	}
	public double getSigmaForPp() {
		return sigmaForPp;
	}
	public void setSigmaForPp(double sigmaForPp) {
		this.sigmaForPp = sigmaForPp;
	}
}
