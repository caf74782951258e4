/*
 * Computes the population standard deviation: operator accumulates a sum, a sum of squares and a
 * count, and getResult returns sqrt(Σx²/n − (Σx/n)²).
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;

public class StdDataResult implements StatisticsFunction {
    private double sum = 0.0;
    private double squareSum = 0.0;
    private int num = 0;

    public void operator(DataResult t) {
        this.num++;
        this.sum += t.getResult();
        this.squareSum += t.getResult() * t.getResult();
    }

    public double getResult() {
        // For 2 and 4 this gives sqrt(10 − 9) = 1; the double cast makes n·n multiply in double
        // rather than int.
        return Math.sqrt((this.squareSum / this.num) - ((this.sum * this.sum) / ((double) this.num * this.num)));
    }
}
