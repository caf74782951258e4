package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor B4, the factor of the average standard deviation that gives the upper
 * limit of the S chart (1 + 3 * sqrt(1 - c4^2) / c4). Values are for subgroup sizes 2 to 25; any
 * other size gives 0.
 */
public class B4 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		3.267, 2.568, 2.266, 2.089, 1.970, 1.882, 1.815, 1.761,
		1.716, 1.679, 1.646, 1.618, 1.594, 1.572, 1.552, 1.534,
		1.518, 1.503, 1.490, 1.477, 1.466, 1.455, 1.445, 1.435
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
