/*
 * Keeps a running total of DataResult results and a count of records fed in; getSubGroupSize
 * reports that count. Before any call, both sum and count are 0.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc.statistics;

import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DataResult;

public class SumDataResult implements StatisticsFunction 
{

    private double sum;
    private int num;
    
    public SumDataResult()
    {
        this.sum = 0;
        this.num = 0;
    }
    
    @Override
    public void operator(DataResult t)
    {
        this.num++;
        this.sum +=t.getResult();
    }
    
    public double getSum()
    {
        return this.sum;
    }
    
    @Override
    public int getSubGroupSize()
    {
        return this.num;
    }
}
