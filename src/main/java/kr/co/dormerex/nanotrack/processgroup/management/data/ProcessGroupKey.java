/*
 * Single-field key naming a process group; it extends FieldAccessor and implements KeyInfo. The
 * no-argument constructor leaves the name null for a later setProcessGroupName call, while the
 * String constructor sets it immediately.
 */
package kr.co.dormerex.nanotrack.processgroup.management.data;

import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.info.access.FieldAccessor;

public class ProcessGroupKey extends FieldAccessor implements KeyInfo
{
	private String processGroupName;

	public ProcessGroupKey()
	{

	}

	public ProcessGroupKey(String processGroupName)
	{
		this.processGroupName = processGroupName;
	}

	///// Getter & Setter Method  /////
	
    public String getProcessGroupName()
	{
		return processGroupName;
	}

	public void setProcessGroupName(String processGroupName)
	{
		this.processGroupName = processGroupName;
	}
}
