/*
 * Creates and deletes UI records through the generic CommonServiceDAO, keyed by UI name.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.user.management.UIService;
import kr.co.dormerex.nanotrack.user.management.data.UI;
import kr.co.dormerex.nanotrack.user.management.data.UIKey;

public class UIServiceImpl extends CommonServiceDAO<UIKey, UI> implements UIService{

	/**
	 * The uiName argument always overwrites any name already in the key. A key is created first if
	 * the UI has none.
	 */
	public void addUI(String uiName, UI ui) throws FrameworkErrorSignal,
			DuplicateNameSignal {
		if ( ui.getKey() == null )
			ui.setKey(new UIKey());
		
		ui.getKey().setUIName(uiName);
			
		insert(ui);
	}

	public void removeUI(String uiName) throws FrameworkErrorSignal,
			NotFoundSignal {
		// Deletes only the UI row by key; this method does not touch menus under that UI.
		delete(new UIKey(uiName));
	}
}
