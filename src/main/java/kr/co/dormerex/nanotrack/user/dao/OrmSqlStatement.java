package kr.co.dormerex.nanotrack.user.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects query text and bind values. getQuery and getBindSet return snapshots, while the builder
 * getters return the live objects, so appends through them change later results.
 */
public class OrmSqlStatement
{
	/**
	 * {@link StringBuilder} instance to build query
	 */
	private StringBuilder queryBuilder = new StringBuilder();
	
	/**
	 * {@link List} instance to build bind set
	 */
	private List<Object> bindSetBuilder = new ArrayList<Object>();
	
	/**
	 * Return completed query
	 */
	public String getQuery()
	{
		return this.queryBuilder.toString();
	}
	
	/**
	 * Return binding set
	 */
	public Object[] getBindSet()
	{
		return this.bindSetBuilder.toArray();
	}
	
	public StringBuilder getQueryBuilder()
	{
		return queryBuilder;
	}
	
	public List<Object> getBindSetBuilder()
	{
		return bindSetBuilder;
	}
}
