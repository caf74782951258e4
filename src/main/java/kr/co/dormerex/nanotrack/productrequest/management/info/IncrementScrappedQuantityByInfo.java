/*
 * Carries a single count for the transition that raises the scrapped quantity; it starts at 0, and
 * its setter applies no range check before storing.
 */
package kr.co.dormerex.nanotrack.productrequest.management.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;

/**
 * The count added to the scrapped quantity.
 */
public class IncrementScrappedQuantityByInfo extends UdfAccessor implements TransitionInfo
{
	private long quantity;

	public long getQuantity()
	{
		return quantity;
	}

	public void setQuantity(long quantity)
	{
		this.quantity = quantity;
	}
}
