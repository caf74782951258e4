package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor B3, the factor of the average standard deviation that gives the lower
 * limit of the S chart (1 - 3 * sqrt(1 - c4^2) / c4, not below 0). Values are for subgroup sizes
 * 2 to 25; any other size gives 0.
 */
public class B3 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		0.000, 0.000, 0.000, 0.000, 0.030, 0.118, 0.185, 0.239,
		0.284, 0.321, 0.354, 0.382, 0.406, 0.428, 0.448, 0.466,
		0.482, 0.497, 0.510, 0.523, 0.534, 0.545, 0.555, 0.565
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
