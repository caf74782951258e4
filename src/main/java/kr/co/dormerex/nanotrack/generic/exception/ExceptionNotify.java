package kr.co.dormerex.nanotrack.generic.exception;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DuplicateKeyException;

/**
 * Turns any failure into the signal that callers see: a signal passes unchanged, a reflective
 * call's failure is unwrapped, a duplicate key becomes DuplicateNameSignal, a database failure
 * DataAccessException and anything else UnexpectedException.
 */
public class ExceptionNotify
{
	private static Log log = LogFactory.getLog(ExceptionNotify.class);

	public static void notifyException(Throwable throwable)
	{
		throw getNotifyException(throwable);
	}

	public static RuntimeException getNotifyException(Throwable throwable)
	{
		if (throwable instanceof InvocationTargetException && throwable.getCause() != null)
			return getNotifyException(throwable.getCause());
		if (throwable instanceof UndeclaredThrowableException && throwable.getCause() != null)
			return getNotifyException(throwable.getCause());
		if (throwable instanceof LocalizedException)
			return (LocalizedException) throwable;
		log.error(throwable, throwable);
		if (throwable instanceof DuplicateKeyException)
			return new DuplicateNameSignal(throwable, throwable.getMessage(), "");
		if (throwable instanceof DataAccessException)
			return new FrameworkErrorSignal(ExceptionKey.DataAccess_Exception, throwable, throwable.getMessage());
		return new FrameworkErrorSignal(ExceptionKey.UnExpected_Exception, throwable, String.valueOf(throwable));
	}
}
