/*
 * Holds a width and depth pair, set together and read singly or as text.
 */
package kr.co.dormerex.nanotrack.processflow.management.helper;

public class NodeInfo
{
	private long width;
	private long depth;

	public long getWidth() { return width; }
	public long getDepth() { return depth; }

	/**
	 * Each value is right-aligned in nine characters.
	 */
	public String getCoordinates() {
		return String.format("%9d, %9d", width, depth).toString();
	} 
	public void setCoordinates( long width, long depth)
	{
		this.width = width;
		this.depth = depth;
	}
}
