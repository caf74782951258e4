/*
 * Declares four calculations that take a process control spec name together with a caller-supplied
 * list of ControlDataInfo instead of a stored record key: control limits, capability, rule
 * simulation and cumulative sum. The interface extends nothing. Each method declares only
 * NotFoundSignal and FrameworkErrorSignal as checked exceptions.
 */
package kr.co.dormerex.nanotrack.spccontrol.management;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CapabilityInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ControlLimitInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CuSumResultInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.SPCControlRuleResult;

public interface SPCControlSimulatorService{

	public abstract List<ControlLimitInfo> controlLimitCalculate(String processCtrlSpecName, List<ControlDataInfo> controlData) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * The target mean and the spec bounds arrive as plain doubles beside the data, and capaType is
	 * an unrestricted String picked by the caller.
	 */
	public abstract CapabilityInfo capabilityCalculate(String processCtrlSpecName, double targetMean,  double specUpper,   double specLower,  String capaType, List<ControlDataInfo> controlData) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Control limits, spec limits and target are all explicit doubles, and the rules to apply come
	 * as a list of names. The same data can therefore be replayed against different limits and
	 * rule selections.
	 */
	public abstract List<SPCControlRuleResult> ruleSimulate(String processCtrlSpecName, String ruleGroup, double ucl, double lcl, double usl, double lsl, double target, List<String> controlSpecRule, List<ControlDataInfo> controlData) throws NotFoundSignal, FrameworkErrorSignal;

	/**
	 * Takes only the spec name, a target and the data. It returns one CuSumResultInfo per list
	 * entry produced.
	 */
	public abstract List<CuSumResultInfo> cuSumCalculate(String processCtrlSpecName, double target, List<ControlDataInfo> controlData) throws NotFoundSignal, FrameworkErrorSignal;
}
