-- Process operation versions and their attributes.
CREATE TABLE ProcessOperationSpec (
  factoryName VARCHAR2(255) NOT NULL,
  processOperationName VARCHAR2(255) NOT NULL,
  processOperationVersion VARCHAR2(255) NOT NULL,
  activeState VARCHAR2(255),
  isLogInRequired VARCHAR2(255),
  defaultAreaName VARCHAR2(255),
  CONSTRAINT ProcessOperationSpec_PK PRIMARY KEY (factoryName, processOperationName, processOperationVersion)
);
CREATE TABLE POSpecAttribute (
  factoryName VARCHAR2(255) NOT NULL,
  processOperationName VARCHAR2(255) NOT NULL,
  processOperationVersion VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  attributeValue VARCHAR2(255),
  CONSTRAINT POSpecAttribute_PK PRIMARY KEY (factoryName, processOperationName, processOperationVersion, attributeName)
);
CREATE TABLE POSpecAttributeHistory (
  factoryName VARCHAR2(255) NOT NULL,
  processOperationName VARCHAR2(255) NOT NULL,
  processOperationVersion VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  attributeValue VARCHAR2(255),
  oldAttributeValue VARCHAR2(255),
  CONSTRAINT POSpecAttributeHistory_PK PRIMARY KEY (factoryName, processOperationName, processOperationVersion, attributeName, timeKey)
);
