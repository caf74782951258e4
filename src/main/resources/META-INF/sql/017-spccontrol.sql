-- Tables of the SPC control services, the indexes the collection and limit queries name in their
-- hints, the sequence that numbers control data, and a standard set of control rules.
CREATE TABLE SPCControlDataCapability (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  createTime TIMESTAMP,
  sampleCount NUMBER,
  cp NUMBER,
  cpk NUMBER,
  cpm NUMBER,
  pp NUMBER,
  ppk NUMBER,
  CONSTRAINT SPCControlDataCapability_PK PRIMARY KEY (SPCControlSpecName, itemName, timeKey)
);
CREATE TABLE SPCControlDataComment (
  controlId NUMBER NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  CONSTRAINT SPCControlDataComment_PK PRIMARY KEY (controlId, chartName, timeKey)
);
CREATE TABLE SPCControlDataControlLimit (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  createTime TIMESTAMP,
  updateTime TIMESTAMP,
  updateUser VARCHAR2(255),
  centerLine NUMBER,
  upperControlLimit NUMBER,
  lowerControlLimit NUMBER,
  centerLine2 NUMBER,
  upperControlLimit2 NUMBER,
  lowerControlLimit2 NUMBER,
  CONSTRAINT SPCControlDataControlLimit_PK PRIMARY KEY (SPCControlSpecName, itemName, timeKey)
);
CREATE TABLE SPCControlDataCumulativeResult (
  controlId NUMBER NOT NULL,
  SPCControlSpecName VARCHAR2(255),
  itemName VARCHAR2(255),
  referencePOName VARCHAR2(255),
  referencePOVersion VARCHAR2(255),
  referenceMachineName VARCHAR2(255),
  referenceMachineRecipeName VARCHAR2(255),
  controlChartType VARCHAR2(255),
  DCDataId NUMBER,
  materialType VARCHAR2(255),
  materialName VARCHAR2(255),
  createTime TIMESTAMP,
  subGroupSize NUMBER,
  avg NUMBER,
  range NUMBER,
  std NUMBER,
  min NUMBER,
  max NUMBER,
  sum NUMBER,
  squareSum NUMBER,
  x NUMBER,
  movingRange NUMBER,
  defectCount NUMBER,
  defectiveCount NUMBER,
  defectsPerUnit NUMBER,
  proportionDefective NUMBER,
  centerLine NUMBER,
  upperControlLimit NUMBER,
  lowerControlLimit NUMBER,
  cp NUMBER,
  cpk NUMBER,
  CONSTRAINT SPCControlDataCumulativeResult_PK PRIMARY KEY (controlId)
);
CREATE TABLE SPCControlDataResult (
  controlId NUMBER NOT NULL,
  SPCControlSpecName VARCHAR2(255),
  itemName VARCHAR2(255),
  referencePOName VARCHAR2(255),
  referencePOVersion VARCHAR2(255),
  referenceMachineName VARCHAR2(255),
  referenceMachineRecipeName VARCHAR2(255),
  position NUMBER,
  controlChartType VARCHAR2(255),
  DCDataId NUMBER,
  materialType VARCHAR2(255),
  materialName VARCHAR2(255),
  createTime TIMESTAMP,
  subGroupSize NUMBER,
  avg NUMBER,
  range NUMBER,
  std NUMBER,
  min NUMBER,
  max NUMBER,
  sum NUMBER,
  squareSum NUMBER,
  x NUMBER,
  movingRange NUMBER,
  defectCount NUMBER,
  defectiveCount NUMBER,
  defectsPerUnit NUMBER,
  proportionDefective NUMBER,
  centerLine NUMBER,
  upperControlLimit NUMBER,
  lowerControlLimit NUMBER,
  cp NUMBER,
  cpk NUMBER,
  CONSTRAINT SPCControlDataResult_PK PRIMARY KEY (controlId)
);
CREATE TABLE SPCControlDataRuleOut (
  controlId NUMBER NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  SPCControlRuleName VARCHAR2(255) NOT NULL,
  SPCControlSpecName VARCHAR2(255),
  itemName VARCHAR2(255),
  referencePOName VARCHAR2(255),
  referencePOVersion VARCHAR2(255),
  referenceMachineName VARCHAR2(255),
  referenceMachineRecipeName VARCHAR2(255),
  controlRuleCategory VARCHAR2(255),
  controlRuleType VARCHAR2(255),
  sampleControlCount NUMBER,
  limitControlCount NUMBER,
  controlLimitType VARCHAR2(255),
  controlLimitRatio NUMBER,
  centerLine NUMBER,
  upperLimit NUMBER,
  lowerLimit NUMBER,
  materialType VARCHAR2(255),
  materialName VARCHAR2(255),
  createTime TIMESTAMP,
  subGroupSize NUMBER,
  avg NUMBER,
  range NUMBER,
  std NUMBER,
  x NUMBER,
  movingRange NUMBER,
  defectCount NUMBER,
  defectiveCount NUMBER,
  defectsPerUnit NUMBER,
  proportionDefective NUMBER,
  CONSTRAINT SPCControlDataRuleOut_PK PRIMARY KEY (controlId, chartName, SPCControlRuleName)
);
CREATE TABLE SPCControlRule (
  SPCControlRuleName VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  controlRuleCategory VARCHAR2(255),
  controlRuleType VARCHAR2(255),
  sampleControlCount NUMBER,
  limitControlCount NUMBER,
  controlLimitType VARCHAR2(255),
  controlLimitRatio NUMBER,
  oocChartColor VARCHAR2(255),
  CONSTRAINT SPCControlRule_PK PRIMARY KEY (SPCControlRuleName)
);
CREATE TABLE SPCControlRuleGroup (
  SPCControlRuleGroupName VARCHAR2(255) NOT NULL,
  CONSTRAINT SPCControlRuleGroup_PK PRIMARY KEY (SPCControlRuleGroupName)
);
CREATE TABLE SPCControlRuleGroupRule (
  SPCControlRuleGroupName VARCHAR2(255) NOT NULL,
  SPCControlRuleName VARCHAR2(255) NOT NULL,
  CONSTRAINT SPCControlRuleGroupRule_PK PRIMARY KEY (SPCControlRuleGroupName, SPCControlRuleName)
);
CREATE TABLE SPCControlSpec (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  DCSpecName VARCHAR2(255),
  DCSpecVersion VARCHAR2(255),
  totalControlCount NUMBER,
  controlGroupType VARCHAR2(255),
  factoryName VARCHAR2(255),
  productSpecName VARCHAR2(255),
  productSpecVersion VARCHAR2(255),
  processFlowName VARCHAR2(255),
  processFlowVersion VARCHAR2(255),
  processOperationName VARCHAR2(255),
  processOperationVersion VARCHAR2(255),
  machineName VARCHAR2(255),
  machineRecipeName VARCHAR2(255),
  referencePOName VARCHAR2(255),
  referencePOVersion VARCHAR2(255),
  referenceMachineFlag VARCHAR2(255),
  referenceMachineRecipeFlag VARCHAR2(255),
  CONSTRAINT SPCControlSpec_PK PRIMARY KEY (SPCControlSpecName)
);
CREATE TABLE SPCControlSpecCapability (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  creationCycle VARCHAR2(255),
  lastCreatedTime TIMESTAMP,
  CONSTRAINT SPCControlSpecCapability_PK PRIMARY KEY (SPCControlSpecName, itemName)
);
CREATE TABLE SPCControlSpecChart (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  centerLine NUMBER,
  upperControlLimit NUMBER,
  lowerControlLimit NUMBER,
  upperQualityLimit NUMBER,
  lowerQualityLimit NUMBER,
  CONSTRAINT SPCControlSpecChart_PK PRIMARY KEY (SPCControlSpecName, itemName, chartName)
);
CREATE TABLE SPCControlSpecChartHistory (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  description VARCHAR2(255),
  centerLine NUMBER,
  upperControlLimit NUMBER,
  lowerControlLimit NUMBER,
  upperQualityLimit NUMBER,
  lowerQualityLimit NUMBER,
  CONSTRAINT SPCControlSpecChartHistory_PK PRIMARY KEY (SPCControlSpecName, itemName, chartName, timeKey)
);
CREATE TABLE SPCControlSpecHistory (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  description VARCHAR2(255),
  DCSpecName VARCHAR2(255),
  DCSpecVersion VARCHAR2(255),
  controlGroupType VARCHAR2(255),
  factoryName VARCHAR2(255),
  productSpecName VARCHAR2(255),
  productSpecVersion VARCHAR2(255),
  processFlowName VARCHAR2(255),
  processFlowVersion VARCHAR2(255),
  processOperationName VARCHAR2(255),
  processOperationVersion VARCHAR2(255),
  machineName VARCHAR2(255),
  machineRecipeName VARCHAR2(255),
  referencePOName VARCHAR2(255),
  referencePOVersion VARCHAR2(255),
  referenceMachineFlag VARCHAR2(255),
  referenceMachineRecipeFlag VARCHAR2(255),
  CONSTRAINT SPCControlSpecHistory_PK PRIMARY KEY (SPCControlSpecName, timeKey)
);
CREATE TABLE SPCControlSpecItem (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  controlChartType VARCHAR2(255),
  dataType VARCHAR2(255),
  derivedType VARCHAR2(255),
  derivedExpression VARCHAR2(255),
  CLCreationCycle VARCHAR2(255),
  CLAutoUpdateFlag VARCHAR2(255),
  lastCLCreatedTime TIMESTAMP,
  specLimitType VARCHAR2(255),
  target NUMBER,
  upperSpecLimit NUMBER,
  lowerSpecLimit NUMBER,
  upperScreenLimit NUMBER,
  lowerScreenLimit NUMBER,
  screenLimitRemoveOption VARCHAR2(255),
  oocRemoveOption VARCHAR2(255),
  CONSTRAINT SPCControlSpecItem_PK PRIMARY KEY (SPCControlSpecName, itemName)
);
CREATE TABLE SPCControlSpecItemHistory (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  controlChartType VARCHAR2(255),
  dataType VARCHAR2(255),
  derivedType VARCHAR2(255),
  derivedExpression VARCHAR2(255),
  CLCreationCycle VARCHAR2(255),
  CLAutoUpdateFlag VARCHAR2(255),
  lastCLCreatedTime TIMESTAMP,
  specLimitType VARCHAR2(255),
  target NUMBER,
  upperSpecLimit NUMBER,
  lowerSpecLimit NUMBER,
  upperScreenLimit NUMBER,
  lowerScreenLimit NUMBER,
  screenLimitRemoveOption VARCHAR2(255),
  oocRemoveOption VARCHAR2(255),
  CONSTRAINT SPCControlSpecItemHistory_PK PRIMARY KEY (SPCControlSpecName, itemName, timeKey)
);
CREATE TABLE SPCControlSpecRule (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  SPCControlRuleName VARCHAR2(255) NOT NULL,
  CONSTRAINT SPCControlSpecRule_PK PRIMARY KEY (SPCControlSpecName, itemName, chartName, SPCControlRuleName)
);
CREATE TABLE SPCControlSpecRuleGroup (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  SPCControlRuleGroupName VARCHAR2(255) NOT NULL,
  CONSTRAINT SPCControlSpecRuleGroup_PK PRIMARY KEY (SPCControlSpecName, itemName, chartName, SPCControlRuleGroupName)
);
CREATE TABLE SPCControlSpecRuleGroupHistory (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  SPCControlRuleGroupName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  CONSTRAINT SPCControlSpecRuleGroupHistory_PK PRIMARY KEY (SPCControlSpecName, itemName, chartName, SPCControlRuleGroupName, timeKey)
);
CREATE TABLE SPCControlSpecRuleHistory (
  SPCControlSpecName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  chartName VARCHAR2(255) NOT NULL,
  SPCControlRuleName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  CONSTRAINT SPCControlSpecRuleHistory_PK PRIMARY KEY (SPCControlSpecName, itemName, chartName, SPCControlRuleName, timeKey)
);
CREATE TABLE SPCControlUserDefinedLimit (
  SPCLimitName VARCHAR2(255) NOT NULL,
  centerLine NUMBER,
  upperLimit NUMBER,
  lowerLimit NUMBER,
  CONSTRAINT SPCControlUserDefinedLimit_PK PRIMARY KEY (SPCLimitName)
);
CREATE INDEX IDX_SPCCONTROLDATARESULT_01 ON SPCControlDataResult (SPCControlSpecName, itemName, position);
CREATE INDEX IDX_SPCCONTROLDATARESULT_02 ON SPCControlDataResult (SPCControlSpecName, itemName, createTime);
CREATE INDEX IDX_SPCCONTROLDATARESULT_03 ON SPCControlDataResult (SPCControlSpecName, itemName, referencePOName,
  referencePOVersion, referenceMachineName, referenceMachineRecipeName, position);
