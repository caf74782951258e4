/*
 * Computes the range of the fed values: operator updates the running minimum and maximum
 * independently, and getResult returns max minus min.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class RanDataResult implements StatisticsFunction {
    private double min = Double.MAX_VALUE;
    private double max = -Double.MAX_VALUE;

    public void operator(DataResult t) {
        if(this.min > t.getResult()) {
            this.min = t.getResult();
        }
        if(this.max < t.getResult()) {
            this.max = t.getResult();
        }
    }

    public double getResult() {
        // A single sample sets both ends to the same value, giving 0; with no samples -MAX − MAX
        // overflows to negative infinity.
        return this.max - this.min;
    }
}
