/*
 * Carries the target location name for CommonMaterialService.setMaterialLocation as a
 * TransitionInfo; the name stays null until set.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.access.UdfAccessor;

public class SetMaterialLocationInfo extends UdfAccessor implements TransitionInfo
{
    private String materialLocationName;

    public String getMaterialLocationName()
    {
        return this.materialLocationName;
    }

    public void setMaterialLocationName(String materialLocationName) {
        this.materialLocationName = materialLocationName;
    }
}
