package kr.co.dormerex.nanotrack.datacollection.management.support.util;

public class Bind1st<T> implements UnaryPredicate<T> {
    private BinaryPredicate<T, T> predicate;
    private T pivot;

    public Bind1st(BinaryPredicate<T, T> predicate, T pivot) {
        this.predicate = predicate;
        this.pivot = pivot;
    }

    public boolean operator(T arg1) {
        // The pivot goes first: with a less-than predicate and pivot 5, this tests 5 < arg1.
        return this.predicate.operator(this.pivot, arg1);
    }
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : Bind1st.java
 *  Description    :
 *  Bind1st는 BinaryPredicate를 UnaryPredicate로 변환시킨다. 이때 BinaryPredicate의 첫번째 아규먼트를 고정시킨 값을 기준으로 판단하게 된다.
 * ================================================================
 * </pre>
 */
