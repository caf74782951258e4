/*
 * Holds SQL text used by the machine module as static strings.
 */
package kr.co.dormerex.nanotrack.machine.management.sql;

public class SqlStatement {
	/**
	 * Joins a state model to its states to return the initial state's name with its resource and
	 * E10 states; the single parameter is the model name.
	 */
	public static String SELECT_MACHINE_STATE_BY_INITSTATE ="SELECT m.initialState, s.resourceState, s.E10State "    
            + "FROM StateModel m, StateModelState s "    
            + "WHERE m.stateModelName = s.stateModelName "    
            + "AND m.initialState = s.stateName "    
            + "AND m.stateModelName = ?";
}
