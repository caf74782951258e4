/*
 * Labels the current call by scanning the thread's stack from the top. The first frame whose class
 * ends in "Policy" (excluding CommonPolicy) or "ServiceImpl" decides the result. "Unknown" is
 * returned when no frame matches.
 */
package kr.co.dormerex.nanotrack.generic.util;

import kr.co.dormerex.nanotrack.generic.policy.CommonPolicy;

import org.apache.commons.lang.StringUtils;

public class StackTraceUtils {

	public static String getServiceOperation() {
        for (StackTraceElement traceElement : Thread.currentThread().getStackTrace()) {
            if (traceElement.getClassName().endsWith("Policy") && !traceElement.getClassName().equals(CommonPolicy.class.getName())) {
                String strs[] = StringUtils.split(traceElement.getClassName(), '.');
                // The service is the fifth package segment capitalized, so class names need at
                // least five segments. The policy is the simple name minus its six-character
                // "Policy" suffix.
                String service = strs[4].substring(0, 1).toUpperCase() + strs[4].substring(1);
                String policy = strs[strs.length - 1].substring(0, strs[strs.length - 1].length() - 6);
                return service + "." + policy + "." + traceElement.getMethodName();
            } else if (traceElement.getClassName().endsWith("ServiceImpl")) {
                String strs[] = StringUtils.split(traceElement.getClassName(), '.');
                // Drops the four-character "Impl" suffix, so FooServiceImpl.save gives
                // "FooService.save".
                String service = strs[strs.length - 1].substring(0, strs[strs.length - 1].length() - 4);
                String operation = traceElement.getMethodName();
                return service + "." + operation;
            }
        }
        
        return "Unknown";
    }
}
