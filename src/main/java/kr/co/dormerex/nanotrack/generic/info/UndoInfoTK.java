package kr.co.dormerex.nanotrack.generic.info;

/**
 * What an undo policy list is handed: the entity's UndoInfo first, and the time key of the
 * canceled history row second, which the list sets.
 */
public class UndoInfoTK<T> implements TransitionInfo
{
	private T first;
	private String second;

	public UndoInfoTK(T first)
	{
		this.first = first;
	}

	public T getFirst()
	{
		return first;
	}

	public String getSecond()
	{
		return second;
	}

	public void setSecond(String second)
	{
		this.second = second;
	}
}
