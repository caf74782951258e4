package kr.co.dormerex.nanotrack.gradedefinition;

/**
 * Static entry points to the grade-definition services. The console reaches them by name (get<ref>); no
 * grade-definition service is part of this program yet, so none is offered.
 */
public class GradeDefinitionServiceProxy
{
}
