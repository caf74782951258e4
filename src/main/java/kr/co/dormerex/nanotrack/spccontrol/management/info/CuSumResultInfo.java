package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * One point of a CUSUM: the upper and lower cumulative sums with the number of points each has
 * kept rising, and the sigma, k and h they were computed with.
 */
public class CuSumResultInfo extends FieldAccessor implements TransitionInfo {

	private double h;
	private double k;
	private double sigma;
	private double upperCuSum;
	private double lowerCuSum;
	private int upperN;
	private int lowerN;

	public double getH() {
		return h;
	}
	public void setH(double h) {
		this.h = h;
	}
	public double getK() {
		return k;
	}
	public void setK(double k) {
		this.k = k;
	}
	public double getSigma() {
		return sigma;
	}
	public void setSigma(double sigma) {
		this.sigma = sigma;
	}
	public double getUpperCuSum() {
		return upperCuSum;
	}
	public void setUpperCuSum(double upperCuSum) {
		this.upperCuSum = upperCuSum;
	}
	public double getLowerCuSum() {
		return lowerCuSum;
	}
	public void setLowerCuSum(double lowerCuSum) {
		this.lowerCuSum = lowerCuSum;
	}
	public int getUpperN() {
		return upperN;
	}
	public void setUpperN(int upperN) {
		this.upperN = upperN;
	}
	public int getLowerN() {
		return lowerN;
	}
	public void setLowerN(int lowerN) {
		this.lowerN = lowerN;
	}
}
