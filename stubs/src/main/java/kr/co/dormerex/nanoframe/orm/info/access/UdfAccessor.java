/*
 * Stand-in for the nanoFrame framework's UdfAccessor: a FieldAccessor that also carries the
 * user-defined columns of its row as a live name/value map.
 */
package kr.co.dormerex.nanoframe.orm.info.access;

import java.util.HashMap;
import java.util.Map;

public class UdfAccessor extends FieldAccessor
{
	private Map<String, String> udfs = new HashMap<String, String>();

	public Map<String, String> getUdfs()
	{
		return udfs;
	}

	public void setUdfs(Map<String, String> udfs)
	{
		this.udfs = (udfs == null) ? new HashMap<String, String>() : udfs;
	}
}
