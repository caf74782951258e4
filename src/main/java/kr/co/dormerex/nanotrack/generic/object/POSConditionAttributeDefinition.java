package kr.co.dormerex.nanotrack.generic.object;

/**
 * An attribute of a POS condition (POSConditionAttributeDef).
 */
public class POSConditionAttributeDefinition extends POSAttributeDefinition
{
}
