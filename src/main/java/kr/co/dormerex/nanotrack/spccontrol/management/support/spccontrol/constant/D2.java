package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor d2, the mean range of n normal values in units of sigma, so sigma = R-bar
 * / d2. Values are for subgroup sizes 2 to 25; any other size gives 0.
 */
public class D2 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		1.128, 1.693, 2.059, 2.326, 2.534, 2.704, 2.847, 2.970,
		3.078, 3.173, 3.258, 3.336, 3.407, 3.472, 3.532, 3.588,
		3.640, 3.689, 3.735, 3.778, 3.819, 3.858, 3.895, 3.931
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
