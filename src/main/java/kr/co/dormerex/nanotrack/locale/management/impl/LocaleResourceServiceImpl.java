/*
 * Database-backed locale resource service: the inherited select of CommonServiceDAO runs the
 * conditional queries, while the resource-type list is read with raw SQL through the shared SQL
 * template.
 */
package kr.co.dormerex.nanotrack.locale.management.impl;

import java.util.List;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonServiceDAO;
import kr.co.dormerex.nanotrack.locale.management.LocaleResourceService;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResource;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResourceKey;

import org.apache.commons.collections.map.ListOrderedMap;

/**
 * Locale resource service implementation class
 *
 */
public class LocaleResourceServiceImpl extends CommonServiceDAO<LocaleResourceKey, LocaleResource> implements LocaleResourceService {

	@Override
	public List<ListOrderedMap> getResourceTypeList(String systemName) {
		
		String query = "select distinct resourcetype from LocaleResource where systemname = ?";
		// Rows come back as maps; DBLocaleManager reads the resourceType entry of each one.
		return GenericServiceProxy.getSqlMesTemplate().queryForList(query, new Object[] {systemName});
	}
	
	
	@Override
	public List<LocaleResource> getSubResourceListBySuper(String systemName, String resourceType, String superResourceName){
		String condition = " WHERE systemname = ? AND resourcetype=? AND resourcename LIKE ? ORDER BY resourcetype, resourcename";
		// The pattern parent + .% matches names nested at any depth, e.g. menu gives menu.%
		// matching menu.file and menu.file.open, but not menu itself.
		return select(condition, new Object[] { systemName, resourceType, superResourceName + ".%"});
	}
		
	@Override
	public List<LocaleResource> getSubResourceListBySuper(LocaleResource sResource){
		// Takes system, type and name from the given resource's key.
		return getSubResourceListBySuper(sResource.getKey().getSystemName(), sResource.getKey().getResourceType(), sResource.getKey().getResourceName());
	}

}
