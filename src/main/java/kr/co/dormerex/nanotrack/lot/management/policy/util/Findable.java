/*
 * Generic linear search: find walks a list in order and returns the first element the subclass's
 * match accepts, or null for a null or empty list or no match.
 */
package kr.co.dormerex.nanotrack.lot.management.policy.util;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public abstract class Findable<T, TKey> {

	public T find(List<T> dataList, TKey findKey) {
		if (CollectionUtils.isEmpty(dataList)) {
			return null;
		}
		Iterator<T> iterator = dataList.iterator();
		while (iterator.hasNext()) {
			T data = iterator.next();
			if (match(data, findKey)) {
				return data;
			}
		}
		return null;
	}

	public abstract boolean match(T element, TKey findKey);
}
