-- Tables of the nanoFrame framework stand-in.
CREATE TABLE ObjectAttributeDef (
  typeName VARCHAR2(100) NOT NULL,
  attributeName VARCHAR2(100) NOT NULL,
  attributeType VARCHAR2(20) NOT NULL,
  primaryKeyFlag VARCHAR2(1) DEFAULT 'N',
  position NUMBER DEFAULT 0,
  defaultValue VARCHAR2(255),
  CONSTRAINT ObjectAttributeDef_PK PRIMARY KEY (typeName, attributeName, attributeType)
);
-- Oracle's TO_NUMBER, which H2 lacks.
CREATE ALIAS TO_NUMBER FOR 'java.lang.Double.valueOf(java.lang.String)';
