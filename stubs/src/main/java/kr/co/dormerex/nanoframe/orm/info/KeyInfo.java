/*
 * Stand-in for the nanoFrame framework's KeyInfo (the maker's framework is not served anywhere):
 * the marker interface of every primary-key class.
 */
package kr.co.dormerex.nanoframe.orm.info;

public interface KeyInfo
{
}
