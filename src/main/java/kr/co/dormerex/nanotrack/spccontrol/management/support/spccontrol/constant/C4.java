package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor c4, the mean of the sample standard deviation of n normal values in units
 * of sigma, so sigma = s-bar / c4. Values are for subgroup sizes 2 to 25; any other size gives 0.
 */
public class C4 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		0.7979, 0.8862, 0.9213, 0.9400, 0.9515, 0.9594, 0.9650, 0.9693,
		0.9727, 0.9754, 0.9776, 0.9794, 0.9810, 0.9823, 0.9835, 0.9845,
		0.9854, 0.9862, 0.9869, 0.9876, 0.9882, 0.9887, 0.9892, 0.9896
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
