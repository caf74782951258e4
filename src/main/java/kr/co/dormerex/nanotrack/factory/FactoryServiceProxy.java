package kr.co.dormerex.nanotrack.factory;

/**
 * Static entry points to the factory services. The console reaches them by name (get<ref>); no
 * factory service is part of this program yet, so none is offered.
 */
public class FactoryServiceProxy
{
}
