package kr.co.dormerex.nanotrack.datacollection.management.support.util;

/**
 * Nothing is returned, so results must be kept in the implementing object, as the statistics
 * classes do.
 */
public interface VoidFunction<T> {
    void operator(T value);
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : VoidFunction.java
 *  Description    : VoidFunction은 아규먼트 T를 인자로 받는 void를 반환하는 함수자이다.
 * ================================================================
 * </pre>
 */
