/*
 * Key made of the site name alone; the setter stores whatever string it gets, null or empty
 * included.
 */
package kr.co.dormerex.nanotrack.datacollection.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

/**
 * Key of a site: its name.
 */
public class DCSiteKey extends FieldAccessor implements KeyInfo
{
	private String siteName;

	public String getSiteName()
	{
		return siteName;
	}

	public void setSiteName(String siteName)
	{
		this.siteName = siteName;
	}
}
