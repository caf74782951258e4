/*
 * Declares four cycle kinds as constants, in the listed order.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

public enum CLCreationCycleType 
{
    Manual, EventTime, Auto, None
}
