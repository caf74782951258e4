/*
 * Restores a tracked record from its history rows, and fills a history row from a before/after
 * pair of that record. Both directions are driven by the "Standard" and "ExtendedC" attribute
 * definitions, looked up by each class's simple name. undo is the cancelling entry point: it finds
 * the history service for the record and has it cancel the latest history row. It then passes the
 * result to replace, which calls recover to copy the history values back onto the record. setHV
 * goes the other way, building one history row from the old and new record, and subclasses supply
 * only getHistoryKey, which undo uses to address the history rows.
 */
package kr.co.dormerex.nanotrack.generic.common;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.dormerex.nanoframe.nanoFrameServiceProxy;
import kr.co.dormerex.nanoframe.orm.ObjectAttributeDef;
import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.info.CRData;
import kr.co.dormerex.nanotrack.generic.info.CommonUndoHistoryService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class CommonHistoryDataAdaptor<DATA extends DataInfo, HKEY extends KeyInfo, HDATA extends DataInfo>
{
	protected Log log = LogFactory.getLog( getClass() );
	/**
	 * Builds the history key that undo hands to cancelLastOne to pick the history rows belonging
	 * to aData.
	 */
	protected abstract HKEY getHistoryKey( DATA aData );
	
	/**
	 * Copies recovered history data onto aData. If aCRData has no recovered row, one is built from
	 * the canceled row by OrmStandardEngineUtil.createDataInfo and stored back into aCRData, so
	 * the caller sees it afterwards. Returns the same aData instance, changed in place.
	 */
	public DATA replace( DATA aData, CRData<HDATA> aCRData )
			throws FrameworkErrorSignal
	{
		if( aCRData.getRecoveredData() == null )
		{
			HDATA tempDATA = (HDATA)OrmStandardEngineUtil.createDataInfo( aCRData.getCanceledData() );
			aCRData.setRecoveredData( tempDATA );
		}
		this.recover( aData, aCRData.getRecoveredData() );
		return aData;
	}
	/**
	 * Copies each "Standard" attribute of aData's class from aHistoryData, except key fields and
	 * fields starting with "create", then copies the UDF values. aData is changed in place and
	 * returned.
	 */
	public DATA recover( DATA aData, HDATA aHistoryData)
			throws FrameworkErrorSignal
	{
		List<ObjectAttributeDef> dataAttributeList = nanoFrameServiceProxy.getObjectAttributeMap().getAttributeNames(aData.getClass().getSimpleName(), "Standard");
		
		// With no attribute definitions for the class there is nothing to map, so this fails with
		// NotDefineObjectAttributeException naming the class.
		if( dataAttributeList == null )
		{
			throw new FrameworkErrorSignal("NotDefineObjectAttributeException", aData.getClass().getSimpleName());
		}
		
		for( ObjectAttributeDef dataAttribute : dataAttributeList )
		{
			// Primary-key fields are skipped so the record keeps its identity.
			if( "Y".equalsIgnoreCase(dataAttribute.getPrimaryKeyFlag()))
			{
				continue;
			}
			
			String fieldName = dataAttribute.getAttributeName();
			
			////////////////////////////////////////////////////////////////////////////////////////
			// exclude create information
			////////////////////////////////////////////////////////////////////////////////////////
			if( fieldName.startsWith("create") )
				continue;
			
			////////////////////////////////////////////////////////////////////////////////////////
			// copy last event info
			////////////////////////////////////////////////////////////////////////////////////////
			if( fieldName.equalsIgnoreCase("lastEventTimeKey"))
			{
				// lastEventTimeKey is tested before the general lastEvent prefix because its value
				// comes from the history key's timeKey. Under the prefix rule it would map to
				// "eventTimeKey" instead.
				ObjectUtil.copyField( aHistoryData.getKey(), "timeKey", aData, fieldName );
			}
			else if( fieldName.startsWith("lastEvent")){			
				// Drops "last" and lowercases the next letter: "lastEventName".substring(4) is
				// "EventName", which becomes "eventName" on the history row. This prefix test is
				// case-sensitive, while the timeKey test above is not.
				ObjectUtil.copyField4HistoryAdaptor( aHistoryData, StringUtils.uncapitalize((fieldName.substring(4))), aData, fieldName );
			}
			else{
						
				// Any other field is read from the history row under the same name.
				ObjectUtil.copyField4HistoryAdaptor( aHistoryData, fieldName, aData, fieldName );
			}
		}
		
		// UDF values are copied after the fixed fields. If reading or writing them throws, the
		// exception is dropped and aData is still returned with its fixed fields restored.
		try{
			Map<String, String> udfs = ObjectUtil.getUdfsValue(aHistoryData);
			ObjectUtil.setUdfsValue( aData, udfs );
		}catch( Exception e ) { }
		
		return aData;
	}
	
	/**
	 * Fills aHistoryData from aOldData and aNewData by walking the history class's "Standard"
	 * attributes and then its "ExtendedC" UDF attributes. Returns the same aHistoryData.
	 */
	@SuppressWarnings("unchecked")
	public HDATA setHV( DATA aOldData, DATA aNewData, HDATA aHistoryData) 
			throws FrameworkErrorSignal
	{
		////////////////////////////////////////////////////////////////////////////////////////
		//-- For Fix Data
		////////////////////////////////////////////////////////////////////////////////////////
		String historyTableName = aHistoryData.getClass().getSimpleName();
		List<ObjectAttributeDef> historyAttributeDefs = nanoFrameServiceProxy.getObjectAttributeMap().getAttributeNames(historyTableName, "Standard");
		
		if( historyAttributeDefs == null )
		{
			throw new FrameworkErrorSignal("NotDefineObjectAttributeException", historyTableName );
		}
		
		// Maps aOldData's class attributes by name. It is used both to spot key fields and, later,
		// to resolve "old" UDFs that point at fixed fields.
		Map<String, ObjectAttributeDef> dataAttributeMap = nanoFrameServiceProxy.getObjectAttributeMap().getAttributeNamesByMap(aOldData.getClass().getSimpleName(), "Standard");
		
		// The history row's key fields come from the new record's key first, which is why key
		// attributes are skipped in the loop below.
		ObjectUtil.copyFieldNotEqual(aNewData.getKey(), aHistoryData.getKey());
		String historyFieldName = "";
		for( ObjectAttributeDef historyAttribute : historyAttributeDefs )
		{
			historyFieldName = historyAttribute.getAttributeName();
			
			ObjectAttributeDef dataAttribute = dataAttributeMap.get(historyFieldName);
			// Only history fields that match a data attribute flagged as primary key are skipped;
			// fields that exist only on the history side are still processed.
			if( dataAttribute != null && "y".equalsIgnoreCase(dataAttribute.getPrimaryKeyFlag()))
			{
				continue;
			}
			
			// Prefixes are tested case-insensitively in the order old, event, timekey, so a name
			// like "oldEventName" takes the old value. For example, "oldLotState" reads the field
			// getFieldName("LotState") names on aOldData. "event" fields read the new record's
			// "last"-prefixed field, the reverse of recover's mapping.
			if( historyFieldName.toLowerCase().startsWith("old") )
			{
				//Copy Old Data
				ObjectUtil.copyField( aOldData, OrmStandardEngineUtil.getFieldName(historyFieldName.substring(3, historyFieldName.length())), aHistoryData, ObjectUtil.getChangeField(historyFieldName) );
			}
			else if ( historyFieldName.toLowerCase().startsWith("event") )
			{
				//Copy New Data
				ObjectUtil.copyField( aNewData, "last" + OrmStandardEngineUtil.getMethodName(historyFieldName), aHistoryData, ObjectUtil.getChangeField(historyFieldName) );
			}
			else if ( historyFieldName.toLowerCase().startsWith("timekey") )
			{
				// The time key goes onto the history row's key object, taken from the new record's
				// lastEventTimeKey.
				ObjectUtil.copyField( aNewData, "lastEventTimeKey", aHistoryData.getKey(), ObjectUtil.getChangeField(historyFieldName) );
			}
			else
			{
				//Copy New Data
				ObjectUtil.copyField4HistoryAdaptor(aNewData, historyFieldName, aHistoryData, historyFieldName);
			}
		}
		
		////////////////////////////////////////////////////////////////////////////////////////
		//-- For Dynamic User Defined Fields
		////////////////////////////////////////////////////////////////////////////////////////
		List<ObjectAttributeDef> historyUDFDefs = nanoFrameServiceProxy.getObjectAttributeMap().getAttributeNames(historyTableName, "ExtendedC");
		// Without "ExtendedC" definitions for the history class there are no UDFs to fill, so the
		// row is returned with only its fixed fields set.
		if( CollectionUtils.isEmpty(historyUDFDefs) )
		{
			return aHistoryData;
		}
		
		Map<String, ObjectAttributeDef> dataUDFDefs = nanoFrameServiceProxy.getObjectAttributeMap().getAttributeNamesByMap(aOldData.getClass().getSimpleName(), "ExtendedC" );
		// A missing data UDF map becomes an empty one, so the containsKey checks below simply fall
		// through.
		if( dataUDFDefs == null )
		{
			dataUDFDefs = new HashMap<String, ObjectAttributeDef>(0);
		}
		
		// The three UDF maps are read once, and the results are written into the map taken from
		// aHistoryData.
		Map<String, String> oldDataUdfs = ObjectUtil.getUdfsValue( aOldData );
		Map<String, String> newDataUdfs = ObjectUtil.getUdfsValue( aNewData );
		Map<String, String> historyUdfs = ObjectUtil.getUdfsValue( aHistoryData );
		String dataFieldName = "";
		for( ObjectAttributeDef historyDef : historyUDFDefs )
		{
			boolean oldUDF = false;
			historyFieldName = historyDef.getAttributeName();
			dataFieldName = historyFieldName;
			// A history UDF starting with "old" that is not itself a data UDF names the old value
			// of the field after the prefix. For example, "oldColor" gives dataFieldName "Color"
			// with oldUDF true.
			if( historyFieldName.toLowerCase().startsWith("old") && !dataUDFDefs.containsKey(historyFieldName) )
			{
				dataFieldName = historyFieldName.substring(3);
				oldUDF = true;
			}
			
			//=====================================================================================
			//-- IF it is UDF
			//=====================================================================================
			if( dataUDFDefs.containsKey(dataFieldName) )
			{
				// A data-side UDF takes the new record's value, or the old record's value when it
				// was reached through an "old" name.
				if( !oldUDF )
				{
					historyUdfs.put(historyFieldName, newDataUdfs.get(dataFieldName));
				}
				else
				{
					historyUdfs.put(historyFieldName, oldDataUdfs.get(dataFieldName));
				}
				continue;
			}
			
			//=====================================================================================
			//-- IF it is not UDF BUT Field 
			//=====================================================================================
			if( dataAttributeMap.containsKey(dataFieldName) && oldUDF )
			{
				// An "old" UDF naming a fixed field reads that field from aOldData with its first
				// letter lowercased, so "Color" becomes "color".
				dataFieldName = StringUtils.uncapitalize(dataFieldName);
				
				Object fieldValue = ObjectUtil.getFieldValue(aOldData, dataFieldName);
				
				// A null field value is stored as an empty string.
				historyUdfs.put(historyFieldName, (fieldValue != null) ? fieldValue.toString() : "" );
			}			
			else
			{
				//=====================================================================================
				//-- IF it has not any data at all
				//=====================================================================================
				historyUdfs.put(historyFieldName, historyDef.getDefaultValue());
				// Names that match neither a data UDF nor an "old" fixed field get the history
				// definition's default value.
				continue;
			}
		}
		
		return aHistoryData;
	}

	/**
	 * Cancels the latest history row for dataInfo, restores dataInfo from it, and returns the
	 * timeKey of the canceled row.
	 */
	public String undo(DATA dataInfo, String aTimeKey, Timestamp aEventTime, String aEventName, String aEventUser)
	{
		String historyServiceName = OrmStandardEngineUtil.getHistoryPackageName(dataInfo);

		// The history service is looked up in the bundle registry under the name
		// getHistoryPackageName derives from dataInfo. Without one, undo fails with
		// NotSupportedFunctionException.
		CommonUndoHistoryService<HKEY, HDATA> historyService = (CommonUndoHistoryService<HKEY, HDATA>) BundleUtil.getBundleServiceClass(historyServiceName);
		if(historyService == null)
		{
			throw new FrameworkErrorSignal("NotSupportedFunctionException", "undo" );
		}

		// cancelLastOne receives the subclass's history key plus the event details, and the CRData
		// it returns drives replace.
		CRData crData = historyService.cancelLastOne(this.getHistoryKey(dataInfo), aTimeKey, aEventTime, aEventName, aEventUser);
		this.replace( dataInfo, crData );

		// The return value comes from the canceled row's key, not from the recovered row.
		String	canceledTimeKey = (String)ObjectUtil.getFieldValue(((HDATA)crData.getCanceledData()).getKey(), "timeKey");

		return canceledTimeKey;
	}
}
