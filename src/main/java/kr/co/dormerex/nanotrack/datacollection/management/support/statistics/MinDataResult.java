/*
 * Tracks the smallest value passed to operator; getResult returns it, or Double.MAX_VALUE when
 * nothing has been fed.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class MinDataResult implements StatisticsFunction {
    private double min = Double.MAX_VALUE;

    public void operator(DataResult t) {
        if(this.min > t.getResult()) {
            this.min = t.getResult();
        }
    }

    public double getResult() {
        return this.min;
    }
}
