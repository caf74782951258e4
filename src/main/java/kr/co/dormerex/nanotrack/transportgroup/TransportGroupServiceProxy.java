package kr.co.dormerex.nanotrack.transportgroup;

/**
 * Static entry points to the transport-group services. The console reaches them by name (get<ref>); no
 * transport-group service is part of this program yet, so none is offered.
 */
public class TransportGroupServiceProxy
{
}
