/*
 * An empty extension of CommonService that binds its key type to DCDataSampleKey and its value
 * type to DCDataSample.
 */
package kr.co.dormerex.nanotrack.datacollection.management;

import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSample;
import kr.co.dormerex.nanotrack.datacollection.management.data.DCDataSampleKey;
import kr.co.dormerex.nanotrack.generic.info.CommonService;

public interface DCDataSampleService extends CommonService<DCDataSampleKey, DCDataSample> {
}
