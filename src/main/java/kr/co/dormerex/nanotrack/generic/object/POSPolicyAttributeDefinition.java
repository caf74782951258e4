package kr.co.dormerex.nanotrack.generic.object;

/**
 * An attribute of a POS policy (POSPolicyAttributeDef).
 */
public class POSPolicyAttributeDefinition extends POSAttributeDefinition
{
}
