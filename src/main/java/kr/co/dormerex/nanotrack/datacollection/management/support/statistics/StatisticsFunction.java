/*
 * Accumulator contract: operator, inherited from VoidFunction, consumes one DataResult at a time,
 * and getResult reports the statistic gathered so far.
 */
package kr.co.dormerex.nanotrack.datacollection.management.support.statistics;

import kr.co.dormerex.nanotrack.datacollection.management.support.DataResult;
import kr.co.dormerex.nanotrack.datacollection.management.support.util.VoidFunction;

public interface StatisticsFunction extends VoidFunction<DataResult> {
    public double getResult();
}
