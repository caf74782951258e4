/*
 * Orders two DataResult records by their numeric result. It returns true only when the left result
 * is strictly smaller, so equal results give false.
 */
package kr.co.dormerex.nanotrack.spccontrol.management.support.dc;

import kr.co.dormerex.nanotrack.datacollection.management.support.util.BinaryPredicate;

public class LessDataResult implements BinaryPredicate<DataResult, DataResult>
{

    @Override
    public boolean operator(DataResult dataResultL, DataResult dataResultR)
    {
        
        if(dataResultL.getResult()< dataResultR.getResult())
            return true;
        else
            return false;
    }    
}
