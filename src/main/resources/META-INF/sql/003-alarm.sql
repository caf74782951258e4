-- Tables of the alarm services, the policy lists of the alarm operations, the attributes the alarm
-- history adaptor copies, and the DEFAULT alarm plan and e-mail plan (an SMTP server on this machine).
CREATE TABLE Alarm (
  alarmId VARCHAR2(255) NOT NULL,
  alarmTimeKey VARCHAR2(255) NOT NULL,
  alarmState VARCHAR2(255),
  lotName VARCHAR2(255),
  machineName VARCHAR2(255),
  userMessage VARCHAR2(255),
  alarmLevel VARCHAR2(255),
  alarmType VARCHAR2(255),
  description VARCHAR2(255),
  lastEventName VARCHAR2(255),
  lastEventTimeKey VARCHAR2(255),
  lastEventTime TIMESTAMP,
  lastEventUser VARCHAR2(255),
  lastEventComment VARCHAR2(255),
  CONSTRAINT Alarm_PK PRIMARY KEY (alarmId, alarmTimeKey)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('Alarm', 'alarmId', 'Standard', 'Y', 1),
  ('Alarm', 'alarmTimeKey', 'Standard', 'Y', 2),
  ('Alarm', 'alarmState', 'Standard', 'N', 3),
  ('Alarm', 'lotName', 'Standard', 'N', 4),
  ('Alarm', 'machineName', 'Standard', 'N', 5),
  ('Alarm', 'userMessage', 'Standard', 'N', 6),
  ('Alarm', 'alarmLevel', 'Standard', 'N', 7),
  ('Alarm', 'alarmType', 'Standard', 'N', 8),
  ('Alarm', 'description', 'Standard', 'N', 9),
  ('Alarm', 'lastEventName', 'Standard', 'N', 10),
  ('Alarm', 'lastEventTimeKey', 'Standard', 'N', 11),
  ('Alarm', 'lastEventTime', 'Standard', 'N', 12),
  ('Alarm', 'lastEventUser', 'Standard', 'N', 13),
  ('Alarm', 'lastEventComment', 'Standard', 'N', 14);
CREATE TABLE AlarmHistory (
  alarmId VARCHAR2(255) NOT NULL,
  alarmTimeKey VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  alarmState VARCHAR2(255),
  lotName VARCHAR2(255),
  machineName VARCHAR2(255),
  userMessage VARCHAR2(255),
  alarmLevel VARCHAR2(255),
  alarmType VARCHAR2(255),
  description VARCHAR2(255),
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  removeDuration VARCHAR2(255),
  removeDurationTime NUMBER,
  CONSTRAINT AlarmHistory_PK PRIMARY KEY (alarmId, alarmTimeKey, timeKey)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('AlarmHistory', 'alarmId', 'Standard', 'Y', 1),
  ('AlarmHistory', 'alarmTimeKey', 'Standard', 'Y', 2),
  ('AlarmHistory', 'timeKey', 'Standard', 'Y', 3),
  ('AlarmHistory', 'alarmState', 'Standard', 'N', 4),
  ('AlarmHistory', 'lotName', 'Standard', 'N', 5),
  ('AlarmHistory', 'machineName', 'Standard', 'N', 6),
  ('AlarmHistory', 'userMessage', 'Standard', 'N', 7),
  ('AlarmHistory', 'alarmLevel', 'Standard', 'N', 8),
  ('AlarmHistory', 'alarmType', 'Standard', 'N', 9),
  ('AlarmHistory', 'description', 'Standard', 'N', 10),
  ('AlarmHistory', 'eventName', 'Standard', 'N', 11),
  ('AlarmHistory', 'eventTime', 'Standard', 'N', 12),
  ('AlarmHistory', 'eventUser', 'Standard', 'N', 13),
  ('AlarmHistory', 'eventComment', 'Standard', 'N', 14),
  ('AlarmHistory', 'removeDuration', 'Standard', 'N', 15),
  ('AlarmHistory', 'removeDurationTime', 'Standard', 'N', 16);
CREATE TABLE AlarmDefinition (
  alarmId VARCHAR2(255) NOT NULL,
  alarmType VARCHAR2(255),
  alarmLevel VARCHAR2(255),
  description VARCHAR2(255),
  targetAlarmId VARCHAR2(255),
  eventName VARCHAR2(255),
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  lotActionFlag VARCHAR2(255),
  machineActionFlag VARCHAR2(255),
  emailActionFlag VARCHAR2(255),
  messageActionFlag VARCHAR2(255),
  userActionFlag VARCHAR2(255),
  alarmStateType VARCHAR2(255),
  CONSTRAINT AlarmDefinition_PK PRIMARY KEY (alarmId)
);
CREATE TABLE AlarmPlan (
  alarmPlanId VARCHAR2(255) NOT NULL,
  alarmLevel VARCHAR2(255),
  alarmType VARCHAR2(255),
  alarmActionHistory VARCHAR2(255),
  maxDaysForHistory NUMBER,
  maxRowsForHistory NUMBER,
  removeDurationUnit VARCHAR2(255),
  CONSTRAINT AlarmPlan_PK PRIMARY KEY (alarmPlanId)
);
CREATE TABLE AlarmEmailPlan (
  alarmPlanId VARCHAR2(255) NOT NULL,
  mailHost VARCHAR2(255),
  mailHostPort VARCHAR2(255),
  fromUser VARCHAR2(255),
  sslOption VARCHAR2(255),
  authUserName VARCHAR2(255),
  authPwd VARCHAR2(255),
  CONSTRAINT AlarmEmailPlan_PK PRIMARY KEY (alarmPlanId)
);
CREATE TABLE AlarmActionHistory (
  alarmId VARCHAR2(255) NOT NULL,
  alarmTimeKey VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  lotAction VARCHAR2(255),
  machineAction VARCHAR2(255),
  emailAction VARCHAR2(255),
  messageAction VARCHAR2(255),
  userAction VARCHAR2(255),
  CONSTRAINT AlarmActionHistory_PK PRIMARY KEY (alarmId, alarmTimeKey, timeKey)
);
CREATE TABLE AlarmLotAction (
  alarmId VARCHAR2(255) NOT NULL,
  actionName VARCHAR2(255),
  lotName VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT AlarmLotAction_PK PRIMARY KEY (alarmId)
);
CREATE TABLE AlarmMachineAction (
  alarmId VARCHAR2(255) NOT NULL,
  actionName VARCHAR2(255),
  machineName VARCHAR2(255),
  newMachineState VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT AlarmMachineAction_PK PRIMARY KEY (alarmId)
);
CREATE TABLE AlarmMessageAction (
  alarmId VARCHAR2(255) NOT NULL,
  subjectName VARCHAR2(255),
  targetMessage VARCHAR2(255),
  message01 VARCHAR2(255),
  message02 VARCHAR2(255),
  message03 VARCHAR2(255),
  CONSTRAINT AlarmMessageAction_PK PRIMARY KEY (alarmId)
);
CREATE TABLE AlarmEmailAction (
  alarmId VARCHAR2(255) NOT NULL,
  userEmails VARCHAR2(255),
  subject VARCHAR2(255),
  targetMessage VARCHAR2(255),
  message01 VARCHAR2(255),
  message02 VARCHAR2(255),
  message03 VARCHAR2(255),
  CONSTRAINT AlarmEmailAction_PK PRIMARY KEY (alarmId)
);
CREATE TABLE AlarmUserAction (
  alarmId VARCHAR2(255) NOT NULL,
  serviceClassName VARCHAR2(255),
  description VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT AlarmUserAction_PK PRIMARY KEY (alarmId)
);
INSERT INTO AlarmPlan (alarmPlanId, alarmLevel, alarmType, alarmActionHistory, maxDaysForHistory, maxRowsForHistory, removeDurationUnit) VALUES
  ('DEFAULT', NULL, NULL, 'Y', 0, 10000, 'min');
INSERT INTO AlarmEmailPlan (alarmPlanId, mailHost, mailHostPort, fromUser, sslOption, authUserName, authPwd) VALUES
  ('DEFAULT', 'localhost', '25', NULL, 'N', NULL, NULL);
INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES
  ('nanoTrack', 'Alarm', 'create', 'createAlarm', 1),
  ('nanoTrack', 'Alarm', 'create', 'addHistory', 2),
  ('nanoTrack', 'Alarm', 'create', 'executeActions', 3),
  ('nanoTrack', 'Alarm', 'remove', 'clearAlarm', 1),
  ('nanoTrack', 'Alarm', 'remove', 'addHistory', 2),
  ('nanoTrack', 'Alarm', 'remove', 'calculateDuration', 3),
  ('nanoTrack', 'Alarm', 'remove', 'executeActions', 4);
