/*
 * Static accessors that fetch implementations of three process-group service interfaces and one
 * history data adaptor from BundleUtil by class, then cast each result to the requested type. The
 * class keeps no fields, so every call does a fresh lookup and nothing is cached between calls. If
 * the object returned for a class does not implement that type, the cast fails with a
 * ClassCastException.
 */
package kr.co.dormerex.nanotrack.processgroup;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.processgroup.management.ProcessGroupAttributeHistoryService;
import kr.co.dormerex.nanotrack.processgroup.management.ProcessGroupHistoryService;
import kr.co.dormerex.nanotrack.processgroup.management.ProcessGroupService;
import kr.co.dormerex.nanotrack.processgroup.management.policy.util.ProcessGroupHistoryDataAdaptor;

public class ProcessGroupServiceProxy
{ 
    public static ProcessGroupService getProcessGroupService()
    {
        return (ProcessGroupService)BundleUtil.getBundleServiceClass(ProcessGroupService.class);
    }
    
    public static ProcessGroupHistoryService getProcessGroupHistoryService()
    {
        return (ProcessGroupHistoryService)BundleUtil.getBundleServiceClass(ProcessGroupHistoryService.class);
    }
    
    public static ProcessGroupAttributeHistoryService getProcessGroupAttributeHistoryService()
    {
        return (ProcessGroupAttributeHistoryService)BundleUtil.getBundleServiceClass(ProcessGroupAttributeHistoryService.class);
    }
    
    public static ProcessGroupHistoryDataAdaptor getProcessGroupHistoryDataAdaptor()
    {
        // The adaptor is looked up the same way as the three service interfaces, keyed by its own
        // class object.
        return (ProcessGroupHistoryDataAdaptor)BundleUtil.getBundleServiceClass(ProcessGroupHistoryDataAdaptor.class);
    }
}
