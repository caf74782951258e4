/*
 * Contract for menus identified by a UI name plus a menu name (MenuKey), adding named operations
 * to the generic CommonService ones.
 */
package kr.co.dormerex.nanotrack.user.management;

import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonService;
import kr.co.dormerex.nanotrack.user.management.data.Menu;
import kr.co.dormerex.nanotrack.user.management.data.MenuKey;

public interface MenuService extends CommonService<MenuKey, Menu>{
	
	/**
	 * Adding a UI and menu name pair that already exists is reported with DuplicateNameSignal.
	 */
	public void addMenu(String UIName, String menuName, Menu menu) throws FrameworkErrorSignal, DuplicateNameSignal;
    
    public void removeMenu(String UIName, String menuName) throws NotFoundSignal, FrameworkErrorSignal;
    
    /**
     * Moves the named menu from oldPosition to newPosition, and reports an unknown menu through
     * NotFoundSignal.
     */
    public void movePosition(String UIName, String menuName, long oldPosition, long newPosition)
            throws FrameworkErrorSignal, NotFoundSignal;
}
