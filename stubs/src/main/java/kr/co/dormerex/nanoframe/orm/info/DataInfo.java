/*
 * Stand-in for the nanoFrame framework's DataInfo: a row object that owns its key.
 */
package kr.co.dormerex.nanoframe.orm.info;

public interface DataInfo<K extends KeyInfo>
{
	K getKey();

	void setKey(K key);
}
