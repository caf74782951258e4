/*
 * Records this host and application in the SERVER and APPLICATION tables when the Spring container
 * initialises the bean, and marks the application DOWN when the container destroys it.
 * afterPropertiesSet resolves the upper-cased local host name and IP. It then upserts the SERVER
 * row keyed by HOSTNAME, then the APPLICATION row keyed by SERVER and NAME, and both reuse those
 * two values. All SQL goes through queryForList and update, which use sqlTemplate when it is set
 * and otherwise the deprecated NamedParameterJdbcTemplate. Each step logs and swallows its
 * exceptions rather than throwing them to the container.
 */
package kr.co.dormerex.nanotrack.generic.management;

import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.orm.SqlTemplate;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Register application information to master table
 * 
 */
public class ApplicationRegister implements InitializingBean, DisposableBean
{
	private Log log                                            = LogFactory.getLog(this.getClass());
	private String appName;
	private String appGroup;
	private SqlTemplate sqlTemplate;
	@Deprecated private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	private String hostName;
	private String ipAddress;
	
	/**
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	/**
	 * @param appGroup the appGroup to set
	 */
	public void setAppGroup(String appGroup) {
		this.appGroup = appGroup;
	}
	
	/**
	 * @param sqlTemplate the sqlTemplate to set
	 */
	public void setSqlTemplate(SqlTemplate sqlTemplate) {
		this.sqlTemplate = sqlTemplate;
	}

	/**
	 * @param namedParameterJdbcTemplate the namedParameterJdbcTemplate to set
	 */
	@Deprecated
	public void setNamedParameterJdbcTemplate(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
	}
	
	@Override
	public void destroy() throws Exception
	{
		// If registration was skipped, hostName is still null and the update binds null for
		// SERVER. If both templates are unset, the resulting exception is logged inside
		// unregisterApplication.
		unregisterApplication();
	}
	
	@Override
	public void afterPropertiesSet() throws Exception
	{
		try{
			if(sqlTemplate == null && namedParameterJdbcTemplate == null) {
				log.error("Application Register Error: SqlTemplate is unspecified.");
				return;
			}
			InetAddress addr = InetAddress.getLocalHost();
			// The upper-cased name is the lookup key for both tables, so a host resolved in a
			// different case still matches its existing rows.
			this.hostName = addr.getHostName().toUpperCase();
			this.ipAddress = addr.getHostAddress();
			
			registerApplicationServer();
			registerApplication();
		}catch(Exception e){
			log.error("Application Register Error", e);
		}
	}
	
	protected void registerApplicationServer()
	{
		try{
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("hostName", this.hostName);
			args.put("ip", this.ipAddress);
			String sql = "SELECT * FROM SERVER WHERE HOSTNAME=:hostName";
			
			List result = queryForList(sql, args);
			// Select-then-write upsert. With no row for this host name, a new one is inserted
			// using the name for both NAME and HOSTNAME. Otherwise only the IP of the existing row
			// is rewritten.
			if(result.size() == 0){
				sql = "INSERT INTO SERVER (NAME, HOSTNAME, IP) VALUES (:hostName, :hostName, :ip)";
				update(sql, args);
			}else{
				sql = "UPDATE SERVER SET HOSTNAME = :hostName, IP = :ip WHERE HOSTNAME = :hostName";
				update(sql, args);
			}
		}catch(Exception e){
			log.error("Application Server Register Error", e);
		}
	}

	protected void registerApplication()
	{
        // With no name there is no APPLICATION key, so nothing is written; the SERVER row from the
        // previous step stays.
        if(StringUtils.isEmpty(appName)) {
            log.error("Application Register Error: Application name is unspecified.");
            return;
        }
        
        try{
	        Map<String, Object> args = new HashMap<String, Object>();
			args.put("hostName", this.hostName);
			args.put("ip", this.ipAddress);
			args.put("appName", this.appName);
			args.put("appGroup", this.appGroup);
			// Null when the osgi.console system property is unset, in which case PORT is stored as
			// null.
			args.put("port", System.getProperty("osgi.console"));
			args.put("state", "ALIVE");
			args.put("eventtime", new Timestamp(System.currentTimeMillis()));
	        String sql = "SELECT * FROM APPLICATION WHERE SERVER=:hostName AND NAME=:appName";
	
	        List result = queryForList(sql, args);
	        // A new host/name pair gets the fixed flags 'N', 'N', 'Y' on insert. An existing row
	        // keeps its flags, and only group, port, state and event time are refreshed.
	        if(result.size() == 0){
	        	sql = "INSERT INTO APPLICATION (SERVER, NAME, APPLICATIONGROUP, AUTOBUNDLEINSTALL, " +
			        	"AUTOSTART, PORT, STATE, USECLEANOPTION, EVENTTIME) " +
			        	"VALUES (:hostName, :appName, :appGroup, 'N', 'N', :port, :state, 'Y', :eventtime)"; 
	        }else{
	        	sql = "UPDATE APPLICATION SET APPLICATIONGROUP=:appGroup, PORT=:port, STATE=:state, " +
		        		"EVENTTIME=:eventtime WHERE SERVER=:hostName AND NAME=:appName";
	        }
	        update(sql, args);
        }catch(Exception e){
        	log.error("Application Register Error", e);
        }
	}
	
	protected void unregisterApplication()
	{
        try{
	        Map<String, Object> paramSource = new HashMap<String, Object>();
	        paramSource.put("hostName", this.hostName);
	        paramSource.put("appName", this.appName);
	        paramSource.put("eventtime", new Timestamp(System.currentTimeMillis()));
	        // The row is kept, so a restart takes the update path in registerApplication and sets
	        // the state back to ALIVE.
	        String sql = "UPDATE APPLICATION SET STATE='DOWN', EVENTTIME=:eventtime WHERE SERVER=:hostName AND NAME=:appName";
	        update(sql, paramSource);
        }catch(Exception e){
        	log.error("Application Unregister Error", e);
        }
	}

	@SuppressWarnings("rawtypes")
	protected List queryForList(String sql, Map<String, Object> args)
	{
		// sqlTemplate takes priority when both are set. With neither set, this throws a
		// NullPointerException, which each caller's catch logs.
		if(sqlTemplate != null){
			return sqlTemplate.queryForList(sql, args);
		}else{
			return namedParameterJdbcTemplate.queryForList(sql, args);
		}
	}

	protected void update(String sql, Map<String, Object> args)
	{
		if(sqlTemplate != null){
			sqlTemplate.update(sql, args);
		}else{
			namedParameterJdbcTemplate.update(sql, args);
		}
	}
}
