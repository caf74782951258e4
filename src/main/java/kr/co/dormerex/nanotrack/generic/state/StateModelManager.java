/*
 * Creates one instance of each of the eight state model classes in its constructor and exposes
 * them through plain getters, so callers share these instances for as long as the manager lives.
 * Each model class builds its own transition graph from the constant map when constructed, and its
 * getters then hand out new StateMachine objects over that graph.
 */
package kr.co.dormerex.nanotrack.generic.state;

import kr.co.dormerex.nanotrack.generic.GenericServiceProxy;

public class StateModelManager
{
	private ConsumableStateModel				consumableStateModel;
	private DurableStateModel					durableStateModel;
	private LotStateModel						lotStateModel;
	private MachineStateModel					machineStateModel;
	private PortStateModel						portStateModel;
	private ProductRequestStateModel			productRequestStateModel;
	private ProductRequestPlanStateModel		productRequestPlanStateModel;
	private ProductStateModel					productStateModel;
	
	public ConsumableStateModel getConsumableStateModel()
	{
		return consumableStateModel;
	}
	
	public DurableStateModel getDurableStateModel()
	{
		return durableStateModel;
	}
	
	public LotStateModel getLotStateModel()
	{
		return lotStateModel;
	}
	
	public MachineStateModel getMachineStateModel()
	{
		return machineStateModel;
	}
	
	public PortStateModel getPortStateModel()
	{
		return portStateModel;
	}
	
	public ProductRequestStateModel getProductRequestStateModel()
	{
		return productRequestStateModel;
	}
	
	public ProductRequestPlanStateModel getProductRequestPlanStateModel()
	{
		return productRequestPlanStateModel;
	}
	
	public ProductStateModel getProductStateModel()
	{
		return productStateModel;
	}
	
	public StateModelManager()
	{
		GenericServiceProxy.getConstantMap();
		
		// These constructors run one after another. None of them takes another model as input, so
		// the order only decides which graph is built first.
		consumableStateModel = new ConsumableStateModel();
		durableStateModel = new DurableStateModel();
		lotStateModel = new LotStateModel();
		machineStateModel = new MachineStateModel();
		portStateModel = new PortStateModel();
		
		productRequestStateModel = new ProductRequestStateModel();
		productRequestPlanStateModel = new ProductRequestPlanStateModel();
		productStateModel = new ProductStateModel();
	}
}
