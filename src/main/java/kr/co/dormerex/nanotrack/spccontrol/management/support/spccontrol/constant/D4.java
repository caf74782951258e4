package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor D4, the factor of the average range that gives the upper limit of the R
 * chart (1 + 3 * d3 / d2). Values are for subgroup sizes 2 to 25; any other size gives 0.
 */
public class D4 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		3.267, 2.575, 2.282, 2.115, 2.004, 1.924, 1.864, 1.816,
		1.777, 1.744, 1.717, 1.693, 1.672, 1.653, 1.637, 1.622,
		1.609, 1.596, 1.585, 1.575, 1.565, 1.557, 1.548, 1.541
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
