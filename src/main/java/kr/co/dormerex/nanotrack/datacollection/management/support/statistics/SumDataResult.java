/*
 * Keeps a running total: operator adds each DataResult value to sum, and getResult returns it, or
 * 0.0 if nothing was fed.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class SumDataResult implements StatisticsFunction {
    private double sum = 0.0;

    public void operator(DataResult t) {
        this.sum += t.getResult();
    }

    public double getResult() {
        return this.sum;
    }
}
