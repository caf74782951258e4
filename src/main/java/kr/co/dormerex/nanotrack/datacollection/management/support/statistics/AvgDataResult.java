/*
 * Computes a running mean: operator adds each DataResult value to a sum and bumps a count, and
 * getResult divides the two.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class AvgDataResult implements StatisticsFunction {
    private double sum = 0.0;
    private int num = 0;

    public void operator(DataResult t) {
        this.num++;
        this.sum += t.getResult();
    }

    public double getResult() {
        // With no samples this is 0.0/0, which gives NaN.
        return this.sum / this.num;
    }
}
