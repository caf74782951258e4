package kr.co.dormerex.nanotrack.datacollection.management.support.util;

/**
 * Used by the find and count algorithms and produced by Bind1st, Bind2nd and Not1.
 */
public interface UnaryPredicate<T> {
    boolean operator(T value);
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : UnaryPredicate.java
 *  Description    :
 *  인터페이스에서 정의된 함수를 하나의 값(아규먼트)을 기준으로 판단을 내리는 인터페이스
 * ================================================================
 * </pre>
 */