CREATE SEQUENCE CONTROLID START WITH 1;
-- The Western Electric rules and two run rules, in the rule types the rule check knows. A ratio of
-- 3 compares with the control limits themselves, 2 and 1 with the 2 and 1 sigma bands.
INSERT INTO SPCControlRule (SPCControlRuleName, description, controlRuleCategory, controlRuleType, sampleControlCount,
  limitControlCount, controlLimitType, controlLimitRatio, oocChartColor) VALUES
  ('WE1', '1 point beyond the control limits', 'WesternElectric', 'OutOfLimit', 1, 1, 'ControlLimit', 3, 'Red'),
  ('WE2', '2 of 3 points beyond 2 sigma on one side', 'WesternElectric', 'AboveOrBelowLimit', 3, 2, 'ControlLimit', 2, 'Red'),
  ('WE3', '4 of 5 points beyond 1 sigma on one side', 'WesternElectric', 'AboveOrBelowLimit', 5, 4, 'ControlLimit', 1, 'Red'),
  ('WE4', '8 points in a row on one side of the center line', 'WesternElectric', 'AboveOrBelowTarget', 8, 8, 'ControlLimit', 3, 'Red'),
  ('TREND', '7 points in a row rising or falling', 'Run', 'Linear', 6, 6, 'ControlLimit', 3, 'Yellow'),
  ('ALTERNATE', '14 points in a row alternating up and down', 'Run', 'Oscillatory', 13, 13, 'ControlLimit', 3, 'Yellow');
INSERT INTO SPCControlRuleGroup (SPCControlRuleGroupName) VALUES ('WesternElectric');
INSERT INTO SPCControlRuleGroupRule (SPCControlRuleGroupName, SPCControlRuleName) VALUES
  ('WesternElectric', 'WE1'), ('WesternElectric', 'WE2'), ('WesternElectric', 'WE3'), ('WesternElectric', 'WE4');
