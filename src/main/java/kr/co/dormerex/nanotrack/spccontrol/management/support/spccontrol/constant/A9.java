package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor A9, the factor of the average range that gives the limits of the
 * largest-smallest (LS) chart: the mean of the largest of n values plus three of its standard
 * deviations, over d2. Values are for subgroup sizes 2 to 25; any other size gives 0.
 */
public class A9 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		2.695, 1.826, 1.522, 1.363, 1.263, 1.194, 1.143, 1.104,
		1.072, 1.046, 1.024, 1.005, 0.988, 0.974, 0.961, 0.950,
		0.940, 0.930, 0.922, 0.914, 0.907, 0.900, 0.894, 0.888
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
