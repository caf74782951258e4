-- Tables of the machine and state model services, the policy lists of the machine operations,
-- the attributes the machine history adaptor copies, and the state models of machines and ports.
CREATE TABLE Machine (
  machineName VARCHAR2(255) NOT NULL,
  factoryName VARCHAR2(255),
  areaName VARCHAR2(255),
  superMachineName VARCHAR2(255),
  machineGroupName VARCHAR2(255),
  processCount NUMBER,
  resourceState VARCHAR2(255),
  e10State VARCHAR2(255),
  communicationState VARCHAR2(255),
  machineStateName VARCHAR2(255),
  machineEventName VARCHAR2(255),
  lastEventName VARCHAR2(255),
  lastEventTimeKey VARCHAR2(255),
  lastEventTime TIMESTAMP,
  lastEventUser VARCHAR2(255),
  lastEventComment VARCHAR2(255),
  lastEventFlag VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT Machine_PK PRIMARY KEY (machineName)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('Machine', 'machineName', 'Standard', 'Y', 1),
  ('Machine', 'factoryName', 'Standard', 'N', 2),
  ('Machine', 'areaName', 'Standard', 'N', 3),
  ('Machine', 'superMachineName', 'Standard', 'N', 4),
  ('Machine', 'machineGroupName', 'Standard', 'N', 5),
  ('Machine', 'processCount', 'Standard', 'N', 6),
  ('Machine', 'resourceState', 'Standard', 'N', 7),
  ('Machine', 'e10State', 'Standard', 'N', 8),
  ('Machine', 'communicationState', 'Standard', 'N', 9),
  ('Machine', 'machineStateName', 'Standard', 'N', 10),
  ('Machine', 'machineEventName', 'Standard', 'N', 11),
  ('Machine', 'lastEventName', 'Standard', 'N', 12),
  ('Machine', 'lastEventTimeKey', 'Standard', 'N', 13),
  ('Machine', 'lastEventTime', 'Standard', 'N', 14),
  ('Machine', 'lastEventUser', 'Standard', 'N', 15),
  ('Machine', 'lastEventComment', 'Standard', 'N', 16),
  ('Machine', 'lastEventFlag', 'Standard', 'N', 17),
  ('Machine', 'reasonCodeType', 'Standard', 'N', 18),
  ('Machine', 'reasonCode', 'Standard', 'N', 19);
CREATE TABLE MachineHistory (
  machineName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  factoryName VARCHAR2(255),
  areaName VARCHAR2(255),
  superMachineName VARCHAR2(255),
  machineGroupName VARCHAR2(255),
  processCount NUMBER,
  resourceState VARCHAR2(255),
  e10State VARCHAR2(255),
  communicationState VARCHAR2(255),
  machineStateName VARCHAR2(255),
  machineEventName VARCHAR2(255),
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  eventFlag VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  cancelFlag VARCHAR2(255),
  cancelTimeKey VARCHAR2(255),
  systemTime TIMESTAMP,
  CONSTRAINT MachineHistory_PK PRIMARY KEY (machineName, timeKey)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('MachineHistory', 'machineName', 'Standard', 'Y', 1),
  ('MachineHistory', 'timeKey', 'Standard', 'Y', 2),
  ('MachineHistory', 'factoryName', 'Standard', 'N', 3),
  ('MachineHistory', 'areaName', 'Standard', 'N', 4),
  ('MachineHistory', 'superMachineName', 'Standard', 'N', 5),
  ('MachineHistory', 'machineGroupName', 'Standard', 'N', 6),
  ('MachineHistory', 'processCount', 'Standard', 'N', 7),
  ('MachineHistory', 'resourceState', 'Standard', 'N', 8),
  ('MachineHistory', 'e10State', 'Standard', 'N', 9),
  ('MachineHistory', 'communicationState', 'Standard', 'N', 10),
  ('MachineHistory', 'machineStateName', 'Standard', 'N', 11),
  ('MachineHistory', 'machineEventName', 'Standard', 'N', 12),
  ('MachineHistory', 'eventName', 'Standard', 'N', 13),
  ('MachineHistory', 'eventTime', 'Standard', 'N', 14),
  ('MachineHistory', 'eventUser', 'Standard', 'N', 15),
  ('MachineHistory', 'eventComment', 'Standard', 'N', 16),
  ('MachineHistory', 'eventFlag', 'Standard', 'N', 17),
  ('MachineHistory', 'reasonCodeType', 'Standard', 'N', 18),
  ('MachineHistory', 'reasonCode', 'Standard', 'N', 19),
  ('MachineHistory', 'cancelFlag', 'Standard', 'N', 20),
  ('MachineHistory', 'cancelTimeKey', 'Standard', 'N', 21),
  ('MachineHistory', 'systemTime', 'Standard', 'N', 22);
CREATE TABLE MachineAttributeHistory (
  machineName VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  oldAttributeValue VARCHAR2(255),
  attributeValue VARCHAR2(255),
  CONSTRAINT MachineAttributeHistory_PK PRIMARY KEY (machineName, attributeName, timeKey)
);
CREATE TABLE MachineSpec (
  machineName VARCHAR2(255) NOT NULL,
  machineType VARCHAR2(255),
  detailMachineType VARCHAR2(255),
  description VARCHAR2(255),
  factoryName VARCHAR2(255),
  areaName VARCHAR2(255),
  superMachineName VARCHAR2(255),
  machineGroupName VARCHAR2(255),
  vendor VARCHAR2(255),
  model VARCHAR2(255),
  serialNo VARCHAR2(255),
  processUnit VARCHAR2(255),
  processCapacity NUMBER,
  processGroupSizeMin NUMBER,
  processGroupSizeMax NUMBER,
  defaultRecipeNameSpaceName VARCHAR2(255),
  machineStateModelName VARCHAR2(255),
  checkState VARCHAR2(255),
  checkOutUser VARCHAR2(255),
  checkOutTime TIMESTAMP,
  activeState VARCHAR2(255),
  CONSTRAINT MachineSpec_PK PRIMARY KEY (machineName)
);
CREATE TABLE MachineSpecHistory (
  machineName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  machineType VARCHAR2(255),
  detailMachineType VARCHAR2(255),
  description VARCHAR2(255),
  factoryName VARCHAR2(255),
  areaName VARCHAR2(255),
  superMachineName VARCHAR2(255),
  machineGroupName VARCHAR2(255),
  vendor VARCHAR2(255),
  model VARCHAR2(255),
  serialNo VARCHAR2(255),
  processUnit VARCHAR2(255),
  processCapacity NUMBER,
  processGroupSizeMin NUMBER,
  processGroupSizeMax NUMBER,
  defaultRecipeNameSpaceName VARCHAR2(255),
  machineStateModelName VARCHAR2(255),
  checkState VARCHAR2(255),
  checkOutUser VARCHAR2(255),
  checkOutTime TIMESTAMP,
  activeState VARCHAR2(255),
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  CONSTRAINT MachineSpecHistory_PK PRIMARY KEY (machineName, timeKey)
);
CREATE TABLE MachineSpecAttributeHistory (
  machineName VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  oldAttributeValue VARCHAR2(255),
  attributeValue VARCHAR2(255),
  CONSTRAINT MachineSpecAttributeHistory_PK PRIMARY KEY (machineName, attributeName, timeKey)
);
CREATE TABLE MachineGroup (
  machineGroupName VARCHAR2(255) NOT NULL,
  CONSTRAINT MachineGroup_PK PRIMARY KEY (machineGroupName)
);
CREATE TABLE StateModel (
  stateModelName VARCHAR2(255) NOT NULL,
  initialState VARCHAR2(255),
  CONSTRAINT StateModel_PK PRIMARY KEY (stateModelName)
);
CREATE TABLE StateModelState (
  stateModelName VARCHAR2(255) NOT NULL,
  stateName VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  resourceState VARCHAR2(255),
  E10State VARCHAR2(255),
  CONSTRAINT StateModelState_PK PRIMARY KEY (stateModelName, stateName)
);
CREATE TABLE StateModelEvent (
  stateModelName VARCHAR2(255) NOT NULL,
  eventName VARCHAR2(255) NOT NULL,
  oldStateName VARCHAR2(255),
  newStateName VARCHAR2(255),
  CONSTRAINT StateModelEvent_PK PRIMARY KEY (stateModelName, eventName)
);
CREATE TABLE MachineAttribute (
  machineName VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  attributeValue VARCHAR2(255),
  CONSTRAINT MachineAttribute_PK PRIMARY KEY (machineName, attributeName)
);
CREATE TABLE MachineSpecAttribute (
  machineName VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  attributeValue VARCHAR2(255),
  CONSTRAINT MachineSpecAttribute_PK PRIMARY KEY (machineName, attributeName)
);
INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES
  ('nanoTrack', 'Machine', 'makeE10State', 'makeE10State', 1),
  ('nanoTrack', 'Machine', 'makeE10State', 'addHistory', 2),
  ('nanoTrack', 'Machine', 'makeCommunicationState', 'makeCommunicationState', 1),
  ('nanoTrack', 'Machine', 'makeCommunicationState', 'addHistory', 2),
  ('nanoTrack', 'Machine', 'makeMachineState', 'makeMachineState', 1),
  ('nanoTrack', 'Machine', 'makeMachineState', 'addHistory', 2),
  ('nanoTrack', 'Machine', 'makeMachineStateByState', 'makeMachineStateByState', 1),
  ('nanoTrack', 'Machine', 'makeMachineStateByState', 'addHistory', 2),
  ('nanoTrack', 'Machine', 'setEvent', 'SetEvent', 1),
  ('nanoTrack', 'Machine', 'setEvent', 'addHistory', 2),
  ('nanoTrack', 'Machine', 'undo', 'undo', 1);
INSERT INTO StateModel (stateModelName, initialState) VALUES
  ('Machine', 'Idle'),
  ('Port', 'Up');
INSERT INTO StateModelState (stateModelName, stateName, description, resourceState, E10State) VALUES
  ('Machine', 'Idle', 'Waiting for work', 'InService', 'StandBy'),
  ('Machine', 'Run', 'Processing', 'InService', 'Productive'),
  ('Machine', 'Down', 'Broken down', 'InService', 'UnScheduledDown'),
  ('Port', 'Up', 'Ready to transfer', 'InService', 'StandBy'),
  ('Port', 'Down', 'Broken down', 'InService', 'UnScheduledDown');
INSERT INTO StateModelEvent (stateModelName, eventName, oldStateName, newStateName) VALUES
  ('Machine', 'Start', 'Idle', 'Run'),
  ('Machine', 'End', 'Run', 'Idle'),
  ('Machine', 'Fail', 'Run', 'Down'),
  ('Machine', 'Repair', 'Down', 'Idle'),
  ('Port', 'Fail', 'Up', 'Down'),
  ('Port', 'Repair', 'Down', 'Up');
