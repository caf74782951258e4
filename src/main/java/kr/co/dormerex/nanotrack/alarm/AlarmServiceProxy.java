/*
 * Static accessors give callers the alarm module's services without holding references. Each
 * method asks BundleUtil.getBundleServiceClass for the implementation registered under an
 * interface or class, then casts the result to that type. The class keeps no state, so every call
 * goes through the lookup again. AlarmActionExecutor reaches the plan and action history services
 * through these accessors.
 */
package kr.co.dormerex.nanotrack.alarm;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.alarm.management.AlarmActionHistoryService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmDefinitionService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmEmailActionService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmEmailPlanService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmHistoryService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmLotActionService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmMachineActionService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmMessageActionService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmPlanService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmService;
import kr.co.dormerex.nanotrack.alarm.management.AlarmUserActionService;
import kr.co.dormerex.nanotrack.alarm.management.action.AlarmActionExecutor;

public class AlarmServiceProxy {
	
    public static AlarmService getAlarmService()
    {
        // The cast is checked at run time. An object registered under this class that does not
        // implement AlarmService fails here with ClassCastException, while a null lookup result
        // passes the cast and is returned as null.
        return (AlarmService)BundleUtil.getBundleServiceClass(AlarmService.class);
    }
    
    public static AlarmDefinitionService getAlarmDefinitionService()
    {
        return (AlarmDefinitionService)BundleUtil.getBundleServiceClass(AlarmDefinitionService.class);
    }
    
    /**
     * The fully qualified name refers to the same AlarmEmailActionService interface as the import;
     * the other qualified accessors below follow the same pattern.
     */
    public static kr.co.dormerex.nanotrack.alarm.management.AlarmEmailActionService getAlarmEmailActionService()
    {
        return (kr.co.dormerex.nanotrack.alarm.management.AlarmEmailActionService)BundleUtil.getBundleServiceClass(kr.co.dormerex.nanotrack.alarm.management.AlarmEmailActionService.class);
    }
    
    public static AlarmHistoryService getAlarmHistoryService()
    {
        return (AlarmHistoryService)BundleUtil.getBundleServiceClass(AlarmHistoryService.class);
    }
    
    public static kr.co.dormerex.nanotrack.alarm.management.AlarmLotActionService getAlarmLotActionService()
    {
        return (kr.co.dormerex.nanotrack.alarm.management.AlarmLotActionService)BundleUtil.getBundleServiceClass(kr.co.dormerex.nanotrack.alarm.management.AlarmLotActionService.class);
    }
    
    public static kr.co.dormerex.nanotrack.alarm.management.AlarmMachineActionService getAlarmMachineActionService()
    {
        return (kr.co.dormerex.nanotrack.alarm.management.AlarmMachineActionService)BundleUtil.getBundleServiceClass(kr.co.dormerex.nanotrack.alarm.management.AlarmMachineActionService.class);
    }
    
    public static kr.co.dormerex.nanotrack.alarm.management.AlarmMessageActionService getAlarmMessageActionService()
    {
        return (kr.co.dormerex.nanotrack.alarm.management.AlarmMessageActionService)BundleUtil.getBundleServiceClass(kr.co.dormerex.nanotrack.alarm.management.AlarmMessageActionService.class);
    }
    
    /**
     * AlarmActionExecutor reads this plan's in-memory data to decide whether action outcomes are
     * stored as history.
     */
    public static AlarmPlanService getAlarmPlanService()
    {
        return (AlarmPlanService)BundleUtil.getBundleServiceClass(AlarmPlanService.class);
    }
    
    /**
     * The executor is itself obtained as a bundle service, so it has to be registered under its
     * own class for this lookup to find it.
     */
    public static AlarmActionExecutor getAlarmActionExecutor()
    {
        return (AlarmActionExecutor)BundleUtil.getBundleServiceClass(AlarmActionExecutor.class);
    }
    
    public static AlarmEmailPlanService getAlarmEmailPlanService()
    {
    	return (AlarmEmailPlanService)BundleUtil.getBundleServiceClass(AlarmEmailPlanService.class);
    }
    
    public static AlarmUserActionService getAlarmUserActionService()
    {
    	return (AlarmUserActionService)BundleUtil.getBundleServiceClass(AlarmUserActionService.class);
    }
    
    /**
     * Supplies the service whose insert stores the outcome record after an action list has run.
     */
    public static AlarmActionHistoryService getAlarmActionHistoryService()
    {
    	return (AlarmActionHistoryService)BundleUtil.getBundleServiceClass(AlarmActionHistoryService.class);
    }
}
