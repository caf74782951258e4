package kr.co.dormerex.nanotrack.datacollection.management.support.util;

/**
 * Both arguments and the result share type T, as the two-list transform requires.
 */
public interface BinaryOperator<T> {
    T operator(T arg1, T arg2);
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : BinaryOperator.java
 *  Description    :
 *  BinaryOperator는 두 개의 아규먼트를 받아서 하나의 결과를 내주는 함수자로서 아규먼트와 결과가 그 형이 같도록 제한되어 있다.
 * ================================================================
 * </pre>
 */
