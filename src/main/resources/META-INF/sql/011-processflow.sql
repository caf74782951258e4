-- Tables of the process flow services: flows, their histories and attributes, nodes and arcs.
CREATE TABLE ProcessFlow (
  factoryName VARCHAR2(255) NOT NULL,
  processFlowName VARCHAR2(255) NOT NULL,
  processFlowVersion VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  processFlowType VARCHAR2(255),
  checkState VARCHAR2(255),
  activeState VARCHAR2(255),
  createTime TIMESTAMP,
  createUser VARCHAR2(255),
  checkOutTime TIMESTAMP,
  checkOutUser VARCHAR2(255)
);
-- The latest version is read through this index in descending order (CommonSpecServiceDAO).
CREATE UNIQUE INDEX ProcessFlow_PK ON ProcessFlow (factoryName, processFlowName, processFlowVersion DESC);
CREATE TABLE ProcessFlowHistory (
  factoryName VARCHAR2(255) NOT NULL,
  processFlowName VARCHAR2(255) NOT NULL,
  processFlowVersion VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  processFlowType VARCHAR2(255),
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  CONSTRAINT ProcessFlowHistory_PK PRIMARY KEY (factoryName, processFlowName, processFlowVersion, timeKey)
);
CREATE TABLE ProcessFlowAttribute (
  factoryName VARCHAR2(255) NOT NULL,
  processFlowName VARCHAR2(255) NOT NULL,
  processFlowVersion VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  attributeValue VARCHAR2(255),
  CONSTRAINT ProcessFlowAttribute_PK PRIMARY KEY (factoryName, processFlowName, processFlowVersion, attributeName)
);
CREATE TABLE ProcessFlowAttributeHistory (
  factoryName VARCHAR2(255) NOT NULL,
  processFlowName VARCHAR2(255) NOT NULL,
  processFlowVersion VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  attributeValue VARCHAR2(255),
  oldAttributeValue VARCHAR2(255),
  CONSTRAINT ProcessFlowAttributeHistory_PK PRIMARY KEY (factoryName, processFlowName, processFlowVersion, attributeName, timeKey)
);
CREATE TABLE Node (
  nodeId VARCHAR2(255) NOT NULL,
  factoryName VARCHAR2(255),
  processFlowName VARCHAR2(255),
  processFlowVersion VARCHAR2(255),
  nodeType VARCHAR2(255),
  nodeAttribute1 VARCHAR2(255),
  nodeAttribute2 VARCHAR2(255),
  xCoordinate NUMBER,
  yCoordinate NUMBER,
  CONSTRAINT Node_PK PRIMARY KEY (nodeId)
);
CREATE TABLE Arc (
  fromNodeId VARCHAR2(255) NOT NULL,
  toNodeId VARCHAR2(255) NOT NULL,
  arcType VARCHAR2(255),
  arcAttribute VARCHAR2(255),
  factoryName VARCHAR2(255),
  processFlowName VARCHAR2(255),
  processFlowVersion VARCHAR2(255),
  CONSTRAINT Arc_PK PRIMARY KEY (fromNodeId, toNodeId)
);
