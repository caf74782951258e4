-- Tables of the locale services (texts per system, resource type and locale) and of the user
-- services (UIs, menus, groups, profiles, menu access and logins).
CREATE TABLE LocaleDefinition (
  localeName VARCHAR2(255) NOT NULL,
  CONSTRAINT LocaleDefinition_PK PRIMARY KEY (localeName)
);
CREATE TABLE LocaleResource (
  systemName VARCHAR2(255) NOT NULL,
  resourceType VARCHAR2(255) NOT NULL,
  resourceName VARCHAR2(255) NOT NULL,
  CONSTRAINT LocaleResource_PK PRIMARY KEY (systemName, resourceType, resourceName)
);
CREATE TABLE LocaleResourceValue (
  localeName VARCHAR2(255) NOT NULL,
  systemName VARCHAR2(255) NOT NULL,
  resourceType VARCHAR2(255) NOT NULL,
  resourceName VARCHAR2(255) NOT NULL,
  resourceValue VARCHAR2(255),
  CONSTRAINT LocaleResourceValue_PK PRIMARY KEY (localeName, systemName, resourceType, resourceName)
);
CREATE TABLE UI (
  UIName VARCHAR2(255) NOT NULL,
  CONSTRAINT UI_PK PRIMARY KEY (UIName)
);
CREATE TABLE Menu (
  UIName VARCHAR2(255) NOT NULL,
  menuName VARCHAR2(255) NOT NULL,
  superMenuName VARCHAR2(255),
  positionAtSuperMenu NUMBER,
  CONSTRAINT Menu_PK PRIMARY KEY (UIName, menuName)
);
CREATE TABLE UserGroup (
  userGroupName VARCHAR2(255) NOT NULL,
  CONSTRAINT UserGroup_PK PRIMARY KEY (userGroupName)
);
CREATE TABLE UserGroupMenu (
  userGroupName VARCHAR2(255) NOT NULL,
  UIName VARCHAR2(255) NOT NULL,
  menuName VARCHAR2(255) NOT NULL,
  accessFlag VARCHAR2(255),
  CONSTRAINT UserGroupMenu_PK PRIMARY KEY (userGroupName, UIName, menuName)
);
CREATE TABLE UserProfile (
  userId VARCHAR2(255) NOT NULL,
  password VARCHAR2(255),
  userGroupName VARCHAR2(255),
  CONSTRAINT UserProfile_PK PRIMARY KEY (userId)
);
CREATE TABLE UserProfileMenu (
  userId VARCHAR2(255) NOT NULL,
  UIName VARCHAR2(255) NOT NULL,
  menuName VARCHAR2(255) NOT NULL,
  accessFlag VARCHAR2(255),
  CONSTRAINT UserProfileMenu_PK PRIMARY KEY (userId, UIName, menuName)
);
CREATE TABLE UserLoggedIn (
  userId VARCHAR2(255) NOT NULL,
  UIName VARCHAR2(255) NOT NULL,
  workStationName VARCHAR2(255),
  loggedInTime TIMESTAMP,
  CONSTRAINT UserLoggedIn_PK PRIMARY KEY (userId, UIName)
);
CREATE TABLE UserLoggedInHistory (
  userId VARCHAR2(255) NOT NULL,
  UIName VARCHAR2(255) NOT NULL,
  loggedInTime TIMESTAMP NOT NULL,
  workStationName VARCHAR2(255),
  loggedOutTime TIMESTAMP,
  CONSTRAINT UserLoggedInHistory_PK PRIMARY KEY (userId, UIName, loggedInTime)
);
