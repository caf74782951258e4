/*
 * Tests the alarm service against a started program: helpers insert alarm definitions and their
 * action rows, then each test raises or removes alarms and reads back the Alarm table, the alarm
 * history ordered by time key and the action history of a history row. A definition's five flags
 * and the five recorded action results use the same order (lot, machine, message, email, user), so
 * one string checks all actions at once. E-mail goes to a GreenMail SMTP server on a free local
 * port, whose port is written into the shared e-mail plan before the alarm is raised.
 */
package kr.co.dormerex.nanotrack.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.DecimalFormat;
import java.util.List;

import javax.mail.internet.MimeMessage;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.alarm.management.action.AbstractAlarmUserAction;
import kr.co.dormerex.nanotrack.alarm.management.data.Alarm;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmActionHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinition;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmDefinitionKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmEmailPlan;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmHistory;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmKey;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmLotAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMachineAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmMessageAction;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmPlan;
import kr.co.dormerex.nanotrack.alarm.management.data.AlarmUserAction;
import kr.co.dormerex.nanotrack.alarm.management.info.CreateAlarmInfo;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.lot.LotServiceProxy;
import kr.co.dormerex.nanotrack.lot.management.data.Lot;
import kr.co.dormerex.nanotrack.lot.management.data.LotKey;
import kr.co.dormerex.nanotrack.machine.MachineServiceProxy;
import kr.co.dormerex.nanotrack.machine.management.data.MachineKey;
import kr.co.dormerex.nanotrack.machinespec.management.info.CreateInfo;
import kr.co.dormerex.nanotrack.user.management.impl.EncryptUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

public class AlarmServiceTest
{
	/** A user action of the site, registered under its class name; it keeps the alarm it was given. */
	public static class RecordingUserAction extends AbstractAlarmUserAction
	{
		/**
		 * Static, so the test can read after create returns the alarm the service handed to the
		 * bean; it keeps only the latest call's alarm.
		 */
		static Alarm last;

		/**
		 * Called with the raised alarm when the definition's user-action flag is on and an
		 * AlarmUserAction names this class; it only records the alarm.
		 */
		public void executeAction(Alarm alarm, EventInfo eventInfo, TransitionInfo transitionInfo)
		{
			last = alarm;
		}
	}

	@BeforeClass
	public static void start()
	{
		// Runs once for the class, so all tests share one started program and its data; each test
		// uses its own alarm ids, so counts by id stay apart.
		ProgramContext.start();
	}

	/** A definition with its level, type and the flags of the lot, machine, message, email and user actions. */
	private static void define(String alarmId, String level, String type, String flags)
	{
		AlarmDefinition definition = new AlarmDefinition();
		definition.getKey().setAlarmId(alarmId);
		definition.setAlarmLevel(level);
		definition.setAlarmType(type);
		definition.setDescription(alarmId + " raised");
		// On marks a definition that raises an alarm; the Off definition in
		// actionsRunAndAreRecorded instead clears its target alarm.
		definition.setAlarmStateType("On");
		// flags needs at least five characters; each position switches one action, e.g. "NNYNN"
		// leaves only the message action on.
		definition.setLotActionFlag(flags.substring(0, 1));
		definition.setMachineActionFlag(flags.substring(1, 2));
		definition.setMessageActionFlag(flags.substring(2, 3));
		definition.setEmailActionFlag(flags.substring(3, 4));
		definition.setUserActionFlag(flags.substring(4, 5));
		AlarmServiceProxy.getAlarmDefinitionService().insert(definition);
	}

	private static void lotAction(String alarmId, String actionName)
	{
		AlarmLotAction action = new AlarmLotAction();
		action.getKey().setAlarmId(alarmId);
		action.setActionName(actionName);
		action.setReasonCode("ALARM");
		AlarmServiceProxy.getAlarmLotActionService().insert(action);
	}

	private static void messageAction(String alarmId)
	{
		AlarmMessageAction action = new AlarmMessageAction();
		action.getKey().setAlarmId(alarmId);
		action.setSubjectName("FAB.ALARM");
		// The ${...} placeholders are filled from the alarm when the text is built, as the
		// expected e-mail body of actionsRunAndAreRecorded shows.
		action.setMessage01("${alarmId} on ${machineName}");
		AlarmServiceProxy.getAlarmMessageActionService().insert(action);
	}

