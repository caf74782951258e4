/*
 * Six log severities; ordinals run from 0 for Trace to 5 for Fatal.
 */
package kr.co.dormerex.nanotrack.generic.exception;

public enum LogLevel {
	Trace, Debug, Info, Warn, Error, Fatal
}
