/*
 * Stand-in for the nanoFrame framework's object attribute map: the ObjectAttributeDef rows, read
 * when the context starts and kept by type name and attribute type.
 */
package kr.co.dormerex.nanoframe.orm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ObjectAttributeMap
{
	private SqlTemplate sqlTemplate;
	private Map<String, List<ObjectAttributeDef>> attributes = new HashMap<String, List<ObjectAttributeDef>>();

	public void setSqlTemplate(SqlTemplate sqlTemplate)
	{
		this.sqlTemplate = sqlTemplate;
	}

	public void load()
	{
		Map<String, List<ObjectAttributeDef>> loaded = new HashMap<String, List<ObjectAttributeDef>>();
		List<Map<String, Object>> rows = sqlTemplate.queryForList(
				"SELECT typeName, attributeName, attributeType, primaryKeyFlag, defaultValue FROM ObjectAttributeDef ORDER BY typeName, attributeType, position",
				new HashMap<String, Object>());
		for (Map<String, Object> row : rows)
		{
			ObjectAttributeDef def = new ObjectAttributeDef();
			def.setTypeName((String) row.get("typeName"));
			def.setAttributeName((String) row.get("attributeName"));
			def.setAttributeType((String) row.get("attributeType"));
			def.setPrimaryKeyFlag((String) row.get("primaryKeyFlag"));
			def.setDefaultValue((String) row.get("defaultValue"));
			String mapKey = mapKey(def.getTypeName(), def.getAttributeType());
			if (!loaded.containsKey(mapKey))
				loaded.put(mapKey, new ArrayList<ObjectAttributeDef>());
			loaded.get(mapKey).add(def);
		}
		attributes = loaded;
	}

	private static String mapKey(String typeName, String attributeType)
	{
		return (typeName + "." + attributeType).toLowerCase();
	}

	/** The attributes in position order; null when the type defines none of that kind. */
	public List<ObjectAttributeDef> getAttributeNames(String typeName, String attributeType)
	{
		return attributes.get(mapKey(typeName, attributeType));
	}

	/** The attributes by name, matched ignoring case; null when the type defines none. */
	public Map<String, ObjectAttributeDef> getAttributeNamesByMap(String typeName, String attributeType)
	{
		List<ObjectAttributeDef> defs = getAttributeNames(typeName, attributeType);
		if (defs == null)
			return null;
		Map<String, ObjectAttributeDef> byName = new TreeMap<String, ObjectAttributeDef>(String.CASE_INSENSITIVE_ORDER);
		for (ObjectAttributeDef def : defs)
			byName.put(def.getAttributeName(), def);
		return byName;
	}
}
