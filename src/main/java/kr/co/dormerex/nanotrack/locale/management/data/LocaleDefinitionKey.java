/*
 * Carries a locale name as the only key field; the setter stores the string as given, with no
 * check on its form, and the field starts null.
 */
package kr.co.dormerex.nanotrack.locale.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Single-part key holding a locale name (en, ko_KR, ...).
 */
public class LocaleDefinitionKey extends FieldAccessor implements KeyInfo
{
	private String localeName;

	public String getLocaleName()
	{
		return localeName;
	}

	public void setLocaleName(String localeName)
	{
		this.localeName = localeName;
	}
}
