-- Tables of the data collection services and the sequence that numbers collected data.
-- The latest version is read as the first row of DCSPEC_PK in descending order, so the key keeps
-- the versions in that order.
CREATE TABLE DCSpec (
  DCSpecName VARCHAR2(255) NOT NULL,
  DCSpecVersion VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  checkState VARCHAR2(255),
  activeState VARCHAR2(255),
  createTime TIMESTAMP,
  createUser VARCHAR2(255),
  checkOutTime TIMESTAMP,
  checkOutUser VARCHAR2(255),
  materialType VARCHAR2(255),
  sampleMaterialType VARCHAR2(255),
  sampleCount NUMBER,
  CONSTRAINT DCSpec_PK PRIMARY KEY (DCSpecName, DCSpecVersion DESC)
);
CREATE TABLE DCSpecHistory (
  DCSpecName VARCHAR2(255) NOT NULL,
  DCSpecVersion VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  materialType VARCHAR2(255),
  sampleMaterialType VARCHAR2(255),
  sampleCount NUMBER,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  CONSTRAINT DCSpecHistory_PK PRIMARY KEY (DCSpecName, DCSpecVersion, timeKey)
);
CREATE TABLE DCSpecItem (
  DCSpecName VARCHAR2(255) NOT NULL,
  DCSpecVersion VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  dataType VARCHAR2(255),
  siteCount NUMBER,
  siteNames VARCHAR2(255),
  target VARCHAR2(255),
  lowerSpecLimit VARCHAR2(255),
  upperSpecLimit VARCHAR2(255),
  lowerControlLimit VARCHAR2(255),
  upperControlLimit VARCHAR2(255),
  lowerScreenLimit VARCHAR2(255),
  upperScreenLimit VARCHAR2(255),
  CONSTRAINT DCSpecItem_PK PRIMARY KEY (DCSpecName, DCSpecVersion, itemName)
);
CREATE TABLE DCSpecDerivedItem (
  DCSpecName VARCHAR2(255) NOT NULL,
  DCSpecVersion VARCHAR2(255) NOT NULL,
  derivedItemName VARCHAR2(255) NOT NULL,
  dataType VARCHAR2(255),
  derivedType VARCHAR2(255),
  derivedExpression VARCHAR2(255),
  CONSTRAINT DCSpecDerivedItem_PK PRIMARY KEY (DCSpecName, DCSpecVersion, derivedItemName)
);
CREATE TABLE DCData (
  DCDataId NUMBER NOT NULL,
  DCSpecName VARCHAR2(255),
  DCSpecVersion VARCHAR2(255),
  materialType VARCHAR2(255),
  materialName VARCHAR2(255),
  factoryName VARCHAR2(255),
  productSpecName VARCHAR2(255),
  productSpecVersion VARCHAR2(255),
  processFlowName VARCHAR2(255),
  processFlowVersion VARCHAR2(255),
  processOperationName VARCHAR2(255),
  processOperationVersion VARCHAR2(255),
  machineName VARCHAR2(255),
  machineRecipeName VARCHAR2(255),
  createTime TIMESTAMP,
  createUser VARCHAR2(255),
  createComment VARCHAR2(255),
  CONSTRAINT DCData_PK PRIMARY KEY (DCDataId)
);
CREATE TABLE DCDataItem (
  DCDataId NUMBER NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  target VARCHAR2(255),
  lowerSpecLimit VARCHAR2(255),
  upperSpecLimit VARCHAR2(255),
  CONSTRAINT DCDataItem_PK PRIMARY KEY (DCDataId, itemName)
);
CREATE TABLE DCDataSample (
  DCDataId NUMBER NOT NULL,
  sampleMaterialName VARCHAR2(255) NOT NULL,
  sampleMaterialType VARCHAR2(255),
  sampleNo NUMBER,
  createTime TIMESTAMP,
  createUser VARCHAR2(255),
  createComment VARCHAR2(255),
  CONSTRAINT DCDataSample_PK PRIMARY KEY (DCDataId, sampleMaterialName)
);
CREATE TABLE DCDataResult (
  DCDataId NUMBER NOT NULL,
  sampleMaterialName VARCHAR2(255) NOT NULL,
  itemName VARCHAR2(255) NOT NULL,
  siteName VARCHAR2(255) NOT NULL,
  derivedItemName VARCHAR2(255) NOT NULL,
  dataType VARCHAR2(255),
  result VARCHAR2(255),
  CONSTRAINT DCDataResult_PK PRIMARY KEY (DCDataId, sampleMaterialName, itemName, siteName, derivedItemName)
);
CREATE TABLE DCDataReference (
  DCDataId NUMBER NOT NULL,
  referenceDCDataId NUMBER NOT NULL,
  referenceType VARCHAR2(255),
  CONSTRAINT DCDataReference_PK PRIMARY KEY (DCDataId, referenceDCDataId)
);
CREATE TABLE DCItem (
  itemName VARCHAR2(255) NOT NULL,
  CONSTRAINT DCItem_PK PRIMARY KEY (itemName)
);
CREATE TABLE DCSite (
  siteName VARCHAR2(255) NOT NULL,
  CONSTRAINT DCSite_PK PRIMARY KEY (siteName)
);
CREATE SEQUENCE DCDATAID START WITH 1;
