-- Tables of the material services, the policy lists of the material group operations and the
-- attributes its history adaptor copies.
CREATE TABLE MaterialGroupMaterial (
  materialGroupName VARCHAR2(255) NOT NULL,
  materialName VARCHAR2(255) NOT NULL,
  CONSTRAINT MaterialGroupMaterial_PK PRIMARY KEY (materialGroupName, materialName)
);
CREATE TABLE MaterialGroupMaterialHistory (
  materialGroupName VARCHAR2(255) NOT NULL,
  materialName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  eventFlag VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT MaterialGroupMaterialHistory_PK PRIMARY KEY (materialGroupName, materialName, timeKey)
);
CREATE TABLE MaterialLocation (
  materialLocationName VARCHAR2(255) NOT NULL,
  resourceType VARCHAR2(255),
  resourceName1 VARCHAR2(255),
  resourceName2 VARCHAR2(255),
  CONSTRAINT MaterialLocation_PK PRIMARY KEY (materialLocationName)
);
CREATE TABLE MaterialLocationCapacity (
  materialLocationName VARCHAR2(255) NOT NULL,
  materialType VARCHAR2(255) NOT NULL,
  detailMaterialType VARCHAR2(255) NOT NULL,
  capacity NUMBER,
  CONSTRAINT MaterialLocationCapacity_PK PRIMARY KEY (materialLocationName, materialType, detailMaterialType)
);
CREATE TABLE MaterialGroup (
  materialGroupName VARCHAR2(255) NOT NULL,
  materialGroupType VARCHAR2(255),
  materialType VARCHAR2(255),
  detailMaterialType VARCHAR2(255),
  materialQuantity NUMBER,
  createTime TIMESTAMP,
  createUser VARCHAR2(255),
  lastEventName VARCHAR2(255),
  lastEventTimeKey VARCHAR2(255),
  lastEventTime TIMESTAMP,
  lastEventUser VARCHAR2(255),
  lastEventComment VARCHAR2(255),
  lastEventFlag VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT MaterialGroup_PK PRIMARY KEY (materialGroupName)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('MaterialGroup', 'materialGroupName', 'Standard', 'Y', 1),
  ('MaterialGroup', 'materialGroupType', 'Standard', 'N', 2),
  ('MaterialGroup', 'materialType', 'Standard', 'N', 3),
  ('MaterialGroup', 'detailMaterialType', 'Standard', 'N', 4),
  ('MaterialGroup', 'materialQuantity', 'Standard', 'N', 5),
  ('MaterialGroup', 'createTime', 'Standard', 'N', 6),
  ('MaterialGroup', 'createUser', 'Standard', 'N', 7),
  ('MaterialGroup', 'lastEventName', 'Standard', 'N', 8),
  ('MaterialGroup', 'lastEventTimeKey', 'Standard', 'N', 9),
  ('MaterialGroup', 'lastEventTime', 'Standard', 'N', 10),
  ('MaterialGroup', 'lastEventUser', 'Standard', 'N', 11),
  ('MaterialGroup', 'lastEventComment', 'Standard', 'N', 12),
  ('MaterialGroup', 'lastEventFlag', 'Standard', 'N', 13),
  ('MaterialGroup', 'reasonCodeType', 'Standard', 'N', 14),
  ('MaterialGroup', 'reasonCode', 'Standard', 'N', 15);
CREATE TABLE MaterialGroupHistory (
  materialGroupName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  materialGroupType VARCHAR2(255),
  materialType VARCHAR2(255),
  detailMaterialType VARCHAR2(255),
  materialQuantity NUMBER,
  eventName VARCHAR2(255),
  eventTime TIMESTAMP,
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  eventFlag VARCHAR2(255),
  reasonCodeType VARCHAR2(255),
  reasonCode VARCHAR2(255),
  CONSTRAINT MaterialGroupHistory_PK PRIMARY KEY (materialGroupName, timeKey)
);
INSERT INTO ObjectAttributeDef (typeName, attributeName, attributeType, primaryKeyFlag, position) VALUES
  ('MaterialGroupHistory', 'materialGroupName', 'Standard', 'Y', 1),
  ('MaterialGroupHistory', 'timeKey', 'Standard', 'Y', 2),
  ('MaterialGroupHistory', 'materialGroupType', 'Standard', 'N', 3),
  ('MaterialGroupHistory', 'materialType', 'Standard', 'N', 4),
  ('MaterialGroupHistory', 'detailMaterialType', 'Standard', 'N', 5),
  ('MaterialGroupHistory', 'materialQuantity', 'Standard', 'N', 6),
  ('MaterialGroupHistory', 'eventName', 'Standard', 'N', 7),
  ('MaterialGroupHistory', 'eventTime', 'Standard', 'N', 8),
  ('MaterialGroupHistory', 'eventUser', 'Standard', 'N', 9),
  ('MaterialGroupHistory', 'eventComment', 'Standard', 'N', 10),
  ('MaterialGroupHistory', 'eventFlag', 'Standard', 'N', 11),
  ('MaterialGroupHistory', 'reasonCodeType', 'Standard', 'N', 12),
  ('MaterialGroupHistory', 'reasonCode', 'Standard', 'N', 13);
INSERT INTO ObjectBehaviorPolicy (behaviorName, typeName, operationName, policyName, position) VALUES
  ('nanoTrack', 'MaterialGroup', 'create', 'create', 1),
  ('nanoTrack', 'MaterialGroup', 'create', 'addHistory', 2),
  ('nanoTrack', 'MaterialGroup', 'create', 'addMaterialHistory', 3),
  ('nanoTrack', 'MaterialGroup', 'assignMaterials', 'assignMaterials', 1),
  ('nanoTrack', 'MaterialGroup', 'assignMaterials', 'addHistory', 2),
  ('nanoTrack', 'MaterialGroup', 'assignMaterials', 'addMaterialHistory', 3),
  ('nanoTrack', 'MaterialGroup', 'deassignMaterials', 'deassignMaterials', 1),
  ('nanoTrack', 'MaterialGroup', 'deassignMaterials', 'addHistory', 2),
  ('nanoTrack', 'MaterialGroup', 'deassignMaterials', 'addMaterialHistory', 3),
  ('nanoTrack', 'MaterialGroup', 'setEvent', 'addHistory', 1);
