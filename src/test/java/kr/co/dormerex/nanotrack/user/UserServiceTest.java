/*
 * Tests the user management services reached through UserServiceProxy: UIs and menus with sibling
 * positions, group and per-user menu access flags, passwords, and log in and out with history.
 * Some effects are checked by counting rows directly through GenericServiceProxy's SQL template.
 * Refused calls must throw a FrameworkErrorSignal, whose key expectError compares. Each test uses
 * its own UI, group and user names (UI1 to UI7, G2 to G7, U2 to U7), so rows one test leaves
 * behind don't change another test's counts.
 */
package kr.co.dormerex.nanotrack.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.user.management.data.Menu;
import kr.co.dormerex.nanotrack.user.management.data.MenuKey;
import kr.co.dormerex.nanotrack.user.management.data.UI;
import kr.co.dormerex.nanotrack.user.management.data.UIKey;
import kr.co.dormerex.nanotrack.user.management.data.UserGroup;
import kr.co.dormerex.nanotrack.user.management.data.UserGroupMenu;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedIn;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInHistory;
import kr.co.dormerex.nanotrack.user.management.data.UserLoggedInKey;
import kr.co.dormerex.nanotrack.user.management.data.UserProfile;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileKey;
import kr.co.dormerex.nanotrack.user.management.data.UserProfileMenu;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserServiceTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/**
	 * A null superMenu makes a top-level menu; position is its place among the menus with the same
	 * super menu in that UI.
	 */
	private static void addMenu(String ui, String name, String superMenu, long position)
	{
		Menu menu = new Menu();
		menu.setSuperMenuName(superMenu);
		menu.setPositionAtSuperMenu(position);
		UserServiceProxy.getMenuService().addMenu(ui, name, menu);
	}

	/**
	 * Reads the stored position back by the (UI, menu name) key.
	 */
	private static long position(String ui, String name)
	{
		return UserServiceProxy.getMenuService().selectByKey(new MenuKey(ui, name)).getPositionAtSuperMenu();
	}

	private static void addGroupMenu(String group, String ui, String menu, String flag)
	{
		UserGroupMenu groupMenu = new UserGroupMenu();
		groupMenu.setAccessFlag(flag);
		UserServiceProxy.getUserGroupMenuService().addMenu(group, ui, menu, groupMenu);
	}

	private static void addUser(String userId, String password, String group)
	{
		UserProfile profile = new UserProfile();
		profile.setPassword(password);
		profile.setUserGroupName(group);
		UserServiceProxy.getUserProfileService().addUserProfile(userId, profile);
	}

	/**
	 * Passes only when call throws a FrameworkErrorSignal with exactly this key; if call returns
	 * normally, fail reports the missing key.
	 */
	private static void expectError(String key, Runnable call)
	{
		try
		{
			call.run();
			fail(key + " expected");
		}
		catch (FrameworkErrorSignal e)
		{
			assertEquals(key, e.getKey());
		}
	}

	/** A UI is added and removed; menus keep their siblings' positions when added, moved and removed. */
	@Test
	public void uiAndMenuPositions()
	{
		UserServiceProxy.getUIService().addUI("UI1", new UI());
		// A, B and C take 0, 1 and 2 at top level, and A1 takes 0 under A. Inserting X at 1 pushes
		// B to 2 and C to 3. A1 keeps 0 because only siblings under the same super menu shift.
		addMenu("UI1", "A", null, 0);
		addMenu("UI1", "B", null, 1);
		addMenu("UI1", "C", null, 2);
		addMenu("UI1", "A1", "A", 0);
		addMenu("UI1", "X", null, 1);
		assertEquals(0, position("UI1", "A"));
		assertEquals(1, position("UI1", "X"));
		assertEquals(2, position("UI1", "B"));
		assertEquals(3, position("UI1", "C"));
		assertEquals(0, position("UI1", "A1"));

		// the sibling at position 3 moves up to 0, then the one at 0 down to 2
		UserServiceProxy.getMenuService().movePosition("UI1", null, 3, 0);
		// Moving C from 3 to 0 shifts A 0 to 1, X 1 to 2 and B 2 to 3. The next move, from 0 to 2,
		// takes C to 2 and shifts A back to 0 and X to 1, while B stays at 3.
		assertEquals(0, position("UI1", "C"));
		assertEquals(1, position("UI1", "A"));
		assertEquals(3, position("UI1", "B"));
		UserServiceProxy.getMenuService().movePosition("UI1", null, 0, 2);
		assertEquals(2, position("UI1", "C"));
		assertEquals(0, position("UI1", "A"));
		assertEquals(1, position("UI1", "X"));
		assertEquals(0, position("UI1", "A1"));

		UserServiceProxy.getUserGroupService().addGroup("UIG", new UserGroup());
		// X is given a group menu row first, so the count below shows that removing a menu also
		// deletes the group rows for it. The gap closes: C goes 2 to 1 and B 3 to 2.
		addGroupMenu("UIG", "UI1", "X", "R");
		UserServiceProxy.getMenuService().removeMenu("UI1", "X");
		assertEquals(0, position("UI1", "A"));
		assertEquals(1, position("UI1", "C"));
		assertEquals(2, position("UI1", "B"));
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM UserGroupMenu WHERE UIName = ?", "UI1"));

		// After removal, looking the UI up must throw NotFoundSignal.
		UserServiceProxy.getUIService().removeUI("UI1");
		try
		{
			UserServiceProxy.getUIService().selectByKey(new UIKey("UI1"));
			fail("the UI was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** A move needs two different positions of zero or more. */
	@Test
	public void moveToTheSamePositionIsRefused()
	{
		expectError("InvalidArgumentsException", new Runnable()
		{
			public void run()
			{
				// A source and a target that are equal (1 and 1) are refused with
				// InvalidArgumentsException.
				UserServiceProxy.getMenuService().movePosition("UI1", null, 1, 1);
			}
		});
	}

	/** Group menu access R/W, and per-user entries that override the group's or hide a menu. */
	@Test
	public void groupAndUserMenuAccess()
	{
		UserServiceProxy.getUserGroupService().addGroup("G2", new UserGroup());
		addGroupMenu("G2", "UI2", "A", "R");
		addGroupMenu("G2", "UI2", "B", "R");
		// setMenu changes B from R to W in place, so the group still has 2 menus.
		UserServiceProxy.getUserGroupMenuService().setMenu("G2", "UI2", "B", "W");
		assertEquals(2, UserServiceProxy.getUserGroupMenuService().getAllMenus("G2").size());

		addUser("U2", "pw", "G2");
		// The user's X on B hides the group's B, and R on C adds a menu the group lacks. The
		// possible menus are therefore A (R, from the group) and then C, with B dropped.
		UserServiceProxy.getUserProfileMenuService().addMenu("U2", "UI2", "B", "X");
		UserServiceProxy.getUserProfileMenuService().addMenu("U2", "UI2", "C", "R");
		List<UserProfileMenu> menus = UserServiceProxy.getUserProfileMenuService().getAllPossibleMenus("U2");
		assertEquals(2, menus.size());
		assertEquals("A", menus.get(0).getKey().getMenuName());
		assertEquals("R", menus.get(0).getAccessFlag());
		assertEquals("C", menus.get(1).getKey().getMenuName());

		// With the user's entries gone, the group's A and B come back (2). Once the group's menus
		// are removed as well, nothing is left.
		UserServiceProxy.getUserProfileMenuService().removeAllMenu("U2");
		assertEquals(2, UserServiceProxy.getUserProfileMenuService().getAllPossibleMenus("U2").size());
		UserServiceProxy.getUserGroupMenuService().removeMenu("G2", "UI2", "A");
		UserServiceProxy.getUserGroupMenuService().removeAllMenus("G2");
		assertTrue(UserServiceProxy.getUserProfileMenuService().getAllPossibleMenus("U2").isEmpty());
		UserServiceProxy.getUserGroupService().removeGroup("G2");
	}

	/** Group flags are R or W, user flags R, W or X; a user flag equal to the group's is refused. */
	@Test
	public void accessFlagRules()
	{
		UserServiceProxy.getUserGroupService().addGroup("G3", new UserGroup());
		expectError("InvalidArgumentsException", new Runnable()
		{
			public void run()
			{
				// X is accepted for a user but refused for a group menu.
				addGroupMenu("G3", "UI3", "A", "X");
			}
		});
		addGroupMenu("G3", "UI3", "A", "W");
		addUser("U3", "pw", "G3");
		expectError("UserDuplicateMenuException", new Runnable()
		{
			public void run()
			{
				// The user's W equals the group's W on the same menu, so
				// UserDuplicateMenuException is expected rather than a new entry.
				UserServiceProxy.getUserProfileMenuService().addMenu("U3", "UI3", "A", "W");
			}
		});
		expectError("InvalidArgumentsException", new Runnable()
		{
			public void run()
			{
				// Z is not one of R, W or X, so InvalidArgumentsException is expected.
				UserServiceProxy.getUserProfileMenuService().setMenu("U3", "UI3", "A", "Z");
			}
		});
	}

	/** The password is stored encrypted and changed by the user or by a user with write access. */
	@Test
	public void profileAndPasswords()
	{
		UserServiceProxy.getUserGroupService().addGroup("G4", new UserGroup());
		addGroupMenu("G4", "UI4", "USERS", "R");
		addUser("ADMIN4", "admin", "G4");
		addUser("U4", "secret", "G4");
		// The stored value must differ from the plain text; verifyPassword still accepts the plain
		// text.
		String stored = UserServiceProxy.getUserProfileService().selectByKey(new UserProfileKey("U4")).getPassword();
		assertFalse("secret".equals(stored));
		assertTrue(UserServiceProxy.getUserProfileService().verifyPassword("U4", "secret"));

		expectError("UserInvalidPasswordException", new Runnable()
		{
			public void run()
			{
				// A wrong old password is refused, so the following change from secret to new is
				// made against the untouched password.
				UserServiceProxy.getUserProfileService().changePassword("U4", "wrong", "new");
			}
		});
		UserServiceProxy.getUserProfileService().changePassword("U4", "secret", "new");
		assertTrue(UserServiceProxy.getUserProfileService().verifyPassword("U4", "new"));

		// the group only reads the menu: the admin needs a W of its own
		expectError("UnAuthorizedExceptionException", new Runnable()
		{
			public void run()
			{
				// ADMIN4's only access to USERS is the group's R, so
				// UnAuthorizedExceptionException is expected. After a user-level W is added below,
				// the reset succeeds and new no longer verifies.
				UserServiceProxy.getUserProfileService().changePasswordByAdmin("ADMIN4", "UI4", "USERS", "U4", "reset");
			}
		});
		UserServiceProxy.getUserProfileMenuService().addMenu("ADMIN4", "UI4", "USERS", "W");
		UserServiceProxy.getUserProfileService().changePasswordByAdmin("ADMIN4", "UI4", "USERS", "U4", "reset");
		assertTrue(UserServiceProxy.getUserProfileService().verifyPassword("U4", "reset"));
		assertFalse(UserServiceProxy.getUserProfileService().verifyPassword("U4", "new"));

		// Once the profile is gone, verifyPassword must throw NotFoundSignal.
		UserServiceProxy.getUserProfileService().removeUserProfile("U4");
		try
		{
			UserServiceProxy.getUserProfileService().verifyPassword("U4", "reset");
			fail("the profile was removed");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Log in and out write the login row and its history; a wrong password is refused. */
	@Test
	public void logInAndOut()
	{
		addUser("U5", "pw", "G5");
		expectError("UserInvalidPasswordException", new Runnable()
		{
			public void run()
			{
				UserServiceProxy.getUserProfileService().logIn("U5", "bad", "UI5", "WS1");
			}
		});
		// The login row is keyed by user and UI and records WS1. A second login from WS2 is
		// refused while it exists, and so is a logout from WS2.
		UserServiceProxy.getUserProfileService().logIn("U5", "pw", "UI5", "WS1");
		UserLoggedIn loggedIn = UserServiceProxy.getUserLoggedInService().selectByKey(new UserLoggedInKey("U5", "UI5"));
		assertEquals("WS1", loggedIn.getWorkStationName());
		expectError("UserAlreadyLoggedInException", new Runnable()
		{
			public void run()
			{
				UserServiceProxy.getUserProfileService().logIn("U5", "pw", "UI5", "WS2");
			}
		});
		expectError("UserInvalidWorkStationException", new Runnable()
		{
			public void run()
			{
				UserServiceProxy.getUserProfileService().logOut("U5", "UI5", "WS2");
			}
		});

		// The logout writes one history row whose key holds the same login time as the login row,
		// and sets a logout time. A second logout must then fail with UserNotLoggedInException.
		UserServiceProxy.getUserProfileService().logOut("U5", "UI5", "WS1");
		List<UserLoggedInHistory> history = UserServiceProxy.getUserLoggedInHistoryService().select("WHERE userId = ?", new Object[] { "U5" });
		assertEquals(1, history.size());
		assertEquals(loggedIn.getLoggedInTime(), history.get(0).getKey().getLoggedInTime());
		assertNotNull(history.get(0).getLoggedOutTime());
		expectError("UserNotLoggedInException", new Runnable()
		{
			public void run()
			{
				UserServiceProxy.getUserProfileService().logOut("U5", "UI5", "WS1");
			}
		});
	}

	/** Logging in again from the same workstation renews the login and adds a history row. */
	@Test
	public void logInAgainFromTheSameWorkstation() throws Exception
	{
		addUser("U6", "pw", "G6");
		UserServiceProxy.getUserProfileService().logIn("U6", "pw", "UI6", "WS1");
		// The history key includes the login time, so the pause keeps the two logins' times apart
		// and yields two rows.
		Thread.sleep(5);
		UserServiceProxy.getUserProfileService().logIn("U6", "pw", "UI6", "WS1");
		List<UserLoggedInHistory> history = UserServiceProxy.getUserLoggedInHistoryService().select("WHERE userId = ?", new Object[] { "U6" });
		assertEquals(2, history.size());
		assertNull(history.get(1).getLoggedOutTime());
		// Removing the profile also deletes its UserLoggedIn row, which the count checks.
		UserServiceProxy.getUserProfileService().removeUserProfile("U6");
		assertEquals(0, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM UserLoggedIn WHERE userId = ?", "U6"));
	}

	/** The user's flag, else the group's, else X. */
	@Test
	public void accessFlagForMenu()
	{
		UserServiceProxy.getUserGroupService().addGroup("G7", new UserGroup());
		addGroupMenu("G7", "UI7", "A", "R");
		addGroupMenu("G7", "UI7", "B", "R");
		addUser("U7", "pw", "G7");
		UserServiceProxy.getUserProfileMenuService().addMenu("U7", "UI7", "B", "W");
		// A falls back to the group's R, B takes the user's own W over the group's R, and C, which
		// has neither entry, gives X.
		assertEquals("R", UserServiceProxy.getUserProfileService().getAccessFlag4Menu("U7", "UI7", "A"));
		assertEquals("W", UserServiceProxy.getUserProfileService().getAccessFlag4Menu("U7", "UI7", "B"));
		assertEquals("X", UserServiceProxy.getUserProfileService().getAccessFlag4Menu("U7", "UI7", "C"));
	}
}
