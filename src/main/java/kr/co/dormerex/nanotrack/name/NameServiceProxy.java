package kr.co.dormerex.nanotrack.name;

/**
 * Static entry points to the naming services. The console reaches them by name (get<ref>); no
 * naming service is part of this program yet, so none is offered.
 */
public class NameServiceProxy
{
}
