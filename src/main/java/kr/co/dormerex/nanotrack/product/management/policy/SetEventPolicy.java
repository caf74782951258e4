/*
 * Declares no members and takes all its behavior from AbstractProductPolicy.
 */
package kr.co.dormerex.nanotrack.product.management.policy;

public class SetEventPolicy extends AbstractProductPolicy {

}
