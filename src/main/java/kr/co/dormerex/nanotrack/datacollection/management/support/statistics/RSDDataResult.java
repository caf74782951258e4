/*
 * Computes the relative standard deviation in percent: the sample standard deviation (n−1
 * divisor), built from the running sum, sum of squares and count, is divided by the mean and
 * multiplied by 100.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class RSDDataResult implements StatisticsFunction {
    private double sum = 0.0;
    private double squareSum = 0.0;
    private int num = 0;

    public void operator(DataResult t) {
        this.num++;
        this.sum += t.getResult();
        this.squareSum += t.getResult() * t.getResult();
    }

    public double getResult() {
        // For 2 and 4 this gives sqrt(2)·100/3 ≈ 47.1.
        return (Math.sqrt((this.squareSum / (this.num - 1)) - (this.sum * this.sum) / ((double) this.num * (this.num - 1))))
                * 100 / (this.sum / this.num);
    }
}
