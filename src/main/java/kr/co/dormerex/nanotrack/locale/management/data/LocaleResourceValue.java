/*
 * Entity pairing a LocaleResourceValueKey with its translated text; implementing DataInfo lets the
 * generic CommonService layer read and set the key, and the value itself is a plain string.
 */
package kr.co.dormerex.nanotrack.locale.management.data;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

/**
 * Locale defined resource value entity class
 *
 */
public class LocaleResourceValue extends UdfAccessor implements DataInfo<LocaleResourceValueKey> {

	private LocaleResourceValueKey key;	
	private String resourceValue;
	
	@Override
	public LocaleResourceValueKey getKey() {
		return this.key;
	}

	@Override
	public void setKey(LocaleResourceValueKey key) {
		this.key = key;
	}

	public String getResourceValue() {
		return resourceValue;
	}

	public void setResourceValue(String resourceValue) {
		this.resourceValue = resourceValue;
	}
	
}
