/*
 * Signals a forbidden state change under the InvalidStateTransitionException key, with the object
 * key, old state and new state as message arguments; one overload also carries the cause.
 */
package kr.co.dormerex.nanotrack.generic.exception;

public class InvalidStateTransitionSignal extends LocalizedException {
    public InvalidStateTransitionSignal(String objectKeyString, String oldState, String newState) {
        super(ExceptionKey.Invalid_State_Transition_Exception, objectKeyString, oldState, newState);
    }

    public InvalidStateTransitionSignal(String objectKeyString, String oldState, String newState, Throwable throwable) {
        super(ExceptionKey.Invalid_State_Transition_Exception, throwable, new Object[]{objectKeyString, oldState, newState});
    }
}
