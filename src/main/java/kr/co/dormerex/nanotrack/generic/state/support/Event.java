package kr.co.dormerex.nanotrack.generic.state.support;

/**
 * A transition of a state model, from its old state to its new state.
 */
public class Event
{
	private State oldState;
	private State newState;

	public State getOldState()
	{
		return oldState;
	}

	public void setOldState(State oldState)
	{
		this.oldState = oldState;
	}

	public State getNewState()
	{
		return newState;
	}

	public void setNewState(State newState)
	{
		this.newState = newState;
	}
}