	private static void emailAction(String alarmId)
	{
		AlarmEmailAction action = new AlarmEmailAction();
		action.getKey().setAlarmId(alarmId);
		// Two comma-separated recipients; the SMTP test server keeps one message per recipient,
		// which is why the mail tests expect two received messages.
		action.setUserEmails("op1@localhost,op2@localhost");
		// MESSAGE02 picks message02 as the mail body: with description "ALM-A3 raised" the
		// template gives "ALM-A3 on EQ-A3: ALM-A3 raised".
		action.setTargetMessage("MESSAGE02");
		action.setMessage02("${alarmId} on ${machineName}: ${description}");
		AlarmServiceProxy.getAlarmEmailActionService().insert(action);
	}

	private static void userAction(String alarmId, String serviceClassName)
	{
		AlarmUserAction action = new AlarmUserAction();
		action.getKey().setAlarmId(alarmId);
		// The service looks the action up by this name; actionsRunAndAreRecorded registers a bean
		// under it, failedActionsAreRecorded gives a name with no bean.
		action.setServiceClassName(serviceClassName);
		AlarmServiceProxy.getAlarmUserActionService().insert(action);
	}

	private static void releasedLot(String lotName)
	{
		Lot lot = new Lot();
		lot.setKey(new LotKey(lotName));
		// Released and NotOnHold, so the Hold action has a state to change and the Off alarm's
		// unhold can bring it back.
		lot.setLotState("Released");
		lot.setLotProcessState("WaitingToLogin");
		lot.setLotHoldState("NotOnHold");
		LotServiceProxy.getLotService().insert(lot);
	}

	private static void machine(String machineName)
	{
		CreateInfo info = new CreateInfo();
		info.setMachineName(machineName);
		info.setFactoryName("F1");
		info.setAreaName("A1");
		info.setMachineStateModelName("Machine");
		// Created through the machine-spec service; actionsRunAndAreRecorded then expects the
		// machine action to change this machine's E10 state.
		MachineServiceProxy.getMachineSpecService().create(info, "admin", "new");
	}

	/** Points the e-mail plan at a port of this machine, with or without the server login. */
	private static void mailPlan(int port, String sslOption, String authUserName, String authPwd)
	{
		AlarmEmailPlan plan = AlarmServiceProxy.getAlarmEmailPlanService().getMemoryData();
		plan.setMailHostPort(String.valueOf(port));
		// mailWithServerLogin passes "y" with a user and encrypted password; the other tests pass
		// "N" or null with no login.
		plan.setSslOption(sslOption);
		plan.setAuthUserName(authUserName);
		plan.setAuthPwd(authPwd);
		AlarmServiceProxy.getAlarmEmailPlanService().update(plan);
		// Without load the service would keep the earlier plan: plansAndHistoryQueries shows
		// update leaving getMemoryData unchanged until load.
		AlarmServiceProxy.getAlarmEmailPlanService().load();
	}

	private static void plan(String level, String type, long maxRows)
	{
		AlarmPlan plan = AlarmServiceProxy.getAlarmPlanService().getMemoryData();
		plan.setAlarmLevel(level);
		plan.setAlarmType(type);
		plan.setMaxRowsForHistory(maxRows);
		AlarmServiceProxy.getAlarmPlanService().update(plan);
		// Reloaded for the same reason as in mailPlan; the tests that lower the row limit set it
		// back to 10000 afterwards.
		AlarmServiceProxy.getAlarmPlanService().load();
	}

	private static AlarmKey key(Alarm alarm)
	{
		// Builds a fresh key from the two parts, alarm id and time key, that pick out one alarm
		// row.
		AlarmKey key = new AlarmKey();
		key.setAlarmId(alarm.getKey().getAlarmId());
		key.setAlarmTimeKey(alarm.getKey().getAlarmTimeKey());
		return key;
	}

	private static List<AlarmHistory> history(String alarmId)
	{
		// Ordered by timeKey, so index 0 is the first event of the id: in
		// removeClearsAlarmAndRecordsDuration 0 and 1 are the two creates, 2 the remove and 3
		// removeByCreatedAlarm.
		return AlarmServiceProxy.getAlarmHistoryService().select("WHERE alarmId = ? ORDER BY timeKey", new Object[] { alarmId });
	}

