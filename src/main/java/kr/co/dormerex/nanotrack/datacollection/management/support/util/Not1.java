package kr.co.dormerex.nanotrack.datacollection.management.support.util;

/**
 * Wrapping p as Not1(p) in findIf gives the same index as findIfNot with p.
 */
public class Not1<T> implements UnaryPredicate<T> {
    private UnaryPredicate<T> predicate;

    public Not1(UnaryPredicate<T> predicate) {
        this.predicate = predicate;
    }

    public boolean operator(T arg1) {
        return !predicate.operator(arg1);
    }
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : Not1.java
 *  Description    :
 *  Not1은 UnaryPredicate의 판정 결과를 반대로 뒤집는 함수자 어댑터(function object adapter)이다.
 *  not1은 UnaryPredicate가 false를 반환하면 true를 반환하고 UnaryPredicate가 true를 반환하면 false를 반환한다.
 * ================================================================
 * </pre>
 */
