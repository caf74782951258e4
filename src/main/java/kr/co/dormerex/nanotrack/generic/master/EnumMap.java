/*
 * Builds enum definitions from the EnumDefUsage query rows, grouping rows by enumname into one
 * EnumDef each, and serves them by name through getEnumDef. load() fills a new map and replaces
 * enumDefMap only after every row is added, so a failed load keeps the previous definitions.
 * setConstantMap has to be called before load(), because each EnumDef captures the ConstantMap
 * when it is created.
 */
package kr.co.dormerex.nanotrack.generic.master;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.util.sys.SystemPropHelper;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.master.sql.SqlStatement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class EnumMap implements InitializingBean, Serializable{
	private static Log log = LogFactory.getLog(EnumMap.class);
	
	private Map<String, EnumDef> enumDefMap;
	private ConstantMap constantMap;

	public EnumMap()
	{
		this.enumDefMap = new HashMap<String, EnumDef>();
		this.constantMap = null;
	}
	
    public Map<String, EnumDef> getEnumDefMap()
    {
        return enumDefMap;
    }
    
	public void setConstantMap(ConstantMap constantMap)
	{
		this.constantMap = constantMap;
	}
	
	@Override
	public void afterPropertiesSet() throws Exception 
	{
	}
	
	public EnumDef getEnumDef(String enumName)
	{
		return enumDefMap.get(enumName);
	}
    
	public void load()
	{
        try {
        	List<Map<String, Object>> resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(SqlStatement.EnumDefUsage);
			
        	Map<String, EnumDef> enumDefNewMap = new HashMap<String, EnumDef>();
			for (Map map : resultList)
			{
				putEnumElement(enumDefNewMap, (String)map.get("usage"), (String)map.get("enumname"), 
						(String)map.get("constantflag"), (String)map.get("enumvalue"), (String)map.get("defaultflag"));
			}

			// Callers holding the map from an earlier getEnumDefMap keep the old instance.
			this.enumDefMap = enumDefNewMap;

			int count = 0;
			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append("Load EnumMap Result");
			strBuffer.append(SystemPropHelper.CR);
			for (EnumDef enumDef : this.enumDefMap.values())
			{
				// Counts values, not enums: two enums with three values each log size=6.
				count += enumDef.getEnumDefValueCount();
				strBuffer.append(enumDef.toLogString());
				strBuffer.append(SystemPropHelper.CR);
			}
			
			log.debug(strBuffer.toString());

			log.info("Loading to completed [size=" + count + "]");
		}
		catch (Exception ex)
		{
			log.error("Failed to load EnumMap", ex);
			ExceptionNotify.notifyException(ex);
		}
	}
    
    protected void putEnumElement(Map<String, EnumDef> enumMap, String usage, String enumName, String constantFlag, 
			String enumValue, String defaultFlag)
    {
    	EnumDef enumDef = null;
    	// The first row seen for an enum name fixes its usage and constantFlag. Later rows for
    	// that name only add values or update default flags.
    	if (enumMap.containsKey(enumName))
    	{
    		enumDef = enumMap.get(enumName); 
    	}
    	else
    	{
    		enumDef = new EnumDef(constantMap);
    		enumDef.setEnumName(enumName);
    		enumDef.setConstantFlag(constantFlag);
    		enumDef.setUsage(usage);

    		enumMap.put(enumName, enumDef);    		
    	}
    	
    	enumDef.addEnumDefValue(enumValue, defaultFlag);
    }
}
