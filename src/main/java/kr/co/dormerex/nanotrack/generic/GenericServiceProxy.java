/*
 * Static lookups of the generic service beans. Each getter asks BundleUtil for the bean registered
 * under a class and casts it. Nothing is cached in this class, so every call repeats the lookup.
 * The policies, the validations and OrmMesEngine reach the constant map, SQL template, transaction
 * manager, state models and behavior-policy map through these getters.
 */
package kr.co.dormerex.nanotrack.generic;

import kr.co.dormerex.nanoframe.orm.TxDataSourceManager;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.generic.common.CommonAttributeServiceDAO;
import kr.co.dormerex.nanotrack.generic.info.CommonAttributeService;
import kr.co.dormerex.nanotrack.generic.master.ConstantMap;
import kr.co.dormerex.nanotrack.generic.master.GradeMap;
import kr.co.dormerex.nanotrack.generic.master.ObjectBehaviorPolicyMap;
import kr.co.dormerex.nanotrack.generic.master.ObjectBehaviorValidationMap;
import kr.co.dormerex.nanotrack.generic.orm.SqlMesTemplate;
import kr.co.dormerex.nanotrack.generic.policy.CommonPolicyUtil;
import kr.co.dormerex.nanotrack.generic.pos.PosPolicyMap;
import kr.co.dormerex.nanotrack.generic.state.StateModelManager;
import kr.co.dormerex.nanotrack.generic.validation.CommonValidate;
import kr.co.dormerex.nanotrack.generic.validation.CommonValidateExecutor;

/**
 * Static entry points to the generic services: the master maps, the SQL template, the
 * transaction manager, the policy and validation utilities and the state models.
 */
public class GenericServiceProxy
{
	public static ConstantMap getConstantMap()
	{
		// The result of getBundleServiceClass is passed through as it is;
		// LocalizedException.format and OrmMesEngine.getPolicy both test that lookup for null.
		return (ConstantMap) BundleUtil.getBundleServiceClass(ConstantMap.class);
	}

	public static TxDataSourceManager getTxDataSourceManager()
	{
		// OrmMesEngine.doWork and doUndo begin, commit and roll back through separate calls to
		// this getter.
		return (TxDataSourceManager) BundleUtil.getBundleServiceClass(TxDataSourceManager.class);
	}

	public static SqlMesTemplate getSqlMesTemplate()
	{
		// Every SQL statement of OrmMesEngine, including reads, inserts, updates, counts and
		// deletes, runs through this template.
		return (SqlMesTemplate) BundleUtil.getBundleServiceClass(SqlMesTemplate.class);
	}

	public static CommonPolicyUtil getCommonPolicyUtil()
	{
		return (CommonPolicyUtil) BundleUtil.getBundleServiceClass(CommonPolicyUtil.class);
	}

	public static StateModelManager getStateModelManager()
	{
		// AbstractDurablePolicy.makeDurableState takes the durable state machine from the manager
		// returned here.
		return (StateModelManager) BundleUtil.getBundleServiceClass(StateModelManager.class);
	}

	public static CommonValidateExecutor getCommonValidateExecutor()
	{
		return (CommonValidateExecutor) BundleUtil.getBundleServiceClass(CommonValidateExecutor.class);
	}

	public static CommonValidate getCommonValidate()
	{
		return (CommonValidate) BundleUtil.getBundleServiceClass(CommonValidate.class);
	}

	public static GradeMap getGradeMap()
	{
		return (GradeMap) BundleUtil.getBundleServiceClass(GradeMap.class);
	}

	public static ObjectBehaviorPolicyMap getObjectBehaviorPolicyMap()
	{
		// OrmMesEngine.getPolicyNames reads this map for the policy list of a behavior, entity and
		// operation, and for the default behavior name when the event has none.
		return (ObjectBehaviorPolicyMap) BundleUtil.getBundleServiceClass(ObjectBehaviorPolicyMap.class);
	}

	public static ObjectBehaviorValidationMap getObjectBehaviorValidationMap()
	{
		return (ObjectBehaviorValidationMap) BundleUtil.getBundleServiceClass(ObjectBehaviorValidationMap.class);
	}

	public static PosPolicyMap getPosPolicyMap()
	{
		return (PosPolicyMap) BundleUtil.getBundleServiceClass(PosPolicyMap.class);
	}

	/** The attribute service that serves any key (the generic bean, not an entity's). */
	public static CommonAttributeService getCommonAttributeService()
	{
		// The bean is looked up under the DAO class, then cast to the CommonAttributeService
		// interface that callers use.
		return (CommonAttributeService) BundleUtil.getBundleServiceClass(CommonAttributeServiceDAO.class);
	}
}
