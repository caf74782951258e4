package kr.co.dormerex.nanotrack.generic.orm;

import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.SqlTemplate;

/**
 * The SQL template of the program: positional (?) parameters beside the framework's named ones.
 * Rows come back as ListOrderedMaps whose keys match ignoring case.
 */
public class SqlMesTemplate extends SqlTemplate
{
	public List queryForList(String sql)
	{
		return getJdbcTemplate().query(sql, ROW_MAPPER);
	}

	public List queryForList(String sql, Object... args)
	{
		return getJdbcTemplate().query(sql, args, ROW_MAPPER);
	}

	/** Each row's values as text, in column order; a NULL comes back as empty text. */
	public String[][] queryForStringArray(String sql, Object[] args)
	{
		List<Map<String, Object>> rows = queryForList(sql, args);
		String[][] result = new String[rows.size()][];
		for (int i = 0; i < rows.size(); i++)
		{
			Object[] values = rows.get(i).values().toArray();
			result[i] = new String[values.length];
			for (int j = 0; j < values.length; j++)
				result[i][j] = (values[j] == null) ? "" : String.valueOf(values[j]);
		}
		return result;
	}

	public int queryForInt(String sql, Object... args)
	{
		return getJdbcTemplate().queryForInt(sql, args);
	}

	/** The single value of the first row; null when there is no row. */
	public Object queryForObject(String sql, Class requiredType, Object[] args)
	{
		List rows = getJdbcTemplate().queryForList(sql, args, requiredType);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public int update(String sql, Object[] args)
	{
		return getJdbcTemplate().update(sql, args);
	}
}
