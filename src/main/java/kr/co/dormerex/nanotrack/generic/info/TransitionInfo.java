package kr.co.dormerex.nanotrack.generic.info;

/**
 * 특정 State Transition이 발생하기 위해 필요한 데이터를 외부에서 파라메터 객체로 전달하기 위한 Interface
 * 가능하면 상세 클래스나 DTO형태로 정의한다.
 * 
 */
public abstract interface TransitionInfo
{
}
