package kr.co.dormerex.nanotrack.spccontrol.management.support.spccontrol.constant;

/**
 * Control chart factor A3, the factor of the average standard deviation that gives the Xbar chart
 * limits of an XbarS chart (3 / (c4 * sqrt(n))). Values are for subgroup sizes 2 to 25; any other
 * size gives 0.
 */
public class A3 {
	// subgroup sizes 2, 3, ... 25
	private static final double[] VALUES = {
		2.659, 1.954, 1.628, 1.427, 1.287, 1.182, 1.099, 1.032,
		0.975, 0.927, 0.886, 0.850, 0.817, 0.789, 0.763, 0.739,
		0.718, 0.698, 0.680, 0.663, 0.647, 0.633, 0.619, 0.606
	};

	public static double get(int subgroupSize) {
		if (subgroupSize < 2 || subgroupSize > VALUES.length + 1)
			return 0;
		return VALUES[subgroupSize - 2];
	}
}
