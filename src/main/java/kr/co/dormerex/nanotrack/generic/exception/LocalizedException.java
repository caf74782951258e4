/*
 * Base class of the signals: a RuntimeException whose message is formatted once, in the
 * constructor, from a key and arguments. The constructors differ in whether they carry a cause, a
 * log level, or the raising service class and operation. Only the LogLevel constructor sets a
 * level other than Error. The key and level stay readable after formatting, so handlers can branch
 * on them.
 */
package kr.co.dormerex.nanotrack.generic.exception;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;

/**
 * Base of the signals. The message is the exception resource's text for the key, with the
 * service operation that raised it as argument {0} and the caller's values after it.
 */
public class LocalizedException extends RuntimeException
{
	private final String key;
	/**
	 * This is Error unless the LogLevel constructor is used.
	 */
	private final LogLevel logLevel;

	public LocalizedException(String key, Object... args)
	{
		this(LogLevel.Error, key, args);
	}

	public LocalizedException(LogLevel logLevel, String key, Object... args)
	{
		// The message is built in the super call, before any field is set, so format is static and
		// works only from its arguments.
		super(format(key, null, null, args));
		this.key = key;
		this.logLevel = logLevel;
	}

	public LocalizedException(String key, Throwable throwable, Object[] args)
	{
		super(format(key, null, null, args), throwable);
		this.key = key;
		this.logLevel = LogLevel.Error;
	}

	public LocalizedException(String key, Class serviceClass, String operation, Object[] args)
	{
		super(format(key, serviceClass, operation, args));
		this.key = key;
		this.logLevel = LogLevel.Error;
	}

	public LocalizedException(String key, Throwable throwable, Class serviceClass, String operation, Object[] args)
	{
		super(format(key, serviceClass, operation, args), throwable);
		this.key = key;
		this.logLevel = LogLevel.Error;
	}

	public String getKey()
	{
		return key;
	}

	public LogLevel getLogLevel()
	{
		return logLevel;
	}

	private static String format(String key, Class serviceClass, String operation, Object[] args)
	{
		// Falls back to a new ExceptionMessages when no bean is registered, so a signal can still
		// be built without the bundle.
		ExceptionMessages messages = (ExceptionMessages) BundleUtil.getBundleServiceClass(ExceptionMessages.class);
		if (messages == null)
			messages = new ExceptionMessages();
		// The short form is used only when both the class and the operation are null; a
		// constructor given either one takes the form with the operation as argument {0}.
		if (serviceClass == null && operation == null)
			return messages.format(key, args);
		return messages.format(key, serviceClass, operation, args);
	}
}
