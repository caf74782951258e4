package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor A2, the factor of the average range that gives the Xbar chart limits of an
 * XbarR chart (3 / (d2 * sqrt(n))). Values are for subgroup sizes 2 to 25; any other size gives
 * 0.
 */
public class A2 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		1.880, 1.023, 0.729, 0.577, 0.483, 0.419, 0.373, 0.337,
		0.308, 0.285, 0.266, 0.249, 0.235, 0.223, 0.212, 0.203,
		0.194, 0.187, 0.180, 0.173, 0.167, 0.162, 0.157, 0.153
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