	private static AlarmActionHistory actions(AlarmHistory history)
	{
		// Returns the action results written for one history row; alarmWithoutDefinition expects
		// NotFoundSignal when no action ran.
		return AlarmServiceProxy.getAlarmActionHistoryService().getAlarmActionHistory(history.getKey());
	}

	private static int alarms(String alarmId)
	{
		// Counts the standing Alarm rows of an id in plain SQL; removed alarms drop out, as
		// removeClearsAlarmAndRecordsDuration shows going from 2 to 1 to 0.
		return GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM Alarm WHERE alarmId = ?", alarmId);
	}

	private static String flags(AlarmActionHistory actions)
	{
		// Each result is S when the action ran, F when it failed and N when its flag is off, so
		// flags "NNYNN" with a sent message give "NNSNN".
		return actions.getLotAction() + actions.getMachineAction() + actions.getMessageAction() + actions.getEmailAction()
				+ actions.getUserAction();
	}

	/** create raises the alarm with its definition's level, type and description, writes its history and runs its enabled action. */
	@Test
	public void createRaisesAlarmFromDefinition()
	{
		define("ALM-A1", "error", "equipment", "NNYNN");
		messageAction("ALM-A1");
		Alarm alarm = AlarmServiceProxy.getAlarmService().create("ALM-A1", "R1", "Alarm", "LOT-A1", "EQ-A1", "");
		Alarm stored = AlarmServiceProxy.getAlarmService().selectByKey(key(alarm));
		assertEquals("On", stored.getAlarmState());
		// Level, type and description come from the definition, not the caller; the description is
		// the alarm id plus " raised", as define sets it.
		assertEquals("error/equipment/ALM-A1 raised", stored.getAlarmLevel() + "/" + stored.getAlarmType() + "/" + stored.getDescription());
		assertEquals("LOT-A1/EQ-A1", stored.getLotName() + "/" + stored.getMachineName());
		assertEquals("nanoTrack.Alarm.Service", stored.getLastEventUser());

		List<AlarmHistory> history = history("ALM-A1");
		assertEquals(1, history.size());
		assertEquals("CreateAlarm", history.get(0).getEventName());
		assertEquals("On", history.get(0).getAlarmState());
		assertEquals("NNSNN", flags(actions(history.get(0))));
	}

