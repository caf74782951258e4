package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor D3, the factor of the average range that gives the lower limit of the R
 * chart (1 - 3 * d3 / d2, not below 0). Values are for subgroup sizes 2 to 25; any other size
 * gives 0.
 */
public class D3 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		0.000, 0.000, 0.000, 0.000, 0.000, 0.076, 0.136, 0.184,
		0.223, 0.256, 0.283, 0.307, 0.328, 0.347, 0.363, 0.378,
		0.391, 0.404, 0.415, 0.425, 0.435, 0.443, 0.452, 0.459
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
