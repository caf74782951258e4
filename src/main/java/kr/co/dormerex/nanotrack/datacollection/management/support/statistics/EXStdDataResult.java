/*
 * Computes the population standard deviation of the values left after every copy of the smallest
 * and largest value is excluded. operator keeps a running sum, a sum of squares and a count of all
 * values. It also tracks the current min and max and how many times each has occurred. getResult
 * subtracts those extremes' contributions and applies sqrt(E[x²] − mean²) to the rest.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class EXStdDataResult implements StatisticsFunction {
    private double sum = 0.0;
    private double squareSum = 0.0;
    private double min = Double.MAX_VALUE;
    private double max = -Double.MAX_VALUE;
    /**
     * Reset to 1 whenever a new extreme appears, so it counts only ties of the current extreme.
     */
    private int minCount = 1;
    private int maxCount = 1;
    private int num = 0;

    public void operator(DataResult t) {
        this.num++;
        this.sum += t.getResult();
        this.squareSum += t.getResult() * t.getResult();

        if (this.min > t.getResult()) {
            this.min = t.getResult();
            this.minCount =1;
        } else if (this.min == t.getResult()) {
            this.minCount ++;
        }

        if (this.max < t.getResult()) {
            this.max = t.getResult();
            this.maxCount =1;
        } else if (this.max == t.getResult()) {
            this.maxCount ++;
        }
    }

    public double getResult() {
        double exSum = this.sum - (this.min * this.minCount) - (this.max * this.maxCount);
        double exSquareSum = this.squareSum - (this.min * this.min * this.minCount)
                                        - (this.max * this.max * this.maxCount);
        // For 1, 2, 3, 3, 9 the extremes occur once each, so exNum is 3 over the values 2, 3, 3.
        int exNum = this.num - this.minCount - this.maxCount;

        return Math.sqrt((exSquareSum / exNum) - ((exSum * exSum) / ((double) exNum * exNum)) );
    }
}
