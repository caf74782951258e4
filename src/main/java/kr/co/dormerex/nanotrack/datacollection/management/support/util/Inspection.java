package kr.co.dormerex.nanotrack.datacollection.management.support.util;

import java.util.List;

public class Inspection {

    /**
     * Calls function on each element of [first, last) in order. An empty range calls nothing.
     */
    public static <T> void forEach(List<T> source, int first, int last, VoidFunction<T> function) {
        while(first < last) {
            T t = source.get(first++);
            function.operator(t);
        }

    }


    /**
     * Returns the index of the first element of the first adjacent pair the predicate accepts, or
     * last if there is none. A range of fewer than two elements returns last.
     */
    public static <T> int adjacentFind(List<T> source, int first, int last, BinaryPredicate<T,T> predicate) {
    int next = first;
    while(++next < last) {
        T t = source.get(first);
        T t_next = source.get(next);
        if(predicate.operator(t,t_next)) {
            return first;
        }
        first = next;
    }
        return last;
    }


    /**
     * Returns the index of the first element the predicate accepts, or last if there is none.
     */
    public static <T> int findIf(List<T> source, int first, int last, UnaryPredicate<T> predicate) {
        while(first < last && !predicate.operator(source.get(first))) {
            first++;
        }
        return first;

    }

    /**
     * Returns the index of the first element the predicate rejects, or last if there is none.
     */
    public static <T> int findIfNot(List<T> source, int first, int last, UnaryPredicate<T> predicate) {
        while(first < last && predicate.operator(source.get(first))) {
            first++;
        }
        return first;
    }


    /**
     * An empty range counts 0.
     */
    public static <T> int countIf(List<T> source, int first, int last, UnaryPredicate<T> predicate) {
        int counter = 0;
        while(first < last) {
            if(predicate.operator(source.get(first++))) {
                counter++;
            }
        }
        return counter;


    }

    public static <T> int countIfNot(List<T> source, int first, int last, UnaryPredicate<T> predicate) {
        int counter = 0;
        while(first < last) {
            if(!predicate.operator(source.get(first++))) {
                counter++;
            }
        }
        return counter;
    }

}


/**
 * <pre>
 * ================================================================
 *  Class Name     : Inspection.java
 *  Description    : Inspection 알고리즘은 읽기 전용의 알고리즘이다. 함수자나 술어에 따라 동작이 다양하기는 하지만 소스 컨테이너의 원소를 변경하지 않고 읽기만 하고 끝난다.
 *  처리 범위는 (first <= index < last)로 정의되어 있다.
 *  곧 처리 범위는 [first, last)인 셈이다. 모든 알고리즘은 처리 범위를 “[first, last)”로 해석해야 한다.
 * ================================================================
 * </pre>
 */