	/** remove clears the earliest alarm of its lot and records how long it stood; removeByCreatedAlarm clears the one named. */
	@Test
	public void removeClearsAlarmAndRecordsDuration()
	{
		define("ALM-A2", "warn", "process", "NNNNN");
		// Two alarms of one id on one lot: remove clears only the earliest, so the first alarm's
		// time key, not the second's, appears on the remove history row.
		Alarm first = AlarmServiceProxy.getAlarmService().create("ALM-A2", "", "", "LOT-A2", "EQ-A2", "");
		Alarm second = AlarmServiceProxy.getAlarmService().create("ALM-A2", "", "", "LOT-A2", "EQ-A2", "");
		AlarmServiceProxy.getAlarmService().remove("ALM-A2", "R2", "Alarm", "LOT-A2", "", "cleared");
		assertEquals(1, alarms("ALM-A2"));
		// No assertion follows: the lookup expects the second alarm still to exist after remove.
		AlarmServiceProxy.getAlarmService().selectByKey(key(second));

		AlarmHistory removed = history("ALM-A2").get(2);
		assertEquals(first.getKey().getAlarmTimeKey(), removed.getKey().getAlarmTimeKey());
		assertEquals("Off/RemoveAlarm/cleared", removed.getAlarmState() + "/" + removed.getEventName() + "/" + removed.getUserMessage());
		// The duration in milliseconds is the remove event time minus the first alarm's last event
		// time, which is its creation.
		assertEquals(removed.getEventTime().getTime() - first.getLastEventTime().getTime(), removed.getRemoveDurationTime());
		// Shown in minutes with two decimals and grouping: 90000 ms gives 1.5, shown as "1.50";
		// 3600000 ms gives "60.00".
		assertEquals(new DecimalFormat("###,##0.00").format(removed.getRemoveDurationTime() / 60000.0), removed.getRemoveDuration());

		// Takes the alarm's own key, so the named alarm is cleared instead of the earliest of a
		// lot.
		AlarmServiceProxy.getAlarmService().removeByCreatedAlarm(key(second), "R2", "Alarm", "reset");
		assertEquals(0, alarms("ALM-A2"));
		assertEquals("reset", history("ALM-A2").get(3).getUserMessage());
		try
		{
			// With no alarm of the id left, remove signals NotFoundSignal rather than doing
			// nothing.
			AlarmServiceProxy.getAlarmService().remove("ALM-A2", "", "", "LOT-A2", "", "");
			fail("no alarm is left");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/**
	 * An alarm holds its lot, moves its machine's E10 state, sends its message and its e-mail to the
	 * local SMTP server and runs the user action named; its Off alarm releases the lot. Each result is
	 * recorded.
	 */
	@Test
	public void actionsRunAndAreRecorded() throws Exception
	{
		releasedLot("LOT-A3");
		machine("EQ-A3");
		// YYYYY turns on all five actions; each gets its action row below.
		define("ALM-A3", "fatal", "equipment", "YYYYY");
		lotAction("ALM-A3", "Hold");
		AlarmMachineAction machineAction = new AlarmMachineAction();
		machineAction.getKey().setAlarmId("ALM-A3");
		machineAction.setActionName("makeE10State");
		machineAction.setNewMachineState("Productive");
		AlarmServiceProxy.getAlarmMachineActionService().insert(machineAction);
		messageAction("ALM-A3");
		emailAction("ALM-A3");
		String userActionName = RecordingUserAction.class.getName();
		((ConfigurableApplicationContext) BundleUtil.getApplicationContext()).getBeanFactory().registerSingleton(userActionName,
				new RecordingUserAction());
		userAction("ALM-A3", userActionName);

		// A dynamic port avoids clashing with another SMTP server; the server is started before
		// the plan points at it, so the mail of create reaches it.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		try
		{
			mailPlan(smtp.getSmtp().getPort(), "N", null, null);
			Alarm alarm = AlarmServiceProxy.getAlarmService().create("ALM-A3", "", "", "LOT-A3", "EQ-A3", "");

			// SSSSS: all five actions ran.
			assertEquals("SSSSS", flags(actions(history("ALM-A3").get(0))));
			assertEquals("OnHold", LotServiceProxy.getLotService().selectByKey(new LotKey("LOT-A3")).getLotHoldState());
			MachineKey machineKey = new MachineKey();
			machineKey.setMachineName("EQ-A3");
			assertEquals("Productive", MachineServiceProxy.getMachineService().selectByKey(machineKey).getE10State());
			assertEquals(alarm.getKey().getAlarmTimeKey(), RecordingUserAction.last.getKey().getAlarmTimeKey());

			MimeMessage[] mails = smtp.getReceivedMessages();
			assertEquals(2, mails.length);
			// The subject carries the alarm id and the definition's level in this fixed form.
			assertEquals("CREATE ALARM.ID=[ALM-A3] ALARM.LEVEL=[fatal]", mails[0].getSubject());
			assertEquals("ALM-A3 on EQ-A3: ALM-A3 raised", ((String) mails[0].getContent()).trim());
		}
		finally
		{
			// Stopped in finally so the server and its port are freed even when an assertion
			// fails.
			smtp.stop();
		}

		AlarmDefinition off = new AlarmDefinition();
		off.getKey().setAlarmId("ALM-A3-OFF");
		off.setAlarmStateType("Off");
		// The Off definition names ALM-A3 as its target and turns on its own lot action only.
		off.setTargetAlarmId("ALM-A3");
		off.setLotActionFlag("Y");
		AlarmServiceProxy.getAlarmDefinitionService().insert(off);
		lotAction("ALM-A3-OFF", "unhold");
		// Removing by the Off id clears the target ALM-A3 alarm of LOT-A3 and runs the Off
		// definition's unhold, recorded on the ALM-A3-OFF history row.
		AlarmServiceProxy.getAlarmService().remove("ALM-A3-OFF", "", "", "LOT-A3", "", "");
		assertEquals(0, alarms("ALM-A3"));
		assertEquals("NotOnHold", LotServiceProxy.getLotService().selectByKey(new LotKey("LOT-A3")).getLotHoldState());
		assertEquals("S", actions(history("ALM-A3-OFF").get(0)).getLotAction());
	}

	/** The definition and the action rows are kept; the plans are read again on load; the history queries find the events. */
	@Test
	public void plansAndHistoryQueries()
	{
		define("ALM-A4", "info", "process", "NNYNN");
		messageAction("ALM-A4");
		AlarmDefinitionKey definitionKey = new AlarmDefinitionKey();
		definitionKey.setAlarmId("ALM-A4");
		assertEquals("info", AlarmServiceProxy.getAlarmDefinitionService().selectByKey(definitionKey).getAlarmLevel());

		// A separate copy read by key, so changing it leaves the memory plan as it was until load.
		AlarmPlan plan = AlarmServiceProxy.getAlarmPlanService().selectByKey(AlarmServiceProxy.getAlarmPlanService().getMemoryData().getKey());
		plan.setRemoveDurationUnit("hour");
		AlarmServiceProxy.getAlarmPlanService().update(plan);
		assertEquals("min", AlarmServiceProxy.getAlarmPlanService().getMemoryData().getRemoveDurationUnit());
		AlarmServiceProxy.getAlarmPlanService().load();
		assertEquals("hour", AlarmServiceProxy.getAlarmPlanService().getMemoryData().getRemoveDurationUnit());

		Alarm alarm = AlarmServiceProxy.getAlarmService().create("ALM-A4", "", "", "", "EQ-A4", "");
		// Removed at once while the hour unit is loaded; the duration is a fraction of a second,
		// so it shows as 0.00.
		AlarmServiceProxy.getAlarmService().removeByCreatedAlarm(key(alarm), "", "", "");
		// Put back to min so later tests again get durations in minutes.
		plan.setRemoveDurationUnit("min");
		AlarmServiceProxy.getAlarmPlanService().update(plan);
		AlarmServiceProxy.getAlarmPlanService().load();

		AlarmHistory created = AlarmServiceProxy.getAlarmService().getAlarmHistory(key(alarm));
		assertEquals("EQ-A4", created.getMachineName());
		// Given the time key and the On state, this finds the matching row that cleared the alarm,
		// whose state is Off.
		AlarmHistory removed = AlarmServiceProxy.getAlarmHistoryService().getMatchAlarmHistory(alarm.getKey().getAlarmTimeKey(), "On");
		assertEquals("Off", removed.getAlarmState());
		assertEquals("0.00", removed.getRemoveDuration());
		assertEquals("S", actions(removed).getMessageAction());
	}

	/**
	 * The plan's level and type filter alarms: an alarm below the level or of another type is not
	 * raised. The type matches in any case.
	 */
	@Test
	public void planFiltersLevelAndType()
	{
		define("ALM-P1", "warn", "equipment", "NNNNN");
		define("ALM-P2", "fatal", "process", "NNNNN");
		define("ALM-P3", "error", "equipment", "NNNNN");
		// Same type as ALM-P3 but capitalised; the test expects it raised, since the type matches
		// in any case.
		define("ALM-P4", "error", "Equipment", "NNNNN");
		plan("error", "equipment", 10000);
		try
		{
			for (String alarmId : new String[] { "ALM-P1", "ALM-P2", "ALM-P3", "ALM-P4" })
				AlarmServiceProxy.getAlarmService().create(alarmId, "", "", "", "EQ-P", "");
		}
		finally
		{
			// Restored in finally so the level and type filter does not stay on for later tests if
			// a create throws.
			plan(null, null, 10000);
		}
		// P1 is warn, below error; P2 is fatal but of type process; P3 matches; P4 matches
		// ignoring case, so the counts are 0/0/1/1.
		assertEquals("0/0/1/1", alarms("ALM-P1") + "/" + alarms("ALM-P2") + "/" + alarms("ALM-P3") + "/" + alarms("ALM-P4"));
	}

	/** Without a definition an alarm is raised with the caller's values alone and runs no action. */
	@Test
	public void alarmWithoutDefinition()
	{
		AlarmKey key = new AlarmKey();
		key.setAlarmId("ALM-N1");
		CreateAlarmInfo info = new CreateAlarmInfo();
		info.setMachineName("EQ-N1");
		info.setAlarmLevel("warn");
		info.setDescription("by hand");
		// Raises with an explicit key and CreateAlarmInfo; no definition exists for ALM-N1, so
		// only these values fill the alarm.
		AlarmServiceProxy.getAlarmService().create(key, new EventInfo(), info);
		Alarm stored = AlarmServiceProxy.getAlarmService().selectByKey(key);
		assertEquals("On/warn/by hand", stored.getAlarmState() + "/" + stored.getAlarmLevel() + "/" + stored.getDescription());
		try
		{
			// No action history row was written, so the lookup signals NotFoundSignal.
			actions(history("ALM-N1").get(0));
			fail("no action ran");
		}
		catch (NotFoundSignal expected)
		{
		}
	}

	/** Actions that cannot run (a missing lot, a mail server that does not answer, an unknown user action) are recorded as failed; the alarm stands. */
	@Test
	public void failedActionsAreRecorded()
	{
		// YNNYY turns on the lot, email and user actions, each set up below to fail.
		define("ALM-F1", "error", "equipment", "YNNYY");
		// LOT-F1 is never inserted, so the hold has no lot to act on.
		lotAction("ALM-F1", "hold");
		emailAction("ALM-F1");
		userAction("ALM-F1", "kr.co.dormerex.nanotrack.alarm.NoSuchUserAction");
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		int port = smtp.getSmtp().getPort();
		// Started only to learn a free port and stopped at once, so the mail is sent to a port
		// with no server.
		smtp.stop();
		mailPlan(port, "N", null, null);

		// The alarm is still stored although three of its actions fail.
		AlarmServiceProxy.getAlarmService().create("ALM-F1", "", "", "LOT-F1", "", "");
		assertEquals(1, alarms("ALM-F1"));
		assertEquals("FNNFF", flags(actions(history("ALM-F1").get(0))));
	}

	/** The plan keeps its number of newest history rows: older alarm and action history rows go as new ones come. */
	@Test
	public void historyKeepsPlanMaxRows()
	{
		define("ALM-H1", "error", "equipment", "NNYNN");
		messageAction("ALM-H1");
		// Row limit lowered to 2 for the three creates; the finally block puts 10000 back whatever
		// happens.
		plan(null, null, 2);
		try
		{
			for (int i = 0; i < 3; i++)
				AlarmServiceProxy.getAlarmService().create("ALM-H1", "", "", "", "EQ-H1", "");
		}
		finally
		{
			plan(null, null, 10000);
		}
		assertEquals(3, history("ALM-H1").size());
		// Counts over the whole tables, not only the ALM-H1 rows.
		assertEquals(3, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM AlarmHistory"));
		assertEquals(3, GenericServiceProxy.getSqlMesTemplate().queryForInt("SELECT COUNT(*) FROM AlarmActionHistory"));
	}

	/** With the plan's sslOption the mail goes out under the plan's user and its stored password, decrypted. */
	@Test
	public void mailWithServerLogin()
	{
		define("ALM-S1", "error", "equipment", "NNNYN");
		emailAction("ALM-S1");
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		// The server is given the account alarm/secret; the plan below stores secret through
		// EncryptUtil.encrypt, so the login depends on the service decrypting it.
		smtp.setUser("alarm@localhost", "alarm", "secret");
		smtp.start();
		int port = smtp.getSmtp().getPort();
		try
		{
			// sslOption "y" in lower case turns the login on here.
			mailPlan(port, "y", "alarm", EncryptUtil.encrypt("secret"));
			AlarmServiceProxy.getAlarmService().create("ALM-S1", "", "", "", "EQ-S1", "");
			assertEquals("S", actions(history("ALM-S1").get(0)).getEmailAction());
			assertEquals(2, smtp.getReceivedMessages().length);
		}
		finally
		{
			smtp.stop();
			// Restores a plan without login on the now closed port; the next mail test points it
			// at its own server.
			mailPlan(port, "N", null, null);
		}
	}

	/** A plan without an sslOption sends its mail without the server login. */
	@Test
	public void mailWithoutSslOption()
	{
		define("ALM-S2", "error", "equipment", "NNNYN");
		emailAction("ALM-S2");
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		int port = smtp.getSmtp().getPort();
		try
		{
			// A null sslOption: the mail still goes out, with no login.
			mailPlan(port, null, null, null);
			AlarmServiceProxy.getAlarmService().create("ALM-S2", "", "", "", "EQ-S2", "");
			assertEquals("S", actions(history("ALM-S2").get(0)).getEmailAction());
			assertEquals(2, smtp.getReceivedMessages().length);
		}
		finally
		{
			smtp.stop();
			mailPlan(port, "N", null, null);
		}
	}
}
