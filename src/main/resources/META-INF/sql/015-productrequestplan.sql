-- The product request plan table and the policy lists of the plan operations.
CREATE TABLE ProductRequestPlan (
  productRequestName VARCHAR2(255) NOT NULL,
  assignedMachineName VARCHAR2(255) NOT NULL,
  planReleasedTime TIMESTAMP NOT NULL,
  planFinishedTime TIMESTAMP,
  planQuantity NUMBER,
  releasedQuantity NUMBER,
  finishedQuantity NUMBER,
  productRequestState VARCHAR2(255),
  productRequestHoldState VARCHAR2(255),
  lastEventName VARCHAR2(255),
  lastEventTimeKey VARCHAR2(255),
  lastEventTime TIMESTAMP,
  lastEventUser VARCHAR2(255),
  lastEventComment VARCHAR2(255),
  CONSTRAINT ProductRequestPlan_PK PRIMARY KEY (productRequestName, assignedMachineName, planReleasedTime)
);
INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES
  ('nanoTrack', 'ProductRequestPlan', 'create', 'setCreateInfo', 1),
  ('nanoTrack', 'ProductRequestPlan', 'create', 'create', 2),
  ('nanoTrack', 'ProductRequestPlan', 'incrementQuantityBy', 'incrementQuantityBy', 1),
  ('nanoTrack', 'ProductRequestPlan', 'makeReleased', 'makeReleased', 1),
  ('nanoTrack', 'ProductRequestPlan', 'makeOnHold', 'makeOnHold', 1),
  ('nanoTrack', 'ProductRequestPlan', 'makeNotOnHold', 'makeNotOnHold', 1),
  ('nanoTrack', 'ProductRequestPlan', 'makeCompleted', 'makeCompleted', 1);
