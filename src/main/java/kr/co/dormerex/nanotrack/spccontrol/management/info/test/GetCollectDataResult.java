/*
 * Runs a manual check of the SPC control data collection service by asking its proxy for
 * collection results and printing them level by level, from control spec through item and chart
 * down to rule. A null child list at any level ends that branch after its name is printed.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.info.test;

import java.util.List;

import kr.co.dormerex.nanotrack.spccontrol.SPCControlServiceProxy;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataByDCDataInfo;
import kr.co.dormerex.nanotrack.spccontrol.management.info.CollectDataResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.ChartResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.ItemResult;
import kr.co.dormerex.nanotrack.spccontrol.management.info.ext.SPCControlRuleResult;

public class GetCollectDataResult {

	public static void main(String[] args) {
		// The request is left null here, so the service call receives null until the object is
		// built at the marked step.
		CollectDataByDCDataInfo collectDataByDCDataInfo = null;
		//make collectDataByDCDataInfo
		List<CollectDataResult> result = SPCControlServiceProxy.getSPCControlDataResultService().collectDataByDCData(collectDataByDCDataInfo);

		for (CollectDataResult dr : result) {
			System.out.println("SPCControlSpec : " + dr.getSPCControlSpecName());
			if(dr.getIrs() == null)
				continue;
			
			for (ItemResult ir : dr.getIrs()) {
				System.out.println("Item : " + ir.getItemName());
				if(ir.getCrs() == null)
					continue;
				
				for (ChartResult cr : ir.getCrs()) {
					System.out.println("Chart : " + cr.getChartName());
					if(cr.getCrrs() == null)
						continue;
					
					for (SPCControlRuleResult rr : cr.getCrrs()) {
						System.out.println("Rule : " + rr.getSPCControlRuleName());
						System.out.println("Is RuleIn : " + rr.isRuleIn());
						
						// Only rules that are not in go on to print their rule-out control ids.
						if(rr.isRuleIn())
							continue;
						
						for (long ruleOutId : rr.getRuleOutControlIds())
							System.out.println("RuleOut : " + ruleOutId);
					}
				}
			}
		}
	}
}
