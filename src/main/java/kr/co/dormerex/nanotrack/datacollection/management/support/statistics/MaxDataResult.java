/*
 * Tracks the largest value passed to operator; getResult returns it, or -Double.MAX_VALUE when
 * nothing has been fed.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class MaxDataResult implements StatisticsFunction {
    private double max = -Double.MAX_VALUE;

    public void operator(DataResult t) {
        if(this.max < t.getResult()) {
            this.max = t.getResult();
        }
    }

    public double getResult() {
        return this.max;
    }
}
