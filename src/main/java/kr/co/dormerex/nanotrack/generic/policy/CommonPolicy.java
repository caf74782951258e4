/*
 * Base policy for tracked data objects, with hooks that are called with old data, new data, event
 * info and transition info. Quantity and user-defined field work is handed to the shared
 * CommonPolicyUtil reached through GenericServiceProxy. History is written by two bundle services
 * whose names are derived from the data object. setEventInfo stamps the event onto the object
 * after checking its time key, and setUndoInfo prepares undo info. executePolicy calls a named
 * method on a bundle service by reflection, using the contexts the container injects through the
 * two setters. Every later step method only throws NotSupportedFunctionException.
 */
package kr.co.dormerex.nanotrack.generic.policy;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;
import kr.co.dormerex.nanoframe.orm.info.KeyInfo;
import kr.co.dormerex.nanoframe.orm.support.OrmStandardEngineUtil;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanoframe.util.object.ObjectUtil;
import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;
import kr.co.dormerex.nanotrack.generic.common.CommonHistoryDataAdaptor;
import kr.co.dormerex.nanotrack.generic.exception.DuplicateNameSignal;
import kr.co.dormerex.nanotrack.generic.exception.ExceptionNotify;
import kr.co.dormerex.nanotrack.generic.exception.FrameworkErrorSignal;
import kr.co.dormerex.nanotrack.generic.exception.InvalidStateTransitionSignal;
import kr.co.dormerex.nanotrack.generic.exception.NotFoundSignal;
import kr.co.dormerex.nanotrack.generic.info.CommonHistoryService;
import kr.co.dormerex.nanotrack.generic.info.EventInfo;
import kr.co.dormerex.nanotrack.generic.info.PolicyInfo;
import kr.co.dormerex.nanotrack.generic.info.TransitionInfo;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.master.GradeMap;
import kr.co.dormerex.nanotrack.generic.util.TimeUtils;
import kr.co.dormerex.nanotrack.generic.validation.CommonValidateExecutor;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.osgi.framework.BundleContext;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.osgi.context.BundleContextAware;

public class CommonPolicy implements PolicyInfo, BundleContextAware, ApplicationContextAware 
{
	/**
	 * Created from the runtime class, so a subclass logs under its own name rather than
	 * CommonPolicy.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	/**
	 * Both contexts are filled by the container callbacks below and are read only by
	 * executePolicy, so that method needs both callbacks to have run.
	 */
	private BundleContext bc;
	private ApplicationContext ac;
	
