/*
 * Computes a uniformity percentage: operator tracks the sum, count, minimum and maximum, and
 * getResult returns half the range divided by the mean, times 100.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class UnifDataResult implements StatisticsFunction {
    private double sum = 0.0;
    private double min = Double.MAX_VALUE;
    private double max = -Double.MAX_VALUE;
    private int num = 0;

    public void operator(DataResult t) {
        this.num++;
        this.sum += t.getResult();
        if(this.min > t.getResult()) {
            this.min = t.getResult();
        }
        if(this.max < t.getResult()) {
            this.max = t.getResult();
        }
    }

    public double getResult() {
        // For 8, 10, 12 this gives (12 − 8)/(2·10)·100 = 20.
        return ((this.max-this.min)/(2*(this.sum/this.num)))*100;
    }
}
