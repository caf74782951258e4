/*
 * Computes capability indices (Cp, Cpk, Cpm, Pp, Ppk) for one control spec item against the spec
 * limits and target given to the constructor. The two entry points feed the same step.
 * calculateFromCumData aggregates cumulative rows in the database over the window since the
 * capability record was last created, while calculateFromData sums a supplied list of data results
 * in memory. Both reduce their input to a mean, a mean of range-like values, an overall mean and
 * an overall standard deviation, and hand these to calculateInternal. Results stay in fields read
 * through the getters and are not reset between calls, so reusing an instance carries earlier
 * values over. checkCreationCycle is a separate static test of a Quartz cron expression against a
 * timestamp.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpec;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecCapability;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlSpecItem;
import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DCDataExecuter;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.C4;
import kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant.D2;

import org.quartz.CronExpression;

public class CapabilityCalculater 
{
    /**
     * Selects the formula set in calculateInternal: "Both", "UpperOnly" or "LowerOnly". Any other
     * value leaves every index at its prior value.
     */
    private String specLimitType;
    private double target;
    private double upperSpecLimit;
    private double lowerSpecLimit;
    
    /**
     * Number of records or cumulative rows used; below 2, no indices are computed.
     */
    private long num = 0;
    /**
     * Total of subgroup sizes; only calculateFromCumData sets it.
     */
    private long sumOfSubGroupSize = 0;
    
    private double cp = 0;
    private double cpk = 0;
    private double cpm = 0;
    /**
     * Obtained in calculateInternal by dividing the average range, moving range or std by a D2 or
     * C4 value; Cp, Cpk and Cpm use it.
     */
    private double sigma1 = 0;
    
    /**
     * Pp and Ppk use sigma2, the standard deviation over all individual values, and are filled
     * only when isCpNCpkOnly is false and sigma2 is nonzero.
     */
    private double pp = 0;
    private double ppk = 0;
    private double sigma2 = 0;
    
    public CapabilityCalculater(String specLimitType, double target, double upperSpecLimit, double lowerSpecLimit) 
    {
        this.specLimitType = specLimitType;
        this.target = target;
        this.upperSpecLimit = upperSpecLimit;
        this.lowerSpecLimit = lowerSpecLimit;
    }
    
    /**
     * Returns true only when creationCycle is a valid Quartz cron expression and currentTimestamp
     * satisfies it. An invalid or unparsable expression gives false instead of throwing.
     */
    public static boolean checkCreationCycle(String creationCycle, Timestamp currentTimestamp)
    {
        boolean isCreation = false;
        if(CronExpression.isValidExpression(creationCycle))
        {
            CronExpression cronExpression;
            try 
            {
                cronExpression = new CronExpression(creationCycle);
                isCreation = cronExpression.isSatisfiedBy(currentTimestamp);
            } 
            catch (ParseException e) 
            {
                isCreation = false;
            }
        }
        else
            isCreation = false;
        
        return isCreation;
    }
    
    /**
     * Stamps the capability record with currentTime and saves it before querying, so the next
     * call's window starts where this one ends. The stamp is saved even when the method later
     * returns without computing. It returns early for an unknown chart type, for fewer than two
     * cumulative rows, or, for XmR, when no first-moving-range row is found.
     */
    public void calculateFromCumData(SPCControlSpec controlSpec, SPCControlSpecItem controlSpecItem, SPCControlSpecCapability specCapa, Timestamp currentTime) 
    {
        // Read before it is overwritten, because it is the lower bound of this window.
        Timestamp lastCreatedTime = specCapa.getLastCreatedTime();
        specCapa.setLastCreatedTime(currentTime);
        this.updateSPCControlSpecCapability(specCapa);
                
        // The subgroup size comes from DCDataExecuter for the DC spec, item and derived settings,
        // not from the cumulative rows; it selects the D2 or C4 value later.
        int subGroupSize = DCDataExecuter.getSubGroupSize(controlSpec.getDCSpecName(), controlSpec.getDCSpecVersion(), specCapa.getKey().getItemName(), controlSpecItem.getDerivedType(), controlSpecItem.getDerivedExpression());
        
        String whereClause = this.makeWhereClause(lastCreatedTime, currentTime);
        
        String[][] rs = null;
        String[][] rs1 = null;
        // Columns 0 to 4 have the same meaning for every chart type: count, subgroup-size total,
        // sum total, square-sum total, and mean of means or of X. Column 5 holds the range-like
        // value: mean range, mean std, moving-range total for XmR, or mean moving range.
        if(controlSpecItem.getControlChartType().equals("XbarR") || controlSpecItem.getControlChartType().equals("Xbar2R"))
        {
            rs =this.executeQuery("SELECT COUNT(AVG), SUM(SUBGROUPSIZE), SUM(SUM), SUM(SQUARESUM), AVG(AVG), AVG(RANGE)"
                    + " FROM SPCCONTROLDATACUMULATIVERESULT"
                    + " WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?"
                    , whereClause, specCapa.getKey().getSPCControlSpecName(), specCapa.getKey().getItemName());
        }
        else if(controlSpecItem.getControlChartType().equals("XbarS") || controlSpecItem.getControlChartType().equals("Xbar2S"))
        {
            rs =this.executeQuery("SELECT COUNT(AVG), SUM(SUBGROUPSIZE), SUM(SUM), SUM(SQUARESUM), AVG(AVG), AVG(STD)"
                     + " FROM SPCCONTROLDATACUMULATIVERESULT"
                     + " WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?"
                     , whereClause, specCapa.getKey().getSPCControlSpecName(), specCapa.getKey().getItemName());
        }
        else if(controlSpecItem.getControlChartType().equals("XmR"))
        {
            // XmR sums MOVINGRANGE rather than averaging it, and also fetches STDDEV(X) as column
            // 6, which later replaces the sigma2 computed from totals.
            rs =this.executeQuery("SELECT COUNT(X), SUM(SUBGROUPSIZE), SUM(SUM), SUM(SQUARESUM), AVG(X), SUM(MOVINGRANGE), STDDEV(X)"
                     + " FROM SPCCONTROLDATACUMULATIVERESULT"
                     + " WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?"
                     , whereClause, specCapa.getKey().getSPCControlSpecName(), specCapa.getKey().getItemName());
            
            // The first |-separated field chooses the index hint; split always yields at least one
            // element, so get(0) exists even without a separator.
            List<String> strCreationCycle = Arrays.asList(controlSpecItem.getCLCreationCycle().split("\\|"));      
            
            // first moving range in the period, to be excluded from the moving range average
            String condition = "SELECT /*+ index_asc(SPCCONTROLDATARESULT, %s) */ MOVINGRANGE"
                                + " FROM SPCCONTROLDATARESULT"
                                + " WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?"
                                + " AND ROWNUM = 1";
            // The hint names the index scanned in ascending order, and ROWNUM = 1 keeps a single
            // row; the whereClause appended by executeQuery limits it to the same window.
            if(strCreationCycle.get(0).equals("EVERYTIME"))
                condition = String.format(condition, "IDX_SPCCONTROLDATARESULT_01");
            else
                condition = String.format(condition, "IDX_SPCCONTROLDATARESULT_02");
            rs1 =this.executeQuery(condition
                     , whereClause, specCapa.getKey().getSPCControlSpecName(), specCapa.getKey().getItemName());
        }
        else if(controlSpecItem.getControlChartType().equals("LSR"))
        {
            rs =this.executeQuery("SELECT COUNT(AVG), SUM(SUBGROUPSIZE), SUM(SUM), SUM(SQUARESUM), AVG(AVG), AVG(RANGE), AVG(MAX), AVG(MIN)"
                     + " FROM SPCCONTROLDATACUMULATIVERESULT"
                     + " WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?"
                     , whereClause, specCapa.getKey().getSPCControlSpecName(), specCapa.getKey().getItemName());
        }
        else if(controlSpecItem.getControlChartType().equals("TrendMR"))
        {
            rs =this.executeQuery("SELECT COUNT(AVG), SUM(SUBGROUPSIZE), SUM(SUM), SUM(SQUARESUM), AVG(AVG), AVG(MOVINGRANGE)"
                     + " FROM SPCCONTROLDATACUMULATIVERESULT"
                     + " WHERE SPCCONTROLSPECNAME = ? AND ITEMNAME = ?"
                     , whereClause, specCapa.getKey().getSPCControlSpecName(), specCapa.getKey().getItemName());
        }
        else
            return;
        
        // With fewer than two rows there is no spread to measure, so nothing is computed and the
        // index fields keep their prior values.
        if(rs == null || rs.length == 0 || rs[0].length == 0 || Long.valueOf(rs[0][0]) < 2 ) 
        {
            return;
        }
        
        // rs holds one aggregate row whose columns arrive as strings and are parsed here.
        num = Long.valueOf(rs[0][0]);
        sumOfSubGroupSize = Long.valueOf(rs[0][1]);
        double sumOfSum = Double.valueOf(rs[0][2]);
        double sumOfSqareSum = Double.valueOf(rs[0][3]);
        double avg1 = Double.valueOf(rs[0][4]);
        double avg2 = Double.valueOf(rs[0][5]);
        // Overall mean of all individual values: total of subgroup sums over total subgroup size.
        // For example, sums 10 and 14 over sizes 4 and 4 give 24/8 = 3.
        double avg3 = sumOfSum/sumOfSubGroupSize;

        // Sample standard deviation from totals, sqrt((N*S2 - S^2)/(N(N-1))), with N the total
        // subgroup size. Values 1, 2 and 3 give N=3, S=6, S2=14 and sqrt((42-36)/6) = 1.
        sigma2 = Math.sqrt((sumOfSubGroupSize * sumOfSqareSum - sumOfSum * sumOfSum ) / (sumOfSubGroupSize * (sumOfSubGroupSize - 1)));
        if(controlSpecItem.getControlChartType().equals("XmR"))
        {
            if(rs1 == null || rs1.length == 0 || rs1[0].length == 0)
                return;
            // Removes the window's first moving range from the total and averages the rest over
            // num - 1. For example, a total of 8 with a first value of 0 over 5 rows gives 8/4 =
            // 2. The return just above leaves num set but no indices computed.
            avg2 = (avg2 - Double.valueOf(rs1[0][0]))/(num - 1);
            sigma2 = Double.valueOf(rs[0][6]);
        }
        else if(controlSpecItem.getControlChartType().equals("LSR"))
        {
            
        }
        
        // Cumulative runs always compute Cpm, Pp and Ppk as well.
        this.calculateInternal(false, controlSpecItem.getControlChartType(), subGroupSize, avg1, avg2, avg3, sigma2);
        
    }
    
    /**
     * The chart type and subgroup size come from the last record, so all records are expected to
     * share them. An unrecognised chart type on any record returns at once with nothing computed.
     * An empty list or a single record leaves num below 2, so nothing is computed.
     */
    public void calculateFromData(boolean isCpNCpkOnly, List<SPCControlDataResult> controlDataResults) 
    {
        String controlChartType = "";
        int subGroupSize = 0;
        double sum = 0;
        double sum2 = 0;
        double sum3 = 0;
        double squareSum = 0;
        double prevRange = 0;
        
        for (SPCControlDataResult controlDataResult : controlDataResults) 
        {
            this.num++;
            controlChartType = controlDataResult.getControlChartType();
            subGroupSize = (int) controlDataResult.getSubGroupSize();
            double result1 = 0;
            double result2 = 0;
            // Range and sigma charts contribute the subgroup mean with its range or std; sum3 and
            // squareSum take the subgroup's own sum and square sum.
            if(controlDataResult.getControlChartType().equals("XbarR") || controlDataResult.getControlChartType().equals("LSR") || controlDataResult.getControlChartType().equals("Xbar2R"))
            {
                result1 = controlDataResult.getAvg();
                result2 = controlDataResult.getRange();

            }
            else if(controlDataResult.getControlChartType().equals("XbarS") || controlDataResult.getControlChartType().equals("Xbar2S"))
            {
                result1 = controlDataResult.getAvg();
                result2 = controlDataResult.getStd();

            }
            else if(controlDataResult.getControlChartType().equals("XmR"))
            {
                result1 = controlDataResult.getX();
                // The first record has no predecessor, so its moving range stays 0. This tests the
                // field num, which keeps counting across calls on the same instance.
                if(this.num != 1)
                    result2 = controlDataResult.getMovingRange();

                sum += result1;
                sum2 += result2;
                // XmR uses single values, so X feeds the overall sum and its square feeds
                // squareSum. The continue skips the shared accumulation below, which would add the
                // record's sum fields instead.
                sum3 += result1;
                squareSum += result1 * result1;
                continue;
            }
            else if(controlDataResult.getControlChartType().equals("TrendMR"))
            {
                result1 = controlDataResult.getAvg();
                // Moving range of subgroup ranges, 0 for the first record; for example, ranges 3,
                // 5 and 4 give 0, 2 and 1.
                if(this.num != 1)
                    result2 = Math.abs(controlDataResult.getRange() - prevRange);
                
                
                prevRange = controlDataResult.getRange();
                System.out.println(result2);
            }
            else
                return;
            
            sum += result1;
            sum2 += result2;
            sum3 += controlDataResult.getSum();
            squareSum += controlDataResult.getSquareSum();
        }
        
        if(this.num > 1)
        {
            double avg1 = sum/this.num;
            double avg2 = sum2/this.num;
            // Assumes every record has the last record's subgroup size: num 4 with size 5 divides
            // sum3 by 20.
            double avg3 = sum3/(this.num * subGroupSize);
            // The first moving range is always 0, so the average uses num - 1 values: moving
            // ranges 0, 2, 1 and 3 over 4 records give 6/3 = 2.
            if(controlChartType.equals("XmR") || controlChartType.equals("TrendMR")) avg2 = sum2/(this.num - 1);

            // The same totals-based sample standard deviation as the cumulative path, with N = num
            // * subGroupSize.
            sigma2 = Math.sqrt(( this.num * subGroupSize  * squareSum - sum3 * sum3 ) / (this.num * subGroupSize * (this.num * subGroupSize - 1)));
            
            this.calculateInternal(isCpNCpkOnly, controlChartType, subGroupSize, avg1, avg2, avg3, sigma2);
        }
    }        
    
    public double getCp()
    {
        return this.cp;
    }
    
    public double getCpk()
    {
        return this.cpk;
    }
    
    public double getCpm()
    {
        return this.cpm;
    }
    
    public double getPp()
    {
        return this.pp;
    }
    
    public double getPpk()
    {
        return this.ppk;
    }
    
    public long getNum()
    {
        return this.num;
    }
    
    public long getSumOfSubGroupSize()
    {
        return this.sumOfSubGroupSize;
    }
    
    public double getSigma1()
    {
        return this.sigma1;
    }
    
    public double getSigma2()
    {
        return this.sigma2;
    }
    
    /**
     * Derives sigma1 from avg2 by chart type, then fills the indices for the spec limit type. A
     * zero sigma skips every index that divides by it, leaving that index at its prior value.
     */
    private void calculateInternal(boolean isCpNCpkOnly, String controlChartType, int subGroupSize, double avg1, double avg2, double avg3, double sigma2)
    {
        if(controlChartType.equals("XbarR") || controlChartType.equals("Xbar2R") || controlChartType.equals("TrendMR") || controlChartType.equals("LSR"))
        {
            // Only a positive D2 value is used; otherwise sigma1 keeps its prior value (zero on a
            // fresh instance) and the Cp and Cpk steps below are skipped.
            if(D2.get(subGroupSize) > 0)
                this.sigma1 = avg2/D2.get(subGroupSize);
        }
        else if(controlChartType.equals("XmR"))
        {
            // A moving range spans two consecutive points, so D2 is taken at 2 here whatever
            // subGroupSize is.
            this.sigma1 =avg2/D2.get(2);    
        }
        else if(controlChartType.equals("XbarS") || controlChartType.equals("Xbar2S"))
        {
            if(C4.get(subGroupSize) > 0)
                this.sigma1 = avg2/C4.get(subGroupSize);
        }

        if(this.specLimitType.equals("Both"))
        {
            if(this.sigma1 != 0)
            {
                // With limits 4 and 10, avg1 8 and sigma1 0.5: Cp = 6/3 = 2 and Cpk = min(2/1.5,
                // 4/1.5) = 1.33, the nearer limit deciding Cpk.
                this.cp = (this.upperSpecLimit - this.lowerSpecLimit)/(6*this.sigma1);
                this.cpk = Math.min((this.upperSpecLimit - avg1)/(3*this.sigma1),(avg1 - this.lowerSpecLimit)/(3*this.sigma1));
            }
            
            if(!isCpNCpkOnly)
            {
                // tau adds avg1's offset from target to sigma1 in quadrature. In the example above
                // with target 7, tau = sqrt(0.25 + 1) = 1.118 and Cpm = 6/6.708 = 0.89.
                double tau = Math.sqrt(this.sigma1 * this.sigma1 + (avg1-this.target) * (avg1-this.target));
                this.cpm = (this.upperSpecLimit - this.lowerSpecLimit)/(6*tau);
                
                if(sigma2 != 0)
                {
                    // Pp and Ppk use the overall mean avg3, whereas Cp and Cpk use avg1.
                    this.pp = (this.upperSpecLimit - this.lowerSpecLimit)/(6*sigma2);
                    this.ppk = Math.min((this.upperSpecLimit - avg3)/(3*sigma2),(avg3 - this.lowerSpecLimit)/(3*sigma2));
                }
            }
        }
        else if(this.specLimitType.equals("UpperOnly"))
        {
            if(this.sigma1 != 0)
            {
                // With one limit, Cp and Cpk coincide: upper limit 10, avg1 8 and sigma1 0.5 give
                // 2/1.5 = 1.33.
                this.cp = (this.upperSpecLimit - avg1)/(3*this.sigma1);
                this.cpk = this.cp;
            }
            
            if(!isCpNCpkOnly)
            {
                double tau = Math.sqrt(this.sigma1 * this.sigma1 + (avg1-this.target) * (avg1-this.target));
                this.cpm = (this.upperSpecLimit - avg1)/(3*tau);
                
                if(sigma2 != 0)
                {
                    this.pp = (this.upperSpecLimit - avg3)/(3*sigma2);
                    this.ppk = this.pp;
                }
            }
        }
        else if(this.specLimitType.equals("LowerOnly"))
        {
            if(this.sigma1 != 0)
            {
                // Mirror of the UpperOnly branch, using the distance above the lower limit.
                this.cp = (avg1 - this.lowerSpecLimit)/(3*this.sigma1);
                this.cpk = this.cp;
            }
            
            if(!isCpNCpkOnly)
            {
                double tau = Math.sqrt(this.sigma1 * this.sigma1 + (avg1-this.target) * (avg1-this.target));
                this.cpm = (avg1 - this.lowerSpecLimit)/(3*tau);
                
                if(sigma2 != 0)
                {
                    this.pp = (avg3 - this.lowerSpecLimit)/(3*sigma2);
                    this.ppk = this.pp;
                }
            }
        } 
    }
    
    /**
     * The lower bound is inclusive and the upper bound exclusive, both truncated to the second, so
     * consecutive windows meet without a gap or an overlap.
     * lastCreatedTimestamp must be non-null because Calendar.setTime dereferences it.
     */
    private String makeWhereClause(Timestamp lastCreatedTimestamp, Timestamp currentTimestamp)
    {
        String whereClause = "";
        
        // Calendar.getInstance uses the JVM default time zone, so both bounds are written as
        // wall-clock time in that zone.
        Calendar lastCreatedTime = Calendar.getInstance();
        lastCreatedTime.setTime(lastCreatedTimestamp);

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(currentTimestamp);
        
        whereClause = " AND CREATETIME >= TO_DATE('";
        whereClause += lastCreatedTime.get(Calendar.YEAR)+"-";
        // Calendar.MONTH is zero-based, hence the + 1; every field is written without zero
        // padding.
        whereClause += lastCreatedTime.get(Calendar.MONTH)+1 + "-";
        whereClause += lastCreatedTime.get(Calendar.DATE) + " ";
        whereClause += lastCreatedTime.get(Calendar.HOUR_OF_DAY) + ":";
        whereClause += lastCreatedTime.get(Calendar.MINUTE) + ":";
        whereClause += lastCreatedTime.get(Calendar.SECOND) + "', 'yyyy-mm-dd hh24:Mi:ss')";
        
        whereClause += " AND CREATETIME < TO_DATE('";
        whereClause += currentTime.get(Calendar.YEAR)+"-";
        whereClause += currentTime.get(Calendar.MONTH)+1 + "-";
        whereClause += currentTime.get(Calendar.DATE) + " ";
        whereClause += currentTime.get(Calendar.HOUR_OF_DAY) + ":";
        whereClause += currentTime.get(Calendar.MINUTE) + ":";
        whereClause += currentTime.get(Calendar.SECOND) + "', 'yyyy-mm-dd hh24:Mi:ss')";
        
        return whereClause;
    }

    
    private String[][] executeQuery(String condition, String addtionalCondition, String SPCControlSpecName, String itemName)
    {
         // Binds the spec name and item name, in that order, to the two ? placeholders of the base
         // SQL; the appended condition carries its times as literals.
         Object[] bindSet = new Object[]{SPCControlSpecName, itemName};
         
         // Appended after the base WHERE, so the extra condition must begin with AND.
         condition += addtionalCondition;
         return GenericServiceProxy.getSqlMesTemplate().queryForStringArray(condition, bindSet);
    }
    
    /**
     * Saves the capability record through its service; calculateFromCumData calls it to store the
     * new last-created time.
     */
    private void updateSPCControlSpecCapability(SPCControlSpecCapability controlSpecCapability)
    {
        SPCControlServiceProxy.getSPCControlSpecCapabilityService().update(controlSpecCapability);
    }
}
