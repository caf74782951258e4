/*
 * Stand-in for the nanoFrame framework's SqlTemplate: SQL over the DataSource through Spring JDBC,
 * with named (:name) parameters. Each row comes back as a ListOrderedMap whose keys match ignoring
 * case, in column order.
 */
package kr.co.dormerex.nanoframe.orm;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.apache.commons.collections.map.ListOrderedMap;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;

public class SqlTemplate
{
	protected static final RowMapper<Map<String, Object>> ROW_MAPPER = new RowMapper<Map<String, Object>>()
	{
		@SuppressWarnings("unchecked")
		public Map<String, Object> mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			ResultSetMetaData meta = rs.getMetaData();
			Map<String, Object> row = ListOrderedMap.decorate(new CaseInsensitiveMap());
			for (int i = 1; i <= meta.getColumnCount(); i++)
			{
				Object value = JdbcUtils.getResultSetValue(rs, i);
				// Oracle gives every number, counts included, as a BigDecimal, and a whole number
				// with no exponent (10, where H2's DECFLOAT gives 1E+1).
				if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
					value = BigDecimal.valueOf(((Number) value).longValue());
				else if (value instanceof BigDecimal && ((BigDecimal) value).scale() < 0)
					value = ((BigDecimal) value).setScale(0);
				row.put(JdbcUtils.lookupColumnName(meta, i), value);
			}
			return row;
		}
	};

	private DataSource dataSource;
	private JdbcTemplate jdbcTemplate;
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	public void setDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
		this.jdbcTemplate = new JdbcTemplate(dataSource);
		this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate);
	}

	public DataSource getDataSource()
	{
		return dataSource;
	}

	public JdbcTemplate getJdbcTemplate()
	{
		return jdbcTemplate;
	}

	public List queryForList(String sql, Map<String, Object> params)
	{
		return namedParameterJdbcTemplate.query(sql, params, ROW_MAPPER);
	}

	public int update(String sql, Map<String, Object> params)
	{
		return namedParameterJdbcTemplate.update(sql, params);
	}
}
