package kr.co.dormerex.nanotrack.datacollection.management.support.util;

/**
 * Input and result share type T, so the in-place transform can write results back into the same
 * list.
 */
public interface UnaryOperator<T> {
    T operator(T value);
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : UnaryOperator.java
 *  Description    :
 *  UnaryOperator를 상속받는 클래스는 값을 주면 또 다른 값을 반환한다.
 * ================================================================
 * </pre>
 */
