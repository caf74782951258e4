/*
 * A port policy that adds nothing beyond what CommonPolicy provides.
 */
package kr.co.dormerex.nanotrack.port.management.policy;

import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;

public class SetEventPolicy extends CommonPolicy {
}