	public void setBundleContext(BundleContext bundleContext){
		this.bc = bundleContext;
	}

	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.ac = applicationContext;
	}
	
	/**
	 * Only newData reaches the utility; the old data, event and transition are part of the hook
	 * signature but are not used.
	 */
	@Override
	public void calculateQuantity(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		GenericServiceProxy.getCommonPolicyUtil().calculateQuantity(newData);
	}
	
	/**
	 * Same pattern as calculateQuantity, delegating to the utility's G variant with newData only.
	 */
	@Override
	public void calculateQuantityG(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{

		GenericServiceProxy.getCommonPolicyUtil().calculateQuantityG(newData);
	}
	
	/**
	 * Same pattern again, for the utility's Q variant.
	 */
	@Override
	public void calculateQuantityQ(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo)
		throws NotFoundSignal, DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal 
	{

		GenericServiceProxy.getCommonPolicyUtil().calculateQuantityQ(newData);
	}
	
	/**
	 * Passes the old and new states separately, so the history adaptor can fill the history record
	 * from both.
	 */
	@Override
	public DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, 
		DuplicateNameSignal, FrameworkErrorSignal, InvalidStateTransitionSignal {

		return executeAddHistory(oldData, newData, eventInfo, transitionInfo);
	}
	
	/**
	 * Passes newData as both old and new, so the adaptor sees one state twice and the history
	 * class is derived from newData's class.
	 */
	@Override
	public DataInfo addHistoryN(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal {

		return executeAddHistory(newData, newData, eventInfo, transitionInfo);
	}

	/**
	 * The adaptor and history service are found as bundle services under names computed from
	 * newData, while the history object's class comes from oldData. The record is filled, inserted
	 * and returned. Any Throwable along the way is wrapped by ExceptionNotify.getNotifyException
	 * and rethrown.
	 */
	private DataInfo executeAddHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws NotFoundSignal, 
	DuplicateNameSignal, FrameworkErrorSignal {

		try 
		{
			String adaptorClassName = OrmStandardEngineUtil.getHistoryAdaptorPackageName(newData);
			CommonHistoryDataAdaptor historyDataAdaptor = (CommonHistoryDataAdaptor)BundleUtil.getBundleServiceClass(adaptorClassName);
			// Appends "History" to the full class name, so for a class named Lot the record is a
			// LotHistory in the same package. If that class cannot be created, the failure is
			// caught below.
			DataInfo historyData = (DataInfo)ObjectUtil.newInstanceByClassName(oldData.getClass().getName() + "History");
			// Must run before insert, because the new history object starts empty and setHV is
			// what fills it.
			historyDataAdaptor.setHV(oldData, newData, historyData);
			
			String historyClassName = OrmStandardEngineUtil.getHistoryPackageName(newData);
			CommonHistoryService historyService = (CommonHistoryService)BundleUtil.getBundleServiceClass(historyClassName);
			historyService.insert(historyData);
			
			return historyData;
		} 
		catch (Throwable e) {
			throw ExceptionNotify.getNotifyException(e);
		} 
	}
	
	// execute like dynamic dispatch
	public void executePolicy(final Class bundleServiceClass, final String methodName, final DataInfo oldData, final DataInfo newData, final EventInfo eventInfo, final TransitionInfo transitionInfo) throws FrameworkErrorSignal {
			   
		try
		{
			// Resolves the bean through both injected contexts, using the requested class's name
			// as the lookup key.
			Object beanInstance = BundleUtil.getBundleServiceClass(bc, ac, bundleServiceClass.getName());
			Class beanClass = beanInstance.getClass();
			// getMethod finds only public methods whose parameter types are exactly DataInfo,
			// DataInfo, EventInfo and TransitionInfo in that order. An overload with narrower
			// types will not match and raises NoSuchMethodException.
			Method method = beanClass.getMethod(methodName, new Class[] {kr.co.dormerex.nanoframe.orm.info.DataInfo.class, kr.co.dormerex.nanoframe.orm.info.DataInfo.class, kr.co.dormerex.nanotrack.generic.info.EventInfo.class, kr.co.dormerex.nanotrack.generic.info.TransitionInfo.class});
			
			method.invoke(beanInstance, new Object[] {oldData, newData, eventInfo, transitionInfo});
		}
		catch(Exception e)
		{
			// Every failure goes here: a missing bean, a missing method, or an
			// InvocationTargetException that wraps an exception thrown by the invoked method.
			ExceptionNotify.notifyException(e);
		}
		
	}

	@Override
	public void setUdfs(DataInfo dataInfo, TransitionInfo transitionInfo)
			throws InvalidStateTransitionSignal, FrameworkErrorSignal,
			NotFoundSignal, DuplicateNameSignal {

		// Reads the user-defined field values from both objects and hands them to the utility,
		// which applies them.
		GenericServiceProxy.getCommonPolicyUtil().setUdfs(ObjectUtil.getUdfsValue(dataInfo), ObjectUtil.getUdfsValue(transitionInfo));
	}

	@Override
	public void setEventInfo(DataInfo dataInfo, EventInfo eventInfo,
			TransitionInfo transitionInfo) throws InvalidStateTransitionSignal,
			FrameworkErrorSignal, NotFoundSignal, DuplicateNameSignal 
	{		
		// With no event name given, the transition class's simple name is used, minus a trailing
		// "Info". ChangeSpecInfo becomes ChangeSpec, and a name without the suffix is kept whole.
		if (StringUtils.isEmpty(eventInfo.getEventName())) 
		{
			String eventName = transitionInfo.getClass().getSimpleName();
			if(eventName.endsWith("Info"))
				eventInfo.setEventName(eventName.substring(0, eventName.length() - 4));
			else
				eventInfo.setEventName(eventName);
		}
		
		// Read reflectively, so dataInfo must have a lastEventTimeKey field. The lastEventName,
		// lastEventTime, lastEventUser and lastEventComment fields written below are also
		// required.
		String datalastEventtimeKey = (String) ObjectUtil.getFieldValue(dataInfo, "lastEventTimeKey");
		// A supplied last event time key must equal the stored one, or InvalidTransactionException
		// is thrown carrying the object key, the stored key and the supplied key. An empty
		// supplied key skips the check.
		if(StringUtils.isNotEmpty(eventInfo.getLastEventTimekey()))
		{
			if(!eventInfo.getLastEventTimekey().equals(datalastEventtimeKey))
			{
				throw new FrameworkErrorSignal("InvalidTransactionException", 
						                       ObjectUtil.getString(dataInfo.getKey()), 
						                       datalastEventtimeKey, 
						                       "EventInfo", 
						                       eventInfo.getLastEventTimekey());
			}
		}
		else
		{
			// Turns a null key into an empty string, so later reads see "" rather than null.
			eventInfo.setLastEventTimekey("");
		}
		
		// Runs before the ordering check, because that check reads eventInfo's event time key as
		// it stands after this call.
		TimeUtils.setTime4EventInfo(datalastEventtimeKey, eventInfo);
		
		// Event Timekey should be increased
		if(StringUtils.isNotEmpty(datalastEventtimeKey))
		{
			// compare last event timekey with new event timekey
			int timeKeyDiff = datalastEventtimeKey.compareTo(eventInfo.getEventTimeKey());
			
			// compareTo orders the keys as strings, so it matches numeric order only when both
			// keys have the same width. For example, stored "1000" against new "1000" gives 0 and
			// enters this branch, and "1000" against "0999" gives a positive value.
			if(timeKeyDiff >= 0) // when lastEventTimeKey is greater or equal
			{
				if(log.isDebugEnabled())
					log.debug(String.format("Check Timekey validation: %s (LastEventTimekey:%s, NewEventTimekey:%s)", 
							eventInfo.isCheckTimekeyValidation(), datalastEventtimeKey, eventInfo.getEventTimeKey()));
				
				// With validation on, an equal or older key is rejected with
				// InvalidEventTimeException, naming the event, both keys and the stored
				// lastEventName.
				if(eventInfo.isCheckTimekeyValidation())
				{
					throw new FrameworkErrorSignal("InvalidEventTimeException", 
							ObjectUtil.getString(dataInfo.getKey()), 
							eventInfo.getEventName(), 
							eventInfo.getEventTimeKey(),
							(String)ObjectUtil.getFieldValue(dataInfo, "lastEventName"),
							datalastEventtimeKey);
				}
				else
				{
					// Equal and older keys both get here, since the outer check already holds
					// diff >= 0. Either is replaced with a greater key.
					if(timeKeyDiff >= 0)
					{
						// The replacement key either comes fresh from TimeUtils or is the stored
						// key plus one. Stored "1000" yields "1001". The second form needs a
						// numeric stored key, since new BigDecimal throws NumberFormatException on
						// anything else.
						if(TimeUtils.isUseSequence4TimeKey())
						{
							eventInfo.setEventTimeKey(TimeUtils.getCurrentEventTimeKey());
						}
						else
						{
							eventInfo.setEventTimeKey(String.valueOf(new BigDecimal(datalastEventtimeKey).add(new BigDecimal(1))));
						}
						
						if(log.isDebugEnabled())
							log.debug(String.format("Increment EventTimekey (LastEventTimekey:%s, NewEventTimekey:%s)", 
									datalastEventtimeKey, eventInfo.getEventTimeKey()));
					}
				}
			}
		}
		
		// Writes the final key back onto the object, so the next setEventInfo call compares
		// against this event's key.
		ObjectUtil.setFieldValue(dataInfo, "lastEventName", eventInfo.getEventName());
		ObjectUtil.setFieldValue(dataInfo, "lastEventTimeKey", eventInfo.getEventTimeKey());
		ObjectUtil.setFieldValue(dataInfo, "lastEventTime", eventInfo.getEventTime());
		ObjectUtil.setFieldValue(dataInfo, "lastEventUser", eventInfo.getEventUser());
		ObjectUtil.setFieldValue(dataInfo, "lastEventComment", eventInfo.getEventComment());
		// lastEventFlag and the reason code fields are optional: each is set only when the
		// object's class declares it.
		if (ObjectUtil.hasFiled(dataInfo, "lastEventFlag"))
			ObjectUtil.setFieldValue(dataInfo, "lastEventFlag", "N");
		
		if (ObjectUtil.hasFiled(dataInfo, "reasonCodeType"))
			ObjectUtil.setFieldValue(dataInfo, "reasonCodeType", eventInfo.getReasonCodeType());
		if (ObjectUtil.hasFiled(dataInfo, "reasonCode"))
			ObjectUtil.setFieldValue(dataInfo, "reasonCode", eventInfo.getReasonCode());
		// clear source/destination names for lot and product
		if("Lot".equalsIgnoreCase(dataInfo.getClass().getSimpleName())){
			// Objects whose simple class name is Lot (any case) get their source and destination
			// lot names cleared, so the values start empty for this event. Product objects get the
			// same for product names.
			ObjectUtil.setFieldValue(dataInfo, "sourceLotName", "");
			ObjectUtil.setFieldValue(dataInfo, "destinationLotName", "");
		}else if("Product".equalsIgnoreCase(dataInfo.getClass().getSimpleName())){
			ObjectUtil.setFieldValue(dataInfo, "sourceProductName", "");
			ObjectUtil.setFieldValue(dataInfo, "destinationProductName", "");
		}
	}

	@Override
	public void setUndoInfo(DataInfo dataInfo, EventInfo eventInfo, TransitionInfo undoInfo)
			throws InvalidStateTransitionSignal, FrameworkErrorSignal,
			NotFoundSignal, DuplicateNameSignal {
		
		// check lastEventTimekey of undoInfo
		String infoLastEventTimeKey = (String) ObjectUtil.getFieldValue(undoInfo, "lastEventTimeKey");
		// The undo info must carry the object's current key, or an empty one. Unlike setEventInfo,
		// nothing here checks key order or writes to dataInfo.
		String dataLastEventTimeKey = (String) ObjectUtil.getFieldValue(dataInfo, "lastEventTimeKey");
		
		// if undoInfo.lastEventTimeKey is not empty and differs from the data's lastEventTimeKey
		if(StringUtils.isNotEmpty(infoLastEventTimeKey) && 
				!StringUtils.equals(infoLastEventTimeKey, dataLastEventTimeKey) )
		{
			// Argument order differs from setEventInfo's check: here the "UndoInfo" label comes
			// before the stored key and the supplied key.
			throw new FrameworkErrorSignal("InvalidTransactionException", 
					ObjectUtil.getString(dataInfo.getKey()), 
					"UndoInfo", 
					dataLastEventTimeKey, 
					infoLastEventTimeKey);
		}
		
		// Cleared even after a successful match, so the key is always empty once this method
		// returns.
		ObjectUtil.setFieldValue(undoInfo, "lastEventTimeKey", "");
		
		// One timestamp feeds both defaults, so a generated event time key and event time describe
		// the same instant.
		Timestamp currentTimeStamp = TimeUtils.getCurrentTimestamp();
		
		String infoEventTimeKey = (String)ObjectUtil.getFieldValue(undoInfo, "eventTimeKey");
		if(StringUtils.isEmpty(infoEventTimeKey))
		{
			// Filled only when missing, so a key the caller supplied is kept.
			ObjectUtil.setFieldValue(undoInfo, "eventTimeKey", TimeUtils.getEventTimeKeyFromTimestamp(currentTimeStamp));
		}
		
		Timestamp infoEventTime = (Timestamp)ObjectUtil.getFieldValue(undoInfo, "eventTime");
		if(infoEventTime == null)
		{
			// Same rule for the event time: a caller's value is left as is.
			ObjectUtil.setFieldValue(undoInfo, "eventTime", currentTimeStamp);
		}
	}
	
	/**
	 * The undo list's step. Each object type's UndoPolicy supplies its own; there is no general
	 * one.
	 */
	public void undo(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "undo");
	}

	/**
	 * The steps of a create list, a consume list and the actions run before and after a move. The
	 * object types that list them supply their own; there is no general one.
	 */
	public void setCreateInfo(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "setCreateInfo");
	}

	/**
	 * Each step from here down only throws NotSupportedFunctionException with its own method name,
	 * so a step with no override fails when called instead of doing nothing.
	 */
	public void create(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "create");
	}

	public void consumeMaterials(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "consumeMaterials");
	}

	public void executePreAction(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "executePreAction");
	}

	public void executePostAction(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "executePostAction");
	}

	/**
	 * Steps of the lot operations that act on the lot and then on its products. The lot policies
	 * supply their own; there is no general one.
	 */
	public void makeCompleted(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "makeCompleted");
	}

	/**
	 * Product-wide counterpart of makeCompleted, which likewise has no general implementation.
	 */
	public void makeAllProductsCompleted(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "makeAllProductsCompleted");
	}

	public void makeBranchRecovery(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "makeBranchRecovery");
	}

	public void makeAllProductsBranchRecovery(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "makeAllProductsBranchRecovery");
	}

	public void changeSpec(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "changeSpec");
	}

	public void changeAllProductsSpec(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "changeAllProductsSpec");
	}

	public void changeGrade(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "changeGrade");
	}

	public void changeSelectedProductsGrade(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "changeSelectedProductsGrade");
	}

	public void decrementQuantity(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "decrementQuantity");
	}

	public void deassignSelectedProducts(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "deassignSelectedProducts");
	}

	public void setEventUnselectedProducts(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo) throws FrameworkErrorSignal
	{
		throw new FrameworkErrorSignal("NotSupportedFunctionException", "setEventUnselectedProducts");
	}
	
	/**
	 * Runs the named validation for a behavior under an explicit policy bean name, passing the
	 * object key and any extra data through unchanged.
	 */
	protected void executeValidation(String behaviorName, String fullPolicyBeanName, String validationName, KeyInfo objectKeyInfo, Object... data) throws FrameworkErrorSignal{
		GenericServiceProxy.getCommonValidateExecutor().executeValidation(behaviorName, fullPolicyBeanName, validationName, objectKeyInfo, data);
	}
	
	/**
	 * Uses the runtime class name as the bean name, so validations called from a subclass are
	 * looked up under that subclass's name.
	 */
	protected void executeValidation(String behaviorName, String validationName, KeyInfo objectKeyInfo, Object... data) throws FrameworkErrorSignal{
		
		GenericServiceProxy.getCommonValidateExecutor().executeValidation(behaviorName, this.getClass().getName(), validationName, objectKeyInfo, data);
	}
	
	/**
	 * These accessors fetch the shared instances from GenericServiceProxy on every call and keep
	 * no copy in this class.
	 */
	protected CommonValidateExecutor getCommonValidateExecutor(){
		return GenericServiceProxy.getCommonValidateExecutor();
	}
	
	protected CommonPolicyUtil getCommonPolicyUtil(){
		return GenericServiceProxy.getCommonPolicyUtil();
	}
	
	protected ConstantMap getConstantMap(){
		return GenericServiceProxy.getConstantMap();
	}
	
	protected GradeMap getGradeMap(){
		return GenericServiceProxy.getGradeMap();
	}
}
