package kr.co.dormerex.nanotrack.datacollection.management.support.util;

public class Bind2nd<T> implements UnaryPredicate<T> {
    private BinaryPredicate<T, T> predicate;
    private T pivot;

    public Bind2nd(BinaryPredicate<T, T> predicate, T pivot) {
        this.predicate = predicate;
        this.pivot = pivot;
    }

    public boolean operator(T arg1) {
        // The pivot goes second: with a less-than predicate and pivot 5, this tests arg1 < 5.
        return this.predicate.operator(arg1, this.pivot);
    }
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : Bind2nd.java
 *  Description    :
 *  Bind2nd는 BinaryPredicate를 UnaryPredicate로 변환시킨다. BinaryPredicate의 두번째 아규먼트를 고정시킨 값을 기준으로 판단하게 된다.
 * ================================================================
 * </pre>
 */
