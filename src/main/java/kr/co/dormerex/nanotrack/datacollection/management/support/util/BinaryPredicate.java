package kr.co.dormerex.nanotrack.datacollection.management.support.util;

/**
 * Bind1st and Bind2nd accept only the form in which both argument types are the same T.
 */
public interface BinaryPredicate<ARG1, ARG2> {
    boolean operator(ARG1 arg1, ARG2 arg2);
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : BinaryPredicate.java
 *  Description    :
 *  BinaryPredicate는 두개의 아규먼트를 받아서 판단을 내리는 함수자로서,
 *  아규먼트가 반드시 같은 형이어야 하는 것은 아니다.
 * ================================================================
 * </pre>
 */
