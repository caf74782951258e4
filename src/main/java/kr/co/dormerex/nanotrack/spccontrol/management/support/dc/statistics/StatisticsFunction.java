/*
 * Contract for accumulators fed DataResult records one at a time through operator, reporting how
 * many they received.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc.statistics;

import kr.co.dormerex.nanotrack.spccontrol.management.support.dc.DataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.VoidFunction;

public interface StatisticsFunction extends VoidFunction<DataResult> 
{
    int getSubGroupSize();
}
