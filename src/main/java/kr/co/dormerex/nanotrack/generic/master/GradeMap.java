/*
 * Caches grade definitions read from the gradeDefinition table and answers lookups from that
 * cache. load() runs the GradeDef query, adds every row into a fresh GradeFactoryDef, and only
 * then replaces the held reference. A failed load therefore leaves the previous definitions in
 * place. Callers must run load() before lookups return data; until then every lookup goes to an
 * empty GradeFactoryDef. The two flag lookups scan one factory and grade type for the first entry
 * with the requested flag.
 */
package kr.co.dormerex.nanotrack.generic.master;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.grade.GradeDef;
import kr.co.dormerex.nanotrack.generic.grade.GradeFactoryDef;
import kr.co.dormerex.nanotrack.generic.master.sql.SqlStatement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class GradeMap  implements InitializingBean, Serializable
{
	private static Log log = LogFactory.getLog(GradeMap.class);
		
	// An embeded gradeFactoryDef
	private GradeFactoryDef gradeFactoryDef = new GradeFactoryDef();
	 
	public GradeFactoryDef getGradeFactoryDef()
	{
		return this.gradeFactoryDef;
	}
	
	/**
	 * Spring calls this after injection; it does no loading, so load() has to be called
	 * separately.
	 */
	public void afterPropertiesSet() throws Exception
	{
		// Nothing
	}

	/**
	 * Rebuilds the whole cache from the database; any exception is logged and reported through
	 * ExceptionNotify instead of being thrown.
	 */
	public void load()
	{
		try
		{
			String factoryName = "";
			String gradeType = "";
			String grade = "";
			// These defaults are overwritten on the first row by whatever the row lookup returns.
			String quantityFlag = "N";
			String initialFlag = "N";
			
			List<Map<String, Object>> resultList = GenericServiceProxy.getSqlMesTemplate().queryForList(SqlStatement.GradeDef);

			// Rows go into a separate object so readers keep seeing the old complete set until the
			// swap below.
			GradeFactoryDef gradeNewDef = new GradeFactoryDef();

			for (Map<String, Object> map : resultList)
			{
				factoryName = (String)map.get("factoryname");
				gradeType = (String)map.get("gradeType");
				grade = (String)map.get("grade");
				// The catch covers only an exception from the lookup or the cast; in that case the
				// previous row's value is kept.
				try { quantityFlag = (String)map.get("quantityflag"); } catch (Exception e) {}
				try { initialFlag = (String)map.get("initialflag"); } catch (Exception e) {}
				
				// Rows arrive ordered by factoryName, gradeType and grade, as the GradeDef query
				// sets out.
				gradeNewDef.addGradeDefs(factoryName, gradeType, grade, quantityFlag, initialFlag);
			}

			// gradeFactoryDef swapping
			this.gradeFactoryDef = gradeNewDef;

			log.info("Load GradeMap successfully.");
		}
		catch (Exception e)
		{
			log.error("Failed to load GradeMap", e);
			ExceptionNotify.notifyException(e);
		}
	}
	
	public GradeDef getGradeDef(String factoryName, String gradeType, String grade)
	{
		return this.getGradeFactoryDef().getGradeDef(factoryName, gradeType, grade);
	}
	
	/**
	 * Returns the first definition, in list order, whose quantity flag equals the argument, or
	 * null when none matches; for example, a request for true skips every entry with a false flag.
	 */
	public GradeDef getGradeDefQ(String factoryName, String gradeType, boolean quantityFlag)
	{
		List<GradeDef> gradeDefs = this.getGradeFactoryDef().getGradeDef(factoryName, gradeType);
 
		for(int i =0 ; i < gradeDefs.size() ; i++) {
			if(gradeDefs.get(i).isQuantityFlag() == quantityFlag) return gradeDefs.get(i);
		}
		return null;
	}

	/**
	 * Same scan as getGradeDefQ, but it matches on the initial flag instead.
	 */
	public GradeDef getGradeDefI(String factoryName, String gradeType, boolean initialFlag)
	{
		List<GradeDef> gradeDefs = this.getGradeFactoryDef().getGradeDef(factoryName, gradeType);
 
		for(int i =0 ; i < gradeDefs.size() ; i++) {
			if(gradeDefs.get(i).isInitialFlag() == initialFlag) return gradeDefs.get(i);
		}
		return null;
	}
	
	public Map<String, GradeDef> getGradeTypeDefs(String factoryName)
	{
		return this.getGradeFactoryDef().getGradeTypeDefs(factoryName);
	}
}
