/*
 * Keeps the menus of one UI as an ordered list under each super menu, with the order stored as
 * positionAtSuperMenu in the Menu table. Each add, move or remove also shifts the sibling
 * positions with an SQL update. Siblings share the UI name and super menu; a null or empty super
 * menu name matches rows whose superMenuName IS NULL. Parameters bind in placeholder order, so the
 * appended super menu clause always binds last.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.orm.SqlMesTemplate;
import kr.co.dormerex.nanotrack.user.management.MenuService;
import kr.co.dormerex.nanotrack.user.management.data.Menu;
import kr.co.dormerex.nanotrack.user.management.data.MenuKey;

import org.apache.commons.lang.StringUtils;

public class MenuServiceImpl extends CommonServiceDAO<MenuKey, Menu> implements MenuService{
	
	/**
	 * Adds the step bound to the first placeholder to every sibling at or after the given
	 * position. The caller appends the super menu clause.
	 */
	private String incrementPositionQuery = "UPDATE Menu " +
			"SET positionAtSuperMenu=positionAtSuperMenu+? " +
			"WHERE uiName=? AND positionAtSuperMenu>=?";
			
	/**
	 * Oracle DECODE sets the row at the old position to the new one and shifts the other rows in
	 * that range by the step. This is used for moves down the list with step -1: old=2 and new=5
	 * turn 2 into 5, and 3, 4, 5 into 2, 3, 4.
	 */
	private String moveIncrementPositionQuery = "UPDATE Menu " +
			"SET positionAtSuperMenu=DECODE(positionAtSuperMenu, ?, ?, positionAtSuperMenu+?) " +
			"WHERE UIName=? AND positionAtSuperMenu>=? AND positionAtSuperMenu<=?";
	
	/**
	 * The same rotation for moves up the list with step +1: old=5 and new=2 turn 5 into 2, and 2,
	 * 3, 4 into 3, 4, 5.
	 */
	private String moveDecrementPositionQuery = "UPDATE Menu " +
			"SET positionAtSuperMenu=DECODE(positionAtSuperMenu, ?, ?, positionAtSuperMenu+?) " +
			"WHERE UIName=? AND positionAtSuperMenu<=? AND positionAtSuperMenu>=?";
	
	public void addMenu(String uiName, String menuName, Menu menu)
			throws FrameworkErrorSignal, DuplicateNameSignal {
		SqlMesTemplate sqlTemplate = GenericServiceProxy.getSqlMesTemplate();
		
		if ( menu.getKey() == null )
			menu.setKey(new MenuKey());
		
		menu.getKey().setUIName(uiName);
		menu.getKey().setMenuName(menuName);
		
		try {
			// Makes room before the insert. With siblings at 0, 1, 2 and a new menu at 1, rows 1
			// and 2 become 2 and 3. A NotFoundSignal is ignored so the insert still runs; a
			// DuplicateNameSignal propagates.
			executeIncrementPositionQuery(sqlTemplate, menu.getKey().getUIName(), menu.getSuperMenuName(), +1, menu.getPositionAtSuperMenu());
		} catch ( NotFoundSignal ex ) {
		}
		
		insert(menu);
	}
	
	public void movePosition(String uiName, String superMenuName, long oldPosition, long newPosition)
			throws FrameworkErrorSignal, NotFoundSignal {
		if ( oldPosition == newPosition || oldPosition < 0 || newPosition < 0 )
			throw new FrameworkErrorSignal("InvalidArgumentsException", new Object[] { "oldPosition=" + oldPosition + ", newPosition=" + newPosition, "different value and bigger than 0"});
		
		// The returned list is not kept, and any signal this lookup raises ends the call before
		// positions change.
		select("WHERE uiName=?", new Object[] { uiName });
		
		SqlMesTemplate sqlTemplate = GenericServiceProxy.getSqlMesTemplate();
		
		String updateQuery = null;
		int increment = 0;
		
		
		if ( oldPosition < newPosition ) {
			updateQuery = this.moveIncrementPositionQuery;
			increment = -1;
		} else {
			updateQuery = this.moveDecrementPositionQuery;
			increment = +1;
		}
		
		try {
			// Using += creates a new string, so the query field itself never gains this clause and
			// stays reusable.
			if ( StringUtils.isEmpty(superMenuName)) {
				updateQuery += " AND superMenuName IS NULL";
				
				sqlTemplate.update(updateQuery, new Object[] { oldPosition, newPosition, increment, uiName, oldPosition, newPosition });
			} else {
				updateQuery += " AND superMenuName = ?";
				
				sqlTemplate.update(updateQuery, new Object[] { oldPosition, newPosition, increment, uiName, oldPosition, newPosition, superMenuName });
			}
		} catch ( NotFoundSignal e ) {
		} catch ( DuplicateNameSignal e ) {
		}
	}
	
	public void removeMenu(String uiName, String menuName)
			throws NotFoundSignal, FrameworkErrorSignal {
		SqlMesTemplate sqlTemplate = GenericServiceProxy.getSqlMesTemplate();
		
		// Loads the menu for its super menu name and position, which the shift below needs.
		Menu menu = selectByKey(new MenuKey(uiName, menuName));
		
		// Every sibling at or after the removed position moves down by one, the removed row
		// included. Removing position 1 from 0, 1, 2, 3 leaves the other rows at 0, 1, 2 once the
		// row is deleted.
		try {
			// decrement position
			executeIncrementPositionQuery(sqlTemplate, uiName, menu.getSuperMenuName(), -1, menu.getPositionAtSuperMenu());
		} catch ( NotFoundSignal e ) {
		} catch (DuplicateNameSignal e) {
		}
		
		String query = null;
		try {
			// remove user group menu
			query = "DELETE FROM UserGroupMenu WHERE UIName=? AND MenuName=?";
			sqlTemplate.update(query, new Object[] { uiName, menuName });
		} catch ( NotFoundSignal e ) {
		} catch (DuplicateNameSignal e) {
		}
		
		try {
			// remove user profile menu
			query = "DELETE FROM UserProfileMenu WHERE UIName=? AND MenuName=?";
			sqlTemplate.update(query, new Object[] { uiName, menuName });
		} catch ( NotFoundSignal e ) {
		} catch (DuplicateNameSignal e) {
		}
		
		// The Menu row itself goes last, after the group and profile grants that name it.
		delete(menu.getKey());
	}
	
	private void executeIncrementPositionQuery(SqlMesTemplate sqlTemplate, String uiName, String superMenuName, int increment, long positionAtSuperMenu)
			throws DuplicateNameSignal, NotFoundSignal, FrameworkErrorSignal {
		String updateQuery = incrementPositionQuery;
		
		if ( StringUtils.isEmpty(superMenuName)) {
			updateQuery += " AND superMenuName IS NULL";
			
			sqlTemplate.update(updateQuery, new Object[] { increment, uiName, positionAtSuperMenu });
		} else {
			updateQuery += " AND superMenuName = ?";
			
			sqlTemplate.update(updateQuery, new Object[] { increment, uiName, positionAtSuperMenu, superMenuName });
		}
	}
}
