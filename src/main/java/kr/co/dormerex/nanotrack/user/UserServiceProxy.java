/*
 * Static entry points that hand callers the user-management services registered in the bundle
 * framework. Each getter asks BundleUtil.getBundleServiceClass for the service registered under
 * the interface class and casts the result to that interface. Nothing is cached here, so every
 * call repeats the lookup. What a caller gets when no service is registered depends on BundleUtil.
 */
package kr.co.dormerex.nanotrack.user;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.user.management.MenuService;
import kr.co.dormerex.nanotrack.user.management.UIService;
import kr.co.dormerex.nanotrack.user.management.UserGroupMenuService;
import kr.co.dormerex.nanotrack.user.management.UserGroupService;
import kr.co.dormerex.nanotrack.user.management.UserLoggedInHistoryService;
import kr.co.dormerex.nanotrack.user.management.UserLoggedInService;
import kr.co.dormerex.nanotrack.user.management.UserProfileMenuService;
import kr.co.dormerex.nanotrack.user.management.UserProfileService;

public class UserServiceProxy
{
    public static MenuService getMenuService()
    {
        // The cast is not checked at compile time: an object registered under MenuService.class
        // that does not implement it would fail here with ClassCastException.
        return (MenuService)BundleUtil.getBundleServiceClass(MenuService.class);
    }
    
    public static UIService getUIService()
    {
        return (UIService)BundleUtil.getBundleServiceClass(UIService.class);
    }

    public static UserProfileService getUserProfileService()
    {
        return (UserProfileService)BundleUtil.getBundleServiceClass(UserProfileService.class);
    }
    
    public static UserProfileMenuService getUserProfileMenuService()
    {
        return (UserProfileMenuService)BundleUtil.getBundleServiceClass(UserProfileMenuService.class);
    }
    
    public static UserGroupService getUserGroupService()
    {
        return (UserGroupService)BundleUtil.getBundleServiceClass(UserGroupService.class);
    }
    
    public static UserGroupMenuService getUserGroupMenuService()
    {
        return (UserGroupMenuService)BundleUtil.getBundleServiceClass(UserGroupMenuService.class);
    }
    
    public static UserLoggedInService getUserLoggedInService()
    {
        // The logged-in and logged-in-history services are looked up separately, and both are
        // plain CommonService types with no operations of their own.
        return (UserLoggedInService)BundleUtil.getBundleServiceClass(UserLoggedInService.class);
    }
    
    public static UserLoggedInHistoryService getUserLoggedInHistoryService()
    {
        return (UserLoggedInHistoryService)BundleUtil.getBundleServiceClass(UserLoggedInHistoryService.class);
    }
}
