/*
 * Signals that data could not be found, under the NotFoundException key, with the data key and
 * query as message arguments in that order. The overloads add a log level, a cause, or an explicit
 * service class and operation name for ExceptionMessages to use when the stack trace gives none.
 */
package kr.co.dormerex.nanotrack.generic.exception;

public class NotFoundSignal extends LocalizedException {
	public NotFoundSignal(String dataKey, String query) {
		super(ExceptionKey.NotFound_Exception, dataKey, query);
	}

	/**
	 * The only overload here that passes its LogLevel on to LocalizedException.
	 */
	public NotFoundSignal(LogLevel logLevel, String dataKey, String query) {
		super(logLevel, ExceptionKey.NotFound_Exception, dataKey, query);
	}

	public NotFoundSignal(Throwable throwable, String dataKey, String query) {
		super(ExceptionKey.NotFound_Exception, throwable, new Object[]{dataKey, query});
	}

	public NotFoundSignal(Class serviceClass, String operation, String dataKey, String query) {		
		super(ExceptionKey.NotFound_Exception, serviceClass, operation, new Object[]{dataKey, query});
	}

	public NotFoundSignal(Throwable throwable, Class serviceClass, String operation, String dataKey, String query) {		
		super(ExceptionKey.NotFound_Exception, throwable, serviceClass, operation, new Object[]{dataKey, query});
	}

	public NotFoundSignal(LogLevel logLevel, Throwable throwable, Class serviceClass, String operation, String dataKey, String query) {
		
		super(ExceptionKey.NotFound_Exception, throwable, serviceClass, operation, new Object[]{dataKey, query});
	}
}
