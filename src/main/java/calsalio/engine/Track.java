/*
 * Marks one stretch of the road by its first and last navigation point indexes, filled in by Road
 * as it reads the file.
 */
package calsalio.engine;

/**
 * A stretch of the road: navigation points firstNPIndex to lastNPIndex; its start line runs across
 * the road at the first one.
 */
public class Track
{
	public int firstNPIndex;
	public int lastNPIndex;
}
