/*
 * Accumulates the count, sum, sum of squares, minimum and maximum of DataResult results as
 * operator is called once per record. Mean, sample standard deviation and range are then derived
 * from those totals, so no individual values are kept.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc.statistics;

import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DataResult;

public class AvgDataResult implements StatisticsFunction
{

    private double min;
    private double max;
    private double sum;
    private double squareSum;
    private int num;
    
    public AvgDataResult()
    {
        this.min = Double.MAX_VALUE;
        // Uses -Double.MAX_VALUE rather than Double.MIN_VALUE, the smallest positive double, so
        // any first result, even a negative one, replaces it.
        this.max = -Double.MAX_VALUE;
        this.sum = 0;
        this.squareSum = 0;
        this.num = 0;
    }
    
    public double getAvg()
    {
        // With no records num is 0, and the double division yields NaN.
        return this.sum/this.num;
    }

    public double getStd()
    {
        if (this.num < 2) 
            return 0;
        // Sample standard deviation from totals. For values 1, 2 and 3, (3*14 - 36)/(3*2) = 1, so
        // std is 1; fewer than two values return 0.
        return Math.sqrt(( this.num * this.squareSum - this.sum * this.sum ) / ((double) this.num * (this.num - 1)));
    }
    
    public double getRange()
    {
        return this.max - this.min;
    }
    
    public double getMin()
    {
        return this.min;
    }
    
    public double getMax()
    {
        return this.max;
    }
    
    public double getSum()
    {
        return this.sum;
    }
    
    public double getSquareSum()
    {
        return this.squareSum;
    }
    
    @Override
    public int getSubGroupSize()
    {
        return this.num;
    }

    @Override
    public void operator(DataResult t)
    {
        this.num++;
        this.sum +=t.getResult();
        this.squareSum += t.getResult() * t.getResult();
        if(this.min > t.getResult()) this.min = t.getResult();
        if(this.max < t.getResult()) this.max = t.getResult();
    }
    
}
