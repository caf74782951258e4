/*
 * Stand-in for the nanoFrame framework's transaction manager. Begin, commit and rollback nest per
 * thread: only the outermost commit or rollback ends the real transaction, so an inner rollback
 * whose failure the caller handles does not undo the outer work.
 */
package kr.co.dormerex.nanoframe.orm;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class TxDataSourceManager
{
	private PlatformTransactionManager transactionManager;
	private final ThreadLocal<TransactionStatus> status = new ThreadLocal<TransactionStatus>();
	private final ThreadLocal<Integer> depth = new ThreadLocal<Integer>();

	public void setTransactionManager(PlatformTransactionManager transactionManager)
	{
		this.transactionManager = transactionManager;
	}

	public void beginTransaction()
	{
		int level = (depth.get() == null) ? 0 : depth.get();
		if (level == 0)
			status.set(transactionManager.getTransaction(new DefaultTransactionDefinition()));
		depth.set(level + 1);
	}

	public void commitTransaction()
	{
		if (leave())
			transactionManager.commit(status.get());
	}

	public void rollbackTransaction()
	{
		if (leave())
			transactionManager.rollback(status.get());
	}

	/** Steps out one level; true when the outermost level is left. */
	private boolean leave()
	{
		int level = (depth.get() == null) ? 0 : depth.get();
		if (level == 0)
			return false;
		depth.set(level - 1);
		return level == 1;
	}
}
