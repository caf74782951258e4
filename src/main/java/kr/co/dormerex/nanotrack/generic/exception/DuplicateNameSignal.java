/*
 * Signals a duplicate-name condition under the DuplicateNameException message key, passing the
 * data key and query to LocalizedException as message arguments in that order; the overloads add
 * an optional cause and an explicit service class and operation name.
 */
package kr.co.dormerex.nanotrack.generic.exception;

public class DuplicateNameSignal extends LocalizedException {
	public DuplicateNameSignal(String dataKey, String query) {
		super(ExceptionKey.Duplicate_Name_Exception, dataKey, query);
	}

	public DuplicateNameSignal(Throwable throwable, String dataKey, String query) {
		super(ExceptionKey.Duplicate_Name_Exception, throwable, new Object[]{dataKey, query});
	}

	public DuplicateNameSignal(Class serviceClass, String operation, String dataKey, String query) {
		super(ExceptionKey.Duplicate_Name_Exception, serviceClass, operation, new Object[]{dataKey, query});
	}

	public DuplicateNameSignal(Throwable throwable, Class serviceClass, String operation, String dataKey, String query) {
		super(ExceptionKey.Duplicate_Name_Exception, throwable, serviceClass, operation, new Object[]{dataKey, query});
	}
}
