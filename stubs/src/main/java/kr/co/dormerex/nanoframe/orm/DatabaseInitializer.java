/*
 * Stand-in for the database the framework ran on: when the context starts on an empty database,
 * it runs every META-INF/sql/*.sql file of the program, in file-name order (each file ships the
 * tables and master rows of one part of the program).
 */
package kr.co.dormerex.nanoframe.orm;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Comparator;

import javax.sql.DataSource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

public class DatabaseInitializer implements InitializingBean, ApplicationContextAware
{
	private DataSource dataSource;
	private ApplicationContext context;

	public void setDataSource(DataSource dataSource)
	{
		this.dataSource = dataSource;
	}

	public void setApplicationContext(ApplicationContext applicationContext)
	{
		this.context = applicationContext;
	}

	public void afterPropertiesSet() throws Exception
	{
		Connection connection = DataSourceUtils.getConnection(dataSource);
		try
		{
			ResultSet tables = connection.getMetaData().getTables(null, connection.getSchema(), "%", new String[] { "TABLE" });
			if (tables.next())
				return;
		}
		finally
		{
			DataSourceUtils.releaseConnection(connection, dataSource);
		}
		Resource[] scripts = context.getResources("classpath*:META-INF/sql/*.sql");
		Arrays.sort(scripts, new Comparator<Resource>()
		{
			public int compare(Resource a, Resource b)
			{
				return a.getFilename().compareTo(b.getFilename());
			}
		});
		ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
		populator.setScripts(scripts);
		populator.setSqlScriptEncoding("UTF-8");
		DatabasePopulatorUtils.execute(populator, dataSource);
	}
}
