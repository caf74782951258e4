-- Tables of the code services.
CREATE TABLE ReasonCode (
  factoryName VARCHAR2(255) NOT NULL,
  reasonCodeType VARCHAR2(255) NOT NULL,
  reasonCode VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  superReasonCode VARCHAR2(255),
  levelNo NUMBER,
  availability VARCHAR2(255),
  CONSTRAINT ReasonCode_PK PRIMARY KEY (factoryName, reasonCodeType, reasonCode)
);
CREATE TABLE ReasonCodeType (
  reasonCodeTypeName VARCHAR2(255) NOT NULL,
  CONSTRAINT ReasonCodeType_PK PRIMARY KEY (reasonCodeTypeName)
);
