/*
 * Derives the alarm center line and upper and lower limits for one control rule. The constructor
 * looks up user-defined limits once, only for limit types other than SpecLimit, ControlLimit and
 * QualityLimit. calculate then picks a base center line and base limits according to the rule's
 * limit type and scales each side's distance from the center by the rule ratio divided by 3. The
 * getters return the values from the last calculate call; before any call they hold either zero or
 * the user-defined values.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol;

import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlRule;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlUserDefinedLimit;
import kr.co.dormerex.nanotrack.spccontrol.management.data.SPCControlUserDefinedLimitKey;

public class UpperNLowerLimitCalculater {
	private ControlChart controlChart;
	private SPCControlRule controlRule;

	private double centerLine;
	private double upperLimit;
	private double lowerLimit;

	private double userCenterLine;
	private double userUpperLimit;
	private double userLowerLimit;

	public UpperNLowerLimitCalculater(ControlChart controlChart, SPCControlRule controlRule) {
		this.controlChart = controlChart;
		this.controlRule = controlRule;
		
		centerLine = 0;
		upperLimit = 0;
		lowerLimit = 0;

		// The three built-in types are read from the chart later in calculate; any other type name
		// is used as the key for a user-defined limit.
		if (controlRule.getControlLimitType().equals("SpecLimit") || controlRule.getControlLimitType().equals("ControlLimit")
				|| controlRule.getControlLimitType().equals("QualityLimit")) {
			// DO_NOT_ANY_THING
		} else {
			SPCControlUserDefinedLimitKey key = new SPCControlUserDefinedLimitKey();
			key.setSPCLimitName(controlRule.getControlLimitType());

			// Get User Defined limit from SPCControlUserDefinedLimit
			try {
				// If the lookup raises NotFoundSignal, the user fields and results stay 0, and
				// calculate later uses those zeros as its base.
				SPCControlUserDefinedLimit udl = SPCControlServiceProxy.getSPCControlUserDefinedLimitService()
						.selectByKey(key);
				centerLine = userCenterLine = udl.getCenterLine();
				upperLimit = userUpperLimit = udl.getUpperLimit();
				lowerLimit = userLowerLimit = udl.getLowerLimit();				
			} catch (NotFoundSignal notFoundSignal) {
			}
		}
	}

	public void calculate(SPCControlDataResult controlDataResult) {
		String controlLimitType = controlRule.getControlLimitType();
		double centerLineBase = 0;
		double lowerLimitBase = 0;
		double upperLimitBase = 0;

		if (controlLimitType.equals("SpecLimit")) {
			centerLineBase = controlChart.getTarget();
			lowerLimitBase = controlChart.getLowerSpecLimit();
			upperLimitBase = controlChart.getUpperSpecLimit();
		} else if (controlLimitType.equals("ControlLimit")) {
			// U and NP charts always take their base from the data result, whatever the chart
			// itself holds.
			if (controlChart.getChartName().equals(ControlChartType.U) || controlChart.getChartName().equals(ControlChartType.NP) ) {
				centerLineBase = controlDataResult.getCenterLine();
				lowerLimitBase = controlDataResult.getLowerControlLimit();
				upperLimitBase = controlDataResult.getUpperControlLimit();
			} else if (controlChart.getCenterLine() == 0 && controlChart.getLowerControlLimit() == 0
					&& controlChart.getUpperControlLimit() == 0) {
				// Verify.CENTERLINE = 0, LOWER = 0 and UPPER = 0
				centerLineBase = controlDataResult.getCenterLine();
				lowerLimitBase = controlDataResult.getLowerControlLimit();
				upperLimitBase = controlDataResult.getUpperControlLimit();
			} else {
				// A chart with any nonzero control value uses its own fixed limits for every
				// result.
				centerLineBase = controlChart.getCenterLine();
				lowerLimitBase = controlChart.getLowerControlLimit();
				upperLimitBase = controlChart.getUpperControlLimit();
			}
		} else if (controlLimitType.equals("QualityLimit")) {
			// The center is the midpoint of the quality limits; for example, limits 10 and 4 give
			// a center of 7.
			centerLineBase = (controlChart.getUpperQualityLimit() + controlChart.getLowerQualityLimit()) / 2.0;
			lowerLimitBase = controlChart.getLowerQualityLimit();
			upperLimitBase = controlChart.getUpperQualityLimit();
		} else {
			centerLineBase = userCenterLine;
			lowerLimitBase = userLowerLimit;
			upperLimitBase = userUpperLimit;
		}

		// Calculate Limit
		lowerLimit = centerLineBase - ((centerLineBase - lowerLimitBase) * controlRule.getControlLimitRatio() / 3.0);
		upperLimit = centerLineBase + ((upperLimitBase - centerLineBase) * controlRule.getControlLimitRatio() / 3.0);

		centerLine = centerLineBase;
	}

	public double getUpperLimit() {
		return upperLimit;
	}

	public double getLowerLimit() {
		return lowerLimit;
	}

	public double getCenterLine() {
		return centerLine;
	}
}
