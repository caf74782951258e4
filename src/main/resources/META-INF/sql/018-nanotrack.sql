-- Tables of the durable and consumable services, their policy lists and validations, and the POS
-- policies the code asks for ("Action" of the product's future actions, "POReference" of data
-- collection) with their condition tables, empty until a user defines rows.
CREATE TABLE Durable (
  durableName VARCHAR2(255) NOT NULL,
  durableState VARCHAR2(255),
  timeUsed NUMBER,
  lastEventName VARCHAR2(255),
  lastEventTimeKey VARCHAR2(255),
  lastEventTime TIMESTAMP,
  lastEventUser VARCHAR2(255),
  lastEventComment VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT Durable_PK PRIMARY KEY (durableName)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('Durable', 'durableName', 'Standard', 'Y', 1),
  ('Durable', 'durableState', 'Standard', 'N', 2),
  ('Durable', 'timeUsed', 'Standard', 'N', 3),
  ('Durable', 'lastEventName', 'Standard', 'N', 4),
  ('Durable', 'lastEventTimeKey', 'Standard', 'N', 5),
  ('Durable', 'lastEventTime', 'Standard', 'N', 6),
  ('Durable', 'lastEventUser', 'Standard', 'N', 7),
  ('Durable', 'lastEventComment', 'Standard', 'N', 8),
  ('Durable', 'reasonCodeType', 'Standard', 'N', 9),
  ('Durable', 'reasonCode', 'Standard', 'N', 10);
CREATE TABLE DurableHistory (
  durableName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  durableState VARCHAR2(255),
  timeUsed NUMBER,
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  consumerLotName VARCHAR2(255),
  consumerProductName VARCHAR2(255),
  consumerTimeKey VARCHAR2(255),
  consumerPOName VARCHAR2(255),
  consumerPOVersion VARCHAR2(255),
  CONSTRAINT DurableHistory_PK PRIMARY KEY (durableName, timeKey)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('DurableHistory', 'durableName', 'Standard', 'Y', 1),
  ('DurableHistory', 'timeKey', 'Standard', 'Y', 2),
  ('DurableHistory', 'durableState', 'Standard', 'N', 3),
  ('DurableHistory', 'timeUsed', 'Standard', 'N', 4),
  ('DurableHistory', 'eventName', 'Standard', 'N', 5),
  ('DurableHistory', 'eventTime', 'Standard', 'N', 6),
  ('DurableHistory', 'eventUser', 'Standard', 'N', 7),
  ('DurableHistory', 'eventComment', 'Standard', 'N', 8),
  ('DurableHistory', 'reasonCodeType', 'Standard', 'N', 9),
  ('DurableHistory', 'reasonCode', 'Standard', 'N', 10),
  ('DurableHistory', 'consumerLotName', 'Standard', 'N', 11),
  ('DurableHistory', 'consumerProductName', 'Standard', 'N', 12),
  ('DurableHistory', 'consumerTimeKey', 'Standard', 'N', 13),
  ('DurableHistory', 'consumerPOName', 'Standard', 'N', 14),
  ('DurableHistory', 'consumerPOVersion', 'Standard', 'N', 15);
CREATE TABLE Consumable (
  consumableName VARCHAR2(255) NOT NULL,
  consumableState VARCHAR2(255),
  quantity NUMBER,
  lastEventName VARCHAR2(255),
  lastEventTimeKey VARCHAR2(255),
  lastEventTime TIMESTAMP,
  lastEventUser VARCHAR2(255),
  lastEventComment VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT Consumable_PK PRIMARY KEY (consumableName)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('Consumable', 'consumableName', 'Standard', 'Y', 1),
  ('Consumable', 'consumableState', 'Standard', 'N', 2),
  ('Consumable', 'quantity', 'Standard', 'N', 3),
  ('Consumable', 'lastEventName', 'Standard', 'N', 4),
  ('Consumable', 'lastEventTimeKey', 'Standard', 'N', 5),
  ('Consumable', 'lastEventTime', 'Standard', 'N', 6),
  ('Consumable', 'lastEventUser', 'Standard', 'N', 7),
  ('Consumable', 'lastEventComment', 'Standard', 'N', 8),
  ('Consumable', 'reasonCodeType', 'Standard', 'N', 9),
  ('Consumable', 'reasonCode', 'Standard', 'N', 10);
CREATE TABLE ConsumableHistory (
  consumableName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  consumableState VARCHAR2(255),
  quantity NUMBER,
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  consumerLotName VARCHAR2(255),
  consumerProductName VARCHAR2(255),
  consumerTimeKey VARCHAR2(255),
  consumerPOName VARCHAR2(255),
  consumerPOVersion VARCHAR2(255),
  CONSTRAINT ConsumableHistory_PK PRIMARY KEY (consumableName, timeKey)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('ConsumableHistory', 'consumableName', 'Standard', 'Y', 1),
  ('ConsumableHistory', 'timeKey', 'Standard', 'Y', 2),
  ('ConsumableHistory', 'consumableState', 'Standard', 'N', 3),
  ('ConsumableHistory', 'quantity', 'Standard', 'N', 4),
  ('ConsumableHistory', 'eventName', 'Standard', 'N', 5),
  ('ConsumableHistory', 'eventTime', 'Standard', 'N', 6),
  ('ConsumableHistory', 'eventUser', 'Standard', 'N', 7),
  ('ConsumableHistory', 'eventComment', 'Standard', 'N', 8),
  ('ConsumableHistory', 'reasonCodeType', 'Standard', 'N', 9),
  ('ConsumableHistory', 'reasonCode', 'Standard', 'N', 10),
  ('ConsumableHistory', 'consumerLotName', 'Standard', 'N', 11),
  ('ConsumableHistory', 'consumerProductName', 'Standard', 'N', 12),
  ('ConsumableHistory', 'consumerTimeKey', 'Standard', 'N', 13),
  ('ConsumableHistory', 'consumerPOName', 'Standard', 'N', 14),
  ('ConsumableHistory', 'consumerPOVersion', 'Standard', 'N', 15);
INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES
  ('nanoTrack', 'Durable', 'makeInUse', 'makeInUse', 1),
  ('nanoTrack', 'Durable', 'makeInUse', 'addHistory', 2),
  ('nanoTrack', 'Durable', 'makeNotInUse', 'makeNotInUse', 1),
  ('nanoTrack', 'Durable', 'makeNotInUse', 'addHistory', 2),
  ('nanoTrack', 'Durable', 'incrementTimeUsed', 'incrementTimeUsed', 1),
  ('nanoTrack', 'Durable', 'incrementTimeUsed', 'addHistory', 2),
  ('nanoTrack', 'Consumable', 'decrementQuantity', 'decrementQuantity', 1),
  ('nanoTrack', 'Consumable', 'decrementQuantity', 'addHistory', 2);
INSERT INTO ObjectBehaviorValidation (behaviorName, typeName, operationName, validationName) VALUES
  ('nanoTrack', 'Durable', 'makeInUse', 'CanNotDoAtDurableState'),
  ('nanoTrack', 'Durable', 'makeNotInUse', 'CanNotDoAtDurableState'),
  ('nanoTrack', 'Durable', 'incrementTimeUsed', 'CanNotDoAtDurableState'),
  ('nanoTrack', 'Durable', 'incrementTimeUsed', 'TimeUsedOutOfRange'),
  ('nanoTrack', 'Durable', 'incrementTimeUsed', 'CurrentTimeUsedOutOfRange'),
  ('nanoTrack', 'Consumable', 'decrementQuantity', 'CanNotDoAtConsumableState'),
  ('nanoTrack', 'Consumable', 'decrementQuantity', 'ConsumableQuantityOutOfRange'),
  ('nanoTrack', 'Consumable', 'decrementQuantity', 'CurrentConsumableQuantityOutOfRange');
INSERT INTO POSConditionDef (conditionName) VALUES ('Action'), ('POReference');
INSERT INTO POSConditionAttributeDef (conditionName, attributeName, dataType, caption, position) VALUES
  ('Action', 'factoryName', 'String', 'Factory', 1),
  ('Action', 'productSpecName', 'String', 'Product Spec', 2),
  ('Action', 'productSpecVersion', 'String', 'Product Spec Version', 3),
  ('Action', 'processFlowName', 'String', 'Process Flow', 4),
  ('Action', 'processFlowVersion', 'String', 'Process Flow Version', 5),
  ('Action', 'processOperationName', 'String', 'Process Operation', 6),
  ('Action', 'processOperationVersion', 'String', 'Process Operation Version', 7),
  ('Action', 'actionName', 'String', 'Action', 8),
  ('Action', 'actionType', 'String', 'Action Type', 9),
  ('POReference', 'factoryName', 'String', 'Factory', 1),
  ('POReference', 'productSpecName', 'String', 'Product Spec', 2),
  ('POReference', 'productSpecVersion', 'String', 'Product Spec Version', 3),
  ('POReference', 'processFlowName', 'String', 'Process Flow', 4),
  ('POReference', 'processFlowVersion', 'String', 'Process Flow Version', 5),
  ('POReference', 'processOperationName', 'String', 'Process Operation', 6),
  ('POReference', 'processOperationVersion', 'String', 'Process Operation Version', 7),
  ('POReference', 'machineName', 'String', 'Machine', 8),
  ('POReference', 'machineRecipeName', 'String', 'Machine Recipe', 9);
INSERT INTO POSPolicyDef (policyName, policyMultiplicity, policyTypeName) VALUES ('Action', NULL, NULL), ('POReference', NULL, NULL);
INSERT INTO POSPolicyAttributeDef (policyName, attributeName, dataType, caption, position) VALUES
  ('Action', 'behaviorName', 'String', 'Behavior', 1),
  ('Action', 'eventName', 'String', 'Event', 2),
  ('Action', 'eventUser', 'String', 'Event User', 3),
  ('Action', 'eventComment', 'String', 'Event Comment', 4),
  ('Action', 'reasonCodeType', 'String', 'Reason Code Type', 5),
  ('Action', 'reasonCode', 'String', 'Reason Code', 6),
  ('Action', 'attribute1', 'String', 'Attribute 1', 7),
  ('Action', 'attribute2', 'String', 'Attribute 2', 8),
  ('Action', 'attribute3', 'String', 'Attribute 3', 9),
  ('POReference', 'referenceType', 'String', 'Reference Type', 1),
  ('POReference', 'referencePOName', 'String', 'Reference Operation', 2),
  ('POReference', 'referencePOVersion', 'String', 'Reference Operation Version', 3);
INSERT INTO POSPolicyConditionDef (policyName, conditionName, searchPosition, viewPosition) VALUES
  ('Action', 'Action', 1, 1),
  ('POReference', 'POReference', 1, 1);
CREATE TABLE ActionPOLICY (
  factoryName VARCHAR2(255),
  productSpecName VARCHAR2(255),
  productSpecVersion VARCHAR2(255),
  processFlowName VARCHAR2(255),
  processFlowVersion VARCHAR2(255),
  processOperationName VARCHAR2(255),
  processOperationVersion VARCHAR2(255),
  actionName VARCHAR2(255),
  actionType VARCHAR2(255),
  behaviorName VARCHAR2(255),
  eventName VARCHAR2(255),
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  attribute1 VARCHAR2(255),
  attribute2 VARCHAR2(255),
  attribute3 VARCHAR2(255)
);
CREATE TABLE POReferencePOLICY (
  factoryName VARCHAR2(255),
  productSpecName VARCHAR2(255),
  productSpecVersion VARCHAR2(255),
  processFlowName VARCHAR2(255),
  processFlowVersion VARCHAR2(255),
  processOperationName VARCHAR2(255),
  processOperationVersion VARCHAR2(255),
  machineName VARCHAR2(255),
  machineRecipeName VARCHAR2(255),
  referenceType VARCHAR2(255),
  referencePOName VARCHAR2(255),
  referencePOVersion VARCHAR2(255)
);
