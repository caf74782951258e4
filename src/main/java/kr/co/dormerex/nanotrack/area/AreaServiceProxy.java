package kr.co.dormerex.nanotrack.area;

/**
 * Static entry points to the area services. The console reaches them by name (get<ref>); no
 * area service is part of this program yet, so none is offered.
 */
public class AreaServiceProxy
{
}
