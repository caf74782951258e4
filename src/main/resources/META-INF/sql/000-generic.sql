-- Tables the generic services read, and their master rows.
CREATE TABLE ConstantDef (
  constantName VARCHAR2(100) NOT NULL PRIMARY KEY,
  constantValue VARCHAR2(255),
  cacheFlag VARCHAR2(1) DEFAULT 'Y'
);
CREATE TABLE EnumDef (
  enumName VARCHAR2(100) NOT NULL PRIMARY KEY,
  usage VARCHAR2(100),
  constantFlag VARCHAR2(1) DEFAULT 'N'
);
CREATE TABLE EnumDefValue (
  enumName VARCHAR2(100) NOT NULL,
  enumValue VARCHAR2(100) NOT NULL,
  defaultFlag VARCHAR2(1) DEFAULT 'N',
  CONSTRAINT EnumDefValue_PK PRIMARY KEY (enumName, enumValue)
);
CREATE TABLE ObjectBehavior (
  behaviorName VARCHAR2(100) NOT NULL PRIMARY KEY,
  defaultFlag VARCHAR2(1) DEFAULT 'N'
);
CREATE TABLE ObjectBehaviorPolicy (
  behaviorName VARCHAR2(100) NOT NULL,
  typeName VARCHAR2(100) NOT NULL,
  operationName VARCHAR2(100) NOT NULL,
  policyName VARCHAR2(100) NOT NULL,
  position NUMBER NOT NULL,
  CONSTRAINT ObjectBehaviorPolicy_PK PRIMARY KEY (behaviorName, typeName, operationName, position)
);
CREATE TABLE ObjectBehaviorValidation (
  behaviorName VARCHAR2(100) NOT NULL,
  typeName VARCHAR2(100) NOT NULL,
  operationName VARCHAR2(100) NOT NULL,
  validationName VARCHAR2(100) NOT NULL,
  CONSTRAINT ObjectBehaviorValidation_PK PRIMARY KEY (behaviorName, typeName, operationName, validationName)
);
CREATE TABLE gradeDefinition (
  factoryName VARCHAR2(100) NOT NULL,
  gradeType VARCHAR2(40) NOT NULL,
  grade VARCHAR2(40) NOT NULL,
  quantityFlag VARCHAR2(1) DEFAULT 'Y',
  initialFlag VARCHAR2(1) DEFAULT 'N',
  CONSTRAINT gradeDefinition_PK PRIMARY KEY (factoryName, gradeType, grade)
);
CREATE TABLE POSConditionDef (
  conditionName VARCHAR2(100) NOT NULL PRIMARY KEY
);
CREATE TABLE POSConditionAttributeDef (
  conditionName VARCHAR2(100) NOT NULL,
  attributeName VARCHAR2(100) NOT NULL,
  dataType VARCHAR2(40),
  caption VARCHAR2(100),
  position NUMBER DEFAULT 0,
  CONSTRAINT POSConditionAttributeDef_PK PRIMARY KEY (conditionName, attributeName)
);
CREATE TABLE POSPolicyDef (
  policyName VARCHAR2(100) NOT NULL PRIMARY KEY,
  policyMultiplicity VARCHAR2(40),
  policyTypeName VARCHAR2(100)
);
CREATE TABLE POSPolicyAttributeDef (
  policyName VARCHAR2(100) NOT NULL,
  attributeName VARCHAR2(100) NOT NULL,
  dataType VARCHAR2(40),
  caption VARCHAR2(100),
  primaryKeyFlag VARCHAR2(1) DEFAULT 'N',
  position NUMBER DEFAULT 0,
  CONSTRAINT POSPolicyAttributeDef_PK PRIMARY KEY (policyName, attributeName)
);
CREATE TABLE POSPolicyConditionDef (
  policyName VARCHAR2(100) NOT NULL,
  conditionName VARCHAR2(100) NOT NULL,
  searchPosition NUMBER DEFAULT 0,
  viewPosition NUMBER DEFAULT 0,
  CONSTRAINT POSPolicyConditionDef_PK PRIMARY KEY (policyName, conditionName)
);
CREATE TABLE SERVER (
  NAME VARCHAR2(100) NOT NULL PRIMARY KEY,
  HOSTNAME VARCHAR2(100),
  IP VARCHAR2(60)
);
CREATE TABLE APPLICATION (
  SERVER VARCHAR2(100) NOT NULL,
  NAME VARCHAR2(100) NOT NULL,
  APPLICATIONGROUP VARCHAR2(100),
  AUTOBUNDLEINSTALL VARCHAR2(1),
  AUTOSTART VARCHAR2(1),
  PORT VARCHAR2(20),
  STATE VARCHAR2(20),
  USECLEANOPTION VARCHAR2(1),
  EVENTTIME TIMESTAMP,
  CONSTRAINT APPLICATION_PK PRIMARY KEY (SERVER, NAME)
);

INSERT INTO ObjectBehavior (behaviorName, defaultFlag) VALUES ('nanoTrack', 'Y');
INSERT INTO ConstantDef (constantName, constantValue, cacheFlag) VALUES ('Max_MaterialQuantity', '1000', 'Y');
INSERT INTO ConstantDef (constantName, constantValue, cacheFlag) VALUES ('Dcs_Item', 'Y', 'Y'), ('Dcs_Sample', 'Y', 'Y');
