/*
 * Describes a reset request: a control spec and item, the reference PO, version, machine and
 * recipe it applies to, and a from/to position range. Unlike the other classes in this package, it
 * implements TransitionInfo without extending FieldAccessor or UdfAccessor.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info;

import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

public class ResetDataInfo implements TransitionInfo {
	
	private String SPCControlSpecName;
	
	private String itemName;

	/**
	 * The four reference fields stay null unless set, so code reading them must allow for null.
	 */
	private String referencePOName;
	
	private String referencePOVersion;
	
	private String referenceMachineName;
	
	private String referenceMachineRecipeName;
	
	/**
	 * Both positions default to 0 and are stored as given; nothing here requires fromPosition to
	 * be at most toPosition, so a range such as from 5 to 3 passes through unchanged.
	 */
	private long fromPosition;
	
	private long toPosition;

	public String getSPCControlSpecName() {
		return SPCControlSpecName;
	}

	public void setSPCControlSpecName(String controlSpecName) {
		SPCControlSpecName = controlSpecName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getReferencePOName() {
		return referencePOName;
	}

	public void setReferencePOName(String referencePOName) {
		this.referencePOName = referencePOName;
	}

	public String getReferencePOVersion() {
		return referencePOVersion;
	}

	public void setReferencePOVersion(String referencePOVersion) {
		this.referencePOVersion = referencePOVersion;
	}

	public String getReferenceMachineName() {
		return referenceMachineName;
	}

	public void setReferenceMachineName(String referenceMachineName) {
		this.referenceMachineName = referenceMachineName;
	}

	public String getReferenceMachineRecipeName() {
		return referenceMachineRecipeName;
	}

	public void setReferenceMachineRecipeName(String referenceMachineRecipeName) {
		this.referenceMachineRecipeName = referenceMachineRecipeName;
	}

	public long getFromPosition() {
		return fromPosition;
	}

	public void setFromPosition(long fromPosition) {
		this.fromPosition = fromPosition;
	}

	public long getToPosition() {
		return toPosition;
	}

	public void setToPosition(long toPosition) {
		this.toPosition = toPosition;
	}
	
}
