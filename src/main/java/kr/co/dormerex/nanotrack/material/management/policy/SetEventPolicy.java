package kr.co.dormerex.nanotrack.material.management.policy;

import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;

/**
 * Policy class for set-event transitions, with no behaviour beyond CommonPolicy.
 */
public class SetEventPolicy extends CommonPolicy {
}
