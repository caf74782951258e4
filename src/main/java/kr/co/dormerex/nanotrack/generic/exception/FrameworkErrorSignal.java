package kr.co.dormerex.nanotrack.generic.exception;

/**
 * The error signal of the engine, the policies and the validations, raised under one of the
 * ExceptionKey keys.
 */
public class FrameworkErrorSignal extends LocalizedException
{
	public FrameworkErrorSignal(String key, Object... args)
	{
		super(key, args);
	}

	public FrameworkErrorSignal(String key, Throwable throwable, Object... args)
	{
		super(key, throwable, args);
	}
}
