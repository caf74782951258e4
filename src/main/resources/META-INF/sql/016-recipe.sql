-- Tables of the recipe services.
CREATE TABLE Recipe (
  recipeNameSpaceName VARCHAR2(255) NOT NULL,
  recipeName VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  recipeType VARCHAR2(255),
  abstractRecipeNameSpaceName VARCHAR2(255),
  abstractRecipeName VARCHAR2(255),
  estimatedRunTime NUMBER,
  CONSTRAINT Recipe_PK PRIMARY KEY (recipeNameSpaceName, recipeName)
);
CREATE TABLE RecipeHistory (
  recipeNameSpaceName VARCHAR2(255) NOT NULL,
  recipeName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  recipeType VARCHAR2(255),
  abstractRecipeNameSpaceName VARCHAR2(255),
  abstractRecipeName VARCHAR2(255),
  estimatedRunTime NUMBER,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  CONSTRAINT RecipeHistory_PK PRIMARY KEY (recipeNameSpaceName, recipeName, timeKey)
);
CREATE TABLE RecipeNameSpace (
  recipeNameSpaceName VARCHAR2(255) NOT NULL,
  description VARCHAR2(255),
  superRecipeNameSpaceName VARCHAR2(255),
  recipeType VARCHAR2(255),
  CONSTRAINT RecipeNameSpace_PK PRIMARY KEY (recipeNameSpaceName)
);
CREATE TABLE RecipeParameter (
  recipeNameSpaceName VARCHAR2(255) NOT NULL,
  recipeName VARCHAR2(255) NOT NULL,
  recipeParameterName VARCHAR2(255) NOT NULL,
  CONSTRAINT RecipeParameter_PK PRIMARY KEY (recipeNameSpaceName, recipeName, recipeParameterName)
);
CREATE TABLE RecipeParameterHistory (
  recipeNameSpaceName VARCHAR2(255) NOT NULL,
  recipeName VARCHAR2(255) NOT NULL,
  recipeParameterName VARCHAR2(255) NOT NULL,
  timeKey VARCHAR2(255) NOT NULL,
  eventTime TIMESTAMP,
  eventName VARCHAR2(255),
  eventUser VARCHAR2(255),
  eventComment VARCHAR2(255),
  CONSTRAINT RecipeParameterHistory_PK PRIMARY KEY (recipeNameSpaceName, recipeName, recipeParameterName, timeKey)
);
CREATE TABLE RecipeParameterDefinition (
  recipeNameSpaceName VARCHAR2(255) NOT NULL,
  recipeParameterName VARCHAR2(255) NOT NULL,
  CONSTRAINT RecipeParameterDefinition_PK PRIMARY KEY (recipeNameSpaceName, recipeParameterName)
);
