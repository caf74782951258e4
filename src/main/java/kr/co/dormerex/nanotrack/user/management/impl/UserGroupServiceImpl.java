/*
 * Creates and deletes user group records through the generic CommonServiceDAO, keyed by group
 * name.
 */
package kr.co.dormerex.nanotrack.user.management.impl;

import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.user.management.UserGroupService;
import kr.co.dormerex.nanotrack.user.management.data.UserGroup;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupKey;

public class UserGroupServiceImpl extends CommonServiceDAO<UserGroupKey, UserGroup> implements UserGroupService{

	public void addGroup(String userGroupName, UserGroup userGroup)
			throws FrameworkErrorSignal, DuplicateNameSignal {
		if ( userGroup.getKey() == null )
			userGroup.setKey(new UserGroupKey());
		
		// The userGroupName argument always replaces any name already in the key. The key is
		// created first when the group arrives without one.
		userGroup.getKey().setUserGroupName(userGroupName);
			
		insert(userGroup);
	}
	
	public void removeGroup(String userGroupName) throws FrameworkErrorSignal,
			NotFoundSignal {
		// Deletes only the group row by key; this class does not remove its menu grants.
		delete(new UserGroupKey(userGroupName));
	}
}
