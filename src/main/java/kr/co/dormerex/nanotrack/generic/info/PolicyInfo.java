/*
 * Declares, without implementing, the operations a service policy supplies: quantity calculation
 * and history recording from old and new data, plus setting user-defined fields, event details and
 * undo details on one data record. Every method takes a TransitionInfo alongside the data.
 */
package kr.co.dormerex.nanotrack.generic.info;

import kr.co.dormerex.nanoframe.orm.info.DataInfo;

/**
 * 특정 서비스를 실행하기 위한 필요한 정책들을 나타내는 최상위 interface 객체
 * 모든 서비스에서 공통적으로 사용되는 속성은 상위 레벨에 정의한다.
 * 
 */
public abstract interface PolicyInfo
{
	void calculateQuantity(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo);

	void calculateQuantityG(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo);

	void calculateQuantityQ(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo);

	/**
	 * The two history methods return a DataInfo, while every other method returns nothing.
	 */
	DataInfo addHistory(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo);

	DataInfo addHistoryN(DataInfo oldData, DataInfo newData, EventInfo eventInfo, TransitionInfo transitionInfo);

	void setUdfs(DataInfo dataInfo, TransitionInfo transitionInfo);

	void setEventInfo(DataInfo dataInfo, EventInfo eventInfo, TransitionInfo transitionInfo);

	void setUndoInfo(DataInfo dataInfo, EventInfo eventInfo, TransitionInfo undoInfo);
}
