-- Tables of the product request service, its attributes and their history, and the policy lists
-- of the request operations.
CREATE TABLE ProductRequest (
  productRequestName VARCHAR2(255) NOT NULL,
  productRequestType VARCHAR2(255),
  factoryName VARCHAR2(255),
  productSpecName VARCHAR2(255),
  productSpecVersion VARCHAR2(255),
  planReleasedTime TIMESTAMP,
  planFinishedTime TIMESTAMP,
  planQuantity NUMBER,
  releasedQuantity NUMBER,
  finishedQuantity NUMBER,
  scrappedQuantity NUMBER,
  productRequestState VARCHAR2(255),
  productRequestHoldState VARCHAR2(255),
  createTime TIMESTAMP,
  createUser VARCHAR2(255),
  releaseTime TIMESTAMP,
  releaseUser VARCHAR2(255),
  completeTime TIMESTAMP,
  completeUser VARCHAR2(255),
  lastEventName VARCHAR2(255),
  lastEventTimeKey VARCHAR2(255),
  lastEventTime TIMESTAMP,
  lastEventUser VARCHAR2(255),
  lastEventComment VARCHAR2(255),
  CONSTRAINT ProductRequest_PK PRIMARY KEY (productRequestName)
);
CREATE TABLE ProductRequestAttribute (
  productRequestName VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  attributeValue VARCHAR2(255),
  CONSTRAINT ProductRequestAttribute_PK PRIMARY KEY (productRequestName, attributeName)
);
CREATE TABLE ProductRequestAttributeHistory (
  productRequestName VARCHAR2(255) NOT NULL,
  attributeName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  oldAttributeValue VARCHAR2(255),
  attributeValue VARCHAR2(255),
  CONSTRAINT ProductRequestAttributeHistory_PK PRIMARY KEY (productRequestName, attributeName, timeKey)
);
INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES
  ('nanoTrack', 'ProductRequest', 'create', 'setCreateInfo', 1),
  ('nanoTrack', 'ProductRequest', 'create', 'create', 2),
  ('nanoTrack', 'ProductRequest', 'changeSpec', 'changeSpec', 1),
  ('nanoTrack', 'ProductRequest', 'makeReleased', 'makeReleased', 1),
  ('nanoTrack', 'ProductRequest', 'makeOnHold', 'makeOnHold', 1),
  ('nanoTrack', 'ProductRequest', 'makeNotOnHold', 'makeNotOnHold', 1),
  ('nanoTrack', 'ProductRequest', 'makeCompleted', 'makeCompleted', 1),
  ('nanoTrack', 'ProductRequest', 'incrementReleasedQuantityBy', 'incrementReleasedQuantityBy', 1),
  ('nanoTrack', 'ProductRequest', 'incrementFinishedQuantityBy', 'incrementFinishedQuantityBy', 1),
  ('nanoTrack', 'ProductRequest', 'incrementScrappedQuantityBy', 'incrementScrappedQuantityBy', 1),
  ('nanoTrack', 'ProductRequest', 'decrementScrappedQuantityBy', 'decrementScrappedQuantityBy', 1);
