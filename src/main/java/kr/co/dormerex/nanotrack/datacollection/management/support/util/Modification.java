package kr.co.dormerex.nanotrack.datacollection.management.support.util;

import java.util.List;

public class Modification {

    /**
     * Each element of [first, last) is replaced in place by the operator's result.
     */
    public static <T> void transform(List<T> source, int first, int last, UnaryOperator<T> unaryOperator) {

        while (first < last) {
            source.set(first, unaryOperator.operator(source.get(first)));
            first++;
        }


    }

    /**
     * Results are appended to destination and source is not written.
     */
    public static <T> void transform(List<T> source, List<T> destination, int first, int last, UnaryOperator<T> unaryOperator) {
        while (first < last) {
            destination.add(unaryOperator.operator(source.get(first++)));
        }
    }

    /**
     * source2 is read from first2 for as many elements as [first1, last1) holds.
     */
    public static <T> void transform(List<T> source1, List<T> source2, List<T> destination, int first1, int last1, int first2, BinaryOperator<T> binaryOperator) {
        while (first1 < last1) {
            destination.add(binaryOperator.operator(source1.get(first1++), source2.get(first2++)));
        }
    }

    /*
    @param source  원본 List

    return [first, last) 범위에서 predicate를 만족하는 첫 원소의 인덱스, 없으면 -1
     */
    public static <T> int remove_if(List<T> source, int first, int last, UnaryPredicate<T> predicate) {
        int old_last = last;
        // Stepping back one lets the pre-increment in the loop start at first.
        first--;
        while (++first < last && !predicate.operator(source.get(first))) {
        }

        return (first<old_last ?  first : -1);
    }

/*삭제*/

    public static <T> void removeRange(List<T> source, int first, int last) {
        int oldFirst = first;
        // A negative, reversed or out-of-bounds range removes nothing.
        if(first < 0 || first > last || !(source.size() >= last)){
            return ;
        }

        while (first < last) {
            // Each removal shifts the rest left, so removing at oldFirst last-first times clears
            // the range.
            source.remove(oldFirst);
            first++;
        }



    }

    public static <T> void unique_copy(List<T> source, List<T> destination, int first, int last, BinaryPredicate<T, T> predicate) {
        int to = 0;
        // An empty range copies nothing. Kept elements are inserted from index 0 of destination.
        if (first >= last) return;
        destination.add(to, source.get(first));
        while (++first < last) {
            // Compares with the last kept element, so only consecutive duplicates are dropped.
            if (!predicate.operator(source.get(first), destination.get(to))) {
                destination.add(++to, source.get(first));
            }
        }
    }
}


/**
 * <pre>
 * ================================================================
 *  Class Name     : Modification.java
 *  Description    :
 *  수정 알고리즘은 [first, last) 범위의 컨테이너 원소를 변환, 복사하거나 삭제하는 알고리즘이다.
 * ================================================================
 * </pre>
 */
