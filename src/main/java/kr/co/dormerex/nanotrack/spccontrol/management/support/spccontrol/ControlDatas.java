/*
 * A growable list of Double readings that is also typed as TransitionInfo.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

import java.util.ArrayList;

import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class ControlDatas extends ArrayList<Double> implements TransitionInfo {

}
